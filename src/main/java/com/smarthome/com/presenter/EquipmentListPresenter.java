/*
 * Loads the equipment list for a token. The view gets the result after it passes through
 * ResponseCodeHandler, or null after a failed request, which also shows a toast.
 */
package com.smarthome.com.presenter;

import com.smarthome.com.app.api.ApiClient;
import com.smarthome.com.app.api.ApiErrorHelper;
import com.smarthome.com.app.bean.EquipmentListBean;
import com.smarthome.com.base.BaseObserver;
import com.smarthome.com.base.BasePresenter;
import com.smarthome.com.base.BaseResponse;
import com.smarthome.com.contract.EquipmentListContract;
import com.smarthome.com.data.ResponseCodeHandler;
import com.smarthome.com.util.RxSchedulers;
import com.smarthome.com.util.ToastUtils;

public class EquipmentListPresenter extends BasePresenter<EquipmentListContract.View> implements EquipmentListContract.Presenter {
    
    @Override
    public void loadEquipmentList(String token) {
        ApiClient.getApiService()
                 .getEquipmentList(token)
                 .compose(RxSchedulers.schedulersTransformer())
                 .compose(mView
                         .bindToLife())
                 .subscribe(new BaseObserver() {
                     protected void handleResponse(BaseResponse<EquipmentListBean> response) {
                         mView.onEquipmentListLoaded(ResponseCodeHandler.handleBaseResponse(response));
                     }
                    
                     @Override
                     protected void onFail(Throwable e) {
                         ToastUtils.showToast(ApiErrorHelper.getErrorMessage(e));
                         // Calling the same callback with null means onEquipmentListLoaded fires
                         // on both the success and failure paths, and the view must treat null as
                         // no data.
                         mView.onEquipmentListLoaded(null);
                     }

                     @Override
                     protected void onSucceed(Object result) {
                         handleResponse((BaseResponse) result);
                     }
                 });
    }
}
