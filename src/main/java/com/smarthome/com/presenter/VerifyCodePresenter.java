/*
 * Requests a verification code and submits one back. Each request goes through ApiClient's service
 * with the RxSchedulers and bindToLife transformers. Successful responses pass through
 * ResponseCodeHandler to the view. Failures only show a toast and call no view method, so the view
 * is not told of them.
 */
package com.smarthome.com.presenter;

import com.smarthome.com.app.api.ApiClient;
import com.smarthome.com.app.api.ApiErrorHelper;
import com.smarthome.com.app.bean.VerifiCodeBean;
import com.smarthome.com.base.BaseObserver;
import com.smarthome.com.base.BasePresenter;
import com.smarthome.com.base.SingleBaseResponse;
import com.smarthome.com.contract.VerifyCodeContract;
import com.smarthome.com.data.ResponseCodeHandler;
import com.smarthome.com.util.RxSchedulers;
import com.smarthome.com.util.ToastUtils;

public class VerifyCodePresenter extends BasePresenter<VerifyCodeContract.View> implements VerifyCodeContract.Presenter {
    
    @Override
    public void getVerifyCode(String token) {
        ApiClient.getApiService()
                 .getVerifyCode(token)
                 .compose(RxSchedulers.schedulersTransformer())
                 .compose(mView
                         .bindToLife())
                 .subscribe(new BaseObserver() {
                     protected void handleResponse(SingleBaseResponse<VerifiCodeBean> response) {
                         mView.onVerifyCodeLoaded(ResponseCodeHandler.handleSingleResponse(response));
                     }
                    
                     @Override
                     protected void onFail(Throwable e) {
                         ToastUtils.showToast(ApiErrorHelper.getErrorMessage(e));
                     }

                     @Override
                     protected void onSucceed(Object result) {
                         handleResponse((SingleBaseResponse) result);
                     }
                 });
    }
    
    @Override
    public void submitVerifyCode(String token, String code, String value) {
        ApiClient.getApiService()
                 .submitVerifyCode(token, code, value)
                 .compose(RxSchedulers.schedulersTransformer())
                 .compose(mView
                         .bindToLife())
                 .subscribe(new BaseObserver() {
                     protected void handleResponse(SingleBaseResponse response) {
                         mView.onVerifyDone(ResponseCodeHandler.handleRawSingleResponse(response));
                     }
                    
                     @Override
                     protected void onFail(Throwable e) {
                         // onVerifyDone is not called on failure, so a view waiting on it gets no
                         // answer for that request.
                         ToastUtils.showToast(ApiErrorHelper.getErrorMessage(e));
                        
                     }

                     @Override
                     protected void onSucceed(Object result) {
                         handleResponse((SingleBaseResponse) result);
                     }
                 });
    }
}
