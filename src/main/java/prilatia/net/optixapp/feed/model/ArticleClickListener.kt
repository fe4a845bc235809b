/*
 * A single-method callback, usable as a lambda, that is called when an article item is clicked.
 */
package prilatia.net.optixapp.feed.model

fun interface ArticleClickListener : FeedActionListener {
    fun onArticleClicked(articleItem: ArticleFeedItem)
}
