package prilatia.net.optixapp.feed.model

// 帖子feed项目
class CreatePostFeedItem(val avatarUrl: String) : FeedItem()
