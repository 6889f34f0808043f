/*
 * Declares each server endpoint as a Retrofit method returning an RxJava Observable, so no request
 * goes out until something subscribes, and every new subscription sends it again. Paths are
 * relative to the base URL of the Retrofit instance that creates this interface. List endpoints
 * answer in BaseResponse; single objects and plain outcomes answer in SingleBaseResponse, and some
 * of these declare no payload type. Arguments travel three ways: @Field entries in a form body,
 * @Query entries on the URL, and a JSON RequestBody that the caller builds for the update calls.
 * Only login, the verify code, register and the password reset go without the token header.
 */
package com.smarthome.com.app.api;

import com.smarthome.com.app.bean.DelayDetailsBean;
import com.smarthome.com.app.bean.EquipDetailsBean;
import com.smarthome.com.app.bean.EquipLogBean;
import com.smarthome.com.app.bean.EquipmentListBean;
import com.smarthome.com.app.bean.LoginBean;
import com.smarthome.com.app.bean.MsgBean;
import com.smarthome.com.app.bean.PersonListBean;
import com.smarthome.com.app.bean.ReceiveShareBean;
import com.smarthome.com.app.bean.RegisterBean;
import com.smarthome.com.app.bean.RegisterEquipBean;
import com.smarthome.com.app.bean.SceneBean;
import com.smarthome.com.app.bean.SceneListBean;
import com.smarthome.com.app.bean.ScheduleDetailsBean;
import com.smarthome.com.app.bean.ScheduleListBean;
import com.smarthome.com.app.bean.ShareListBean;
import com.smarthome.com.app.bean.ThingListBean;
import com.smarthome.com.app.bean.TimingChargeListBean;
import com.smarthome.com.app.bean.TimingDetailsBean;
import com.smarthome.com.app.bean.TimingListBean;
import com.smarthome.com.app.bean.UploadAvatarBean;
import com.smarthome.com.app.bean.UseModeDetailsBean;
import com.smarthome.com.app.bean.UseModeListBean;
import com.smarthome.com.app.bean.UserDetailsBean;
import com.smarthome.com.app.bean.VerifiCodeBean;
import com.smarthome.com.base.BaseResponse;
import com.smarthome.com.base.SingleBaseResponse;

import io.reactivex.Observable;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

/**
 * The server's REST interface. The login token (LoginBean.appsecret) travels in the "token"
 * header. Some names say one thing and do another; each comment says what the call does.
 */
public interface ApiService {

    // 账号
    @FormUrlEncoded
    @POST("user/login")
    Observable<SingleBaseResponse<LoginBean>> login(@Field("mobile") String mobile, @Field("password") String password, @Field("mac") String mac, @Field("ip") String ip);

    /**
     * Requests a verification code for mobile; register and the password reset each send such a
     * code back as their vcode field.
     */
    @FormUrlEncoded
    @POST("user/vcode")
    Observable<SingleBaseResponse<VerifiCodeBean>> getVerifyCode(@Field("mobile") String mobile);

    /**
     * Creates an account from mobile, password and the verification code; like login, it sends no
     * token, because no token exists before an account does.
     */
    @FormUrlEncoded
    @POST("user/register")
    Observable<SingleBaseResponse<RegisterBean>> register(@Field("mobile") String mobile, @Field("password") String password, @Field("vcode") String vcode);

    /** Resets a forgotten password with a verify code. */
    @FormUrlEncoded
    @POST("user/reset")
    Observable<SingleBaseResponse> submitVerifyCode(@Field("mobile") String mobile, @Field("password") String password, @Field("vcode") String vcode);

    /** JSON {oldpassword, password}. */
    @POST("user/password")
    Observable<SingleBaseResponse> changePassword(@Header("token") String token, @Body RequestBody body);

    /**
     * Loads the signed-in user's profile; no user id is sent, so the token in the header is all
     * that identifies the user.
     */
    @GET("user/info")
    Observable<SingleBaseResponse<UserDetailsBean>> getUserDetails(@Header("token") String token);

    /** JSON {nick_name, birthday, sex, avatar}. */
    @POST("user/info")
    Observable<SingleBaseResponse> updateUserInfo(@Header("token") String token, @Body RequestBody body);

