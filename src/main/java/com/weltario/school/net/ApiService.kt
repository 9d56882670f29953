/*
 * Declares the Retrofit interface the app uses to talk to its server, with one method per HTTP
 * call. Each method maps its arguments onto the request as a JSON body (a string map or a
 * JsonObject), a query, a path segment, form fields or multipart parts. Most methods are suspend
 * functions that unwrap the reply into the HttpBaseResult envelope, and paged lists add an
 * HttpListResult inside it. A few return raw types instead: Response<ResponseBody> for the inform
 * detail and for uploads, a Call for the blocking-style upload, and plain entities for calls given
 * a full @Url, which bypass the envelope. The interface holds no state, so the calls do not depend
 * on one another and can be made in any order.
 */
package com.weltario.school.net

import com.google.gson.JsonObject
import com.weltario.school.entity.AliAuthEntity
import com.weltario.school.entity.AppConfigEntity
import com.weltario.school.entity.BannerEntity
import com.weltario.school.entity.CheckUpdateEntity
import com.weltario.school.entity.CourseCategoryEntity
import com.weltario.school.entity.CourseItemEntity
import com.weltario.school.entity.FaceNoticeEntity
import com.weltario.school.entity.HotExamItemEntity
import com.weltario.school.entity.LiveBackDetailsEntity
import com.weltario.school.entity.LiveDiscussItemEntity
import com.weltario.school.entity.LiveItemEntity
import com.weltario.school.entity.LiveItemEntity2
import com.weltario.school.entity.NewsEntity
import com.weltario.school.entity.OSSPolicyEntity
import com.weltario.school.entity.PayOrderEntity
import com.weltario.school.entity.RegionEntity
import com.weltario.school.entity.SmallVideoEntity
import com.weltario.school.entity.StudyAndExamTotalStatisticsEntity
import com.weltario.school.entity.UserStatistics
import com.weltario.school.entity.VideoLogoEntity
import com.weltario.school.module.course.entity.CourseDetailsEntity
import com.weltario.school.module.course.play.statistics.CourseStatisticsEntity
import com.weltario.school.module.coursehandout.CourseHandoutEntity
import com.weltario.school.module.coursehandoutsupplier.CourseHandoutSupplierEntity
import com.weltario.school.module.help.HelpEntity
import com.weltario.school.module.informlist.InformEntity
import com.weltario.school.module.main.smallvideo.SmallVideoListResult
import com.weltario.school.module.mycourse.adapter.BoughtCourseItem
import com.weltario.school.module.news.NewsCategoryEntity
import com.weltario.school.module.studyhistory.StudyHistoryEntity
import com.weltario.school.module.unpaid.UnpaidItemEntity
import com.weltario.school.moduleexam.module.everydaystatistics.EveryDayStatisticsEntity
import com.weltario.school.wxapi.WXAccessEntity
import com.weltario.school.wxapi.WXUserInfoEntity
import com.lorvinix.basic.bean.UserBean
import com.lorvinix.basic.net.model.HttpBaseResult
import com.lorvinix.basic.net.model.HttpListResult

import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap
import retrofit2.http.Url

/**
 * Retrofit endpoints for the app server. Paths without a leading slash resolve under the base
 * URL's path. Paths that start with "/" resolve from the host root and drop any path in the base
 * URL. For a suspend method that returns a body type, a non-2xx status throws HttpException, so an
 * HttpBaseResult is only seen on 2xx replies. The error codes inside that envelope still have to
 * be checked by the caller.
 */
// Without wildcards: HttpBaseResult<out T> would otherwise reach Gson as HttpBaseResult<? extends X>,
// whose nested type arguments (HttpListResult rows) Gson cannot resolve.
@JvmSuppressWildcards
interface ApiService {
    /**
     * 获取区域信息
     *
     * @param parentId
     */
    @GET("api/v3/user/getRegin")
    suspend fun getRegion(@Query("id") parentId: Int): HttpBaseResult<List<RegionEntity>>

    /**
     * 获取轮播图
     */
    @GET("api/v3/advert/getAdvertisement")
    suspend fun getAdvertisement(): HttpBaseResult<List<BannerEntity>>

