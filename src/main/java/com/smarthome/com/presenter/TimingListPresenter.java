/*
 * Manages the timers for a family and proCode: listing them, updating their state, and saving a
 * new or changed timer. On success each call goes through ResponseCodeHandler to a view callback.
 * Every failure only shows a toast, leaving the view without a reply.
 */
package com.smarthome.com.presenter;

import com.smarthome.com.app.api.ApiClient;
import com.smarthome.com.app.api.ApiErrorHelper;
import com.smarthome.com.app.bean.TimingListBean;
import com.smarthome.com.base.BaseObserver;
import com.smarthome.com.base.BasePresenter;
import com.smarthome.com.base.BaseResponse;
import com.smarthome.com.base.SingleBaseResponse;
import com.smarthome.com.contract.TimingPageContract;
import com.smarthome.com.data.ResponseCodeHandler;
import com.smarthome.com.util.RxSchedulers;
import com.smarthome.com.util.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class TimingListPresenter extends BasePresenter<TimingPageContract.View> implements TimingPageContract.Presenter {

    @Override
    public void getTimingList(String familyId, String proCode) {
        // The list reply is a BaseResponse, unwrapped with handleBaseResponse before it reaches
        // onTimingsLoaded.
        ApiClient.getApiService().getTimingList(familyId, proCode)
                .compose(RxSchedulers.schedulersTransformer())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<BaseResponse<TimingListBean>>() {
                    @Override
                    protected void onSucceed(BaseResponse<TimingListBean> bean) {
                        mView.onTimingsLoaded(ResponseCodeHandler.handleBaseResponse(bean));
                    }

                    @Override
                    protected void onFail(Throwable error) {
                        ToastUtils.showToast(ApiErrorHelper.getErrorMessage(error));
                    }
                });
    }

    @Override
    public void updateTimingState(String familyId, String proCode, int index) {
        // Only familyId and proCode are sent; index is not part of the request and is given back
        // with the reply.
        ApiClient.getApiService().updateTimingState(familyId, proCode)
                .compose(RxSchedulers.schedulersTransformer())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<BaseResponse<TimingListBean>>() {
                    @Override
                    protected void onSucceed(BaseResponse<TimingListBean> bean) {
                        // The reply is a full timer list, not a single status, and
                        // onTimingsPageLoaded receives it with the caller's index, so for index 3
                        // the view gets the handled list and 3.
                        mView.onTimingsPageLoaded(ResponseCodeHandler.handleBaseResponse(bean), index);
                    }

                    @Override
                    protected void onFail(Throwable error) {
                        ToastUtils.showToast(ApiErrorHelper.getErrorMessage(error));
                    }
                });
    }

    @Override
    public void saveTiming(String familyId, String proCode, String start, String end, String week, int loop, int state) {
        // start and end are strings put as given, week goes under "wkocc", and loop and state are
        // ints.
        JSONObject dataJSON = new JSONObject();
        try {
            dataJSON.put("start", start);
            dataJSON.put("end", end);
            dataJSON.put("wkocc", week);
            dataJSON.put("loop", loop);
            dataJSON.put("state", state);
        } catch (JSONException e) {
            // If a put fails, the request is still sent with the fields set so far.
            e.printStackTrace();
        }
        RequestBody body =  RequestBody.create(MediaType.parse("application/json"), dataJSON.toString());

        ApiClient.getApiService().saveTiming(familyId, proCode, body)
                .compose(RxSchedulers.schedulersTransformer())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<SingleBaseResponse>() {
                    @Override
                    protected void onSucceed(SingleBaseResponse bean) {
                        // Saving returns no typed payload, so the raw handler is used.
                        mView.onTimingActionDone(ResponseCodeHandler.handleRawSingleResponse(bean));
                    }
                    @Override
                    protected void onFail(Throwable error) {
                        // A failed save produces no view callback, only the toast.
                        ToastUtils.showToast(ApiErrorHelper.getErrorMessage(error));
                    }
                });
    }
}
