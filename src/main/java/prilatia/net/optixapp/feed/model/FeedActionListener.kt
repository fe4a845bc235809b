package prilatia.net.optixapp.feed.model

// 父接口
interface FeedActionListener
