/*
 * Holds the data an onboarding flow needs for one member: flags for which steps apply, plan and
 * allowance lists in two formats, payment methods, profile details and custom property groups,
 * plus the selections made while the flow runs. Instances move between Android components as a
 * Parcelable: writeToParcel writes the fields and the Parcel constructor reads them back in the
 * same order. The static checks read an instance together with the app's profile configuration to
 * decide which steps are still outstanding, and checkAllRequirements combines them by pairing each
 * step's "needed" test with its "satisfied" test. The plan checks branch on the plan_version
 * feature flag, using the V1 lists when it is "1" and the V2 plan and allowance lists for any
 * other value.
 */
package prilatia.net.optixapp.onboarding.model;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import prilatia.net.optixapp.FeaturesVersion;
import prilatia.net.optixapp.dataModels.Member;
import prilatia.net.optixapp.dataModels.MemberPlan;
import prilatia.net.optixapp.dataModels.MemberPlanV2;
import prilatia.net.optixapp.dataModels.PaymentMethod;
import prilatia.net.optixapp.dataModels.ProfileOptions;
import prilatia.net.optixapp.dataModels.Property;
import prilatia.net.optixapp.dataModels.PropertyGroup;
import prilatia.net.optixapp.dataModels.User;
import prilatia.net.optixapp.dataModels.UserDetail;
import prilatia.net.optixapp.products.model.ProductItem;
import prilatia.net.optixapp.teams.model.Organization;
import prilatia.net.optixapp.utilities.AppUtil;
import prilatia.net.optixapp.dataModels.ProfileOptions.Companion.ProfileItemType;

/**
 * Final fields are fixed at construction; the public non-final fields below can change afterwards,
 * and the three constructors fill them differently.
 */
public class OnBoardingAssets implements Parcelable {

    public static int ON_BOARDING_TEAM_ADMIN = 1;
    public static int ON_BOARDING_TEAM_USER = 2;
    public static int ON_BOARDING_NORMAL_USER = 3;

    /**
     * Gates checkAllRequirements: when false, that method returns false without evaluating any
     * step. The full constructor always sets it to true; the one-argument constructor takes it
     * from the caller.
     */
    public final boolean onBoardingRequired;
    /**
     * Both non-parcel constructors set this to false, so only a parcel can carry a different
     * value.
     */
    public final boolean userDetailRequired;

    /**
     * Taken from the full constructor's domainSetup argument; teamUser comes from its teamMember
     * argument.
     */
    public final boolean teamAdmin;
    public final boolean teamUser;
    public final boolean planRequired;
    public final boolean paymentRequired;
    /**
     * The V1 lists are consulted only when plan_version is "1", and an empty memberPlans is what
     * makes a required plan step count as not originally set.
     */
    public final ArrayList<MemberPlan> publicPlans;
    public final ArrayList<MemberPlan> memberPlans;
    /**
     * The V2 lists are used for any plan_version other than "1"; together with memberAllowances
     * they decide whether the plan step is already covered.
     */
    public final ArrayList<MemberPlanV2> publicPlansV2;
    public final ArrayList<MemberPlanV2> memberPlansV2;
    public final ArrayList<ProductItem> memberAllowances;
    public final ArrayList<ProductItem> allowances;

    /**
     * Walked by the custom-property checks: the public groups and the private groups are checked
     * separately by parallel methods.
     */
    public final ArrayList<PropertyGroup> publicCustomPropertyGroups;
    public final ArrayList<PropertyGroup> privateCustomPropertyGroups;

    /**
     * The one-argument constructor sets memberId, type and memberPaymentMethodExempt to -1 and
     * team to null.
     */
    public final int memberId;
    public final Organization team;
    public final int type;
    /**
     * Written to the parcel as its raw int and restored through fromInt. It is UNKNOWN_MEMBER when
     * the instance comes from the one-argument constructor.
     */
    public final Member.MemberStatus memberStatus;
    public final int memberPaymentMethodExempt;
    public final boolean activeOnBoarding;

