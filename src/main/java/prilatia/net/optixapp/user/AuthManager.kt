/*
 * Reads and writes a login session kept in SharedPreferences under "auth_" keys. authUser rebuilds
 * a User only when both a positive user id and an access token are stored, and isLoggedIn relies
 * on that same check, so it rereads every field on each call. The single-value accessors read one
 * key each with their own defaults, and setMemberId writes member id and status together.
 */
package prilatia.net.optixapp.user

import android.content.SharedPreferences
import prilatia.net.optixapp.dataModels.Member
import prilatia.net.optixapp.dataModels.User

class AuthManager(private val prefs: SharedPreferences) {

    /** Builds the logged-in user from stored preferences, or null when no valid session exists. */
    fun authUser(): User? {
        var user: User? = null
        val userId = prefs.getInt("auth_userId", -1)
        val accessToken = prefs.getString("auth_accessToken", null)

        // A stored id of zero, or the -1 default when the key is absent, counts as no session even
        // if a token exists.
        if (userId > 0 && accessToken != null) {
            user = User(userId)
            user.firstname = prefs.getString("auth_firstname", "")
            user.lastname = prefs.getString("auth_lastname", "")
            user.email = prefs.getString("auth_email", "")
            user.title = prefs.getString("auth_title", "")
            user.city = prefs.getString("auth_city", "")
            user.imagePath = prefs.getString("auth_imagePath", "")
            user.imageLgPath = prefs.getString("auth_imageLgPath", "")
            user.imageXLgPath = prefs.getString("auth_imageXLgPath", "")
            user.phone = prefs.getString("auth_phone", "")
            user.company = prefs.getString("auth_company", "")
            user.memberId = prefs.getInt("auth_memberId", -1)
            user.memberStatus = Member.MemberStatus.fromInt(prefs.getInt("auth_memberStatus", -1))
            user.memberAnonymity = prefs.getBoolean("auth_anonymity", false)
            // The status default is 0 while memberStatus above defaults to -1, so missing keys can
            // map to different statuses.
            user.status = Member.MemberStatus.fromInt(prefs.getInt("auth_status", 0))
        }

        return user
    }

    val isLoggedIn: Boolean
        get() = authUser() != null

    fun accessToken(): String {
        // Because the default is "", a missing token returns an empty string rather than null.
        return prefs.getString("auth_accessToken", "")!!
    }

    fun userId(): Int {
        return prefs.getInt("auth_userId", -1)
    }

    fun memberId(): Int {
        return prefs.getInt("auth_memberId", -1)
    }

    fun memberStatus(): Member.MemberStatus {
        return Member.MemberStatus.fromInt(prefs.getInt("auth_memberStatus", -1))
    }

    fun setMemberId(memberId: Int, memberStatus: Member.MemberStatus) {
        val editor = prefs.edit()
        editor.putInt("auth_memberId", memberId)
        editor.putInt("auth_memberStatus", memberStatus.rawValue())
        // apply updates the in-memory preferences at once and saves to disk in the background, so
        // authUser sees the new values right away.
        editor.apply()
    }
}
