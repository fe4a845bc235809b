package prilatia.net.optixapp.feed.model

// 帖子feed空声明项
class EmptyFeedItem : FeedItem()