    /**
     * 应用启动上报
     */
    @POST("api/v3/advert/appStartUp")
    suspend fun appStartUp(@Body params: Map<String, String>): HttpBaseResult<Any>

    /**
     * 获取课程收藏列表
     */
    @POST("api/course/v2/hnMyCollect/getMyCollectList")
    suspend fun getCourseCollectList(@Body params: Map<String, String>): HttpBaseResult<HttpListResult<CourseItemEntity>>

    /**
     * 获取公告通知列表
     */
    @POST("api/course/v3/hnInform/getList")
    suspend fun getInformList(@Body params: Map<String, String>): HttpBaseResult<HttpListResult<InformEntity>>

    /**
     * 获取全部未读通知数
     */
    @GET("/api/course/v3/hnInform/findAllUnreadInformNum")
    suspend fun findAllUnreadInformNum(): HttpBaseResult<JsonObject>

    /**
     * 全部通知标记为已读
     */
    @POST("api/course/v3/hnInform/updAllInfoRead")
    suspend fun updAllInfoRead(): HttpBaseResult<Any>

    /**
     * 获取资讯分类
     */
    @GET("api/v1/hnInfo/getAllCategory")
    suspend fun getNewsCategory(): HttpBaseResult<List<NewsCategoryEntity>>

    /**
     * 根据分类id 获取资讯
     */
    @GET("api/v1/hnInfo/getAllInfoListById")
    suspend fun getAllInfoListById(@QueryMap params: Map<String, String>): HttpBaseResult<HttpListResult<NewsEntity>>

    /**
     * 获取首页热门资讯
     */
    @GET("api/v1/hnInfo/getAllInfoListForIndex")
    suspend fun getHotNewsList(): HttpBaseResult<HttpListResult<NewsEntity>>

    /**
     * 首页分类
     */
    @POST("api/course/v3/index/indexCategory")
    suspend fun courseCategory(): HttpBaseResult<CourseCategoryEntity>

    /**
     * 首页热门考试
     */
    @POST("api/course/v3/index/getAcPush")
    suspend fun getHotExamList(): HttpBaseResult<List<HotExamItemEntity>>

    /**
     * 获取考试学习今日和累计数据统计
     */
    @GET("api/course/v3/index/getStatisticsTotal")
    suspend fun getStatisticsTotal(): HttpBaseResult<StudyAndExamTotalStatisticsEntity>

    /**
     * 阅读预警
     */
    @GET("api/course/v3/index/readAcPush/{pushId}")
    suspend fun readAcPush(@Path("pushId") pushId: String): HttpBaseResult<Any>

    /**
     * Returns one page of collected small videos. The map body is serialized by the converter as a
     * JSON object, using whatever keys the caller puts in it, and the rows arrive in
     * HttpListResult. This list sits under the v3 video path, while collecting and uncollecting
     * below use the separate v1 collect path.
     */
    @POST("api/svideo/v3/hnSvideoVideo/findCollectSvideoApi")
    suspend fun getSmallVideoCollectList(@Body params: Map<String, String>): HttpBaseResult<HttpListResult<SmallVideoEntity>>

    /**
     * 收藏小视频
     */
    @POST("api/svideo/v1/hnSvideoCollect/collectSvideoApi")
    suspend fun collectSvideoApi(@Body params: Map<String, String>): HttpBaseResult<Any>

    /**
     * 取消小视频收藏
     */
    @POST("api/svideo/v1/hnSvideoCollect/uncollectSvideoApi")
    suspend fun uncollectSvideoApi(@Body params: Map<String, String>): HttpBaseResult<Any>


    /**
     * Returns a single SmallVideoEntity, the same type as the list rows, so callers can refresh
     * one item's play data without reloading the list.
     */
    @POST("api/svideo/v3/hnSvideoVideo/getVideoPlayInfo")
    suspend fun getVideoPlayInfo(@Body params: Map<String, String>): HttpBaseResult<SmallVideoEntity>

