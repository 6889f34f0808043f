/*
 * Runs the use-mode requests of one home for one view and reports each one in three steps through
 * a View callback. Every method first announces status 1 synchronously, then subscribes a typed
 * BaseObserver behind the scheduler transformer and the view's lifecycle binding. It then reports
 * 3 with ApiErrorHelper's message on failure, or 2 with ResponseCodeHandler's result on success.
 * The methods share no state beyond mView, which must be attached before any call because it is
 * read before the request starts.
 */
package com.smarthome.com.presenter;

import com.smarthome.com.app.api.ApiClient;
import com.smarthome.com.app.api.ApiErrorHelper;
import com.smarthome.com.app.bean.UseModeListBean;
import com.smarthome.com.base.BaseObserver;
import com.smarthome.com.base.BasePresenter;
import com.smarthome.com.base.BaseResponse;
import com.smarthome.com.base.SingleBaseResponse;
import com.smarthome.com.data.ResponseCodeHandler;
import com.smarthome.com.contract.UseModeListContract;
import com.smarthome.com.util.RxSchedulers;

/**
 * Each request reports to the view in steps through the status argument: 1 before the call, then
 * either 2 with the handled response or 3 with a null result and an error message.
 */
public class UseModeListPresenter extends BasePresenter<UseModeListContract.View> implements UseModeListContract.Presenter {
    @Override
    public void loadUseModes(String homeId) {
        // Status 1 is sent synchronously before subscribing, so the view always receives it before
        // any network outcome.
        mView.onUseModeListResult(null, 1, "开始执行");
        // homeId is passed to getUseModeList as given; null or empty values are not checked here
        // and reach the request unchanged.
        ApiClient.getApiService().getUseModeList(homeId)
                .compose(RxSchedulers.schedulersTransformer())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<BaseResponse<UseModeListBean>>() {
                    @Override
                    protected void onFail(Throwable e) {
                        // Failure always carries a null result, so a view must go by the status
                        // and the message, not the result, to tell what happened.
                        mView.onUseModeListResult(null, 3, ApiErrorHelper.getErrorMessage(e));
                    }

                    @Override
                    protected void onSucceed(BaseResponse<UseModeListBean> noDataBaseResponse) {
                        // The view receives what ResponseCodeHandler extracts from the response,
                        // never the raw BaseResponse.
                        mView.onUseModeListResult(ResponseCodeHandler.handleBaseResponse(noDataBaseResponse), 2, "执行完成");
                    }
                });
    }

    @Override
    public void execute(String modeId, String homeId) {
        // The status-1 call always carries a null result; only status 2 can carry a handled
        // response.
        mView.onExecuteResult(null, 1, "开始执行");
        ApiClient.getApiService().executeUseMode(modeId, homeId)
                .compose(RxSchedulers.schedulersTransformer())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<SingleBaseResponse>() {
                    @Override
                    protected void onFail(Throwable e) {
                        mView.onExecuteResult(null, 3, ApiErrorHelper.getErrorMessage(e));
                    }

                    @Override
                    protected void onSucceed(SingleBaseResponse noDataBaseResponse) {
                        // Status 2 is sent whenever the request completes, whatever code the
                        // envelope holds; the view learns the server's verdict only from the
                        // handled result.
                        mView.onExecuteResult(ResponseCodeHandler.handleRawSingleResponse(noDataBaseResponse), 2, "执行完成");
                    }
                });
    }

    /**
     * type is not sent to the server. It is echoed unchanged in every onExecuteAtResult call so
     * the view can match each result to the request that started it.
     */
    @Override
    public void executeAt(String modeId, String homeId, int type) {
        // Unlike the other methods, this first callback already carries type, so the view can tie
        // the pending state to the right control.
        mView.onExecuteAtResult(null, type, 1, "开始执行");
        ApiClient.getApiService().executeUseModeAt(modeId, homeId)
                .compose(RxSchedulers.schedulersTransformer())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<SingleBaseResponse>() {
                    @Override
                    protected void onFail(Throwable e) {
                        // type is the method parameter captured by the observer, so overlapping
                        // calls each report their own type, even when their replies arrive out of
                        // order.
                        mView.onExecuteAtResult(null, type, 3, ApiErrorHelper.getErrorMessage(e));
                    }

                    @Override
                    protected void onSucceed(SingleBaseResponse noDataBaseResponse) {

                        // The same raw handling as execute, with type passed through unchanged.
                        mView.onExecuteAtResult(ResponseCodeHandler.handleRawSingleResponse(noDataBaseResponse), type, 2, "执行完成");
                    }
                });
    }

    @Override
    public void stop(String modeId, String homeId) {
        // Stop reports through onStopResult, apart from execute's callback, so the two flows never
        // share a status stream.
        mView.onStopResult(null, 1, "开始执行");
        ApiClient.getApiService().stopUseMode(modeId, homeId)
                .compose(RxSchedulers.schedulersTransformer())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<SingleBaseResponse>() {
                    @Override
                    protected void onFail(Throwable e) {
                        mView.onStopResult(null, 3, ApiErrorHelper.getErrorMessage(e));
                    }

                    @Override
                    protected void onSucceed(SingleBaseResponse noDataBaseResponse) {
                        mView.onStopResult(ResponseCodeHandler.handleRawSingleResponse(noDataBaseResponse), 2, "执行完成");
                    }
                });
    }
}
