/*
 * Password change contract: the user id, old password and new password go in, and a plain
 * SingleBaseResponse comes back.
 */
package com.smarthome.com.contract;

import com.smarthome.com.base.BaseContract;
import com.smarthome.com.base.SingleBaseResponse;

public interface StatusOnlyContract {
    interface Presenter extends BaseContract.BasePresenter<View> {
        void changePassword(String userId, String oldPassword, String newPassword);
    }

    interface View extends BaseContract.BaseView {
        void onStatusOnlyDone(SingleBaseResponse response);
    }
}
