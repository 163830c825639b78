/*
 * Declares the app's HTTP endpoints as a Retrofit service interface: each method describes one
 * POST request and Retrofit generates the code that sends it. Every method carries its payload as
 * a value named "data", sent either as a URL-encoded form field or as a multipart part. Every
 * method returns BaseResponseVo inside an RxJava Flowable or Observable. The request is only sent
 * when that stream is subscribed to, not when the method is called. Paths beginning with "/"
 * resolve against the scheme and host of the Retrofit base URL, replacing any path that base URL
 * has.
 */
package com.quavizo.app.network;

import com.quavizo.app.core.data.model.BaseResponseVo;

import io.reactivex.Flowable;
import io.reactivex.Observable;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * The first group of methods targets two server paths, /index.php/App/index and /index.php/Lhhapp,
 * in several variants. These differ in return type, in form or multipart encoding, and in whether
 * an "api" query parameter is added. The remaining methods each map to one fixed forum, trade or
 * chat route.
 */
public interface IApiService {

    /**
     * A main-API request at the address URL.getApiUrl gives, with the single form field "data".
     */
    @POST
    @FormUrlEncoded
    Flowable<BaseResponseVo> requestData(@Url String url, @Field("data") String data);

    /**
     * Sends data as the form field "data" in a URL-encoded body. If data is null, Retrofit leaves
     * the field out and the body is empty.
     */
    @POST("/index.php/App/index")
    @FormUrlEncoded
    Flowable<BaseResponseVo> appIndex(@Field("data") String data);

    /**
     * Sends the same request as appIndex, but returns an Observable, which has no backpressure
     * handling, for callers whose chains are built on Observable.
     */
    @POST("/index.php/App/index")
    @FormUrlEncoded
    Observable<BaseResponseVo> appIndexObservable(@Field("data") String data);

    /**
     * The "data" part is sent with the content type of its own RequestBody. Each element of file
     * becomes a separate part with the name and headers it was created with, for example through
     * MultipartBody.Part.createFormData. An empty list sends only the "data" part.
     */
    @POST("/index.php/App/index")
    @Multipart
    Flowable<BaseResponseVo> appIndexMultipart(@Part("data") RequestBody data, @Part List<MultipartBody.Part> file);

    /**
     * Same form encoding as appIndex, but posted to the other server path.
     */
    @POST("/index.php/Lhhapp")
    @FormUrlEncoded
    Flowable<BaseResponseVo> lhhApp(@Field("data") String data);

    /**
     * Observable form of lhhApp; it sends the same request.
     */
    @POST("/index.php/Lhhapp")
    @FormUrlEncoded
    Observable<BaseResponseVo> lhhAppObservable(@Field("data") String data);

    /**
     * Retrofit URL-encodes api and appends it as a query string, so api "abc" posts to
     * /index.php/App/index?api=abc. A null api drops the parameter, which leaves the same request
     * as appIndex.
     */
    @POST("/index.php/App/index")
    @FormUrlEncoded
    Flowable<BaseResponseVo> appIndexWithApi(@Query("api") String api, @Field("data") String data);

    /**
     * Observable form of appIndexWithApi; the query and body are built the same way.
     */
    @POST("/index.php/App/index")
    @FormUrlEncoded
    Observable<BaseResponseVo> appIndexWithApiObservable(@Query("api") String api, @Field("data") String data);

    /**
     * Combines the api query parameter with the multipart body of appIndexMultipart, so a null api
     * and an empty file list reduce it to a single "data" part sent to the bare path.
     */
    @POST("/index.php/App/index")
    @Multipart
    Flowable<BaseResponseVo> appIndexMultipartWithApi(@Query("api") String api, @Part("data") RequestBody data, @Part List<MultipartBody.Part> file);

    // 上传图片
    @POST("/forum.image/upload")
    @Multipart
    Flowable<BaseResponseVo> uploadImage(@Part("flag") RequestBody flag, @Part("data") String data, @Part MultipartBody.Part file);

    // 帖子列表
    @POST("/forum.topic/list")
    @FormUrlEncoded
    Flowable<BaseResponseVo> listTopics(@Field("data") String data);

    // 回复（跟评）
    @POST("/forum.reply/release")
    @FormUrlEncoded
    Flowable<BaseResponseVo> releaseReply(@Field("data") String data);