    @Multipart
    @POST("user/avatar")
    Observable<SingleBaseResponse<UploadAvatarBean>> uploadAvatar(@Header("token") String token, @Part MultipartBody.Part image);

    /** Logs out. */
    @POST("user/logout")
    Observable<SingleBaseResponse> getProfile(@Header("token") String token);

    // 设备
    @GET("equipment/list")
    Observable<BaseResponse<EquipmentListBean>> queryEquipmentList(@Header("token") String token, @Query("type") int type, @Query("scene_id") String sceneId);

    /**
     * Same path as queryEquipmentList but sends neither the type nor the scene_id query parameter.
     */
    @GET("equipment/list")
    Observable<BaseResponse<EquipmentListBean>> getEquipmentList(@Header("token") String token);

    /** Switches the device on. */
    @FormUrlEncoded
    @POST("equipment/open")
    Observable<SingleBaseResponse> startTask(@Header("token") String token, @Field("sta") String sta);

    /** Switches the device off. */
    @FormUrlEncoded
    @POST("equipment/close")
    Observable<SingleBaseResponse> stopTask(@Header("token") String token, @Field("sta") String sta);

    /** Deletes a device (by its id). */
    @FormUrlEncoded
    @POST("equipment/delete")
    Observable<SingleBaseResponse> cancelTask(@Header("token") String token, @Field("id") String id);

    /**
     * Adds a device by its sta, with a display name, the area scene_id it joins, a numeric type
     * and a password field; the int type travels as its decimal text in the form.
     */
    @FormUrlEncoded
    @POST("equipment/register")
    Observable<SingleBaseResponse<RegisterEquipBean>> registerEquip(@Header("token") String token, @Field("sta") String sta, @Field("name") String name,
                                                                    @Field("scene_id") String sceneId, @Field("type") int type, @Field("password") String password);

    /**
     * Device detail is looked up by sta, the device key most device calls here use, whereas
     * deleting a device and updating it take the device's id instead.
     */
    @GET("equipment/detail")
    Observable<SingleBaseResponse<EquipDetailsBean>> getEquipDetails(@Header("token") String token, @Query("sta") String sta);

    /**
     * Paged: page and limit are sent exactly as given, the same way getMessages and getThingList
     * page their lists.
     */
    @GET("equipment/logs")
    Observable<BaseResponse<EquipLogBean>> getEquipLogs(@Header("token") String token, @Query("sta") String sta, @Query("page") int page, @Query("limit") int limit);

    /** Clears the device's switch history. */
    @FormUrlEncoded
    @POST("equipment/logs/clear")
    Observable<SingleBaseResponse> getEquipStatus(@Header("token") String token, @Field("sta") String sta);

    /** Updates a device (by its id): JSON {name, type, scene_id}. */
    @POST("equipment/update")
    Observable<SingleBaseResponse> addDelay(@Header("token") String token, @Query("id") String id, @Body RequestBody body);

    // 分组/区域
    @GET("scene/list")
    Observable<BaseResponse<SceneListBean>> getSceneList(@Header("token") String token);

    /** Creates a group. */
    @FormUrlEncoded
    @POST("scene/add")
    Observable<SingleBaseResponse<SceneBean>> getScene(@Header("token") String token, @Field("name") String name);

    /** Creates an area (a group). */
    @FormUrlEncoded
    @POST("scene/add")
    Observable<SingleBaseResponse<SceneBean>> getSceneDetail(@Header("token") String token, @Field("name") String name);

    /** JSON {name}. */
    @POST("scene/rename")
    Observable<SingleBaseResponse> renameScene(@Header("token") String token, @Query("id") String id, @Body RequestBody body);

    /**
     * Deletes an area by id, the same id that renameScene takes as a query parameter.
     */
    @FormUrlEncoded
    @POST("scene/delete")
    Observable<SingleBaseResponse> deleteScene(@Header("token") String token, @Field("id") String id);

    // 定时
    @GET("timing/list")
    Observable<BaseResponse<TimingListBean>> getTimingList(@Header("token") String token, @Query("sta") String sta);

