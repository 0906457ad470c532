/*
 * Declares the back end as a Retrofit interface in which each method maps to one relative path.
 * GET calls carry their arguments as query parameters, POST calls mostly as form fields, and the
 * AI font upload as multipart parts. A returned Call does nothing until it is enqueued or
 * executed; MineFragment and MyCourseFragment enqueue theirs with an HttpCallback, which sorts the
 * BaseResponse code into success or error. Methods typed with a raw BaseResponse read only the
 * code and message, while the others name the type that the response data holds.
 */
package com.mirorix.ybsflz.net;

import com.mirorix.ybsflz.baseclass.BaseResponse;
import com.mirorix.ybsflz.bean.AdsData;
import com.mirorix.ybsflz.bean.AiUpLoadResultBean;
import com.mirorix.ybsflz.bean.AppShareBean;
import com.mirorix.ybsflz.bean.ConfirmOrderBean;
import com.mirorix.ybsflz.bean.CsrfTokenBean;
import com.mirorix.ybsflz.bean.CustomContractData;
import com.mirorix.ybsflz.bean.ExcersizeResultBean;
import com.mirorix.ybsflz.bean.ExerciseBean;
import com.mirorix.ybsflz.bean.FindMoreAppBean;
import com.mirorix.ybsflz.bean.HostDataBean;
import com.mirorix.ybsflz.bean.LastVideoSeeData;
import com.mirorix.ybsflz.bean.LoginResponseBean;
import com.mirorix.ybsflz.bean.LotteryListBean;
import com.mirorix.ybsflz.bean.MessageBean;
import com.mirorix.ybsflz.bean.MyChapterBean;
import com.mirorix.ybsflz.bean.MyQuestionSubjectData;
import com.mirorix.ybsflz.bean.MyWorksBean;
import com.mirorix.ybsflz.bean.MyWorksFragmentBean;
import com.mirorix.ybsflz.bean.OndemadVideoBean;
import com.mirorix.ybsflz.bean.OnlineExcerciseData;
import com.mirorix.ybsflz.bean.OrderBean;
import com.mirorix.ybsflz.bean.PackageBean;
import com.mirorix.ybsflz.bean.PackageDetailBean;
import com.mirorix.ybsflz.bean.PersonalBean;
import com.mirorix.ybsflz.bean.QuestionHistoryCountBean;
import com.mirorix.ybsflz.bean.RegisterBean;
import com.mirorix.ybsflz.bean.ShopCarAddData;
import com.mirorix.ybsflz.bean.SubmitAnswerData;
import com.mirorix.ybsflz.bean.SubmitOrderBean;
import com.mirorix.ybsflz.bean.SuperRemindBean;
import com.mirorix.ybsflz.bean.TaskAwardBean;
import com.mirorix.ybsflz.bean.VideoDetailBean;
import com.mirorix.ybsflz.bean.TaskListBean;
import com.mirorix.ybsflz.bean.WorkPraiseBean;
import com.mirorix.ybsflz.bean.WorkerWallBean;

import java.util.List;

import okhttp3.MultipartBody;
import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

/** The app's back end, one path per call. */
public interface ApiService {

    // sign-up, sign-in and profile

    @GET("user/csrf")
    Call<BaseResponse<CsrfTokenBean>> getCsrfToken();

    @FormUrlEncoded
    @POST("sms/send")
    Call<BaseResponse> postSMSCode(@Field("phone") String phone);

    /**
     * Same shape as postSMSCode, but posts to the separate path sms/password.
     */
    @FormUrlEncoded
    @POST("sms/password")
    Call<BaseResponse> postSMSCodeFindPSW(@Field("phone") String phone);

    /**
     * code and type travel together with the phone, and type is passed through as a free String.
     */
    @FormUrlEncoded
    @POST("sms/verify")
    Call<BaseResponse> postSMSVerify(@Field("phone") String phone, @Field("code") String code, @Field("type") String type);

    @FormUrlEncoded
    @POST("user/login")
    Call<BaseResponse<LoginResponseBean>> postUserNameLogin(@Field("os") String os, @Field("type") String type, @Field("username") String username,
                                                            @Field("password") String password, @Field("openid") String openid,
                                                            @Field("access_token") String accessToken, @Field("login_type") String loginType);

