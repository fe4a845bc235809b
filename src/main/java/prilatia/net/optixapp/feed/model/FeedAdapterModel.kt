/*
 * Holds the feed list, which implementing classes store in feedItems, together with the item type
 * codes. Each edit builds a fresh ArrayList from the current items, changes it and assigns it
 * back. Because of this, a list read earlier from feedItems is not altered by these methods.
 */
package prilatia.net.optixapp.feed.model

// feed列表的数据模型，每次修改都会替换为新的列表
interface FeedAdapterModel {

    /**
     * These are the item type codes. The value 9 is unused, and loading, date, footer and
     * post-to-feed sit apart at 996 to 1000.
     */
    companion object {
        const val ITEM_TYPE_VENUE_INFO: Int = 1
        const val ITEM_TYPE_EVENT: Int = 2
        const val ITEM_TYPE_ARTICLE: Int = 3
        const val ITEM_TYPE_WEBSITE: Int = 4
        const val ITEM_TYPE_MESSAGE: Int = 5
        const val ITEM_TYPE_WELCOME: Int = 6
        const val ITEM_TYPE_PROFILE: Int = 7
        const val ITEM_TYPE_EXPLORE: Int = 8
        const val ITEM_TYPE_IMAGE: Int = 10
        const val ITEM_TYPE_LOADING: Int = 999
        const val ITEM_TYPE_DATE: Int =  996
        const val ITEM_TYPE_FOOTER: Int = 997
        const val ITEM_TYPE_POST_TO_FEED: Int = 1000
    }

    var feedItems : List<FeedItem>

    fun clearItems() {
        feedItems = ArrayList<FeedItem>()
    }

    fun setItems(newItems: List<FeedItem>) {
        val items = ArrayList<FeedItem>()
        items.addAll(newItems)
        // Because the items are copied, later changes to newItems do not reach feedItems.
        feedItems = items
    }

    // 新项目插入在第一项之后
    fun addItem(newItem: FeedItem) {
        val items = ArrayList<FeedItem>()
        items.addAll(feedItems)
        // At least one item must already be present; otherwise add at index 1 throws.
        items.add(1, newItem)
        feedItems = items
    }

    fun addItems(newItems: List<FeedItem>) {
        val items = ArrayList<FeedItem>()
        items.addAll(feedItems)
        items.addAll(newItems)
        feedItems = items
    }

    fun removeLastItem() {
        val items = ArrayList<FeedItem>()
        items.addAll(feedItems)
        // On an empty list the index is -1, so removeAt throws.
        items.removeAt(feedItems.size - 1)
        feedItems = items
    }

    fun removeFirstItem() {
        val items = ArrayList<FeedItem>()
        items.addAll(feedItems)
        items.removeAt(0)
        feedItems = items
    }

    fun removeItemAt(position: Int) {
        val items = ArrayList<FeedItem>()
        items.addAll(feedItems)
        items.removeAt(position)
        feedItems = items
    }

}
