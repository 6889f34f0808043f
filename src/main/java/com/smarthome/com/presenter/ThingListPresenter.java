/*
 * Lists a family's things page by page, and fetches, runs or edits a single thing. getThingList
 * sends its reply to one of two view callbacks depending on the event string, so a first load and
 * further pages are handled separately. executeThing and updateThing report progress in stages
 * through the view. The list and details calls show a toast on failure and then call the view with
 * null. mView is used before each request starts, so the view must be attached first.
 */
package com.smarthome.com.presenter;

import com.smarthome.com.app.api.ApiClient;
import com.smarthome.com.app.api.ApiErrorHelper;
import com.smarthome.com.app.bean.ThingListBean;
import com.smarthome.com.base.BaseObserver;
import com.smarthome.com.base.BasePresenter;
import com.smarthome.com.base.BaseResponse;
import com.smarthome.com.base.SingleBaseResponse;
import com.smarthome.com.contract.ThingListContract;
import com.smarthome.com.data.ResponseCodeHandler;
import com.smarthome.com.util.RxSchedulers;
import com.smarthome.com.util.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class ThingListPresenter extends BasePresenter<ThingListContract.View> implements ThingListContract.Presenter {

    @Override
    public void getThingList(String familyId, int appFunc, int proCode, String event) {
        // event is not sent to the API; it only selects the view callback when the reply arrives,
        // and it must not be null because equals is called on it.
        ApiClient.getApiService().getThingList(familyId, appFunc, proCode)
                .compose(RxSchedulers.schedulersTransformer())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<BaseResponse<ThingListBean>>() {

                    @Override
                    protected void onSucceed(BaseResponse<ThingListBean> bean) {
                        // "up" selects onThingListLoaded; any other value, such as "down", selects
                        // onMoreThingsLoaded.
                        if (!event.equals("up")) {
                            mView.onMoreThingsLoaded(ResponseCodeHandler.handleBaseResponse(bean));
                        } else {
                            mView.onThingListLoaded(ResponseCodeHandler.handleBaseResponse(bean));
                        }
                    }

                    @Override
                    protected void onFail(Throwable error) {
                        ToastUtils.showToast(ApiErrorHelper.getErrorMessage(error));
                        // The failure branch mirrors the success branch, so each request reaches
                        // the same callback, here with null.
                        if (!event.equals("up")) {
                            mView.onMoreThingsLoaded(null);
                        } else {
                            mView.onThingListLoaded(null);
                        }
                    }
                });
    }

    @Override
    public void getThingDetails(String familyId, String proCode) {
        // proCode here is a String, while getThingList takes it as an int.
        ApiClient.getApiService().getThingDetails(familyId, proCode)
                .compose(RxSchedulers.schedulersTransformer())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<SingleBaseResponse>() {

                    @Override
                    protected void onSucceed(SingleBaseResponse bean) {
                        mView.onThingActionDone(ResponseCodeHandler.handleRawSingleResponse(bean));
                    }

                    @Override
                    protected void onFail(Throwable error) {
                        ToastUtils.showToast(ApiErrorHelper.getErrorMessage(error));
                        mView.onThingActionDone(null);
                    }
                });
    }

    @Override
    public void executeThing(String familyId, String proCode, String controlCode) {
        // progress codes: 1 started, 2 succeeded, 3 failed
        mView.onThingFailed(null, 1, "开始执行");
        // Stage 1 is reported before subscribing, so the view sees it even if the call fails at
        // once.
        ApiClient.getApiService().executeThing(familyId, proCode, controlCode)
                .compose(RxSchedulers.schedulersTransformer())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<SingleBaseResponse>() {

                    @Override
                    protected void onSucceed(SingleBaseResponse bean) {
                        mView.onThingFailed(ResponseCodeHandler.handleRawSingleResponse(bean),2, "执行成功");
                    }

                    @Override
                    protected void onFail(Throwable error) {
                        // On failure there is no toast; the message goes to the view with code 3.
                        mView.onThingFailed(null,3, ApiErrorHelper.getErrorMessage(error));
                    }
                });
    }

    @Override
    public void updateThing(String familyId, String itemId, String goods, String location) {
        JSONObject dataJSON = new JSONObject();
        try {
            // goods and location go under "goods" and "where", and a null value drops its key
            // under org.json rules.
            dataJSON.put("goods", goods);
            dataJSON.put("where", location);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body =  RequestBody.create(MediaType.parse("application/json"), dataJSON.toString());
        // The same three stage codes as executeThing are used here: 1 before the request, 2 with
        // the handled reply, and 3 with null and the error text.
        mView.onThingRemoveFailed(null, 1, "开始执行");
        ApiClient.getApiService().updateThing(familyId, itemId, body)
                .compose(RxSchedulers.schedulersTransformer())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<SingleBaseResponse>() {
                    @Override
                    protected void onSucceed(SingleBaseResponse bean) {
                        mView.onThingRemoveFailed(ResponseCodeHandler.handleRawSingleResponse(bean),2, "执行成功");
                    }

                    @Override
                    protected void onFail(Throwable error) {
                        mView.onThingRemoveFailed(null,3, ApiErrorHelper.getErrorMessage(error));
                    }
                });
    }
}
