/*
 * Sends the device screen's requests for its view: lookups by equipment id, log paging, creating a
 * delay task, and starting or stopping a task. Each method builds an observable from ApiClient's
 * service, composes RxSchedulers' transformer and then the view's bindToLife transformer, and
 * subscribes an anonymous BaseObserver. That observer's onSucceed casts the raw result to the
 * expected response type and forwards it to a local handleResponse. handleResponse runs it through
 * ResponseCodeHandler and passes the outcome to one view callback. mView, inherited from
 * BasePresenter, is used while each chain is built, so a view must be attached before any method
 * is called.
 */
package com.smarthome.com.presenter;

import com.smarthome.com.app.api.ApiClient;
import com.smarthome.com.app.api.ApiErrorHelper;
import com.smarthome.com.app.bean.DelayDetailsBean;
import com.smarthome.com.app.bean.EquipDetailsBean;
import com.smarthome.com.app.bean.EquipLogBean;
import com.smarthome.com.app.bean.TimingListBean;
import com.smarthome.com.base.BaseObserver;
import com.smarthome.com.base.BasePresenter;
import com.smarthome.com.base.BaseResponse;
import com.smarthome.com.base.SingleBaseResponse;
import com.smarthome.com.contract.EquipTimingContract;
import com.smarthome.com.data.ResponseCodeHandler;
import com.smarthome.com.util.RxSchedulers;
import com.smarthome.com.util.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Failures are reported in three ways. Most methods only show a toast. getEquipLogs also calls the
 * view with null. startTask and stopTask skip the toast and send the error text to the view's
 * stage callback instead.
 */
public class DeviceTimingPresenter extends BasePresenter<EquipTimingContract.View> implements EquipTimingContract.Presenter {
    @Override
    public void getTimingList(String token, String equipId) {
        ApiClient.getApiService()
                 .getTimingList(token, equipId)
                 .compose(RxSchedulers.schedulersTransformer())
                 .compose(mView
                         .bindToLife())
                 .subscribe(new BaseObserver() {
                     // Called from onSucceed below. The generic argument is not checked at
                     // runtime, so a bean of another type would surface only where the view reads
                     // it.
                     protected void handleResponse(BaseResponse<TimingListBean> response) {
                         mView.onTimingListLoaded(ResponseCodeHandler.handleBaseResponse(response));
                     }
    
                     @Override
                     protected void onFail(Throwable e) {
                         ToastUtils.showToast(ApiErrorHelper.getErrorMessage(e));
                     }

                     @Override
                     protected void onSucceed(Object result) {
                         // Raw cast: a result that is not a BaseResponse throws ClassCastException
                         // here, before handleResponse runs.
                         handleResponse((BaseResponse) result);
                     }
                 });
    }
    
    @Override
    public void getDelayDetails(String token, String equipId) {
        ApiClient.getApiService()
                 .getDelayDetails(token, equipId)
                 .compose(RxSchedulers.schedulersTransformer())
                 .compose(mView
                         .bindToLife())
                 .subscribe(new BaseObserver() {
                     protected void handleResponse(SingleBaseResponse<DelayDetailsBean> response) {
                         mView.onDelayDetailsLoaded(ResponseCodeHandler.handleSingleResponse(response));
                     }
    
                     @Override
                     protected void onFail(Throwable e) {
                         // Only a toast: onDelayDetailsLoaded is not called on failure.
                         ToastUtils.showToast(ApiErrorHelper.getErrorMessage(e));
    
                     }

                     @Override
                     protected void onSucceed(Object result) {
                         handleResponse((SingleBaseResponse) result);
                     }
                 });
    }
    
