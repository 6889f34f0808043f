/*
 * Runs the two network steps of sign-up: requesting a verification code for a phone number, and
 * submitting the registration. The two calls are independent here, since nothing in this class
 * stores the code or checks that getVerifyCode ran before register, so any ordering is left to the
 * view. Both calls pass successful replies through ResponseCodeHandler.handleSingleResponse before
 * handing them to the view. Both answer a failed call with a toast only, so the view gets no
 * callback on failure.
 */
package com.smarthome.com.presenter;

import com.smarthome.com.app.api.ApiClient;
import com.smarthome.com.app.api.ApiErrorHelper;
import com.smarthome.com.app.bean.RegisterBean;
import com.smarthome.com.app.bean.VerifiCodeBean;
import com.smarthome.com.base.BaseObserver;
import com.smarthome.com.base.BasePresenter;
import com.smarthome.com.base.SingleBaseResponse;
import com.smarthome.com.contract.RegisterContract;
import com.smarthome.com.data.ResponseCodeHandler;
import com.smarthome.com.util.RxSchedulers;
import com.smarthome.com.util.ToastUtils;

public class RegisterPresenter extends BasePresenter<RegisterContract.View> implements RegisterContract.Presenter {

    @Override
    public void getVerifyCode(String phoneNumber) {
        // mView is read synchronously here for bindToLife, so the view must be attached before
        // this call.
        ApiClient.getApiService().getVerifyCode(phoneNumber)
                .compose(RxSchedulers.schedulersTransformer())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<SingleBaseResponse<VerifiCodeBean>>() {
                    @Override
                    protected void onSucceed(SingleBaseResponse<VerifiCodeBean> bean) {
                        mView.onRegisterCodeSent(ResponseCodeHandler.handleSingleResponse(bean));
                    }

                    @Override
                    protected void onFail(Throwable error) {
                        ToastUtils.showToast(ApiErrorHelper.getErrorMessage(error));
                    }
                });
    }

    @Override
    public void register(String phoneNumber, String password, String verifyCode) {
        // The phone number comes first, then the password and the verification code, matching the
        // API call's parameter order.
        ApiClient.getApiService().register(phoneNumber, password, verifyCode)
                .compose(RxSchedulers.schedulersTransformer())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<SingleBaseResponse<RegisterBean>>() {
                    @Override
                    protected void onSucceed(SingleBaseResponse<RegisterBean> bean) {
                        // Same typed-response handling as the code request, but the payload is a
                        // RegisterBean.
                        mView.onRegisterDone(ResponseCodeHandler.handleSingleResponse(bean));
                    }

                    @Override
                    protected void onFail(Throwable error) {
                        ToastUtils.showToast(ApiErrorHelper.getErrorMessage(error));
                    }
                });
    }

}