    // 举报回复（回复或跟评）
    @POST("/forum.reply/report")
    @FormUrlEncoded
    Flowable<BaseResponseVo> reportReply(@Field("data") String data);


    // 举报帖子
    @POST("/forum.topic/report")
    @FormUrlEncoded
    Flowable<BaseResponseVo> reportTopic(@Field("data") String data);

    // 编辑帖子
    @POST("/forum.topic/edit")
    @FormUrlEncoded
    Flowable<BaseResponseVo> editTopic(@Field("data") String data);

    // 帖子详情
    @POST("/forum.topic/detail")
    @FormUrlEncoded
    Flowable<BaseResponseVo> topicDetail(@Field("data") String data);

    //发布帖子
    @POST("/forum.topic/release")
    @FormUrlEncoded
    Flowable<BaseResponseVo> releaseTopic(@Field("data") String data);

    //获取话题列表
    @POST("/forum.topic/category")
    @FormUrlEncoded
    Flowable<BaseResponseVo> topicCategory(@Field("data") String data);

    //获取帖子与游戏关联列表
    @POST("/forum.topic/game")
    @FormUrlEncoded
    Flowable<BaseResponseVo> topicGame(@Field("data") String data);

    //获取跟帖列表
    @POST("/forum.reply/sub_list")
    @FormUrlEncoded
    Flowable<BaseResponseVo> listSubReplies(@Field("data") String data);

    //帖子跟评
    @POST("/forum.topic/replay")
    @FormUrlEncoded
    Flowable<BaseResponseVo> replayTopic(@Field("data") String data);

    //置顶帖子
    @POST("/forum.topic/sticky")
    @FormUrlEncoded
    Flowable<BaseResponseVo> stickyTopic(@Field("data") String data);

    //帖子点赞
    @POST("/forum.topic/like")
    @FormUrlEncoded
    Flowable<BaseResponseVo> likeTopic(@Field("data") String data);

    //回复点赞
    @POST("/forum.reply/like")
    @FormUrlEncoded
    Flowable<BaseResponseVo> likeReply(@Field("data") String data);

    //登录者状态
    @POST("/forum.topic/user_state")
    @FormUrlEncoded
    Flowable<BaseResponseVo> topicUserState(@Field("data") String data);


    //帖子广告
    @POST("/forum.topic/advert")
    @FormUrlEncoded
    Flowable<BaseResponseVo> topicAdvert(@Field("data") String data);

    //获取热门回复
    @POST("/forum.reply/top_list")
    @FormUrlEncoded
    Flowable<BaseResponseVo> replyTopList(@Field("data") String data);

    //可用、审核中得徽章列表
    @POST("/forum.badge/my")
    @FormUrlEncoded
    Flowable<BaseResponseVo> myBadges(@Field("data") String data);

    //获取徽章信息
    @POST("/forum.badge/info")
    @FormUrlEncoded
    Flowable<BaseResponseVo> badgeInfo(@Field("data") String data);

    //徽章申请失效
    @POST("/forum.badge/dec")
    @FormUrlEncoded
    Flowable<BaseResponseVo> decBadge(@Field("data") String data);

    //徽章佩戴
    @POST("/forum.badge/set_wear")
    @FormUrlEncoded
    Flowable<BaseResponseVo> setBadgeWear(@Field("data") String data);

    //徽章是否展示主页
    @POST("/forum.badge/set_show")
    @FormUrlEncoded
    Flowable<BaseResponseVo> setBadgeShow(@Field("data") String data);

    //获取徽章展示信息
    @POST("/forum.badge/show_info")
    @FormUrlEncoded
    Flowable<BaseResponseVo> badgeShowInfo(@Field("data") String data);

    //“我的”页面资产
    @POST("/forum.asset/user_center")
    @FormUrlEncoded
    Flowable<BaseResponseVo> userCenterAsset(@Field("data") String data);

    //帖子收益列表
    @POST("/forum.asset/topic")
    @FormUrlEncoded
    Flowable<BaseResponseVo> assetTopic(@Field("data") String data);

    //帖子点赞列表
    @POST("/forum.asset/like")
    @FormUrlEncoded
    Flowable<BaseResponseVo> likeAsset(@Field("data") String data);


