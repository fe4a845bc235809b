/*
 * Chooses the adapter delegate for each group. The group's runtime class picks the delegate, and
 * for profile groups the type string also picks between card, thumbnail and list delegates. Every
 * delegate that takes a listener gets the factory's itemClickListener, and unknown classes or
 * profile types are passed to invalidArg.
 */
package prilatia.net.optixapp.connect.ui

import android.content.Context
import prilatia.net.optixapp.homepage.model.ActionsGroup
import prilatia.net.optixapp.homepage.model.ArticlesGroup
import prilatia.net.optixapp.homepage.model.FooterGroup
import prilatia.net.optixapp.homepage.model.Group
import prilatia.net.optixapp.homepage.model.LoadingGroup
import prilatia.net.optixapp.homepage.model.ProfileGroup
import prilatia.net.optixapp.homepage.ui.GroupItemRecyclerView
import prilatia.net.optixapp.homepage.ui.adapters.ArticleGroupItemAdapterDelegate
import prilatia.net.optixapp.homepage.ui.adapters.FooterGroupItemAdapterDelegate
import prilatia.net.optixapp.homepage.ui.adapters.LoadingGroupItemAdapterDelegate
import prilatia.net.optixapp.utilities.invalidArg

/**
 * Because itemClickListener is a var, a new listener reaches only delegates created after the
 * change; earlier delegates keep the reference they were given.
 */
internal class ConnectAdapterDelegatesFactory(
  override var itemClickListener: GroupItemRecyclerView.GroupItemClickListener
) : GroupItemRecyclerView.DelegateFactory {

  override fun createAdapterDelegate(context: Context, group: Group): GroupItemRecyclerView.GroupAdapterDelegate {
    // The first matching branch wins. FooterGroup's delegate gets no items or listener, and
    // LoadingGroup's gets only items. An unmatched profile type reports the group's class, not the
    // type string.
    return when(group) {
      is ProfileGroup -> when (group.type) {
        "profile-card" -> ProfileCardsItemAdapterDelegate(context, group.items, itemClickListener)
        "profile-thumbnail" -> ProfileThumbnailsItemAdapterDelegate(context, group.items,itemClickListener)
        "profile-list" -> ProfileListItemAdapterDelegate(context, group.items, itemClickListener)
        else -> invalidArg("Unsupported group type of ${group.javaClass}")
      }
      is ActionsGroup -> CallToActionItemAdapterDelegate(context, group.items, itemClickListener)
      is ArticlesGroup -> ArticleGroupItemAdapterDelegate(context, group.items, itemClickListener)
      is FooterGroup -> FooterGroupItemAdapterDelegate()
      is LoadingGroup -> LoadingGroupItemAdapterDelegate(group.items)
      else -> invalidArg("Unsupported group type of ${group.javaClass}")
    }
  }
}
