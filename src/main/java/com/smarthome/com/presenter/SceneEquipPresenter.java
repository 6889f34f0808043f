/*
 * Runs the scene screen's requests: loading the equipment and scene lists, and starting, stopping
 * or cancelling a task by id. Every method reports through a view callback with a stage code.
 * Stage 1 comes before the request, stage 2 carries the ResponseCodeHandler result, and stage 3
 * carries null and the error message. No toast is shown here. The task methods take a list
 * position and pass it back with the stage, so the view can match results to an item. Each chain
 * uses mView while building, so a view must be attached before calling.
 */
package com.smarthome.com.presenter;

import com.smarthome.com.app.api.ApiClient;
import com.smarthome.com.app.api.ApiErrorHelper;
import com.smarthome.com.app.bean.EquipmentListBean;
import com.smarthome.com.app.bean.SceneListBean;
import com.smarthome.com.base.BaseObserver;
import com.smarthome.com.base.BasePresenter;
import com.smarthome.com.base.BaseResponse;
import com.smarthome.com.base.SingleBaseResponse;
import com.smarthome.com.contract.EquipmentSceneListContract;
import com.smarthome.com.data.ResponseCodeHandler;
import com.smarthome.com.util.RxSchedulers;

public class SceneEquipPresenter extends BasePresenter<EquipmentSceneListContract.View> implements EquipmentSceneListContract.Presenter {
    
    @Override
    public void loadEquipmentList(String token) {
        mView.onEquipmentListFailed(null, 1, "\u5f00\u59cb\u6267\u884c");
        ApiClient.getApiService()
                 .queryEquipmentList(token, 0, null)
                 .compose(RxSchedulers.schedulersTransformer())
                 .compose(mView
                         .bindToLife())
                 .subscribe(new BaseObserver() {
                     protected void handleResponse(BaseResponse<EquipmentListBean> response) {
                         mView.onEquipmentListFailed(ResponseCodeHandler.handleBaseResponse(response), 2, "\u6267\u884c\u5b8c\u6210");
                     }
                
                     @Override
                     protected void onFail(Throwable e) {
                         mView.onEquipmentListFailed(null, 3, ApiErrorHelper.getErrorMessage(e));
                     }

                     @Override
                     protected void onSucceed(Object result) {
                         handleResponse((BaseResponse) result);
                     }
                 });
    }
    
    @Override
    public void startEquipTask(String token, String id, final int position) {
        mView.onEquipmentActionFailed(null, 0, 1, "\u5f00\u59cb\u6267\u884c");
        ApiClient.getApiService()
                 .startTask(token, id)
                 .compose(RxSchedulers.schedulersTransformer())
                 .compose(mView
                         .bindToLife())
                 .subscribe(new BaseObserver() {
                     protected void handleResponse(SingleBaseResponse response) {
                         mView.onEquipmentActionFailed(ResponseCodeHandler.handleRawSingleResponse(response), position, 2, "\u6267\u884c\u5b8c\u6210");
                     }
                    
                     @Override
                     protected void onFail(Throwable e) {
                         mView.onEquipmentActionFailed(null, 0, 3, ApiErrorHelper.getErrorMessage(e));
                     }

                     @Override
                     protected void onSucceed(Object result) {
                         handleResponse((SingleBaseResponse) result);
                     }
                 });
    }
    
    @Override
    public void loadSceneList(String token) {
        mView.onSceneListFailed(null, 1, "\u5f00\u59cb\u6267\u884c");
        ApiClient.getApiService()
                 .getSceneList(token)
                 .compose(RxSchedulers.schedulersTransformer())
                 .compose(mView
                         .bindToLife())
                 .subscribe(new BaseObserver() {
                     protected void handleResponse(BaseResponse<SceneListBean> response) {
                         mView.onSceneListFailed(ResponseCodeHandler.handleBaseResponse(response), 2, "\u6267\u884c\u6210\u529f");
                     }
                    
                     @Override
                     protected void onFail(Throwable e) {
                         mView.onSceneListFailed(null, 3, ApiErrorHelper.getErrorMessage(e));
                     }

                     @Override
                     protected void onSucceed(Object result) {
                         handleResponse((BaseResponse) result);
                     }
                 });
    }
    
    @Override
    public void stopEquipTask(String token, String id, final int position) {
        mView.onSceneActionFailed(null, position, 1, "\u5f00\u59cb\u6267\u884c");
        ApiClient.getApiService()
                 .stopTask(token, id)
                 .compose(RxSchedulers.schedulersTransformer())
                 .compose(mView
                         .bindToLife())
                 .subscribe(new BaseObserver() {
                     protected void handleResponse(SingleBaseResponse response) {
                         mView.onSceneActionFailed(ResponseCodeHandler.handleRawSingleResponse(response), position, 2, "\u6267\u884c\u5b8c\u6210");
                     }
                    
                     @Override
                     protected void onFail(Throwable e) {
                         mView.onSceneActionFailed(null, position, 3, ApiErrorHelper.getErrorMessage(e));
                     }

                     @Override
                     protected void onSucceed(Object result) {
                         handleResponse((SingleBaseResponse) result);
                     }
                 });
    }
    
    @Override
    public void cancelEquipTask(String token, String id, final int position) {
        mView.onShareActionFailed(null, position, 1, "\u5f00\u59cb\u6267\u884c");
        ApiClient.getApiService()
                 .cancelTask(token, id)
                 .compose(RxSchedulers.schedulersTransformer())
                 .compose(mView
                         .bindToLife())
                 .subscribe(new BaseObserver() {
                     protected void handleResponse(SingleBaseResponse response) {
                         mView.onShareActionFailed(ResponseCodeHandler.handleRawSingleResponse(response), position, 2, "\u6267\u884c\u5b8c\u6210");
                     }
                    
                     @Override
                     protected void onFail(Throwable e) {
                         mView.onShareActionFailed(null, position, 3, ApiErrorHelper.getErrorMessage(e));
                     }

                     @Override
                     protected void onSucceed(Object result) {
                         handleResponse((SingleBaseResponse) result);
                     }
                 });
    }
}