    /*交易所*/
    //获取筛选数据；交易所  ------现金交易筛选数据
    @POST("/trade/config")
    @FormUrlEncoded
    Flowable<BaseResponseVo> tradeConfig(@Field("data") String data);

    //获取寻老板信息；交易所
    @POST("/trade/xh_info")
    @FormUrlEncoded
    Flowable<BaseResponseVo> xhInfo(@Field("data") String data);

    //交易、寻老板列表；交易所  -------发起寻老板列表
    @POST("/trade/xh_list")
    @FormUrlEncoded
    Flowable<BaseResponseVo> xhList(@Field("data") String data);

    //商品详情（商品、交易、寻号）；交易所
    @POST("/trade/goods_info")
    @FormUrlEncoded
    Flowable<BaseResponseVo> goodsInfo(@Field("data") String data);

    //上下架列表、我的求购；交易所--------------我的交易
    @POST("/trade/goods_list")
    @FormUrlEncoded
    Flowable<BaseResponseVo> listGoods(@Field("data") String data);

    //获取交易码；交易所
    @POST("/trade/get_code")
    @FormUrlEncoded
    Flowable<BaseResponseVo> getTradeCode(@Field("data") String data);

    //列表或求购;交易所
    @POST("/trade/search_page")
    @FormUrlEncoded
    Flowable<BaseResponseVo> searchGoods(@Field("data") String data);

    //购买账号；交易所
    @POST("/trade/purchase")
    @FormUrlEncoded
    Flowable<BaseResponseVo> purchaseGoods(@Field("data") String data);

    //取消求购；交易所
    @POST("/trade/cancel_purchase")
    @FormUrlEncoded
    Flowable<BaseResponseVo> cancelPurchase(@Field("data") String data);

    //上架；交易所
    @POST("/trade/goods_add")
    @Multipart
    Flowable<BaseResponseVo> addGoods(@Part("data") RequestBody data, @Part List<MultipartBody.Part> file);

    //编辑；交易所
    @POST("/trade/goods_edit")
    @Multipart
    Flowable<BaseResponseVo> editGoods(@Part("data") RequestBody data, @Part List<MultipartBody.Part> file);

    //下架；交易所
    @POST("/trade/goods_off")
    @FormUrlEncoded
    Flowable<BaseResponseVo> takeDownGoods(@Field("data") String data);

    //删除；交易所
    @POST("/trade/goods_del")
    @FormUrlEncoded
    Flowable<BaseResponseVo> deleteGoods(@Field("data") String data);

    //未付款列表；交易所
    @POST("/trade/unpaid_list")
    @FormUrlEncoded
    Flowable<BaseResponseVo> listUnpaid(@Field("data") String data);

    //砍价；交易所
    @POST("/trade/bargain")
    @FormUrlEncoded
    Flowable<BaseResponseVo> bargainGoods(@Field("data") String data);

    //调价；交易所
    @POST("/trade/price_adjustment")
    @FormUrlEncoded
    Flowable<BaseResponseVo> adjustPrice(@Field("data") String data);

    //收藏或取消；交易所
    @POST("/trade/collect")
    @FormUrlEncoded
    Flowable<BaseResponseVo> collectTrade(@Field("data") String data);

    //收藏列表；交易所
    @POST("/trade/collect_list")
    @FormUrlEncoded
    Flowable<BaseResponseVo> listCollects(@Field("data") String data);

    //用户角色绑定
    @POST("/chat.role/role_binding")
    @FormUrlEncoded
    Flowable<BaseResponseVo> bindRole(@Field("data") String data);

    //角色详情
    @POST("/chat.role/role_info")
    @FormUrlEncoded
    Flowable<BaseResponseVo> roleInfo(@Field("data") String data);


    //角色列表
    @POST("/chat.role/role_list")
    @FormUrlEncoded
    Flowable<BaseResponseVo> listRoles(@Field("data") String data);

    //角色展示
    @POST("/chat.role/role_show")
    @FormUrlEncoded
    Flowable<BaseResponseVo> showRole(@Field("data") String data);

    //举报聊天记录
    @POST("/chat.msg/report")
    @FormUrlEncoded
    Flowable<BaseResponseVo> reportChatMsg(@Field("data") String data);

    //房间用户是否在聊天室中
    @POST("/chat.user/is_join")
    @FormUrlEncoded
    Flowable<BaseResponseVo> chatUserJoined(@Field("data") String data);

}
