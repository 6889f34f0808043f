/*
 * Stops and toggles equipment schedules keyed by equipId and scheduleId. stop reports its phases
 * through onAddFailed and toggle through onRemoveFailed, each with 1 before sending, 2 with the
 * handled response and 3 with an error message. toggle's success message depends on statusType,
 * which the anonymous observer reads from the enclosing method's parameter.
 */
package com.smarthome.com.presenter;

import com.smarthome.com.app.api.ApiClient;
import com.smarthome.com.app.api.ApiErrorHelper;
import com.smarthome.com.base.BaseObserver;
import com.smarthome.com.base.BasePresenter;
import com.smarthome.com.base.SingleBaseResponse;
import com.smarthome.com.contract.OperationContract;
import com.smarthome.com.data.ResponseCodeHandler;
import com.smarthome.com.util.RxSchedulers;

public class SwitchPresenter extends BasePresenter<OperationContract.View> implements OperationContract.Presenter {

    public void stop(String equipId, String scheduleId) {
        // Phase 1 precedes the request, with a null result.
        mView.onAddFailed(null, 1, "开始执行");

        ApiClient.getApiService().stopEquip(equipId, scheduleId)
                .compose(RxSchedulers.schedulersTransformer())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver() {
                    @Override
                    protected void onSucceed(Object o) {
                        handleSuccess((SingleBaseResponse) o);
                    }

                    @Override
                    protected void onFail(Throwable throwable) {
                        mView.onAddFailed(null, 3, ApiErrorHelper.getErrorMessage(throwable));
                    }

                    protected void handleSuccess(SingleBaseResponse response) {
                        mView.onAddFailed(ResponseCodeHandler.handleRawSingleResponse(response), 2, "执行成功");
                    }
                });
    }

    public void toggle(String equipId, String scheduleId, String onDuration, String offDuration,
                       String repeatCount,String startTime, int status, int groupId, int statusType) {
        // toggle uses onRemoveFailed for all three phases, separate from the callback that stop
        // uses.
        mView.onRemoveFailed(null, 1, "开始执行");

        ApiClient.getApiService()
                .toggleEquip(equipId, scheduleId, onDuration, offDuration, repeatCount, startTime, groupId, status, statusType)
                .compose(RxSchedulers.schedulersTransformer())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver() {
                    @Override
                    protected void onSucceed(Object o) {
                        handleSuccess((SingleBaseResponse) o);
                    }

                    @Override
                    protected void onFail(Throwable throwable) {
                        mView.onRemoveFailed(null, 3, ApiErrorHelper.getErrorMessage(throwable));
                    }

                    protected void handleSuccess(SingleBaseResponse response) {
                        String message;
                        // statusType is captured from the enclosing method, which is allowed
                        // because it is never reassigned. Only the value 1 selects the first
                        // message; any other value, such as 0 or 2, selects the second. The
                        // response does not affect the choice.
                        if (statusType == 1) {
                            message = "开启成功";
                        } else {
                            message = "关闭成功";
                        }
                        mView.onRemoveFailed(ResponseCodeHandler.handleRawSingleResponse(response), 2, message);
                    }
                });
    }
}
