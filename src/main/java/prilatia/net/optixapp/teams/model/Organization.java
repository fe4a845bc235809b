/*
 * Holds one team organization's profile and builds it from three sources: Gson binding through the
 * @Expose and @SerializedName annotations, an org.json object read key by key, or an Android
 * Parcel. The Parcel constructor and writeToParcel must read and write the same fields in the same
 * order. members and memberShips are left out of the parcel, so a copy rebuilt from a Parcel has
 * them null. String fields start as "" and organizationId and memberSize as -1, and those defaults
 * stay wherever a source gives no value.
 */
package prilatia.net.optixapp.teams.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import prilatia.net.optixapp.connect.directory.Member;

public class Organization implements Parcelable {

    /**
     * Rebuilds an Organization through the Parcel constructor; newArray only allocates an array of
     * the requested length with null entries.
     */
    public static final Creator CREATOR = new Creator() {
        @Override
        public Organization createFromParcel(Parcel source) {
            return new Organization(source);
        }

        @Override
        public Organization[] newArray(int size) {
            return new Organization[size];
        }
    };
    /**
     * -1 is both the default and the fallback the JSON constructor uses when "org_id" is absent,
     * so it marks an organization with no known id.
     */
    @Expose
    @SerializedName("org_id")
    public int organizationId = -1;
    @Expose
    public String name = "";
    @Expose
    public String address = "";
    @Expose
    public String address2 = "";
    @Expose
    public String city = "";
    @Expose
    public String postcode = "";
    @Expose
    public String country = "";
    @Expose
    @SerializedName("tax_number")
    public String taxNumber = "";
    @Expose
    public String profile = "";
    @Expose
    public String industry = "";
    @Expose
    @SerializedName("hq_city")
    public String headquarter = "";
    @Expose
    public String website = "";
    @Expose
    public String twitter = "";
    @Expose
    public String facebook = "";
    @Expose
    public String status = "";
    @Expose
    public String created = "";
    @Expose
    public String hasLogo = "";
    public String admin = "";
    @Expose
    public String logo = "";
    /**
     * Neither JSON path reads this, so it stays -1 unless a Parcel carries another value or code
     * sets it.
     */
    public int memberSize = -1;
    @Expose
    public String membershipStatus = "";
    @Expose
    public String paymentMethodExempt = "";
    /**
     * Starts non-null so the Parcel constructor can fill it in place with readStringList.
     */
    @Expose
    public List<String> specialties = new ArrayList<>();
    /**
     * Filled by Gson from "people", or set by TeamDirectoryResponse from each wrapper's members;
     * it is not written to the parcel.
     */
    @Expose
    @SerializedName("people")
    public List<Member> members;
    @Expose
    @SerializedName("memberships")
    public List<TeamMembership> memberShips;

