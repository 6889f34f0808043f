/*
 * Sends share and scene requests for one view and reports each reply through its own View
 * callback. Every call builds the request from ApiClient, applies the scheduler transformer, binds
 * it to the view's lifecycle and subscribes a raw BaseObserver. That observer's onSucceed casts
 * the result to the envelope type and passes it to a typed handleResponse, where
 * ResponseCodeHandler turns the envelope into what the view receives. Errors become a toast
 * through ApiErrorHelper and, in most calls, a null callback as well.
 */
package com.smarthome.com.presenter;

import com.smarthome.com.app.api.ApiClient;
import com.smarthome.com.app.api.ApiErrorHelper;
import com.smarthome.com.app.bean.ReceiveShareBean;
import com.smarthome.com.app.bean.SceneBean;
import com.smarthome.com.app.bean.SceneListBean;
import com.smarthome.com.base.BaseObserver;
import com.smarthome.com.base.BasePresenter;
import com.smarthome.com.base.BaseResponse;
import com.smarthome.com.base.SingleBaseResponse;
import com.smarthome.com.contract.ShareContract;
import com.smarthome.com.data.ResponseCodeHandler;
import com.smarthome.com.util.RxSchedulers;
import com.smarthome.com.util.ToastUtils;

/**
 * Presenter for received shares, scene detail, scene saving and the scene list. Every call reads
 * mView while building the request, so a view must be attached first.
 */
public class SharePresenter extends BasePresenter<ShareContract.View> implements ShareContract.Presenter {
    
    /**
     * On failure the view gets onShareReceived(null) after the toast.
     */
    @Override
    public void getReceiveShare( String token) {
        ApiClient.getApiService()
                 .getReceiveShare( token)
                 .compose(RxSchedulers.schedulersTransformer())
                 .compose(mView
                         .bindToLife())
                 .subscribe(new BaseObserver() {
                     // A plain helper of the anonymous observer, not an override; onSucceed below
                     // is its only caller.
                     protected void handleResponse(BaseResponse<ReceiveShareBean> response) {
                         mView.onShareReceived(ResponseCodeHandler.handleBaseResponse(response));
                     }
                    
                     @Override
                     protected void onFail(Throwable e) {
                         ToastUtils.showToast(ApiErrorHelper.getErrorMessage(e));
                         // The null callback tells the view the request is over even though no
                         // data came back.
                         mView.onShareReceived(null);
                     }

                     @Override
                     protected void onSucceed(Object result) {
                         // result arrives as Object because BaseObserver is used raw; the cast
                         // relies on getReceiveShare returning a BaseResponse, and any other type
                         // throws ClassCastException here.
                         handleResponse((BaseResponse) result);
                     }
                 });
    }
    
    /**
     * This is the only call here whose failure is toast-only. onShareSceneLoaded is not called on
     * error, so the view must not wait for it.
     */
    @Override
    public void getSceneDetail(String token, String id) {
        ApiClient.getApiService()
                 .getSceneDetail(token, id)
                 .compose(RxSchedulers.schedulersTransformer())
                 .compose(mView
                         .bindToLife())
                 .subscribe(new BaseObserver() {
                     protected void handleResponse(SingleBaseResponse<SceneBean> response) {
                         // The view gets whatever ResponseCodeHandler.handleSingleResponse makes
                         // of the envelope, not the envelope itself.
                         mView.onShareSceneLoaded(ResponseCodeHandler.handleSingleResponse(response));
                     }
                    
                     @Override
                     protected void onFail(Throwable e) {
                         ToastUtils.showToast(ApiErrorHelper.getErrorMessage(e));
                     }

                     @Override
                     protected void onSucceed(Object result) {
                         // Same cast as in getReceiveShare, here to SingleBaseResponse; a
                         // mismatched reply type fails at this line.
                         handleResponse((SingleBaseResponse) result);
                     }
                 });
    }
    
    /**
     * enableVoice, voiceKey and sceneName go to saveScene unchanged, and enableVoice is not
     * range-checked here. onShareActionDone receives the raw handled response, or null on failure.
     */
    @Override
    public void saveScene(String token, String id, int enableVoice, String voiceKey, String sceneName) {
        // Arguments must follow the ApiService parameter order; voiceKey and sceneName are both
        // strings, so swapping them would still compile and would send the wrong values.
        ApiClient.getApiService()
                 .saveScene(token, id, enableVoice, voiceKey, sceneName)
                 .compose(RxSchedulers.schedulersTransformer())
                 .compose(mView
                         .bindToLife())
                 .subscribe(new BaseObserver() {
                     protected void handleResponse(SingleBaseResponse response) {
                         // The envelope is raw, so its result has no static type; it is handed
                         // whole to handleRawSingleResponse.
                         mView.onShareActionDone(ResponseCodeHandler.handleRawSingleResponse(response));
                     }
                    
                     @Override
                     protected void onFail(Throwable e) {
                         ToastUtils.showToast(ApiErrorHelper.getErrorMessage(e));
                         mView.onShareActionDone(null);
                     }

                     @Override
                     protected void onSucceed(Object result) {
                         handleResponse((SingleBaseResponse) result);
                     }
                 });
    }
    
    /**
     * Calls the same getSceneList endpoint as SceneEquipPresenter.loadSceneList, but without stage
     * codes. The view gets the handled list, or null after a toast on failure.
     */
    @Override
    public void loadSceneList( String token) {
        ApiClient.getApiService()
                 .getSceneList( token)
                 .compose(RxSchedulers.schedulersTransformer())
                 .compose(mView
                         .bindToLife())
                 .subscribe(new BaseObserver() {
                     protected void handleResponse(BaseResponse<SceneListBean> response) {
                         // The list goes through the same handleBaseResponse as the received
                         // shares, so both callbacks get the same kind of extracted value.
                         mView.onShareSceneListLoaded(ResponseCodeHandler.handleBaseResponse(response));
                     }
                    
                     @Override
                     protected void onFail(Throwable e) {
                         ToastUtils.showToast(ApiErrorHelper.getErrorMessage(e));
                         mView.onShareSceneListLoaded(null);
                     }

                     @Override
                     protected void onSucceed(Object result) {
                         // The raw cast relies on getSceneList returning a BaseResponse, as it
                         // does for SceneEquipPresenter.
                         handleResponse((BaseResponse) result);
                     }
                 });
    }
}
