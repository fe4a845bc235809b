/*
 * Builds one membership record from a JSON object, scoped to a single venue. The constructor
 * compares the record's user_id with the stored user id, and only on a match reads member_id and
 * status and passes them to APIAuthService, so building a Member for another user leaves that
 * stored state alone. It then reads the raw flags, keeps the plans for the given venue, wraps
 * every organization entry, and reads the five onboarding flags that onBoardingDone combines.
 */
package prilatia.net.optixapp.dataModels;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import prilatia.net.optixapp.PrilatiaApplication;
import prilatia.net.optixapp.api.APIAuthService;
import prilatia.net.optixapp.teams.model.Organization;

public class Member {
    /**
     * Kept as the raw ints read from the JSON; each defaults to 0 when its key is absent.
     */
    public int paymentMethodExempt = 0;
    public int anonymousTracking = 0;
    public int listOnDirectory = 0;
    public MemberStatus status;
    public ArrayList<MemberPlan> memberPlanArrayList;
    public ArrayList<Organization> organizationArrayList;
    public boolean missingUserPayment = false;
    public boolean missingTeamPayment = false;
    public boolean missingPlan = false;
    public boolean missingProfile = false;
    public boolean missingProperty = false;
    /**
     * -1 marks an absent primary_location_id.
     */
    public int homeLocationId = -1;
    public Member(JSONObject jsonObject, int venueId) {
        // Only a record whose user_id equals the stored user id is treated as the current user's;
        // a missing user_id reads as 0.
        if (jsonObject.optInt("user_id", 0) == APIAuthService.getUserId(PrilatiaApplication.getAppContext())) {
            int memberId = jsonObject.optInt("member_id", 1);
            // Absent member_id and status both default to 1, so a bare matching record becomes
            // member 1 with ACTIVE_MEMBER status.
            status = MemberStatus.fromInt(jsonObject.optInt("status", 1));
            // store memberId + status
            APIAuthService.setMemberId(PrilatiaApplication.getAppContext(), memberId, status);
        } else {
            // Records for other users get UNKNOWN_MEMBER and leave the stored member id untouched.
            status = MemberStatus.UNKNOWN_MEMBER;
        }

        paymentMethodExempt = jsonObject.optInt("payment_method_exempt", 0);
        anonymousTracking = jsonObject.optInt("anonymous", 0);
        listOnDirectory = jsonObject.optInt("list_on_directory", 0);
        homeLocationId = jsonObject.optInt("primary_location_id", -1);

        // A missing or empty plans array leaves an empty list, never null.
        JSONArray planList = jsonObject.optJSONArray("plans");
        memberPlanArrayList = new ArrayList<>();
        if (planList != null && planList.length() > 0) {
            for (int index = 0; index < planList.length(); index++) {
                JSONObject object = planList.optJSONObject(index);
                // Filters by venue: a plan whose MemberPlan reports venue 7 is kept only when
                // venueId is 7, and plans for other venues are dropped.
                if (new MemberPlan(object).getVenueId() == venueId) {
                    memberPlanArrayList.add(new MemberPlan(object));
                }
            }
        }

        // Unlike plans, organizations are not filtered; every entry is wrapped.
        JSONArray organizationArray = jsonObject.optJSONArray("organizations");
        organizationArrayList = new ArrayList<>();
        if (organizationArray != null && organizationArray.length() > 0) {
            for (int index = 0; index < organizationArray.length(); index++) {
                JSONObject object = organizationArray.optJSONObject(index);
                organizationArrayList.add(new Organization(object, true));
            }
        }

        // Without membership_status all five flags stay false, so onBoardingDone returns true.
        JSONObject onBoardingObject = jsonObject.optJSONObject("membership_status");
        if (onBoardingObject != null) {
            missingUserPayment = onBoardingObject.optBoolean("missing_payment", false);
            missingTeamPayment = onBoardingObject.optBoolean("missing_team_payment", false);
            missingPlan = onBoardingObject.optBoolean("missing_plan", false);
            missingProperty = onBoardingObject.optBoolean("missing_required_property", false);
            missingProfile = onBoardingObject.optBoolean("missing_required_profile", false);
        }
    }

    /**
     * True only when none of the five missing flags is set; a single set flag, such as
     * missingPlan, makes it false.
     */
    public boolean onBoardingDone() {
        return !missingUserPayment && !missingTeamPayment && !missingPlan && !missingProperty && !missingProfile;
    }

    public enum MemberStatus {
        UNKNOWN_MEMBER(0),
        ACTIVE_MEMBER(1),
        PENDING_MEMBER(2),
        REMOVED_MEMBER(3),
        HIDDEN_MEMBER(4),
        LEADING_MEMBER(5);

        private final int rawValue;
        MemberStatus(int value) {
            // Clamps negatives to 0; every declared value is already 0 to 5, so rawValue equals
            // the declared number.
            rawValue = Math.max(0, value);
        }
        public int rawValue() {
            return rawValue;
        }

        /**
         * Inverse of rawValue for inputs 0 to 5.
         */
        public static MemberStatus fromInt(int value) {
            switch (value) {
                case 0:
                    return UNKNOWN_MEMBER;
                case 1:
                    return ACTIVE_MEMBER;
                case 2:
                    return PENDING_MEMBER;
                case 3:
                    return REMOVED_MEMBER;
                case 4:
                    return HIDDEN_MEMBER;
                case 5:
                    return LEADING_MEMBER;
                // Any other input, such as 7 or -1, falls back to UNKNOWN_MEMBER instead of
                // throwing.
                default:
                    return UNKNOWN_MEMBER;
            }
        }
    }

}
