/*
 * Plain holder of two ints that Gson maps from the "status" and "require_custom_terms" keys. Both
 * fields are public and final, so readers use them directly and cannot change them.
 */
package prilatia.net.optixapp.dataModels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The user's membership in a venue of the venue list ("members/memberships/"): its member status
 * (Member.MemberStatus raw value) and whether the venue's own terms must be agreed to (1).
 */
public class UserMembership {

    @Expose
    @SerializedName("status")
    public final int memberStatus;

    @Expose
    @SerializedName("require_custom_terms")
    public final int requireCustomTerms;

    public UserMembership(int memberStatus, int requireCustomTerms) {
        this.memberStatus = memberStatus;
        this.requireCustomTerms = requireCustomTerms;
    }
}