    /**
     * 记录最后选中的课程
     */
    @POST("api/course/v3/index/saveLastPickId")
    suspend fun saveLastPickId(@Body params: Map<String, String>): HttpBaseResult<Any>

    /**
     * 获取小视频列表
     */
    @POST("api/svideo/v3/hnSvideoVideo/findSvideoByClassifyIdApi")
    suspend fun getSmallVideoList(@Body params: Map<String, String>): HttpBaseResult<SmallVideoListResult<SmallVideoEntity>>

    /**
     * 获取课程列表详情
     */
    @POST("api/course/v2/hnCourseSeriesDistributor/category/course")
    suspend fun getCourseList(@Body params: Map<String, String>): HttpBaseResult<HttpListResult<CourseItemEntity>>

    /**
     * 获取课程详情
     */
    @GET("api/course/v2/hnCourseSeriesDistributor/getCourseSeriesDetail/{id}")
    suspend fun getCourseDetailsById(@Path("id") id: Long): HttpBaseResult<CourseDetailsEntity>

    /**
     * 获取组合课程详情
     */
    @GET("api/course/v2/hnCourseSeriesDistributor/course/{id}/detail")
    suspend fun getCourseComboDetails(@Path("id") id: Long): HttpBaseResult<CourseDetailsEntity>

    /**
     * 获取系列课统计
     */
    @GET("api/course/v2/hnStatistics/getCourseStudyStatistics/{seriesId}")
    suspend fun getCourseStudyStatistics(@Path("seriesId") id: Long): HttpBaseResult<CourseStatisticsEntity>

    /**
     * The reply is returned as Response<ResponseBody>, not the envelope, so no converter parses it
     * and a non-2xx status does not throw. The caller must check isSuccessful, then read body(),
     * which is null on failure (errorBody() holds the reply then). The body can be consumed only
     * once. The id is sent as the "id" query parameter.
     */
    @GET("api/course/v3/hnInform/getHnInformDetailHtml")
    suspend fun getHnInformDetail(@Query("id") id: Long): Response<ResponseBody>

    /**
     * The Long is written into the URL through its toString. Each series id gets the whole handout
     * list in one reply, so no paging keys are involved.
     */
    @GET("api/course/v2/hnCourseTextbookDistributor/getTextbookList/{seriesId}")
    suspend fun hnCourseTextbookList(@Path("seriesId") id: Long): HttpBaseResult<List<CourseHandoutEntity>>

    /**
     * Daily statistics are chosen entirely by the keys in the map body. The reply is one
     * EveryDayStatisticsEntity, not a list.
     */
    @POST("api/course/v3/statistics/getStatistics")
    suspend fun getStatistics(@Body params: Map<String, String>): HttpBaseResult<EveryDayStatisticsEntity>

    /**
     * The path segment is named supplierLessonId, though the Kotlin parameter is called id. The
     * envelope's data is a bare string, which callers use as returned.
     */
    @GET("api/course/v2/hnCourseTextbookDistributor/downloadTextbook/{supplierLessonId}")
    suspend fun getSupplierDownloadTextbook(@Path("supplierLessonId") id: Long): HttpBaseResult<String>

    /**
     * 安卓升级
     */
    @FormUrlEncoded
    @POST
    suspend fun checkUpdate(@Url url: String, @FieldMap map: Map<String, String>): CheckUpdateEntity

    /**
     * Takes no parameters, so the configuration returned depends only on the request itself and on
     * whatever the HTTP client adds to it.
     */
    @GET("api/v3/appConfig/getAppConfig")
    suspend fun getAppConfig(): HttpBaseResult<AppConfigEntity>

    /**
     * 判断当前用户是否可以进入直播间
     */
    @POST("api/live/v3/hnRoomLive/entrance/enable")
    suspend fun canEnterRoom(@Body params: Map<String, String>): HttpBaseResult<Any>

    /**
     * 获取直播列表
     */
    @POST("api/course/v3/index/getLiveList")
    suspend fun getLiveList(@Body params: Map<String, String>): HttpBaseResult<HttpListResult<LiveItemEntity>>

