/*
 * Wraps a Retrofit client for a feed service's posts, likes and comments behind FeedRemoteStorage.
 * Each public method reads the access token from AuthManager, builds query or form parameters,
 * calls the matching Api endpoint and passes the result through unwrap() to get the payload out of
 * RetrofitResponse. Many methods then map that payload to a narrower value. Several convert any
 * error that is not already an ApiRequestException into ApiRequestException.genericErrorMessage,
 * and several subscribe through onNewThread(). The token is read when the method is invoked, not
 * when the returned Single is subscribed.
 */
package prilatia.net.optixapp.feed

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import io.reactivex.Single
import retrofit2.Retrofit
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap
import prilatia.net.optixapp.api.RetrofitResponse
import prilatia.net.optixapp.dataModels.exceptions.ApiRequestException
import prilatia.net.optixapp.feed.model.EmptyFeedItem
import prilatia.net.optixapp.feed.model.FeedComment
import prilatia.net.optixapp.feed.model.FeedItem
import prilatia.net.optixapp.feed.model.LikedResponse
import prilatia.net.optixapp.feed.model.LikedUser
import prilatia.net.optixapp.feed.model.LikedUserResponse
import prilatia.net.optixapp.user.AuthManager
import prilatia.net.optixapp.utilities.rx.onNewThread
import prilatia.net.optixapp.utilities.rx.unwrap

/**
 * authManager is kept to read a token for every request, while retrofit is used only to build the
 * Api proxy at construction.
 */
class FeedAPI(private val authManager: AuthManager, retrofit: Retrofit) : FeedRemoteStorage {

    /**
     * One generated proxy is created here and shared by every method below.
     */
    private val api = retrofit.create(Api::class.java)

    /**
     * Every endpoint takes the token in the access_token header. The GET calls send query
     * parameters, and the POST calls send form-encoded fields.
     */
    private interface Api {

        @GET("feed/post/{id}/")
        fun getFeed(@Header("access_token") token: String,
                        @Path("id") id: Int,
                        @Query("scope") scope: String): Single<RetrofitResponse<FeedItem>>

        @GET("feed/me/")
        fun getFeeds(@Header("access_token") token: String,
                     @QueryMap params: HashMap<String, String>
        ): Single<RetrofitResponse<List<FeedItem>>>

        @GET("feed/likes/")
        fun getLikes(@Header("access_token") token: String,
                     @QueryMap params: HashMap<String, String>
        ): Single<RetrofitResponse<LikedUserResponse>>


        @FormUrlEncoded
        @POST("feed/like/")
        fun likeFeed(@Header("access_token") token: String,
                     @FieldMap params: Map<String, String>): Single<RetrofitResponse<LikedResponse>>


        @FormUrlEncoded
        @POST("feed/unlike/")
        fun unlikeFeed(@Header("access_token") token: String,
                       @FieldMap params: Map<String, String>): Single<RetrofitResponse<LikedResponse>>


        @FormUrlEncoded
        @POST("feed/create/")
        fun createPost(@Header("access_token") token: String,
                       @FieldMap params: Map<String, String>): Single<RetrofitResponse<FeedItem>>


        @FormUrlEncoded
        @POST("feed/delete/")
        fun deletePost(@Header("access_token") token: String,
                       @Field("post_id") postId: Int): Single<RetrofitResponse<DeleteResponse>>


        @GET("feed/comments/")
        fun listComments(@Header("access_token") token: String,
                         @QueryMap params: HashMap<String, String>): Single<RetrofitResponse<CommentsResponse>>

        @FormUrlEncoded
        @POST("feed/commentCreate")
        fun createComment(@Header("access_token") token: String,
                          @Field("post_id") postId: Int,
                          @Field("message") comment: String): Single<RetrofitResponse<CreatedCommentResponse>>

        @FormUrlEncoded
        @POST("feed/commentDelete")
        fun deleteComment(@Header("access_token") token: String,
                          @Field("comment_id") commentId: Int): Single<RetrofitResponse<DeleteCommentResponse>>
    }

    /**
     * Reading the token on each call means later requests pick up whatever token AuthManager holds
     * at that moment.
     */
    private fun getToken(): String {
        return authManager.accessToken()
    }


    override fun getFeed(postId: Int): Single<FeedItem> {

        // The scope query value is fixed here, so the caller cannot choose it.
        return api.getFeed(getToken(), postId, "author,locations,likes,comment_count")
                .unwrap()
    }

    override fun getFeeds(locationId: Int,
                          lastItemTimestamp: Int?,
                          limit: Int): Single<List<FeedItem>> {

        // For example, locationId 5 and limit 20 give location_id=5, limit=20 and the fixed scope
        // string.
        val params = hashMapOf("location_id" to "$locationId", "limit" to "$limit", "scope" to "author,locations,likes,comment_count")

        // A null timestamp leaves out created_lt entirely, so no creation-time bound is sent. A
        // value of 1200 sends created_lt=1200.
        lastItemTimestamp?.let {
            params["created_lt"] = "$it"
        }

        return api.getFeeds(getToken(), params).unwrap()
                .map { it.filter { it !is EmptyFeedItem }.toList() }
                .onErrorResumeNext {
                    // An ApiRequestException is passed on unchanged, and any other throwable is
                    // wrapped, so subscribers only ever see ApiRequestException.
                    if (it is ApiRequestException) {
                        Single.error(it)
                    } else {
                        return@onErrorResumeNext Single.error(ApiRequestException.genericErrorMessage(it))
                    }
                }
    }