    /**
     * Loads one timer by its id, the id that saveTiming then sends back in the query along with
     * the edited JSON.
     */
    @GET("timing/detail")
    Observable<SingleBaseResponse<TimingDetailsBean>> getTimingDetails(@Header("token") String token, @Query("id") String id);

    /** JSON {start, end, wkocc, loop, state}. */
    @POST("timing/update")
    Observable<SingleBaseResponse> saveTiming(@Header("token") String token, @Query("id") String id, @Body RequestBody body);

    /** Adds a timer to the device. */
    @FormUrlEncoded
    @POST("timing/add")
    Observable<SingleBaseResponse> applyMode(@Header("token") String token, @Field("sta") String sta, @Field("start") String start, @Field("end") String end,
                                             @Field("wkocc") String wkocc, @Field("loop") int loop, @Field("is_charge") int isCharge, @Field("state") int state);

    /** Deletes a timer. */
    @FormUrlEncoded
    @POST("timing/delete")
    Observable<BaseResponse<TimingListBean>> updateTimingState(@Header("token") String token, @Field("id") String id);

    /** Loads the device's charge protection. */
    @GET("timing/charge")
    Observable<SingleBaseResponse<TimingChargeListBean>> stopEquip(@Header("token") String token, @Query("sta") String sta);

    /** Saves charge protection (end = its duration "HH:mm") and switches it on or off. */
    @FormUrlEncoded
    @POST("timing/charge")
    Observable<SingleBaseResponse> toggleEquip(@Header("token") String token, @Field("id") String id, @Field("sta") String sta, @Field("start") String start,
                                               @Field("end") String end, @Field("wkocc") String wkocc, @Field("loop") int loop, @Field("is_charge") int isCharge, @Field("state") int state);

    // 延时
    @GET("delay/detail")
    Observable<SingleBaseResponse<DelayDetailsBean>> getDelayDetails(@Header("token") String token, @Query("sta") String sta);

    @FormUrlEncoded
    @POST("delay/set")
    Observable<SingleBaseResponse> setDelay(@Header("token") String token, @Field("sta") String sta, @Field("start") Integer start, @Field("end") Integer end,
                                            @Field("loop") Integer loop, @Field("order") Integer order, @Field("state") Integer state);

    // 日程
    @GET("schedule/list")
    Observable<BaseResponse<ScheduleListBean>> getScheduleList(@Header("token") String token);

    /**
     * Sets a schedule's status as an int form field; schedule/update carries status inside its
     * JSON body instead.
     */
    @FormUrlEncoded
    @POST("schedule/status")
    Observable<SingleBaseResponse> updateScheduleState(@Header("token") String token, @Field("id") String id, @Field("status") int status);

    /**
     * Deletes a schedule by the same id that schedule/detail and schedule/update take.
     */
    @FormUrlEncoded
    @POST("schedule/delete")
    Observable<SingleBaseResponse> deleteSchedule(@Header("token") String token, @Field("id") String id);

    /**
     * Loads one schedule by id; saveSchedule then posts the changed fields as JSON for that same
     * id.
     */
    @GET("schedule/detail")
    Observable<SingleBaseResponse<ScheduleDetailsBean>> getScheduleDetails(@Header("token") String token, @Query("id") String id);

    /** JSON {what, time, wkocc, date, to, status}. */
    @POST("schedule/update")
    Observable<SingleBaseResponse> saveSchedule(@Header("token") String token, @Query("id") String id, @Body RequestBody body);

    /** Adds a schedule. */
    @FormUrlEncoded
    @POST("schedule/add")
    Observable<SingleBaseResponse> addPerson(@Header("token") String token, @Field("what") String what, @Field("time") String time,
                                             @Field("wkocc") String wkocc, @Field("date") String date, @Field("to") String to);

    /** The people a schedule can remind. */
    @GET("schedule/persons")
    Observable<BaseResponse<PersonListBean>> getPersonList(@Header("token") String token);

    // 使用模式
    @GET("mode/list")
    Observable<BaseResponse<UseModeListBean>> getUseModeList(@Header("token") String token);

