/*
 * Presenter that connects the user profile screen to the REST API. Each method starts a request
 * through ApiClient, runs it through RxSchedulers' transformer and then the view's bindToLife
 * transformer, and subscribes a BaseObserver. That observer's onSucceed and onFail route the
 * result to a view callback. Successful responses are unwrapped by ResponseCodeHandler before they
 * reach the view. updateUserInfo also signals progress through onUserFailed with a numeric status
 * and then notifies a caller-supplied UpdateCallback. mView is dereferenced as soon as any method
 * runs, so a view must already be attached.
 */
package com.smarthome.com.presenter;

import com.smarthome.com.app.api.ApiClient;
import com.smarthome.com.app.api.ApiErrorHelper;
import com.smarthome.com.app.bean.UploadAvatarBean;
import com.smarthome.com.app.bean.UserDetailsBean;
import com.smarthome.com.base.BaseObserver;
import com.smarthome.com.base.BasePresenter;
import com.smarthome.com.base.SingleBaseResponse;
import com.smarthome.com.data.ResponseCodeHandler;
import com.smarthome.com.contract.UserContract;
import com.smarthome.com.util.RxSchedulers;
import com.smarthome.com.util.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class UserInfoPresenter extends BasePresenter<UserContract.View> implements UserContract.Presenter {
    @Override
    public void loadUserDetails(String homeId) {
        ApiClient.getApiService().getUserDetails(homeId)
                .compose(RxSchedulers.schedulersTransformer())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<SingleBaseResponse<UserDetailsBean>>() {
                    // On failure the error is toasted and the view is still called with null, so
                    // onUserDetailsLoaded runs on both paths.
                    @Override
                    protected void onFail(Throwable e) {
                        ToastUtils.showToast(ApiErrorHelper.getErrorMessage(e));
                        mView.onUserDetailsLoaded(null);
                    }

                    @Override
                    protected void onSucceed(SingleBaseResponse<UserDetailsBean> userDetailsBeanSingleBaseResponse) {
                        // Whatever ResponseCodeHandler.handleSingleResponse returns is passed
                        // straight to the view, so the view handles the unwrapped value on success
                        // and null on failure through the same callback.
                        mView.onUserDetailsLoaded(ResponseCodeHandler.handleSingleResponse(userDetailsBeanSingleBaseResponse));
                    }
                });
    }

    @Override
    public void updateUserInfo(String userId, String name, String birthday, int sex, String imgUrl, UpdateCallback callback) {
        // onUserFailed serves as a general status channel here: status 1 with a null result marks
        // the start of the update, 2 marks success and 3 marks failure, and each comes with a
        // message string.
        mView.onUserFailed(null, 1, "开始更新");
        JSONObject object = new JSONObject();
        // A JSONException is only printed, and the request still goes out with whatever fields
        // were added before the exception.
        try {
            object.put("nick_name", name);
            object.put("birthday", birthday);
            object.put("sex", sex);
            object.put("avatar", imgUrl);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The four profile fields are sent as one JSON document in the request body instead of as
        // form or multipart fields.
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), object.toString());

        ApiClient.getApiService().updateUserInfo(userId, body)
                .compose(RxSchedulers.schedulersTransformer())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<SingleBaseResponse>() {
                    @Override
                    protected void onFail(Throwable e) {
                        // The view receives status 3 and the error text before the callback runs;
                        // callback must be non-null or this path throws after the view update.
                        mView.onUserFailed(null, 3, ApiErrorHelper.getErrorMessage(e));
                        callback.onFailure();
                    }

                    @Override
                    protected void onSucceed(SingleBaseResponse userDetailsBeanSingleBaseResponse) {
                        // On success the raw handled response, status 2 and a fixed message go to
                        // the view first, and only then callback.onSuccess runs.
                        mView.onUserFailed(ResponseCodeHandler.handleRawSingleResponse(userDetailsBeanSingleBaseResponse), 2, "更新成功");
                        callback.onSuccess();
                    }
                });
    }

    @Override
    public void uploadAvatar(String homeId, MultipartBody.Part part) {
        // The caller builds the multipart part, including its form field name and file body; this
        // method only forwards it with homeId.
        ApiClient.getApiService().uploadAvatar(homeId, part)
                .compose(RxSchedulers.schedulersTransformer())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<SingleBaseResponse<UploadAvatarBean>>() {
                    // Failure only shows a toast. onAvatarUploaded is not called, so the view
                    // gets no callback on error.
                    @Override
                    protected void onFail(Throwable e) {
                        ToastUtils.showToast(ApiErrorHelper.getErrorMessage(e));
                    }

                    @Override
                    protected void onSucceed(SingleBaseResponse<UploadAvatarBean> userDetailsBeanSingleBaseResponse) {
                        mView.onAvatarUploaded(ResponseCodeHandler.handleSingleResponse(userDetailsBeanSingleBaseResponse));
                    }
                });
    }

    @Override
    public void loadProfile(String homeId) {
        ApiClient.getApiService().getProfile(homeId)
                .compose(RxSchedulers.schedulersTransformer())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<SingleBaseResponse>() {
                    // As with uploadAvatar, a failure only shows a toast and onUserUpdated is
                    // not called.
                    @Override
                    protected void onFail(Throwable e) {
                        ToastUtils.showToast(ApiErrorHelper.getErrorMessage(e));
                    }

                    @Override
                    protected void onSucceed(SingleBaseResponse noDataBaseResponse) {
                        // The response is unwrapped with handleRawSingleResponse and passed to
                        // onUserUpdated, not to the profile-loading callback.
                        mView.onUserUpdated(ResponseCodeHandler.handleRawSingleResponse(noDataBaseResponse));
                    }
                });

    }

    /**
     * Supplied with each updateUserInfo call. onSuccess or onFailure runs only after the view has
     * already received its status-2 or status-3 notification.
     */
    public interface UpdateCallback {
        void onSuccess();

        void onFailure();
    }
}