    public Organization(int organizationId) {
        this.organizationId = organizationId;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; one read out of order would
     * shift every later value into the wrong field.
     */
    public Organization(Parcel source) {
        this.organizationId = source.readInt();
        this.name = source.readString();
        this.address = source.readString();
        this.address2 = source.readString();
        this.city = source.readString();
        this.postcode = source.readString();
        this.country = source.readString();
        this.taxNumber = source.readString();
        this.profile = source.readString();
        this.industry = source.readString();
        this.headquarter = source.readString();
        this.website = source.readString();
        this.twitter = source.readString();
        this.facebook = source.readString();
        this.status = source.readString();
        this.created = source.readString();
        this.hasLogo = source.readString();
        this.admin = source.readString();
        this.logo = source.readString();
        this.memberSize = source.readInt();
        this.membershipStatus = source.readString();
        this.paymentMethodExempt = source.readString();
        source.readStringList(specialties);
    }

    /**
     * Same as passing extractData false, so the organization fields are read from a nested
     * "organization" object.
     */
    public Organization(JSONObject jsonObject) {
        this(jsonObject, false);
    }

    /**
     * With extractData false the fields come from jsonObject's "organization" child; with true,
     * jsonObject itself is the organization. Specialties are always read from the outer
     * jsonObject. Example: {"organization":{"org_id":7,"name":"A"},"specialties":["Tax"]} with
     * false gives organizationId 7, name "A" and specialties ["Tax"]. If the nested object is
     * missing, nothing is read, not even specialties, and the field defaults remain.
     */
    public Organization(JSONObject jsonObject, boolean extractData) {

        JSONObject organizationObject = jsonObject;
        if (!extractData) {
            organizationObject = jsonObject.optJSONObject("organization");

        }

        if (organizationObject != null) {
            this.organizationId = organizationObject.optInt("org_id", -1);
            this.name = organizationObject.optString("name", "");
            this.hasLogo = organizationObject.optString("has_logo", "");
            this.logo = organizationObject.optString("logo", "");
            this.admin = organizationObject.optString("admin", "");
            this.address = organizationObject.optString("address", "");
            this.address2 = organizationObject.optString("address2", "");
            this.city = organizationObject.optString("city", "");
            this.postcode = organizationObject.optString("postcode", "");
            this.country = organizationObject.optString("country", "");
            this.taxNumber = organizationObject.optString("tax_number", "");
            this.profile = organizationObject.optString("profile", "");
            this.industry = organizationObject.optString("industry", "");
            this.headquarter = organizationObject.optString("hq_city", "");
            this.website = organizationObject.optString("website", "");
            this.twitter = organizationObject.optString("twitter", "");
            this.facebook = organizationObject.optString("facebook", "");
            this.status = organizationObject.optString("status", "");
            this.created = organizationObject.optString("created", "");
            this.membershipStatus = organizationObject.optString("membership_status", "");
            this.paymentMethodExempt = organizationObject.optString("payment_method_exempt", "");
            //Specialties are outside of Organisation object
            this.specialties = new ArrayList<>();
            JSONArray specialties = jsonObject.optJSONArray("specialties");
            if (specialties != null) {
                for (int i = 0; i < specialties.length(); i++) {
                    this.specialties.add(specialties.optString(i, ""));
                }
            }
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order here must match the Parcel constructor, so a new field has to be added to
     * both at the same position. organizationId and memberSize go as ints and specialties as a
     * string list.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(organizationId);
        dest.writeString(name);
        dest.writeString(address);
        dest.writeString(address2);
        dest.writeString(city);
        dest.writeString(postcode);
        dest.writeString(country);
        dest.writeString(taxNumber);
        dest.writeString(profile);
        dest.writeString(industry);
        dest.writeString(headquarter);
        dest.writeString(website);
        dest.writeString(twitter);
        dest.writeString(facebook);
        dest.writeString(status);
        dest.writeString(created);
        dest.writeString(hasLogo);
        dest.writeString(admin);
        dest.writeString(logo);
        dest.writeInt(memberSize);
        dest.writeString(membershipStatus);
        dest.writeString(paymentMethodExempt);
        dest.writeStringList(specialties);
    }

    public String getTwitterUsername() {
        if (twitter != null && !"".equals(twitter)) {
            if (twitter.startsWith("https://")
                    || twitter.startsWith("http://")
                    || twitter.startsWith("www")) {
                return twitter.substring(twitter.lastIndexOf('/') + 1, twitter.length());
            }

            return twitter;
        }

        return null;
    }

    /**
     * Never returns null. When the list exists it returns the field itself, so a caller that
     * changes the result changes this organization.
     */
    public List<String> getTeamSpecialty() {
        if (specialties == null) {
            return new ArrayList<>();
        }
        return specialties;
    }

    /**
     * Builds a new list of five fixed strings on each call and does not read specialties.
     */
    public ArrayList<String> fakeFieldData() {
        ArrayList<String> list = new ArrayList<>();
        list.add("Booking keeping");
        list.add("Tax returns");
        list.add("Accountant training");
        list.add("Quickbooks");
        list.add("Freshbooks");
        return list;
    }
}