    override fun getLikes(venueId: Int, postId: Int): Single<List<LikedUser>> {

        val params = hashMapOf("venue_id" to "$venueId", "post_id" to "$postId")
        // The payload is reduced to its likedUsers list, and errors are handled by
        // FeedAPIGetLikesClosure2. Unlike the comment and post calls, no onNewThread() is applied.
        return api.getLikes(getToken(), params).unwrap()
                .map { it.likedUsers }
                .onErrorResumeNext(FeedAPIGetLikesClosure2)
    }

    override fun likeFeed(postId: Int): Single<LikedResponse> {

        val params = hashMapOf("post_id" to "$postId")
        // post_id is the only form field sent. Errors go to FeedAPILikeFeedClosure, and no
        // onNewThread() is applied.
        return api.likeFeed(getToken(), params)
                .unwrap()
                .onErrorResumeNext(FeedAPILikeFeedClosure)
    }


    override fun unlikeFeed(postId: Int): Single<LikedResponse> {

        val params = hashMapOf("post_id" to "$postId")
        // Same request shape as likeFeed, against the unlike endpoint, with errors going to
        // FeedAPIUnlikeFeedClosure.
        return api.unlikeFeed(getToken(), params)
                .unwrap()
                .onErrorResumeNext(FeedAPIUnlikeFeedClosure)
    }

    override fun createPost(venueId: Int, message: String, locationIds: IntArray?, photo: String?): Single<FeedItem> {

        val params = hashMapOf("venue_id" to "$venueId", "message" to message)

        locationIds?.let {
            // The location IDs become indexed form keys, so [3, 7] yields location_id[0]=3 and
            // location_id[1]=7. A null or empty array adds no keys.
            var i = 0
            it.forEach {
                params["location_id[$i]"] = "$it"
                i += 1
            }
        }

        // The photo is sent only when it is non-null and non-empty. The ?: "" exists only to
        // satisfy the String type, because null has already been excluded by this check.
        if (!(photo.isNullOrEmpty())) {
            params["images[0][data]"] = photo ?: ""
        }

        return api.createPost(getToken(), params)
                .unwrap()
                .onErrorResumeNext {
                    if (it is ApiRequestException) {
                        Single.error(it)
                    } else {
                        return@onErrorResumeNext Single.error(ApiRequestException.genericErrorMessage(it))
                    }
                }
                .onNewThread()
    }


    data class DeleteResponse(@Expose val deleted: Boolean)
    data class DeleteCommentResponse(@Expose val deleted: Boolean)

    /**
     * The server's deleted flag is emitted as-is, so a false result arrives as a successful value,
     * not as an error.
     */
    override fun deletePost(postId: Int): Single<Boolean> {

        return api.deletePost(getToken(), postId)
                .unwrap()
                .map { it.deleted }
                .onErrorResumeNext {
                    if (it is ApiRequestException) {
                        Single.error(it)
                    } else {
                        return@onErrorResumeNext Single.error(ApiRequestException.genericErrorMessage(it))
                    }
                }
                .onNewThread()

    }

    data class CommentsResponse(@SerializedName("comments") @Expose val comments: List<FeedComment>)

    override fun listComments(postId: Int, timeStamp: Int, limit: Int, fetchLatest: Boolean): Single<List<FeedComment>> {

        /**
         * When fetchLatest is true the request asks for comments with created_gt, otherwise with
         * created_lt. For example, timeStamp 1000 gives created_gt=1000 or created_lt=1000.
         */
        val timeParam = if (fetchLatest) "created_gt" to "$timeStamp" else "created_lt" to "$timeStamp"

        /**
         * timeParam is already a Pair, so it goes into the map next to the other entries. The
         * scope is fixed to users.
         */
        val params = hashMapOf<String, String>("post_id" to "$postId", "limit" to limit.toString(), timeParam, "scope" to "users")

        return api.listComments(getToken(), params)
                .unwrap()
                .map(FeedAPIListCommentsClosure)
                .onErrorResumeNext(FeedAPIListCommentsClosure2)
                .onNewThread()
    }

    data class CreatedCommentResponse(@SerializedName("comment") @Expose val comment: FeedComment)

    override fun createComment(postId: Int, message: String): Single<FeedComment> {

        /**
         * post_id and message are sent as separate form fields, and the created comment is taken
         * out of the response wrapper.
         */
        return api.createComment(getToken(), postId, message)
                .unwrap()
                .map { it.comment }
                .onErrorResumeNext {
                    if (it is ApiRequestException) {
                        Single.error(it)
                    } else {
                        return@onErrorResumeNext Single.error(ApiRequestException.genericErrorMessage(it))
                    }
                }
                .onNewThread()
    }


    override fun deleteComment(commentId: Int): Single<Boolean> {

        // This mirrors deletePost: the deleted flag is emitted as the result, and non-API errors
        // are wrapped into ApiRequestException.
        return api.deleteComment(getToken(), commentId)
                .unwrap()
                .map { it.deleted }
                .onErrorResumeNext {
                    if (it is ApiRequestException) {
                        Single.error(it)
                    } else {
                        return@onErrorResumeNext Single.error(ApiRequestException.genericErrorMessage(it))
                    }
                }
                .onNewThread()

    }
}