    /**
     * This list is not written to the parcel, so an instance rebuilt from a Parcel always starts
     * with it empty.
     */
    public ArrayList<OnBoardingPageData> onboardingPages = new ArrayList<>();
    /**
     * The selections start as null in both non-parcel constructors. isPlanSet and isPlanPriceSet
     * read selectedPlan when plan_version is "1", and selectedPlanV2 or selectedAllowance
     * otherwise.
     */
    public MemberPlan selectedPlan;
    public MemberPlanV2 selectedPlanV2;
    public ProductItem selectedAllowance;
    public PaymentMethod defaultPaymentMethod;
    /**
     * The full constructor sets this to true only when it receives a non-null default payment
     * method. That lets isPaymentRequiredAndNotOriginallySet treat the payment step as not needed.
     */
    public boolean paymentOriginallySet = false;
    public ArrayList<PaymentMethod> paymentMethodList;
    public UserDetail userDetail;
    /**
     * No constructor except the Parcel one assigns these, so elsewhere they start false and are
     * only carried across parcels.
     */
    public boolean publicUserDetailsOriginallySet = false;
    public boolean privateUserDetailsOriginallySet = false;

    /**
     * Builds an instance with every list empty but non-null, so the static checks can iterate
     * without null tests, and with -1 sentinels and no user detail. With false,
     * checkAllRequirements returns false immediately.
     */
    public OnBoardingAssets(boolean onBoardingRequired) {
        this.onBoardingRequired = onBoardingRequired;
        this.userDetailRequired = false;

        teamAdmin = false;
        teamUser = false;
        planRequired = false;
        paymentRequired = false;
        publicPlans = new ArrayList<>();
        memberPlans = new ArrayList<>();
        publicPlansV2 = new ArrayList<>();
        memberPlansV2 = new ArrayList<>();
        memberAllowances = new ArrayList<>();
        allowances = new ArrayList<>();

        publicCustomPropertyGroups = new ArrayList<>();
        privateCustomPropertyGroups = new ArrayList<>();

        this.defaultPaymentMethod = null;
        paymentMethodList = new ArrayList<>();
        memberId = -1;
        team = null;
        type = -1;
        memberStatus = Member.MemberStatus.UNKNOWN_MEMBER;
        memberPaymentMethodExempt = -1;
        activeOnBoarding = false;
        userDetail = null;
    }

