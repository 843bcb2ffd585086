/*
 * Declares the Retrofit endpoints the app calls: version and publisher info, the lesson feed,
 * search, translation, PDF download, orders, privileges and daily check-in. Each method returns an
 * RxJava Observable of a Retrofit Result, so an HTTP or network failure arrives as an emitted
 * Result that carries the error, not as a stream error. Most methods take their parameters as a
 * query map, and none of them sign anything. Signing is left to interceptors such as
 * SignEncryptInterceptor and WBCacheInterceptor, which move a POST's URL parameters into a signed
 * form body. That applies to the POSTs here that pass a query map, such as dailyAttendance and
 * uploadSubscriptionStatus.
 */
package com.valtalia.net.api;

import com.valtalia.net.BaseInfo;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.adapter.rxjava2.Result;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Streaming;

public interface VoaApi {

    //APP版本信息
    @GET("api/v1/appVersionInfo?")
    Observable<Result<BaseInfo<String>>> appVersionInfo();

    //出版社信息
    @GET("api/v1/publisher/info")
    Observable<Result<BaseInfo<String>>> getPublisherInfo(@Query("app") String app);

    //增加页面点击量
    @GET("api/v2/increasepageview?")
    Observable<Result<BaseInfo<String>>> increasePageView(@QueryMap Map<String, String> params);

    //点赞
    @GET("like")
    Observable<Result<BaseInfo<String>>> postLike(@QueryMap Map<String, String> params);

    //课程列表
    @GET("api/v2/feed")
    Observable<Result<BaseInfo<String>>> getLessons(@QueryMap Map<String, String> params);

    //获取分类课程
    @GET("api/v2/feed?")
    Observable<Result<BaseInfo<String>>> getVoaInfoList(@QueryMap Map<String, String> params);

    // APP 收费方案
    @GET("api/v1/publisher/info?")
    Observable<Result<BaseInfo<String>>> appPublisherInfo(@QueryMap Map<String, String> params);

    //APP收费方案
    @GET("api/v2/publisherInfo?")
    Observable<Result<BaseInfo<String>>> appPublisherInfoV2(@QueryMap Map<String, String> params);

    //翻译
    @GET("api/dictionary.php?")
    Observable<Result<BaseInfo<String>>> translate(@QueryMap Map<String, String> params);

    //翻译
    @GET("data/{word}")
    Observable<Result<BaseInfo<String>>> translate2(@Path("word") String word, @QueryMap Map<String, String> params);

    //获取出版社标签
    @GET("api/v2/publishertag?")
    Observable<Result<BaseInfo<String>>> getPublisherTabs(@QueryMap Map<String, String> params);

    //搜索
    @GET("api/v2/searchword")
    Observable<Result<BaseInfo<String>>> searchWord(@QueryMap Map<String, String> params);

    //下载pdf
    @POST("pdf")
    @Streaming
    Observable<Result<BaseInfo<String>>> getPdf(@Body Map<String, Object> params);
    /**
     * privilege
     *
     **/
    //创建支付订单
    @GET("privilege/createOrder?")
    Observable<Result<BaseInfo<String>>> createOrder(@QueryMap Map<String, String> params);

    // 查询用户订单状态.
    @GET("privilege/queryOrderStatus?")
    Observable<Result<BaseInfo<String>>> queryOrderStatus(@QueryMap Map<String, String> params);

    // 查询用户权限信息
    @GET("privilege/userPrivilege?")
    Observable<Result<BaseInfo<String>>> userPrivilege(@QueryMap Map<String, String> params);

    //每日签到
    @POST("api/v2/dailyattendance?")
    Observable<Result<BaseInfo<String>>> dailyAttendance(@QueryMap Map<String, String> params);

    //获取每日签到
    @GET("api/v2/getdailyattendance?")
    Observable<Result<BaseInfo<String>>> getDailyAttendance(@QueryMap Map<String, String> params);

    //上传订阅状态
    @POST("api/v2/subscriberpublisher")
    Observable<Result<BaseInfo<String>>> uploadSubscriptionStatus(@QueryMap Map<String, String> params);

    //推荐文章
    @GET("api/v2/recommendpost")
    Observable<Result<BaseInfo<String>>> recommendPost(@QueryMap Map<String, String> params);

    //获取审核状态
    @GET("api/v1/adcontrol")
    Observable<Result<BaseInfo<String>>> getAuditStatus(@QueryMap Map<String, String> params);

    /**
     * 获取订阅用户
     */
    @GET("api/v2/subscriberedusers")
    Observable<Result<BaseInfo<String>>> getSubscribedUsers(@Query("publisher") String publisher);

    /**
     * 获取付费发布数
     */
    @GET("api/v2/paidpublishedcount")
    Observable<Result<BaseInfo<String>>> getPaidPublishedCount(@Query("publisher") String publisher);

}
