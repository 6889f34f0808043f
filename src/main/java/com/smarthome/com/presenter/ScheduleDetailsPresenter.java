/*
 * Loads and edits one schedule entry of a family: the people who can be chosen for it, the entry's
 * details, saving it and deleting it. Each method makes one API call, and a successful reply goes
 * through ResponseCodeHandler to a matching view callback. The loads and the delete show a toast
 * on failure and skip the view. updateSchedule reports every stage, including failure, through
 * onScheduleFailed with a numeric code and a message. All of them read mView before the request
 * starts, so the view must be attached first.
 */
package com.smarthome.com.presenter;

import com.smarthome.com.app.api.ApiClient;
import com.smarthome.com.app.api.ApiErrorHelper;
import com.smarthome.com.app.bean.PersonListBean;
import com.smarthome.com.app.bean.ScheduleDetailsBean;
import com.smarthome.com.base.BaseObserver;
import com.smarthome.com.base.BasePresenter;
import com.smarthome.com.base.BaseResponse;
import com.smarthome.com.base.SingleBaseResponse;
import com.smarthome.com.contract.ScheduleDetailsContract;
import com.smarthome.com.data.ResponseCodeHandler;
import com.smarthome.com.util.RxSchedulers;
import com.smarthome.com.util.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class ScheduleDetailsPresenter extends BasePresenter<ScheduleDetailsContract.View> implements ScheduleDetailsContract.Presenter {

    @Override
    public void getPersonList(String familyId) {
        // The list result comes as a BaseResponse and uses handleBaseResponse, unlike the
        // single-object calls below.
        ApiClient.getApiService().getPersonList(familyId)
                .compose(RxSchedulers.schedulersTransformer())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<BaseResponse<PersonListBean>>() {
                    @Override
                    protected void onSucceed(BaseResponse<PersonListBean> bean) {
                        mView.onSchedulePersonsLoaded(ResponseCodeHandler.handleBaseResponse(bean));
                    }

                    @Override
                    protected void onFail(Throwable error) {
                        ToastUtils.showToast(ApiErrorHelper.getErrorMessage(error));
                    }
                });
    }

    @Override
    public void getScheduleDetails(String familyId, String sceneId) {
        // A typed SingleBaseResponse is unwrapped with handleSingleResponse; the raw overload is
        // used for replies without a payload type.
        ApiClient.getApiService().getScheduleDetails(familyId, sceneId)
                .compose(RxSchedulers.schedulersTransformer())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<SingleBaseResponse<ScheduleDetailsBean>>() {

                    @Override
                    protected void onSucceed(SingleBaseResponse<ScheduleDetailsBean> bean) {
                        mView.onScheduleDetailsLoaded(ResponseCodeHandler.handleSingleResponse(bean));
                    }

                    @Override
                    protected void onFail(Throwable error) {
                        ToastUtils.showToast(ApiErrorHelper.getErrorMessage(error));
                    }
                });
    }

    @Override
    public void updateSchedule(String familyId, String sceneId, String what, String time, String week, String date, String to) {
        // Field names are fixed by the request body: week goes under "wkocc", and status is always
        // set to 1 regardless of the arguments.
        JSONObject dataJSON = new JSONObject();
        try {
            dataJSON.put("what", what);
            dataJSON.put("time", time);
            dataJSON.put("wkocc", week);
            dataJSON.put("date", date);
            dataJSON.put("to", to);
            dataJSON.put("status", 1);
        } catch (JSONException e) {
            // A failed put is only printed, and the body is still built from whatever keys were
            // added.
            e.printStackTrace();
        }

        RequestBody body =  RequestBody.create(MediaType.parse("application/json"), dataJSON.toString());

        // progress codes: 1 started, 2 succeeded, 3 failed
        mView.onScheduleFailed(null, 1, "开始执行");
        ApiClient.getApiService().saveSchedule(familyId, sceneId, body)
                .compose(RxSchedulers.schedulersTransformer())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<SingleBaseResponse>() {

                    @Override
                    protected void onSucceed(SingleBaseResponse bean) {
                        // Stage 2 carries the handled response, while stages 1 and 3 pass null, so
                        // the view must check the code before using the first argument.
                        mView.onScheduleFailed(ResponseCodeHandler.handleRawSingleResponse(bean),2, "执行成功");
                    }

                    @Override
                    protected void onFail(Throwable error) {
                        // Failure goes through the view instead of a toast, with the error text
                        // from ApiErrorHelper as the message.
                        mView.onScheduleFailed(null,3, ApiErrorHelper.getErrorMessage(error));
                    }
                });
    }

    @Override
    public void deleteSchedule(String familyId, String itemId) {
        // Deletion is keyed by itemId, whereas the details call above uses sceneId.
        ApiClient.getApiService().deleteSchedule(familyId, itemId)
                .compose(RxSchedulers.schedulersTransformer())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<SingleBaseResponse>() {
                    @Override
                    protected void onSucceed(SingleBaseResponse bean) {
                        mView.onScheduleActionDone(ResponseCodeHandler.handleRawSingleResponse(bean));
                    }

                    @Override
                    protected void onFail(Throwable error) {
                        ToastUtils.showToast(ApiErrorHelper.getErrorMessage(error));
                    }
                });
    }
}
