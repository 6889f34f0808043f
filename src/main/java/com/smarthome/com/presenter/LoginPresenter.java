/*
 * Sends the login request with phone number, password, mac and ip. Progress goes to the view
 * through onLoginResult with a stage code: 1 before sending, 2 with the LoginBean response handled
 * by ResponseCodeHandler, 3 with the error message.
 */
package com.smarthome.com.presenter;

import com.smarthome.com.app.api.ApiClient;
import com.smarthome.com.app.api.ApiErrorHelper;
import com.smarthome.com.app.bean.LoginBean;
import com.smarthome.com.base.BaseObserver;
import com.smarthome.com.base.BasePresenter;
import com.smarthome.com.base.SingleBaseResponse;
import com.smarthome.com.contract.LoginContract;
import com.smarthome.com.data.ResponseCodeHandler;
import com.smarthome.com.util.RxSchedulers;

public class LoginPresenter extends BasePresenter<LoginContract.View> implements LoginContract.Presenter {
    
    @Override
    public void login(String phoneNum, String pwd, String mac, String ip) {
        // Stage 1 carries a null result and a fixed text, so the view must accept null before any
        // response arrives.
        mView.onLoginResult(null, 1, "\u5f00\u59cb\u6267\u884c");
        ApiClient.getApiService()
                 .login(phoneNum, pwd, mac, ip)
                 .compose(RxSchedulers.schedulersTransformer())
                 .compose(mView
                         .bindToLife())
                 .subscribe(new BaseObserver() {
                     protected void handleResponse(SingleBaseResponse<LoginBean> response) {
                         mView.onLoginResult(ResponseCodeHandler.handleSingleResponse(response), 2, "\u6267\u884c\u6210\u529f");
                     }
                    
                     @Override
                     protected void onFail(Throwable e) {
                         // Failure is not toasted here. The error text reaches the user only if
                         // the view shows the stage-3 message.
                         mView.onLoginResult(null, 3, ApiErrorHelper.getErrorMessage(e));
                     }

                     @Override
                     protected void onSucceed(Object result) {
                         handleResponse((SingleBaseResponse) result);
                     }
                 });
    }
}
