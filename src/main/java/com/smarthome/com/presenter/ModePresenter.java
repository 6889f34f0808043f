/*
 * Applies a mode and temperature to a named device in a room. It reports the outcome through
 * onControlFailed, with phase 1 before the request, 2 with the handled response and 3 with an
 * error message on failure.
 */
package com.smarthome.com.presenter;

import com.smarthome.com.app.api.ApiClient;
import com.smarthome.com.app.api.ApiErrorHelper;
import com.smarthome.com.base.BaseObserver;
import com.smarthome.com.base.BasePresenter;
import com.smarthome.com.base.SingleBaseResponse;
import com.smarthome.com.contract.ControlContract;
import com.smarthome.com.data.ResponseCodeHandler;
import com.smarthome.com.util.RxSchedulers;

public class ModePresenter extends BasePresenter<ControlContract.View> implements ControlContract.Presenter {
    public void applyMode(String roomname, String equipCategory, String equipType, String equipName, String modeValue, int temperature) {
        mView.onControlFailed(null, 1, "开始执行");

        ApiClient.getApiService()
                .applyMode(roomname, equipCategory, equipType, equipName, modeValue, temperature, 0, 1)
                .compose(RxSchedulers.schedulersTransformer())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver() {
                    @Override
                    protected void onSucceed(Object o) {
                        handleSuccess((SingleBaseResponse) o);
                    }

                    @Override
                    protected void onFail(Throwable throwable) {
                        mView.onControlFailed(null, 3, ApiErrorHelper.getErrorMessage(throwable));
                    }

                    protected void handleSuccess(SingleBaseResponse response) {
                        // Phase 2 is sent for any delivered response, and whatever the handler
                        // returns is passed along.
                        mView.onControlFailed(ResponseCodeHandler.handleRawSingleResponse(response), 2, "执行成功");
                    }
                });
    }
}
