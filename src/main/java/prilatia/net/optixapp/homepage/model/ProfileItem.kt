/*
 * Item carrying an optional Member, an optional Organization and optional label text. Its type
 * string matches TYPE_MEMBER or TYPE_ORGANIZATION.
 */
package prilatia.net.optixapp.homepage.model

import com.google.gson.annotations.Expose

import prilatia.net.optixapp.connect.directory.Member
import prilatia.net.optixapp.teams.model.Organization

class ProfileItem(
    @Expose
    val type: String,
    @Expose
    val member: Member?,
    @Expose
    val organization: Organization?,
    @Expose
    val labelText: String?
) : GroupItem() {

    companion object {
        const val TYPE_MEMBER = "member"
        const val TYPE_ORGANIZATION = "organization"
    }

    /**
     * Not exposed and not a constructor parameter, so it starts false on each item.
     */
    var showBottomMenu = false
}