    /**
     * 获取保利威视直播详情
     */
    @POST("api/live/v3/hnLiveList/getLiveDetail")
    suspend fun getLiveDetail(@Body params: Map<String, String>): HttpBaseResult<LiveItemEntity2>

    /**
     * 今日直播列表（包含回放）
     */
    @POST("api/live/v3/hnLiveList/getLiveList")
    suspend fun getLiveList2(@Body params: Map<String, String>): HttpBaseResult<List<LiveItemEntity2>>

    /**
     * Subscribes through the course v3 live path and returns an untyped envelope.
     * hnLiveSubscription below is a separate endpoint under the live v3 path that returns a
     * String, so the two are not interchangeable.
     */
    @POST("api/course/v3/hnLive/subscribeLive")
    suspend fun subscribeLive(@Body params: Map<String, String>): HttpBaseResult<Any>

    /**
     * Undoes subscribeLive on the same course v3 live path. It expects the same identifying keys
     * in the map body.
     */
    @POST("api/course/v3/hnLive/cancelSubscribeLive")
    suspend fun cancelSubscribeLive(@Body params: Map<String, String>): HttpBaseResult<Any>

    /**
     * 订阅直播
     */
    @POST("api/live/v3/hnLiveSubscription")
    suspend fun hnLiveSubscription(@Body params: Map<String, String>): HttpBaseResult<String>

    /**
     * 保存回看观看记录
     */
    @POST("api/live/v3/polyv/vod/savePlaybackHistory")
    suspend fun savePlaybackHistory(@Body params: JsonObject): HttpBaseResult<Any>

    /**
     * 保存回看观看记录
     */
    @POST("api/live/v3/polyv/vod/savePlaybackHistory")
    suspend fun savePlaybackHistory(@Body params: Map<String, String>): HttpBaseResult<Any>

    /**
     * Takes the same kind of map body as commentList and returns the same entity list. Only the
     * path tells questions apart from comments, so swapping the two calls mixes up the lists
     * without any error.
     */
    @POST("api/live/v3/polyv/vod/questionList")
    suspend fun questionList(@Body params: Map<String, String>): HttpBaseResult<List<LiveDiscussItemEntity>>

    /**
     * Shares its request and reply types with questionList. Its rows are LiveDiscussItemEntity as
     * well.
     */
    @POST("api/live/v3/polyv/vod/commentList")
    suspend fun commentList(@Body params: Map<String, String>): HttpBaseResult<List<LiveDiscussItemEntity>>

    /**
     * Despite the name, data is a single LiveBackDetailsEntity rather than a list. Any list of
     * playbacks has to come from inside that object.
     */
    @POST("api/live/v3/polyv/vod/playbackList")
    suspend fun playbackList(@Body params: Map<String, String>): HttpBaseResult<LiveBackDetailsEntity>

    /**
     * 反馈建议保存
     */
    @POST("api/v3/hnSuggestion/addSuggestion")
    suspend fun addSuggestion(@Body params: JsonObject): HttpBaseResult<Any>

    @Multipart
    @POST
    fun uploadFile(
        @Url url: String,
        @Part("OSSAccessKeyId") OSSAccessKeyId: RequestBody,
        @Part("policy") policy: RequestBody,
        @Part("Signature") signature: RequestBody,
        @Part("key") key: RequestBody,
        @Part("x-oss-meta-uuid") meta: RequestBody,
        @Part file: MultipartBody.Part
    ): Call<ResponseBody>

    /**
     * 使用协程上传文件
     */
    @Multipart
    @POST
    suspend fun uploadFile2(
        @Url url: String,
        @Part("OSSAccessKeyId") OSSAccessKeyId: RequestBody,
        @Part("policy") policy: RequestBody,
        @Part("Signature") signature: RequestBody,
        @Part("key") key: RequestBody,
        @Part("x-oss-meta-uuid") meta: RequestBody,
        @Part file: MultipartBody.Part
    ): retrofit2.Response<ResponseBody>


    /**
     * 保存用户信息
     */
    @POST("api/v3/user/saveHuUserWx")
    suspend fun saveUserInfo(@Body params: Map<String, String>): HttpBaseResult<Any>

