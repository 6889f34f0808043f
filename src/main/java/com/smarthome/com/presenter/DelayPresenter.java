/*
 * Loads and saves delay settings for one equipment entry, with both keyed by equipId and
 * scheduleId. getDelayDetails fetches details and hands the handler's result to
 * onDelayDetailsLoaded, showing only a toast on failure. setDelay reports its phases through
 * onDelayFailed: 1 before sending, 2 with the handled response and 3 with an error message. Both
 * chain the scheduler transformer and then the view's bindToLife transformer before subscribing.
 */
package com.smarthome.com.presenter;

import com.smarthome.com.app.api.ApiClient;
import com.smarthome.com.app.api.ApiErrorHelper;
import com.smarthome.com.app.bean.DelayDetailsBean;
import com.smarthome.com.base.BaseObserver;
import com.smarthome.com.base.BasePresenter;
import com.smarthome.com.base.SingleBaseResponse;
import com.smarthome.com.contract.DelayContract;
import com.smarthome.com.data.ResponseCodeHandler;
import com.smarthome.com.util.RxSchedulers;
import com.smarthome.com.util.ToastUtils;

public class DelayPresenter extends BasePresenter<DelayContract.View> implements DelayContract.Presenter {
    public void getDelayDetails(String equipId, String scheduleId) {

        ApiClient.getApiService().getDelayDetails(equipId, scheduleId)
                .compose(RxSchedulers.schedulersTransformer())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver() {
                    @Override
                    protected void onSucceed(Object o) {
                        // Unchecked generic cast: only SingleBaseResponse is checked at runtime,
                        // so a payload of another type surfaces later rather than here.
                        handleSuccess((SingleBaseResponse<DelayDetailsBean>) o);
                    }

                    @Override
                    protected void onFail(Throwable t) {
                        // On failure the view is not called, so it receives no callback for this
                        // load.
                        ToastUtils.showToast(ApiErrorHelper.getErrorMessage(t));
                    }

                    protected void handleSuccess(SingleBaseResponse<DelayDetailsBean> response) {
                        // handleSingleResponse is given the typed response, unlike the raw handler
                        // that setDelay uses.
                        mView.onDelayDetailsLoaded(ResponseCodeHandler.handleSingleResponse(response));
                    }
                });
    }

    public void setDelay(String equipId, String scheduleId, Integer repeatFlag, Integer hour,
                             Integer minute, Integer second, Integer status) {
        // Phase 1 goes out before the request, with a null result.
        mView.onDelayFailed(null, 1, "开始执行");

        ApiClient.getApiService()
                .setDelay(equipId, scheduleId, repeatFlag, hour, minute, second, status)
                .compose(RxSchedulers.schedulersTransformer())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver() {
                    @Override
                    protected void onSucceed(Object o) {
                        handleSuccess((SingleBaseResponse) o);
                    }

                    @Override
                    protected void onFail(Throwable throwable) {
                        mView.onDelayFailed(null, 3, ApiErrorHelper.getErrorMessage(throwable));
                    }

                    protected void handleSuccess(SingleBaseResponse response) {
                        // Phase 2 carries whatever handleRawSingleResponse returns, so the view
                        // must inspect that result itself.
                        mView.onDelayFailed(ResponseCodeHandler.handleRawSingleResponse(response), 2, "执行成功");
                    }
                });
    }
}
