/*
 * Verification code contract: one call fetches a code by token and another submits a code with a
 * value. The results come back through onVerifyCodeLoaded and onVerifyDone.
 */
package com.smarthome.com.contract;

import com.smarthome.com.app.bean.VerifiCodeBean;
import com.smarthome.com.base.BaseContract;
import com.smarthome.com.base.SingleBaseResponse;

public interface VerifyCodeContract {
    interface Presenter extends BaseContract.BasePresenter<View> {
        void getVerifyCode(String token);
        void submitVerifyCode(String token, String code, String value);
    }

    interface View extends BaseContract.BaseView {
        void onVerifyCodeLoaded(SingleBaseResponse<VerifiCodeBean> data);
        void onVerifyDone(SingleBaseResponse response);
    }
}
