/*
 * User contract. The presenter loads details and a profile by home id, updates user info and
 * uploads an avatar. The view gets details, an update response, an upload result or a failure with
 * action code and message.
 */
package com.smarthome.com.contract;

import com.smarthome.com.app.bean.UploadAvatarBean;
import com.smarthome.com.app.bean.UserDetailsBean;
import com.smarthome.com.base.BaseContract;
import com.smarthome.com.base.SingleBaseResponse;
import com.smarthome.com.presenter.UserInfoPresenter;

import okhttp3.MultipartBody;

public interface UserContract {
    interface Presenter extends BaseContract.BasePresenter<View> {
        void loadUserDetails(String homeId);
        /**
         * Besides the view callbacks, this takes its own UserInfoPresenter.UpdateCallback, so the
         * caller hears about this update directly.
         */
        void updateUserInfo(String userId, String name, String birthday, int sex, String imgUrl, UserInfoPresenter.UpdateCallback callback);
        /**
         * The avatar goes as an OkHttp multipart part that the caller has already built, and the
         * result returns through onAvatarUploaded.
         */
        void uploadAvatar(String homeId, MultipartBody.Part part);
        void loadProfile(String homeId);
    }

    interface View extends BaseContract.BaseView {
        void onUserFailed(SingleBaseResponse response, int action, String msg);
        void onUserDetailsLoaded(SingleBaseResponse<UserDetailsBean> data);
        void onUserUpdated(SingleBaseResponse response);
        void onAvatarUploaded(SingleBaseResponse<UploadAvatarBean> data);
    }
}