    @Override
    public void addDelayTask(String token, String equipId, final String name, String sceneId, int type) {
        JSONObject jsonObject = new JSONObject();
        // A JSONException is only printed. The request is still sent with whatever keys were added
        // before the failure.
        try {
            jsonObject.put("name",name);
            jsonObject.put("type",type);
            // With org.json, putting a null value removes the key, so a null sceneId or name is
            // left out of the body rather than sent as null.
            jsonObject.put("scene_id",sceneId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The media type names no charset, so OkHttp encodes the string as UTF-8.
        RequestBody requestBody =RequestBody.create(MediaType.parse("application/json"),jsonObject.toString());
        ApiClient.getApiService()
                 .addDelay(token, equipId, requestBody)
                 .compose(RxSchedulers.schedulersTransformer())
                 .compose(mView
                         .bindToLife())
                 .subscribe(new BaseObserver() {
                     protected void handleResponse(SingleBaseResponse response) {
                         // Passing name back lets the view match the result to the task it asked
                         // to create.
                         mView.onTextResult(ResponseCodeHandler.handleRawSingleResponse(response), name);
                     }
    
                     @Override
                     protected void onFail(Throwable e) {
                         ToastUtils.showToast(ApiErrorHelper.getErrorMessage(e));
                     }

                     @Override
                     protected void onSucceed(Object result) {
                         handleResponse((SingleBaseResponse) result);
                     }
                 });
    }
    
    @Override
    public void getEquipDetails(String token, String deviceId) {
        ApiClient.getApiService()
                 .getEquipDetails(token, deviceId)
                 .compose(RxSchedulers.schedulersTransformer())
                 .compose(mView
                         .bindToLife())
                 .subscribe(new BaseObserver() {
                     protected void handleResponse(SingleBaseResponse<EquipDetailsBean> response) {
                         mView.onEquipDetailsLoaded(ResponseCodeHandler.handleSingleResponse(response));
                     }
    
                     @Override
                     protected void onFail(Throwable e) {
                         ToastUtils.showToast(ApiErrorHelper.getErrorMessage(e));
                     }

                     @Override
                     protected void onSucceed(Object result) {
                         handleResponse((SingleBaseResponse) result);
                     }
                 });
    }
    
    @Override
    public void getEquipStatus(String token, String deviceId) {
        ApiClient.getApiService()
                 .getEquipStatus(token, deviceId)
                 .compose(RxSchedulers.schedulersTransformer())
                 .compose(mView
                         .bindToLife())
                 .subscribe(new BaseObserver() {
                     protected void handleResponse(SingleBaseResponse response) {
                         mView.onEquipActionDone(ResponseCodeHandler.handleRawSingleResponse(response));
                     }
    
                     @Override
                     protected void onFail(Throwable e) {
                         ToastUtils.showToast(ApiErrorHelper.getErrorMessage(e));
                     }

                     @Override
                     protected void onSucceed(Object result) {
                         handleResponse((SingleBaseResponse) result);
                     }
                 });
    }
    
    @Override
    public void getEquipLogs(String token, String equipId, int page, int limit, final String direction) {
        ApiClient.getApiService()
                 .getEquipLogs(token, equipId, page, limit)
                 .compose(RxSchedulers.schedulersTransformer())
                 .compose(mView
                         .bindToLife())
                 .subscribe(new BaseObserver() {
                     protected void handleResponse(BaseResponse<EquipLogBean> response) {
                         // Example: "up" goes to onEquipLogLoaded. "down", "" or any other value
                         // goes to onEquipLogPageLoaded. The test is case-sensitive, so "UP" also
                         // goes to onEquipLogPageLoaded.
                         if (!direction.equals("up")) {
                             mView.onEquipLogPageLoaded(ResponseCodeHandler.handleBaseResponse(response));
                         } else {
                             mView.onEquipLogLoaded(ResponseCodeHandler.handleBaseResponse(response));
                         }
                     }
    
                     @Override
                     protected void onFail(Throwable e) {
                         ToastUtils.showToast(ApiErrorHelper.getErrorMessage(e));
                         // On failure the same callback that success would use is called with
                         // null, so the view hears back on both paths and must accept null.
                         if (!direction.equals("up"))
                             mView.onEquipLogPageLoaded(null);
                         else
                             mView.onEquipLogLoaded(null);
                     }

                     @Override
                     protected void onSucceed(Object result) {
                         handleResponse((BaseResponse) result);
                     }
                 });
    }
    
    @Override
    public void startTask(String token, String equipId) {
        // Stage 1 is sent synchronously, before the request chain is built or subscribed.
        mView.onTimingActionFailed(null, 1, "\u5f00\u59cb\u6267\u884c");
        ApiClient.getApiService()
                 .startTask(token, equipId)
                 .compose(RxSchedulers.schedulersTransformer())
                 .compose(mView
                         .bindToLife())
                 .subscribe(new BaseObserver() {
                     protected void handleResponse(SingleBaseResponse response) {
                         mView.onTimingActionFailed(ResponseCodeHandler.handleRawSingleResponse(response), 2, "\u6267\u884c\u6210\u529f");
                     }
    
                     @Override
                     protected void onFail(Throwable e) {
                         // No toast here. The error text reaches the user only through the view's
                         // handling of stage 3.
                         mView.onTimingActionFailed(null, 3, ApiErrorHelper.getErrorMessage(e));
                     }

                     @Override
                     protected void onSucceed(Object result) {
                         handleResponse((SingleBaseResponse) result);
                     }
                 });
    }
    
    @Override
    public void stopTask(String token, String equipId) {
        mView.onEquipFailed(null, 1, "\u5f00\u59cb\u6267\u884c");
        ApiClient.getApiService()
                 .stopTask(token, equipId)
                 .compose(RxSchedulers.schedulersTransformer())
                 .compose(mView
                         .bindToLife())
                 .subscribe(new BaseObserver() {
                     protected void handleResponse(SingleBaseResponse response) {
                         mView.onEquipFailed(ResponseCodeHandler.handleRawSingleResponse(response), 2, "\u6267\u884c\u6210\u529f");
                     }
    
                     @Override
                     protected void onFail(Throwable e) {
                         mView.onEquipFailed(null, 3, ApiErrorHelper.getErrorMessage(e));
                     }

                     @Override
                     protected void onSucceed(Object result) {
                         handleResponse((SingleBaseResponse) result);
                     }
                 });
    }
}
