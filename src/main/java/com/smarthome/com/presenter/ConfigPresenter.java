/*
 * Sends a scene configuration save request and reports its progress to the view through the single
 * callback onResultFailed. Its integer argument marks the phase: 1 before the request, 2 when a
 * response arrives and 3 when the request fails. A delivered response passes through
 * ResponseCodeHandler before it reaches the view, and a failure is turned into a message by
 * ApiErrorHelper.
 */
package com.smarthome.com.presenter;

import com.smarthome.com.app.api.ApiClient;
import com.smarthome.com.app.api.ApiErrorHelper;
import com.smarthome.com.base.BaseObserver;
import com.smarthome.com.base.BasePresenter;
import com.smarthome.com.base.SingleBaseResponse;
import com.smarthome.com.contract.ResultContract;
import com.smarthome.com.data.ResponseCodeHandler;
import com.smarthome.com.util.RxSchedulers;

public class ConfigPresenter extends BasePresenter<ResultContract.View> implements ResultContract.Presenter {
    @Override
    public void saveConfig(String timerRange, String isAutoRepeat, int fromTime, int toTime,
                           String sceneStatusList, int startTime, String sceneName, String sceneAvatar) {
        // Phase 1 is sent synchronously, before the request is built, so the view hears of it even
        // if the call later fails; it carries no result.
        mView.onResultFailed(null, 1, "开始执行");

        ApiClient.getApiService()
                .saveConfig(timerRange, isAutoRepeat, fromTime, toTime, sceneStatusList, startTime, sceneName, sceneAvatar)
                .compose(RxSchedulers.schedulersTransformer())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver() {
                    @Override
                    protected void onSucceed(Object o) {
                        // The cast is not guarded, so a delivered value that is not a
                        // SingleBaseResponse throws ClassCastException here.
                        handleSuccess((SingleBaseResponse) o);
                    }

                    @Override
                    protected void onFail(Throwable throwable) {
                        mView.onResultFailed(null, 3, ApiErrorHelper.getErrorMessage(throwable));
                    }

                    protected void handleSuccess(SingleBaseResponse response) {
                        // Phase 2 is sent for any delivered response, whatever the handler
                        // returns.
                        mView.onResultFailed(ResponseCodeHandler.handleRawSingleResponse(response), 2, "执行成功");
                    }
                });
    }
}
