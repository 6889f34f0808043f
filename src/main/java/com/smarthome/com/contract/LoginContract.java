/*
 * Login contract: the presenter sends phone number, password, MAC and IP. The view gets a
 * SingleBaseResponse of LoginBean together with a code and message.
 */
package com.smarthome.com.contract;

import com.smarthome.com.app.bean.LoginBean;
import com.smarthome.com.base.BaseContract;
import com.smarthome.com.base.SingleBaseResponse;

public interface LoginContract {
    interface Presenter extends BaseContract.BasePresenter<View> {
        void login(String phoneNum, String pwd, String mac, String ip);
    }
    interface View extends BaseContract.BaseView{
        void onLoginResult(SingleBaseResponse<LoginBean> data, int code, String msg);
    }
}