    /**
     * 登录页获取验证码
     */
    @POST("api/v3/login/getVerifyCodeForLogin")
    suspend fun sendSms(@Body params: Map<String, String>): HttpBaseResult<String>

    /**
     * Credentials go in the map body. On success the envelope carries the UserBean that
     * weChatLogin, codeLogin, getUserByWxOpenid and yiDunLogin also return, so each login path
     * yields the same user model.
     */
    @POST("api/v3/login/userLogin")
    suspend fun userLogin(@Body params: Map<String, String>): HttpBaseResult<UserBean>

    /**
     * This login variant has the same reply shape as userLogin, so callers can handle both results
     * the same way. Its map body is expected to carry a code obtained from sendSms.
     */
    @POST("api/v3/login/verifyCodeLogin")
    suspend fun codeLogin(@Body params: Map<String, String>): HttpBaseResult<UserBean>

    /**
     * 微信登录
     */
    @POST("api/v3/login/weChatLogin")
    suspend fun weChatLogin(@Body params: Map<String, String>): HttpBaseResult<UserBean>

    /**
     * The leading slash makes this resolve from the host root. For example, if the base URL's path
     * is /gw/, this call goes to /api/v1/pc/getWapHostName, while relative paths such as
     * api/v3/login/weChatLogin go to /gw/api/v3/login/weChatLogin. The hostname comes back as the
     * envelope's string data.
     */
    @POST("/api/v1/pc/getWapHostName")
    suspend fun getWapHostName(@Body params: Map<String, String>): HttpBaseResult<String>

    /**
     * 根据openId 接口获取用户信息
     */
    @POST("api/v3/login/getUserByWxOpenid")
    suspend fun getUserByWxOpenid(@Body params: Map<String, String>): HttpBaseResult<UserBean>

    /**
     * Another login entry that returns a UserBean in the envelope. What the map body must carry
     * depends on the caller's use of this endpoint.
     */
    @POST("api/v3/login/yiDunLogin")
    suspend fun yiDunLogin(@Body params: Map<String, String>): HttpBaseResult<UserBean>

    /**
     * 扫码签到
     */
    @GET
    suspend fun qrCodeSignIn(@Url url: String, @QueryMap params: Map<String, String>): HttpBaseResult<Any>

    /**
     * Returns an OSSPolicyEntity in the envelope. Its field names match the form parts that
     * uploadFile and uploadFile2 send (OSSAccessKeyId, policy, Signature).
     */
    @POST("api/v3/user/generatePostPolicy")
    suspend fun generatePostPolicy(@Body params: Map<String, String>): HttpBaseResult<OSSPolicyEntity>

    /**
     * 生成订单
     */
    @POST("api/course/v2/hnOrder")
    suspend fun createWaitPayOrder(@Body params: Map<String, String>): HttpBaseResult<PayOrderEntity>

    /**
     * 删除订单
     */
    @DELETE("api/course/v2/hnOrder/{id}")
    suspend fun delOrderById(@Path("id") id: Long): HttpBaseResult<Any>

    /**
     * 记录观看时间
     */
    @POST("api/course/v2/hnMyCourseHistory")
    suspend fun recordWatchTime(@Body params: Map<String, String>): HttpBaseResult<Any>

    /**
     * 批量记录学习时间
     */
    @POST("api/course/v2/hnMyCourseHistory/batch")
    suspend fun recordWatchTime2(@Body params: JsonObject): HttpBaseResult<Any>

    /**
     * 获取学习记录
     */
    @POST("api/course/v2/hnMyCourseHistory/getMyCourseHistory")
    suspend fun getWatchHistory(@Body params: Map<String, String>): HttpBaseResult<HttpListResult<StudyHistoryEntity>>

    /**
     * 删除学习记录
     *
     * @param id 学习记录id
     */
    @DELETE("api/course/v2/hnMyCourseHistory/{id}")
    suspend fun deleteWatchHistory(@Path("id") id: Long): HttpBaseResult<Any>