    /**
     * This postReg posts to user/sms_login and returns a LoginResponseBean. The overload below
     * posts to user/register and returns a RegisterBean, so the argument list alone decides which
     * path is used.
     */
    @FormUrlEncoded
    @POST("user/sms_login")
    Call<BaseResponse<LoginResponseBean>> postReg(@Field("phone") String phone, @Field("code") String code, @Field("flag") String flag,
                                                  @Field("channel") String channel, @Field("user_device") int userDevice);

    /**
     * Sends eleven form fields. user_device is an int here, while getFindMoreAppData sends the
     * same key as a String.
     */
    @FormUrlEncoded
    @POST("user/register")
    Call<BaseResponse<RegisterBean>> postReg(@Field("phone") String phone, @Field("password") String password, @Field("code") String code,
                                             @Field("os") String os, @Field("login_type_code") String loginTypeCode, @Field("invite") String invite,
                                             @Field("access_token") String accessToken, @Field("openid") String openid,
                                             @Field("login_type") String loginType, @Field("channel") String channel, @Field("user_device") int userDevice);

    /**
     * MineFragment.loadData reads this, then shows and forwards the PersonalBean.
     */
    @GET("user/profile")
    Call<BaseResponse<PersonalBean>> getPersonal();

    /**
     * The parameters come value first, then key, so callers must pass the new value before the key
     * name.
     */
    @FormUrlEncoded
    @POST("user/update")
    Call<BaseResponse> postUpdateProfile(@Field("value") String value, @Field("key") String key);

    /**
     * Sends eight form fields, with version_code as an int and time as a String.
     */
    @FormUrlEncoded
    @POST("device/info")
    Call<BaseResponse> commitDeviceInfo(@Field("os") String os, @Field("version_code") int versionCode, @Field("model") String model,
                                        @Field("channel") String channel, @Field("version_name") String versionName,
                                        @Field("package_name") String packageName, @Field("device_token") String deviceToken, @Field("time") String time);

    @GET("share/invite")
    Call<BaseResponse<AppShareBean>> getAppShareCode();

    // the stored sign-in renewed at start, the password reset

    @POST("user/token_login")
    Call<BaseResponse<LoginResponseBean>> postTokenLogin();

    /**
     * phone, code and the new password go together in one form.
     */
    @FormUrlEncoded
    @POST("user/reset_password")
    Call<BaseResponse> postResetPassword(@Field("phone") String phone, @Field("code") String code, @Field("password") String password);
    // account safety (PhoneSettingActivity, PassWordSetting)

    @FormUrlEncoded
    @POST("user/phone")
    Call<BaseResponse> postBindPhone(@Field("phone") String phone, @Field("code") String code);

    /**
     * The old and new passwords go as old_password and password.
     */
    @FormUrlEncoded
    @POST("user/password")
    Call<BaseResponse> postChangePassword(@Field("old_password") String oldPassword, @Field("password") String password);

    // home, courses, videos, packages

    @GET("home/index")
    Call<BaseResponse<HostDataBean>> getHostDataInfo(@Query("user_device") int userDevice);

    @GET("home/contact")
    Call<BaseResponse<CustomContractData>> getContactData();

    /**
     * user_device is a String here, while getHostDataInfo and getFindMorePackageData send the same
     * query key as an int.
     */
    @GET("app/more")
    Call<BaseResponse<FindMoreAppBean>> getFindMoreAppData(@Query("user_device") String userDevice);

    /**
     * The list is the data itself, typed with AdsData's nested DataBean.
     */
    @GET("ads/list")
    Call<BaseResponse<List<AdsData.DataBean>>> getAdsData();

    /**
     * The int parameters are primitives, so they can never be null and Retrofit always sends them.
     * MyCourseFragment passes -1 for all three.
     */
    @GET("course/mine")
    Call<BaseResponse<MyChapterBean>> getMyChapter(@Query("sid") int sid, @Query("mid") int mid, @Query("cid") int cid, @Query("os") String os);

    @GET("video/last")
    Call<BaseResponse<LastVideoSeeData>> getLastVideoSee();

    @GET("video/ondemand")
    Call<BaseResponse<List<OndemadVideoBean>>> getOndemandVideoListData();

    @GET("package/list")
    Call<BaseResponse<List<PackageBean>>> getFindMorePackageData(@Query("user_device") int userDevice);

    /**
     * sid is a String here, while getMyChapter takes sid as an int.
     */
    @GET("package/detail")
    Call<BaseResponse<PackageDetailBean>> getPackageDetailInfo(@Query("sid") String sid);