    /**
     * Starts a use mode by id; stopUseMode takes the same id and goes to mode/stop, while deleting
     * one goes to mode/delete.
     */
    @FormUrlEncoded
    @POST("mode/run")
    Observable<SingleBaseResponse> executeUseMode(@Header("token") String token, @Field("id") String id);

    /**
     * Stops a running use mode without removing it; deleting a use mode is a separate call to
     * mode/delete.
     */
    @FormUrlEncoded
    @POST("mode/stop")
    Observable<SingleBaseResponse> stopUseMode(@Header("token") String token, @Field("id") String id);

    /** Deletes a use mode. */
    @FormUrlEncoded
    @POST("mode/delete")
    Observable<SingleBaseResponse> executeUseModeAt(@Header("token") String token, @Field("id") String id);

    /**
     * Loads one use mode by id, the counterpart of saveUseMode, whose JSON includes the task list
     * of {after, sta, state} entries.
     */
    @GET("mode/detail")
    Observable<SingleBaseResponse<UseModeDetailsBean>> getUseModeDetails(@Header("token") String token, @Query("id") String id);

    /** JSON {name, trigger, is_activate, start_time, is_push, wkocc, task: [{after, sta, state}]}. */
    @POST("mode/update")
    Observable<SingleBaseResponse> saveUseMode(@Header("token") String token, @Query("id") String id, @Body RequestBody body);

    /** Adds a use mode; task is a JSON array [{after, sta, state}] as text. */
    @FormUrlEncoded
    @POST("mode/add")
    Observable<SingleBaseResponse> saveConfig(@Header("token") String token, @Field("name") String name, @Field("trigger") int trigger, @Field("is_activate") int isActivate,
                                              @Field("start_time") String startTime, @Field("is_push") int isPush, @Field("wkocc") String wkocc, @Field("task") String task);

    // 分享
    @GET("share/list")
    Observable<BaseResponse<ShareListBean>> getShareList(@Header("token") String token, @Query("sta") String sta);

    /** Revokes a share. */
    @FormUrlEncoded
    @POST("share/revoke")
    Observable<SingleBaseResponse> updateShareState(@Header("token") String token, @Field("id") String id);

    /** Shares the device with the user of that phone number. */
    @FormUrlEncoded
    @POST("share/add")
    Observable<SingleBaseResponse> updateItem(@Header("token") String token, @Field("mobile") String mobile, @Field("sta") String sta);

    /**
     * Lists the shares offered to this account; each one is answered through share/answer with
     * status 1 to accept or 0 to refuse.
     */
    @GET("share/received")
    Observable<BaseResponse<ReceiveShareBean>> getReceiveShare(@Header("token") String token);

    /** Answers a received share: status 1 accepts it into the area scene_id under name, 0 refuses. */
    @FormUrlEncoded
    @POST("share/answer")
    Observable<SingleBaseResponse> saveScene(@Header("token") String token, @Field("id") String id, @Field("status") int status,
                                             @Field("name") String name, @Field("scene_id") String sceneId);

    // 消息
    @GET("message/list")
    Observable<BaseResponse<MsgBean>> getMessages(@Header("token") String token, @Query("page") int page, @Query("limit") int limit);

    /** Clears all messages. */
    @POST("message/clear")
    Observable<SingleBaseResponse> readMessage(@Header("token") String token);

    // 记事
    @GET("thing/list")
    Observable<BaseResponse<ThingListBean>> getThingList(@Header("token") String token, @Query("page") int page, @Query("limit") int limit);

    /** Adds a note. */
    @FormUrlEncoded
    @POST("thing/add")
    Observable<SingleBaseResponse> executeThing(@Header("token") String token, @Field("goods") String goods, @Field("where") String where);

    /** JSON {goods, where}. */
    @POST("thing/update")
    Observable<SingleBaseResponse> updateThing(@Header("token") String token, @Query("id") String id, @Body RequestBody body);

    /** Deletes a note. */
    @FormUrlEncoded
    @POST("thing/delete")
    Observable<SingleBaseResponse> getThingDetails(@Header("token") String token, @Field("id") String id);
}
