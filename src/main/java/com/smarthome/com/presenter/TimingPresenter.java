/*
 * Fetches and saves timing schedules for one equipment id and schedule id. loadTiming passes the
 * typed details through handleSingleResponse to onTimingDetailsLoaded and only shows a toast on
 * failure. saveTiming packs its arguments into a JSON body and then reports its phases through
 * onTimingFailed: 1 before sending, 2 with the handled response and 3 with an error message.
 */
package com.smarthome.com.presenter;

import com.smarthome.com.app.api.ApiClient;
import com.smarthome.com.app.api.ApiErrorHelper;
import com.smarthome.com.app.bean.TimingDetailsBean;
import com.smarthome.com.base.BaseObserver;
import com.smarthome.com.base.BasePresenter;
import com.smarthome.com.base.SingleBaseResponse;
import com.smarthome.com.contract.TimingDetailsContract;
import com.smarthome.com.data.ResponseCodeHandler;
import com.smarthome.com.util.RxSchedulers;
import com.smarthome.com.util.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class TimingPresenter extends BasePresenter<TimingDetailsContract.View> implements TimingDetailsContract.Presenter {
    public void loadTiming(String equipId, String scheduleId) {
        ApiClient.getApiService().getTimingDetails(equipId, scheduleId)
                .compose(RxSchedulers.schedulersTransformer())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver() {
                    @Override
                    protected void onSucceed(Object o) {
                        // Unchecked generic cast: the payload type is not checked at this point.
                        handleSuccess((SingleBaseResponse<TimingDetailsBean>) o);
                    }

                    // It is declared before onFail, but the order of methods inside the anonymous
                    // class has no effect.
                    protected void handleSuccess(SingleBaseResponse<TimingDetailsBean> response) {
                        mView.onTimingDetailsLoaded(ResponseCodeHandler.handleSingleResponse(response));
                    }

                    @Override
                    protected void onFail(Throwable t) {
                        // The view gets no callback on failure, only the toast.
                        ToastUtils.showToast(ApiErrorHelper.getErrorMessage(t));
                    }
                });
    }

    public void saveTiming(String equipId, String scheduleId, String startTime, String endTime, String repeatCount,
                           int repeatFlag, int status) {
        // The server receives the keys start, end, wkocc, loop and state. For example, startTime
        // "08:00", endTime "09:00", repeatCount "1", repeatFlag 1 and status 0 give the pairs
        // start "08:00", end "09:00", wkocc "1", loop 1 and state 0.
        JSONObject jsonObject = new JSONObject();
        try {
            // A null startTime, endTime or repeatCount removes that key instead of throwing, so
            // the body can lack it.
            jsonObject.put("start", startTime);
            jsonObject.put("end", endTime);
            jsonObject.put("wkocc", repeatCount);
            jsonObject.put("loop", repeatFlag);
            jsonObject.put("state", status);
        } catch (JSONException e) {
            // If a put throws, the keys added before it stay and the rest are missing; the request
            // is still sent.
            e.printStackTrace();
        }

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        // Phase 1 follows body construction, so a JSON error still leads to phase 1 and to the
        // request.
        mView.onTimingFailed(null, 1, "开始执行");

        ApiClient.getApiService().saveTiming(equipId, scheduleId, requestBody)
                .compose(RxSchedulers.schedulersTransformer())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver() {
                    @Override
                    protected void onSucceed(Object o) {
                        handleSuccess((SingleBaseResponse) o);
                    }

                    @Override
                    protected void onFail(Throwable throwable) {
                        mView.onTimingFailed(null, 3, ApiErrorHelper.getErrorMessage(throwable));
                    }

                    protected void handleSuccess(SingleBaseResponse response) {
                        // Phase 2 is sent for any delivered response, carrying the handler's
                        // result.
                        mView.onTimingFailed(ResponseCodeHandler.handleRawSingleResponse(response), 2, "执行成功");
                    }
                });
    }
}