    // a course's videos and discussion, the watch history

    @GET("video/detail")
    Call<BaseResponse<VideoDetailBean>> getVideoDetail(@Query("cid") String cid);

    /**
     * History items reuse LastVideoSeeData, the type getLastVideoSee returns.
     */
    @GET("video/history")
    Call<BaseResponse<List<LastVideoSeeData>>> getVideoHistory();

    /**
     * comment_id is an int, and commitCommentLike sends the same key.
     */
    @FormUrlEncoded
    @POST("comment/reply")
    Call<BaseResponse> postCommentReply(@Field("comment_id") int commentId, @Field("content") String content);

    // cart, orders, refunds

    @FormUrlEncoded
    @POST("cart/add")
    Call<BaseResponse<ShopCarAddData>> postAddShopCar(@Field("id") String id, @Field("num") int num);

    /**
     * data, ids and cids are three Strings whose content the caller builds. The reply's
     * SubmitOrderBean holds the new order's id.
     */
    @FormUrlEncoded
    @POST("order/submit")
    Call<BaseResponse<SubmitOrderBean>> postSubmitOrder(@Field("data") String data, @Field("ids") String ids, @Field("cids") String cids);

    /**
     * Both page and type are ints, so both are sent on every call.
     */
    @GET("order/list")
    Call<BaseResponse<List<OrderBean>>> getOrder(@Query("page") int page, @Query("type") int type);

    @FormUrlEncoded
    @POST("order/cancel")
    Call<BaseResponse> postCancelOrder(@Field("id") String id);

    @FormUrlEncoded
    @POST("order/delete")
    Call<BaseResponse> postDeleteOrder(@Field("id") String id);

    /**
     * The order id is an int here, while cancel, delete, detail and pay send it as a String.
     */
    @FormUrlEncoded
    @POST("order/rebuy")
    Call<BaseResponse> postNewlyBuy(@Field("id") int id);

    /**
     * The refund id goes under rid, the same key getRefundWay uses. postRequestRefund instead
     * sends the order under oid.
     */
    @FormUrlEncoded
    @POST("order/refund_cancel")
    Call<BaseResponse> postCancelRefundOrder(@Field("rid") String refundId);

    // cart, paying, recharge, refunds

    @GET("cart/list")
    Call<BaseResponse<List<PackageBean>>> getShopCar();

    @FormUrlEncoded
    @POST("cart/delete")
    Call<BaseResponse> postDeleteShopCar(@Field("id") String id);

    @GET("order/detail")
    Call<BaseResponse<ConfirmOrderBean>> getOrderDetail(@Query("id") String id);

    @FormUrlEncoded
    @POST("order/pay")
    Call<BaseResponse> postPayOrder(@Field("id") String id);

    /**
     * money is an int and pay_type is a String.
     */
    @FormUrlEncoded
    @POST("pay/recharge")
    Call<BaseResponse> postRecharge(@Field("money") int money, @Field("pay_type") String payType);

    @FormUrlEncoded
    @POST("order/refund")
    Call<BaseResponse> postRequestRefund(@Field("oid") String orderId, @Field("reason") String reason);

    /**
     * Returns only OrderBean's nested RefundBean, not a whole order.
     */
    @GET("order/refund_way")
    Call<BaseResponse<OrderBean.RefundBean>> getRefundWay(@Query("rid") String refundId);

    // questions and exercises

    @GET("question/subjects")
    Call<BaseResponse<List<MyQuestionSubjectData>>> getQuestionSubejects();

    /**
     * Fetches from question/next with vid, question_id and type all as ints, while getQuestion
     * sends vid as a String.
     */
    @GET("question/next")
    Call<BaseResponse<ExerciseBean>> getVideoQuestion(@Query("vid") int vid, @Query("question_id") int questionId, @Query("type") int type);

    /**
     * seconds is sent as an int alongside the answer, and the SubmitAnswerData reply says how it
     * was marked.
     */
    @FormUrlEncoded
    @POST("question/answer")
    Call<BaseResponse<SubmitAnswerData>> postSubmitAnswer(@Field("question_id") int questionId, @Field("answer") String answer, @Field("seconds") int seconds);

    @GET("question/result")
    Call<BaseResponse<ExcersizeResultBean>> getExcersizeResult(@Query("vid") int vid);

    @GET("question/list")
    Call<BaseResponse<OnlineExcerciseData>> getQuestion(@Query("vid") String vid);

