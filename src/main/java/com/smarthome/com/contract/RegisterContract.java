/*
 * Registration contract with two steps, requesting a verification code for a phone number and then
 * registering with phone, password and that code. Each step answers through its own view callback.
 */
package com.smarthome.com.contract;

import com.smarthome.com.app.bean.RegisterBean;
import com.smarthome.com.app.bean.VerifiCodeBean;
import com.smarthome.com.base.BaseContract;
import com.smarthome.com.base.SingleBaseResponse;

public interface RegisterContract {
    interface Presenter extends BaseContract.BasePresenter<View> {
        /**
         * Answered by onRegisterCodeSent with a VerifiCodeBean, kept apart from onRegisterDone.
         */
        void getVerifyCode(String phoneNumber);
        void register(String phoneNumber, String password, String verifyCode);
    }
    interface View extends BaseContract.BaseView{
        void onRegisterCodeSent(SingleBaseResponse<VerifiCodeBean> data);
        void onRegisterDone(SingleBaseResponse<RegisterBean> data);
    }
}
