/*
 * Loads the share entries of one item in a family and changes a share's state. Successful replies
 * go through ResponseCodeHandler to the view. Failures in both methods show a toast only and do
 * not call the view.
 */
package com.smarthome.com.presenter;

import com.smarthome.com.app.api.ApiClient;
import com.smarthome.com.app.api.ApiErrorHelper;
import com.smarthome.com.app.bean.ShareListBean;
import com.smarthome.com.base.BaseObserver;
import com.smarthome.com.base.BasePresenter;
import com.smarthome.com.base.BaseResponse;
import com.smarthome.com.base.SingleBaseResponse;
import com.smarthome.com.contract.ShareListContract;
import com.smarthome.com.data.ResponseCodeHandler;
import com.smarthome.com.util.RxSchedulers;
import com.smarthome.com.util.ToastUtils;

public class ShareListPresenter extends BasePresenter<ShareListContract.View> implements ShareListContract.Presenter {

    @Override
    public void getShareList(String familyId, String itemId) {
        // The list comes back as a BaseResponse, unwrapped with handleBaseResponse.
        ApiClient.getApiService().getShareList(familyId, itemId)
                .compose(RxSchedulers.schedulersTransformer())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<BaseResponse<ShareListBean>>() {

                    @Override
                    protected void onSucceed(BaseResponse<ShareListBean> bean) {
                        mView.onShareListLoaded(ResponseCodeHandler.handleBaseResponse(bean));
                    }

                    @Override
                    protected void onFail(Throwable error) {
                        ToastUtils.showToast(ApiErrorHelper.getErrorMessage(error));
                    }
                });
    }

    @Override
    public void updateShareState(String familyId, String itemId, int newState) {
        // Only familyId and itemId are sent. newState is not part of the request and is handed
        // back to the view unchanged with the result, so a call with newState 1 gives
        // onShareStatusChanged the handled response and 1.
        ApiClient.getApiService().updateShareState(familyId, itemId)
                .compose(RxSchedulers.schedulersTransformer())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<SingleBaseResponse>() {
                    @Override
                    protected void onSucceed(SingleBaseResponse bean) {
                        mView.onShareStatusChanged(ResponseCodeHandler.handleRawSingleResponse(bean), newState);
                    }

                    @Override
                    protected void onFail(Throwable error) {
                        // There is no view callback here, so newState is not reported on failure.
                        ToastUtils.showToast(ApiErrorHelper.getErrorMessage(error));
                    }
                });
    }
}
