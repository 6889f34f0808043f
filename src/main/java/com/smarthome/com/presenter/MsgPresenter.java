/*
 * Serves the message view with two requests: calling the readMessage endpoint and loading pages of
 * messages. Both compose RxSchedulers' transformer and the view's bindToLife, then subscribe an
 * anonymous BaseObserver. That observer casts the result and runs it through ResponseCodeHandler
 * before calling the view. On failure both show a toast and also call the view with null, so each
 * callback fires on success and failure alike and must handle null.
 */
package com.smarthome.com.presenter;

import com.smarthome.com.app.api.ApiClient;
import com.smarthome.com.app.api.ApiErrorHelper;
import com.smarthome.com.app.bean.MsgBean;
import com.smarthome.com.base.BaseObserver;
import com.smarthome.com.base.BasePresenter;
import com.smarthome.com.base.BaseResponse;
import com.smarthome.com.base.SingleBaseResponse;
import com.smarthome.com.contract.MessageContract;
import com.smarthome.com.data.ResponseCodeHandler;
import com.smarthome.com.util.RxSchedulers;
import com.smarthome.com.util.ToastUtils;

public class MsgPresenter extends BasePresenter<MessageContract.View> implements MessageContract.Presenter {
    
    @Override
    public void readMessage(String token) {
        ApiClient.getApiService()
                 .readMessage(token)
                 .compose(RxSchedulers.schedulersTransformer())
                 .compose(mView
                         .bindToLife())
                 .subscribe(new BaseObserver() {
                     protected void handleResponse(SingleBaseResponse response) {
                         mView.onMessageActionDone(ResponseCodeHandler.handleRawSingleResponse(response));
                     }
                    
                     @Override
                     protected void onFail(Throwable e) {
                         ToastUtils.showToast(ApiErrorHelper.getErrorMessage(e));
                         mView.onMessageActionDone(null);
                     }

                     @Override
                     protected void onSucceed(Object result) {
                         handleResponse((SingleBaseResponse) result);
                     }
                 });
    }
    
    @Override
    public void loadMessages(String token, int page, int limit, final String direction) {
        ApiClient.getApiService()
                 .getMessages(token, page, limit)
                 .compose(RxSchedulers.schedulersTransformer())
                 .compose(mView
                         .bindToLife())
                 .subscribe(new BaseObserver() {
                     protected void handleResponse(BaseResponse<MsgBean> response) {
                         if (!direction.equals("up"))
                             mView.onMoreMessagesLoaded(ResponseCodeHandler.handleBaseResponse(response));
                         else
                             mView.onMessagesLoaded(ResponseCodeHandler.handleBaseResponse(response));
                     }
                    
                     @Override
                     protected void onFail(Throwable e) {
                         ToastUtils.showToast(ApiErrorHelper.getErrorMessage(e));
                         if (!direction.equals("up"))
                             mView.onMoreMessagesLoaded(null);
                         else
                             mView.onMessagesLoaded(null);
                     }

                     @Override
                     protected void onSucceed(Object result) {
                         handleResponse((BaseResponse) result);
                     }
                 });
    }
}