    /**
     * 获取学习日志时间
     */
    @POST("api/course/v3/statistics/getIfStudy")
    suspend fun getStudyByMonth(@Body params: Map<String, String>): HttpBaseResult<List<Int>>

    /**
     * 阿里云获取视频播放凭证
     */
    @POST("api/admin/course/v3/aliVod/anonymous/getVideoPlayAuth")
    suspend fun getVideoAuth(@Body params: Map<String, String>): HttpBaseResult<AliAuthEntity>

    /**
     * 获取供应商课本
     */
    @GET("api/course/v2/hnCourseTextbookDistributor/getSupplierItems/{seriesId}")
    suspend fun getSupplierItems(@Path("seriesId") id: Long): HttpBaseResult<List<CourseHandoutSupplierEntity>>

    /**
     * 获取供应商视频地址
     */
    @POST("api/course/v2/hnMyCourse/getSupplierVideoUrlNew")
    suspend fun getMyVideoUrlBySupplier(@Body params: Map<String, String>): HttpBaseResult<String>

    /**
     * 获取阿里云水印
     */
    @GET("api/course/v2/aliWatermark/getWatermark")
    suspend fun getVideoLogo(): HttpBaseResult<VideoLogoEntity>

    /**
     * 获取未支付订单列表
     */
    @POST("api/course/v2/hnOrder/getMyNotPaidOrder")
    suspend fun getMyOrder(@Body params: Map<String, String>): HttpBaseResult<HttpListResult<UnpaidItemEntity>>

    /**
     * 获取系列课程购买情况
     */
    @POST("api/course/v2/hnMyCourse/getMyCourseListNew")
    suspend fun getMyCourseListNew(@Body params: Map<String, String>): HttpBaseResult<List<BoughtCourseItem>>

    /**
     * 获取我的足迹
     */
    @POST("api/course/v2/myFoot/getMyFootList")
    suspend fun getMyFoot(@Body params: Map<String, String>): HttpBaseResult<HttpListResult<CourseItemEntity>>

    /**
     * 是否有日志
     */
    @POST("api/course/v3/statistics/getIfDailyLearning")
    suspend fun getDailyLearningByMonth(@Body params: Map<String, String>): HttpBaseResult<List<Int>>

    /**
     * 客服中心
     */
    @GET("api/v3/service/getServiceList")
    suspend fun getServiceList(): HttpBaseResult<HelpEntity>

    /**
     * 课程收藏
     */
    @POST("api/course/v2/hnMyCollect/save")
    suspend fun courseCollect(@Body params: Map<String, String>): HttpBaseResult<Long>

    /**
     * 课程取消收藏
     */
    @DELETE("/api/course/v2/hnMyCollect/remove/{seriesId}")
    suspend fun cancelCourseCollect(@Path("seriesId") seriesId: Long): HttpBaseResult<Any>

    /**
     * 获取人脸通告
     */
    @POST("api/course/v3/courseface/getApiFaceList")
    suspend fun getApiFaceList(): HttpBaseResult<List<FaceNoticeEntity>>

    /**
     * 修改密码
     *
     */
    @POST("api/v1/user/resetUserWXPassword")
    suspend fun resetUserWXPassword(@Body params: Map<String, String>): HttpBaseResult<Any>

    /**
     * 我的统计数据
     */
    @POST("api/course/v3/myStatistics/userStatistics")
    suspend fun userStatistics(): HttpBaseResult<UserStatistics>

    /**
     * Takes a complete URL, query string included, built by the caller, and ignores the base URL.
     * The JSON is parsed straight into WXAccessEntity with no HttpBaseResult around it. A non-2xx
     * status still throws HttpException, but an error reported inside a 2xx body is not detected
     * here and shows up only in the entity's fields.
     */
    @GET
    suspend fun getWxAccessToken(@Url url: String): WXAccessEntity

    /**
     * Works like getWxAccessToken: the caller passes the full URL with its query, and the reply is
     * parsed straight into WXUserInfoEntity. Only an HTTP failure throws, so any error reported
     * inside the body has to be read from the returned entity.
     */
    @GET
    suspend fun getWxUserInfo(@Url url: String): WXUserInfoEntity
}
