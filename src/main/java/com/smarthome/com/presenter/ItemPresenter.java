/*
 * Sends an update for one item, identified by itemId, itemType and key, and passes the response to
 * the view's onStatusLoaded after it goes through ResponseCodeHandler.handleRawSingleResponse. No
 * phase callbacks are sent. A failure only shows a toast with ApiErrorHelper's message and does
 * not call the view.
 */
package com.smarthome.com.presenter;

import com.smarthome.com.app.api.ApiClient;
import com.smarthome.com.app.api.ApiErrorHelper;
import com.smarthome.com.base.BaseObserver;
import com.smarthome.com.base.BasePresenter;
import com.smarthome.com.base.SingleBaseResponse;
import com.smarthome.com.contract.StatusContract;
import com.smarthome.com.data.ResponseCodeHandler;
import com.smarthome.com.util.RxSchedulers;
import com.smarthome.com.util.ToastUtils;

public class ItemPresenter extends BasePresenter<StatusContract.View> implements StatusContract.Presenter {
    @Override
    public void updateItem(String itemId, String itemType, String key) {
        ApiClient.getApiService().updateItem(itemId, itemType, key)
                .compose(RxSchedulers.schedulersTransformer())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver() {
                    @Override
                    protected void onSucceed(Object o) {
                        // Raw cast: a delivered value that is not a SingleBaseResponse throws
                        // ClassCastException here.
                        handleSuccess((SingleBaseResponse) o);
                    }

                    @Override
                    protected void onFail(Throwable t) {
                        // The view gets no callback on failure, only the toast.
                        ToastUtils.showToast(ApiErrorHelper.getErrorMessage(t));
                    }

                    protected void handleSuccess(SingleBaseResponse response) {
                        mView.onStatusLoaded(ResponseCodeHandler.handleRawSingleResponse(response));
                    }
                });
    }
}
