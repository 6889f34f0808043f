/*
 * Backs the schedule list: loading a family's schedules, changing one entry's state, and deleting
 * one. Every failure path both shows a toast and calls the same view callback with null, so the
 * view hears back once per request whatever the outcome. removeSchedule also carries the list
 * position through to the callback, so the view knows which row the reply belongs to.
 */
package com.smarthome.com.presenter;

import com.smarthome.com.app.api.ApiClient;
import com.smarthome.com.app.api.ApiErrorHelper;
import com.smarthome.com.app.bean.ScheduleListBean;
import com.smarthome.com.base.BaseObserver;
import com.smarthome.com.base.BasePresenter;
import com.smarthome.com.base.BaseResponse;
import com.smarthome.com.base.SingleBaseResponse;
import com.smarthome.com.contract.ScheduleListContract;
import com.smarthome.com.data.ResponseCodeHandler;
import com.smarthome.com.util.RxSchedulers;
import com.smarthome.com.util.ToastUtils;

public class ScheduleListPresenter extends BasePresenter<ScheduleListContract.View> implements ScheduleListContract.Presenter {

    @Override
    public void getScheduleList(String familyId) {
        ApiClient.getApiService().getScheduleList(familyId)
                .compose(RxSchedulers.schedulersTransformer())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<BaseResponse<ScheduleListBean>>() {
                    @Override
                    protected void onSucceed(BaseResponse<ScheduleListBean> bean) {
                        mView.onScheduleListLoaded(ResponseCodeHandler.handleBaseResponse(bean));
                    }

                    @Override
                    protected void onFail(Throwable error) {
                        ToastUtils.showToast(ApiErrorHelper.getErrorMessage(error));
                        // Passing null here, after the toast, gives the view its callback even
                        // when no response arrived.
                        mView.onScheduleListLoaded(null);
                    }
                });
    }

    @Override
    public void updateScheduleState(String familyId, String itemId, int newState) {
        // newState is sent as-is to the API, and this method does not check its range.
        ApiClient.getApiService().updateScheduleState(familyId, itemId, newState)
                .compose(RxSchedulers.schedulersTransformer())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<SingleBaseResponse>() {
                    @Override
                    protected void onSucceed(SingleBaseResponse bean) {
                        mView.onScheduleUpdated(ResponseCodeHandler.handleRawSingleResponse(bean));
                    }

                    @Override
                    protected void onFail(Throwable error) {
                        ToastUtils.showToast(ApiErrorHelper.getErrorMessage(error));
                        mView.onScheduleUpdated(null);
                    }
                });
    }

    @Override
    public void removeSchedule(String familyId, String itemId, int position) {
        // Uses the same deleteSchedule endpoint as ScheduleDetailsPresenter, but reports through
        // onScheduleStatusChanged with the position instead of a plain done callback.
        ApiClient.getApiService().deleteSchedule(familyId, itemId)
                .compose(RxSchedulers.schedulersTransformer())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<SingleBaseResponse>() {
                    @Override
                    protected void onSucceed(SingleBaseResponse bean) {
                        // position is captured from the method argument, so a reply that arrives
                        // after the list changed still reports the original index.
                        mView.onScheduleStatusChanged(ResponseCodeHandler.handleRawSingleResponse(bean), position);
                    }

                    @Override
                    protected void onFail(Throwable error) {
                        ToastUtils.showToast(ApiErrorHelper.getErrorMessage(error));
                        mView.onScheduleStatusChanged(null, position);
                    }
                });
    }

}