    /**
     * The lists and objects are stored as the given references, so later changes the caller makes
     * to those lists are visible through this instance.
     */
    public OnBoardingAssets(int memberId, Organization team, int type, Member.MemberStatus memberStatus, int memberPaymentMethodExempt, boolean domainSetup, boolean teamMember, boolean planRequired, boolean paymentRequired, ArrayList<MemberPlan> publicPlans, ArrayList<MemberPlan> memberPlans, ArrayList<MemberPlanV2> publicPlansV2, ArrayList<MemberPlanV2> memberPlansV2, ArrayList<ProductItem> memberAllowances, ArrayList<ProductItem> allowances, PaymentMethod defaultPaymentMethod, ArrayList<PaymentMethod> paymentMethodList, ArrayList<PropertyGroup> publicCustomPropertyGroups, ArrayList<PropertyGroup> privateCustomPropertyGroups, UserDetail userDetail, boolean activeOnBoarding) {
        this.onBoardingRequired = true;
        this.userDetailRequired = false;

        this.teamAdmin = domainSetup;
        this.teamUser = teamMember;
        this.planRequired = planRequired;
        this.paymentRequired = paymentRequired;
        this.publicPlans = publicPlans;
        this.memberPlans = memberPlans;
        this.publicPlansV2 = publicPlansV2;
        this.memberPlansV2 = memberPlansV2;
        this.memberAllowances = memberAllowances;
        this.allowances = allowances;

        this.publicCustomPropertyGroups = publicCustomPropertyGroups;
        this.privateCustomPropertyGroups = privateCustomPropertyGroups;
        this.userDetail = userDetail;

        this.defaultPaymentMethod = defaultPaymentMethod;
        // Records whether a payment method already existed before onboarding. The field
        // defaultPaymentMethod itself may be replaced later, but this flag keeps the starting
        // state.
        this.paymentOriginallySet = defaultPaymentMethod != null;
        this.paymentMethodList = paymentMethodList;
        this.memberId = memberId;
        this.team = team;
        this.type = type;
        this.memberStatus = memberStatus;
        this.memberPaymentMethodExempt = memberPaymentMethodExempt;
        this.activeOnBoarding = activeOnBoarding;
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. A field added, removed or
     * moved in one method must change the same way in the other, or every later field is read from
     * the wrong bytes.
     */
    public OnBoardingAssets(Parcel in) {
        // Booleans travel as single bytes, and any byte other than 1 reads as false.
        onBoardingRequired = in.readByte() == 1;
        userDetailRequired = in.readByte() == 1;
        teamAdmin = in.readByte() == 1;
        teamUser = in.readByte() == 1;
        planRequired = in.readByte() == 1;
        paymentRequired = in.readByte() == 1;
        // Each list is created fresh before reading because readTypedList fills the list it is
        // given.
        publicPlans = new ArrayList<>();
        in.readTypedList(publicPlans, MemberPlan.CREATOR);
        memberPlans = new ArrayList<>();
        in.readTypedList(memberPlans, MemberPlan.CREATOR);
        publicPlansV2 = new ArrayList<>();
        in.readTypedList(publicPlansV2, MemberPlanV2.CREATOR);
        memberPlansV2 = new ArrayList<>();
        in.readTypedList(memberPlansV2, MemberPlanV2.CREATOR);
        memberAllowances = new ArrayList<>();
        in.readTypedList(memberAllowances, ProductItem.CREATOR);
        allowances = new ArrayList<>();
        in.readTypedList(allowances, ProductItem.CREATOR);
        // readParcelable gives back null where writeParcelable wrote null, so selections that were
        // never made survive the round trip as null.
        selectedPlan = in.readParcelable(MemberPlan.class.getClassLoader());
        selectedPlanV2 = in.readParcelable(MemberPlanV2.class.getClassLoader());
        selectedAllowance = in.readParcelable(ProductItem.class.getClassLoader());
        defaultPaymentMethod = in.readParcelable(PaymentMethod.class.getClassLoader());
        paymentOriginallySet = in.readByte() == 1;
        paymentMethodList = new ArrayList<>();
        in.readTypedList(paymentMethodList, PaymentMethod.CREATOR);
        userDetail = in.readParcelable(UserDetail.class.getClassLoader());

        publicCustomPropertyGroups = new ArrayList<>();
        in.readTypedList(publicCustomPropertyGroups, PropertyGroup.CREATOR);
        privateCustomPropertyGroups = new ArrayList<>();
        in.readTypedList(privateCustomPropertyGroups, PropertyGroup.CREATOR);

        memberId = in.readInt();
        team = in.readParcelable(Organization.class.getClassLoader());
        type = in.readInt();
        // memberStatus has to be restored through fromInt because writeToParcel stores only its
        // rawValue.
        memberStatus = Member.MemberStatus.fromInt(in.readInt());
        memberPaymentMethodExempt = in.readInt();
        activeOnBoarding = in.readByte() == 1;
        publicUserDetailsOriginallySet = in.readByte() == 1;
        privateUserDetailsOriginallySet = in.readByte() == 1;

    }

    /**
     * Android uses this to rebuild instances from a Parcel; it delegates to the Parcel
     * constructor.
     */
    public static final Creator<OnBoardingAssets> CREATOR = new Creator<OnBoardingAssets>() {
        @Override
        public OnBoardingAssets createFromParcel(Parcel in) {
            return new OnBoardingAssets(in);
        }

        @Override
        public OnBoardingAssets[] newArray(int size) {
            return new OnBoardingAssets[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because none of the written content is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here is the contract the Parcel constructor reads against; each boolean
        // is written as 1 or 0.
        dest.writeByte((byte) (onBoardingRequired ? 1 : 0));
        dest.writeByte((byte) (userDetailRequired ? 1 : 0));
        dest.writeByte((byte) (teamAdmin ? 1 : 0));
        dest.writeByte((byte) (teamUser ? 1 : 0));
        dest.writeByte((byte) (planRequired ? 1 : 0));
        dest.writeByte((byte) (paymentRequired ? 1 : 0));
        dest.writeTypedList(publicPlans);
        dest.writeTypedList(memberPlans);
        dest.writeTypedList(publicPlansV2);
        dest.writeTypedList(memberPlansV2);
        dest.writeTypedList(memberAllowances);
        dest.writeTypedList(allowances);
        dest.writeParcelable(selectedPlan, flags);
        dest.writeParcelable(selectedPlanV2, flags);
        dest.writeParcelable(selectedAllowance, flags);
        dest.writeParcelable(defaultPaymentMethod, flags);
        dest.writeByte((byte) (paymentOriginallySet ? 1 : 0));
        dest.writeTypedList(paymentMethodList);
        dest.writeParcelable(userDetail, flags);
        dest.writeTypedList(publicCustomPropertyGroups);
        dest.writeTypedList(privateCustomPropertyGroups);
        dest.writeInt(memberId);
        dest.writeParcelable(team, flags);
        dest.writeInt(type);
        dest.writeInt(memberStatus.rawValue());
        dest.writeInt(memberPaymentMethodExempt);
        dest.writeByte((byte) (activeOnBoarding ? 1 : 0));
        dest.writeByte((byte) (publicUserDetailsOriginallySet ? 1 : 0));
        dest.writeByte((byte) (privateUserDetailsOriginallySet ? 1 : 0));

    }


    /**
     * Returns true when onboarding is required and at least one step is both needed and not yet
     * satisfied. Because && binds tighter than ||, each line forms one needed-and-unsatisfied
     * pair. For example, with paymentRequired true, no payment method originally set and
     * defaultPaymentMethod still null, the first pair is true and so is the result, whatever the
     * other steps say.
     */
    public static boolean checkAllRequirements(Context context, OnBoardingAssets onBoardingAssets, boolean isTeamDomainFlow) {
        return onBoardingAssets.onBoardingRequired && (OnBoardingAssets.isPaymentRequiredAndNotOriginallySet(onBoardingAssets) && !OnBoardingAssets.isPaymentMethodSet(onBoardingAssets)
        || OnBoardingAssets.isPlanRequiredAndNotOriginallySet(context, onBoardingAssets) && !OnBoardingAssets.isPlanSet(context, onBoardingAssets)
        || OnBoardingAssets.shouldDisplayPublicCustomPropertyGroups(onBoardingAssets, isTeamDomainFlow) && !OnBoardingAssets.arePublicCustomPropertyGroupsReady(onBoardingAssets, true)
        || OnBoardingAssets.shouldDisplayPrivateCustomPropertyGroups(onBoardingAssets, isTeamDomainFlow) && !OnBoardingAssets.arePrivateCustomPropertyGroupsReady(onBoardingAssets, true)
        || OnBoardingAssets.checkUserDetailRequirements(context, isTeamDomainFlow, onBoardingAssets.memberStatus) && !OnBoardingAssets.isUserDetailSet(context, onBoardingAssets, isTeamDomainFlow, onBoardingAssets.memberStatus));
    }

    public static boolean checkPaymentMethodRequirements(OnBoardingAssets onBoardingAssets) {
        return onBoardingAssets.paymentRequired;
    }

    /**
     * True only when payment is required and there was no default method at construction, so a
     * member who started with one is not sent back through this step.
     */
    public static boolean isPaymentRequiredAndNotOriginallySet(OnBoardingAssets onBoardingAssets) {
        return OnBoardingAssets.checkPaymentMethodRequirements(onBoardingAssets)
                && !onBoardingAssets.paymentOriginallySet;
    }

    /**
     * Looks only at defaultPaymentMethod; entries in paymentMethodList do not count.
     */
    public static boolean isPaymentMethodSet(OnBoardingAssets onBoardingAssets) {
        return onBoardingAssets.defaultPaymentMethod != null;
    }

    public static boolean checkPlanRequirements(OnBoardingAssets onBoardingAssets) {
        return onBoardingAssets.planRequired;
    }

    /**
     * The feature flag picks which data to check. Under "1", an empty memberPlans means the step
     * is outstanding. Under any other value, memberPlansV2 and memberAllowances must both be
     * empty, so a single existing allowance is enough to skip the step.
     */
    public static boolean isPlanRequiredAndNotOriginallySet(Context context, OnBoardingAssets onBoardingAssets) {
        if(FeaturesVersion.with(context).getFeatureVersion("features_version.plan_version").equals("1")) {
            return checkPlanRequirements(onBoardingAssets)
                    && onBoardingAssets.memberPlans.size()==0;
        } else {
            return checkPlanRequirements(onBoardingAssets)
                    && onBoardingAssets.memberPlansV2.size()==0 && onBoardingAssets.memberAllowances.size()==0;
        }

    }

    /**
     * Reports whether the current selection costs anything. Under version 1, a selected plan whose
     * price, setup fee and deposit are all 0 gives false. Otherwise the V2 plan test and the
     * allowance test are ORed: with selectedPlanV2 null and an allowance costing 5 the result is
     * true, and a V2 plan with deposit 10 and price 0 is also true.
     */
    public static boolean isPlanPriceSet(Context context, OnBoardingAssets onBoardingAssets) {
        if(FeaturesVersion.with(context).getFeatureVersion("features_version.plan_version").equals("1")) {
            return onBoardingAssets.selectedPlan != null && (onBoardingAssets.selectedPlan.getPrice() > 0 || onBoardingAssets.selectedPlan.getSetupFee() > 0 || onBoardingAssets.selectedPlan.getDeposit() > 0);
        } else {
            return onBoardingAssets.selectedPlanV2 != null && (onBoardingAssets.selectedPlanV2.getPrice() > 0 || onBoardingAssets.selectedPlanV2.getSet_up_fee() > 0 || onBoardingAssets.selectedPlanV2.getDeposit() > 0) || (onBoardingAssets.selectedAllowance!=null && onBoardingAssets.selectedAllowance.getCost()>0);
        }

    }

    /**
     * Under version 1 only selectedPlan counts; otherwise either a V2 plan or an allowance
     * selection completes the step.
     */
    public static boolean isPlanSet(Context context, OnBoardingAssets onBoardingAssets) {
        if(FeaturesVersion.with(context).getFeatureVersion("features_version.plan_version").equals("1")) {
            return onBoardingAssets.selectedPlan != null;
        } else {
            return (onBoardingAssets.selectedPlanV2 != null || onBoardingAssets.selectedAllowance!=null);
        }

    }
    /**
     * Combines with OR two calls to the four-argument overload that differ only in the boolean in
     * its second position (true, then false). This method's isTeamDomainFlow goes into the third
     * position, and the result is true if either call finds a field.
     */
    public static boolean checkUserDetailRequirements(Context context, boolean isTeamDomainFlow, Member.MemberStatus memberStatus) {
        return checkUserDetailRequirements(context, true, isTeamDomainFlow, memberStatus) || checkUserDetailRequirements(context, false, isTeamDomainFlow, memberStatus);
    }

    /**
     * When checkRequired is true, a profile field counts only if ProfileOptions both displays it
     * and marks it required; when false, being displayed is enough. The result is true if any of
     * the nine fields counts and false only when none does.
     */
    public static boolean checkUserDetailRequirements(Context context, boolean isTeamDomainFlow, boolean checkRequired, Member.MemberStatus memberStatus) {
        boolean displayHomeLocation;
        boolean displayImage;
        boolean displayCity;
        boolean displayCompany;
        boolean displayTitle;
        boolean displaySkills;
        boolean displayBio;
        boolean displayLinkedIn;
        boolean displayPhone;

        if (checkRequired) {
            displayHomeLocation = ProfileOptions.displayField(context, ProfileItemType.HOME_LOCATION, isTeamDomainFlow, true, memberStatus) && ProfileOptions.isFieldRequired(context, ProfileItemType.HOME_LOCATION);
            displayImage = ProfileOptions.displayField(context, ProfileItemType.IMAGE, isTeamDomainFlow, true, memberStatus) && ProfileOptions.isFieldRequired(context, ProfileItemType.IMAGE);
            displayCity = ProfileOptions.displayField(context, ProfileItemType.CITY, isTeamDomainFlow, true, memberStatus) && ProfileOptions.isFieldRequired(context, ProfileItemType.CITY);
            displayCompany = ProfileOptions.displayField(context, ProfileItemType.COMPANY, isTeamDomainFlow, true, memberStatus) && ProfileOptions.isFieldRequired(context, ProfileItemType.COMPANY);
            displayTitle = ProfileOptions.displayField(context, ProfileItemType.TITLE, isTeamDomainFlow, true, memberStatus) && ProfileOptions.isFieldRequired(context, ProfileItemType.TITLE);
            displaySkills = ProfileOptions.displayField(context, ProfileItemType.SKILLS, isTeamDomainFlow, true, memberStatus) && ProfileOptions.isFieldRequired(context, ProfileItemType.SKILLS);
            displayBio = ProfileOptions.displayField(context, ProfileItemType.BIO, isTeamDomainFlow, true, memberStatus) && ProfileOptions.isFieldRequired(context, ProfileItemType.BIO);
            displayLinkedIn = ProfileOptions.displayField(context, ProfileItemType.LINKEDIN, isTeamDomainFlow, true, memberStatus) && ProfileOptions.isFieldRequired(context, ProfileItemType.LINKEDIN);
            displayPhone = ProfileOptions.displayField(context, ProfileItemType.PHONE, isTeamDomainFlow, true, memberStatus) && ProfileOptions.isFieldRequired(context, ProfileItemType.PHONE);
        } else {
            displayHomeLocation = ProfileOptions.displayField(context, ProfileItemType.HOME_LOCATION, isTeamDomainFlow, true, memberStatus);
            displayImage = ProfileOptions.displayField(context, ProfileItemType.IMAGE, isTeamDomainFlow, true, memberStatus);
            displayCity = ProfileOptions.displayField(context, ProfileItemType.CITY, isTeamDomainFlow, true, memberStatus);
            displayCompany = ProfileOptions.displayField(context, ProfileItemType.COMPANY, isTeamDomainFlow, true, memberStatus);
            displayTitle = ProfileOptions.displayField(context, ProfileItemType.TITLE, isTeamDomainFlow, true, memberStatus);
            displaySkills = ProfileOptions.displayField(context, ProfileItemType.SKILLS, isTeamDomainFlow, true, memberStatus);
            displayBio = ProfileOptions.displayField(context, ProfileItemType.BIO, isTeamDomainFlow, true, memberStatus);
            displayLinkedIn = ProfileOptions.displayField(context, ProfileItemType.LINKEDIN, isTeamDomainFlow, true, memberStatus);
            displayPhone = ProfileOptions.displayField(context, ProfileItemType.PHONE, isTeamDomainFlow, true, memberStatus);
        }

        return displayHomeLocation ||
                displayImage ||
                displayCompany ||
                displayCity ||
                displayTitle ||
                displaySkills ||
                displayBio ||
                displayLinkedIn ||
                displayPhone;
    }

    /**
     * Both calls to the overload below must pass, one with true and one with false as its
     * checkRequired argument, before the details step counts as done.
     */
    public static boolean isUserDetailSet(Context context, OnBoardingAssets onBoardingAssets, boolean isTeamDomainFlow, Member.MemberStatus memberStatus) {
        //if nothing is required, consider this step complete
        return isUserDetailSet(context, onBoardingAssets, true, isTeamDomainFlow, memberStatus)
                && isUserDetailSet(context, onBoardingAssets, false, isTeamDomainFlow, memberStatus);
    }

    /**
     * A null userDetail counts as complete, so this step never blocks when no details were loaded.
     * isTeamDomainFlow chooses the rule: in that flow a field is checked only if it is displayed
     * and configured as required, and otherwise every displayed field is checked. checkRequired is
     * passed straight into ProfileOptions.displayField.
     */
    public static boolean isUserDetailSet(Context context, OnBoardingAssets onBoardingAssets, boolean checkRequired, boolean isTeamDomainFlow, Member.MemberStatus memberStatus) {
        if (onBoardingAssets.userDetail == null) {
            return true;
        }

        boolean requireHomeLocation;
        boolean requireImage;
        boolean requireCity;
        boolean requireCompany;
        boolean requireTitle;
        boolean requireSkills;
        boolean requireBio;
        boolean requireLinkedIn;
        boolean requirePhone;

        if (isTeamDomainFlow) {
            requireHomeLocation = ProfileOptions.displayField(context, ProfileItemType.HOME_LOCATION, checkRequired, true, memberStatus) && ProfileOptions.isFieldRequired(context, ProfileItemType.HOME_LOCATION);
            requireImage = ProfileOptions.displayField(context, ProfileItemType.IMAGE, checkRequired, true, memberStatus) && ProfileOptions.isFieldRequired(context, ProfileItemType.IMAGE);
            requireCity = ProfileOptions.displayField(context, ProfileItemType.CITY, checkRequired, true, memberStatus) && ProfileOptions.isFieldRequired(context, ProfileItemType.CITY);
            requireCompany = ProfileOptions.displayField(context, ProfileItemType.COMPANY, checkRequired, true, memberStatus) && ProfileOptions.isFieldRequired(context, ProfileItemType.COMPANY);
            requireTitle = ProfileOptions.displayField(context, ProfileItemType.TITLE, checkRequired, true, memberStatus) && ProfileOptions.isFieldRequired(context, ProfileItemType.TITLE);
            requireSkills = ProfileOptions.displayField(context, ProfileItemType.SKILLS, checkRequired, true, memberStatus) && ProfileOptions.isFieldRequired(context, ProfileItemType.SKILLS);
            requireBio = ProfileOptions.displayField(context, ProfileItemType.BIO, checkRequired, true, memberStatus) && ProfileOptions.isFieldRequired(context, ProfileItemType.BIO);
            requireLinkedIn = ProfileOptions.displayField(context, ProfileItemType.LINKEDIN, checkRequired, true, memberStatus) && ProfileOptions.isFieldRequired(context, ProfileItemType.LINKEDIN);
            requirePhone = ProfileOptions.displayField(context, ProfileItemType.PHONE, checkRequired, true, memberStatus) && ProfileOptions.isFieldRequired(context, ProfileItemType.PHONE);
        } else {
            requireHomeLocation = ProfileOptions.displayField(context, ProfileItemType.HOME_LOCATION, checkRequired, true, memberStatus);
            requireImage = ProfileOptions.displayField(context, ProfileItemType.IMAGE, checkRequired, true, memberStatus);
            requireCity = ProfileOptions.displayField(context, ProfileItemType.CITY, checkRequired, true, memberStatus);
            requireCompany = ProfileOptions.displayField(context, ProfileItemType.COMPANY, checkRequired, true, memberStatus);
            requireTitle = ProfileOptions.displayField(context, ProfileItemType.TITLE, checkRequired, true, memberStatus);
            requireSkills = ProfileOptions.displayField(context, ProfileItemType.SKILLS, checkRequired, true, memberStatus);
            requireBio = ProfileOptions.displayField(context, ProfileItemType.BIO, checkRequired, true, memberStatus);
            requireLinkedIn = ProfileOptions.displayField(context, ProfileItemType.LINKEDIN, checkRequired, true, memberStatus);
            requirePhone = ProfileOptions.displayField(context, ProfileItemType.PHONE, checkRequired, true, memberStatus);
        }

        // Fails on the first checked field that AppUtil.isNull reports as empty, or when
        // User.isUsingDefaultPhoto reports the image as the default. For example, a bio that is
        // displayed but not required and left empty passes in the team-domain flow but fails
        // outside it.
        return !(requireHomeLocation && AppUtil.isNull(onBoardingAssets.userDetail.homeLocationId)) &&
                !(requireImage && User.isUsingDefaultPhoto(onBoardingAssets.userDetail.image)) &&
                !(requireCompany && AppUtil.isNull(onBoardingAssets.userDetail.company)) &&
                !(requireCity && AppUtil.isNull(onBoardingAssets.userDetail.city)) &&
                !(requireTitle && AppUtil.isNull(onBoardingAssets.userDetail.title)) &&
                !(requireSkills && AppUtil.isNull(onBoardingAssets.userDetail.getSkills())) &&
                !(requireBio && AppUtil.isNull(onBoardingAssets.userDetail.bio)) &&
                !(requireLinkedIn && AppUtil.isNull(onBoardingAssets.userDetail.linkedin)) &&
                !(requirePhone && AppUtil.isNull(onBoardingAssets.userDetail.phone));
    }

    /**
     * Delegates to the shared scan over the public groups; the private variant below does the same
     * for the private groups.
     */
    public static boolean shouldDisplayPublicCustomPropertyGroups(OnBoardingAssets onBoardingAssets, boolean checkRequired) {
        return shouldDisplayCustomPropertyGroups(onBoardingAssets.publicCustomPropertyGroups, checkRequired);
    }

    public static boolean shouldDisplayPrivateCustomPropertyGroups(OnBoardingAssets onBoardingAssets, boolean checkRequired) {
        return shouldDisplayCustomPropertyGroups(onBoardingAssets.privateCustomPropertyGroups, checkRequired);
    }

    /**
     * Returns true at the first property in any group whose displayOnboarding() is true. An empty
     * group list, or groups with no such property, give false.
     */
    private static boolean shouldDisplayCustomPropertyGroups(ArrayList<PropertyGroup> propertyGroups, boolean checkRequired) {
        for (PropertyGroup propertyGroup : propertyGroups) {
            for (Property property : propertyGroup.getProperties()) {
                if (property.displayOnboarding()) {
                    if (checkRequired) {
                        property.isRequired();
                    }
                    return true;
                }
            }
        }
        return false;
    }

    public static boolean arePublicCustomPropertyGroupsReady(OnBoardingAssets onBoardingAssets, boolean checkRequired) {
        return arePropertyGroupsReady(onBoardingAssets.publicCustomPropertyGroups, checkRequired);
    }

    public static boolean arePrivateCustomPropertyGroupsReady(OnBoardingAssets onBoardingAssets, boolean checkRequired) {
        return arePropertyGroupsReady(onBoardingAssets.privateCustomPropertyGroups, checkRequired);
    }

    /**
     * When checkRequired is true, only a required property without a value blocks readiness; when
     * false, any unset property does. An empty group list counts as ready. For example, a single
     * optional unset property gives true with checkRequired and false without it.
     */
    private static boolean arePropertyGroupsReady(ArrayList<PropertyGroup> customPropertyGroups, boolean checkRequired) {
        for (PropertyGroup propertyGroup : customPropertyGroups) {
            for (Property property : propertyGroup.getProperties()) {
                if (checkRequired) {
                    if (!property.isValueSet() && property.isRequired()) {
                        return false;
                    }
                } else {
                    if (!property.isValueSet()) {
                        return false;
                    }
                }
            }
        }
        return true;
    }
}