    /**
     * Sends three ints and a free-text desc.
     */
    @FormUrlEncoded
    @POST("question/feedback")
    Call<BaseResponse> postExcerciseFeedback(@Field("question_id") int questionId, @Field("type") int type, @Field("source") int source, @Field("desc") String desc);

    // lottery and question bank

    @FormUrlEncoded
    @POST("lottery/draw")
    Call<BaseResponse<LotteryListBean.LotlistBean>> postLottery(@Field("vid") String vid);

    /**
     * postLottery returns a single LotlistBean, the type nested inside this call's
     * LotteryListBean.
     */
    @GET("lottery/list")
    Call<BaseResponse<LotteryListBean>> getLotteryList();

    /**
     * subject and type are ints while days and result are longs. All four are primitives and are
     * always sent.
     */
    @GET("question/bank")
    Call<BaseResponse<List<QuestionHistoryCountBean>>> getQuestionBank(@Query("subject") int subject, @Query("type") int type,
                                                                       @Query("days") long days, @Query("result") long result);
    // the video whose questions are the day's practice
    @GET("question/day")
    Call<BaseResponse<String>> getDayVideo();

    /**
     * Uses the same comment_id key as postCommentReply, plus an int type.
     */
    @FormUrlEncoded
    @POST("comment/like")
    Call<BaseResponse> commitCommentLike(@Field("comment_id") int commentId, @Field("type") int type);

    // messages

    @GET("message/summary")
    Call<BaseResponse<MessageBean>> getMessageData(@Query("type") int type);

    /**
     * Paged by page and filtered by type. The items are SuperRemindBeans, whose status and checked
     * callers may change locally.
     */
    @GET("message/remind")
    Call<BaseResponse<List<SuperRemindBean>>> getSuperRemindListData(@Query("type") int type, @Query("page") int page);

    /**
     * ids is a single String field, and postDeleteMessage below takes the same shape.
     */
    @FormUrlEncoded
    @POST("message/read")
    Call<BaseResponse> postMarkMessageReaded(@Field("ids") String ids);

    @FormUrlEncoded
    @POST("message/delete")
    Call<BaseResponse> postDeleteMessage(@Field("ids") String ids);

    // tasks

    @FormUrlEncoded
    @POST("task/award")
    Call<BaseResponse<TaskAwardBean>> getTaskAward(@Field("get_id") int getId);

    // AI handwriting and works

    @Multipart
    @POST("aifont/upload")
    Call<BaseResponse<AiUpLoadResultBean>> upAiFontImg(@Part List<MultipartBody.Part> parts);

    /**
     * The detail data here and the share reply below are typed as Object, so callers get the
     * parsed value with no fixed type.
     */
    @GET("aifont/detail")
    Call<BaseResponse<Object>> getFontDetail(@Query("id") String id);

    @FormUrlEncoded
    @POST("aifont/share")
    Call<BaseResponse<Object>> setShareSquare(@Field("id") String id);

    /**
     * page is a String here, while getOrder sends page as an int.
     */
    @GET("works/mine")
    Call<BaseResponse<MyWorksBean>> getMyWorkes(@Query("page") String page);

    /**
     * The data is typed as a String, unlike postDeleteOrder and postDeleteShopCar, which use a raw
     * BaseResponse.
     */
    @FormUrlEncoded
    @POST("works/delete")
    Call<BaseResponse<String>> delectMyWork(@Field("id") String id);

    @GET("works/square")
    Call<BaseResponse<List<MyWorksFragmentBean>>> getSquareList(@Query("page") String page);

    /**
     * The work's id goes as cp_id, and WorkPraiseBean returns the praise state and amount after
     * the change.
     */
    @FormUrlEncoded
    @POST("works/praise")
    Call<BaseResponse<WorkPraiseBean>> setPraise(@Field("cp_id") String cpId);

    /**
     * Paged like getSquareList, with page as a String.
     */
    @GET("works/honour")
    Call<BaseResponse<List<WorkerWallBean>>> getHonourList(@Query("page") String page);

    // order messages and tasks

    @GET("message/order")
    Call<BaseResponse<List<MessageBean.OrderMessageBean>>> getOrderMessageData();

    /**
     * The element type is TaskListBean. getTaskAward, despite its get prefix, is a form POST to
     * task/award.
     */
    @GET("task/list")
    Call<BaseResponse<List<TaskListBean>>> getTaskList(@Query("type") int type);
}
