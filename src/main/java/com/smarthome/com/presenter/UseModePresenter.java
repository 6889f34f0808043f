/*
 * Loads one mode's details, and saves a mode with its tasks, for a family. Loading goes through
 * handleSingleResponse to the view and shows a toast on failure. Saving builds a JSON body and
 * reports stages 1, 2 and 3 through onUseModeFailed, with no toast.
 */
package com.smarthome.com.presenter;

import com.smarthome.com.app.api.ApiClient;
import com.smarthome.com.app.api.ApiErrorHelper;
import com.smarthome.com.app.bean.UseModeDetailsBean;
import com.smarthome.com.base.BaseObserver;
import com.smarthome.com.base.BasePresenter;
import com.smarthome.com.base.SingleBaseResponse;
import com.smarthome.com.contract.UseModeDetailsContract;
import com.smarthome.com.data.ResponseCodeHandler;
import com.smarthome.com.util.RxSchedulers;
import com.smarthome.com.util.ToastUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class UseModePresenter extends BasePresenter<UseModeDetailsContract.View> implements UseModeDetailsContract.Presenter {

    @Override
    public void getUseModeDetails(String familyId, String mcId) {
        ApiClient.getApiService().getUseModeDetails(familyId, mcId)
                .compose(RxSchedulers.schedulersTransformer())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<SingleBaseResponse<UseModeDetailsBean>>() {
                    @Override
                    protected void onSucceed(SingleBaseResponse<UseModeDetailsBean> bean) {
                        mView.onUseModeDetailsLoaded(ResponseCodeHandler.handleSingleResponse(bean));
                    }

                    @Override
                    protected void onFail(Throwable error) {
                        ToastUtils.showToast(ApiErrorHelper.getErrorMessage(error));
                    }
                });
    }

    @Override
    public void saveUseMode(String familyId, String name, String mcId, int trigger, int isActivate, String startTime, int isPush, String week, JSONArray tasks) {
        // The body mixes strings and ints: trigger, is_activate and is_push are ints, while
        // start_time and wkocc are strings.
        JSONObject dataJSON = new JSONObject();
        try {
            dataJSON.put("name", name);
            dataJSON.put("trigger", trigger);
            dataJSON.put("is_activate", isActivate);
            dataJSON.put("start_time", startTime);
            dataJSON.put("is_push", isPush);
            dataJSON.put("wkocc", week);
            // tasks is embedded as a nested JSON array, not a string, and a null tasks drops the
            // "task" key.
            dataJSON.put("task", tasks);
        } catch (JSONException e) {
            // A failed put is only printed, and the save still goes ahead with the fields set so
            // far.
            e.printStackTrace();
        }

        RequestBody body =  RequestBody.create(MediaType.parse("application/json"), dataJSON.toString());

        // progress codes: 1 started, 2 succeeded, 3 failed
        mView.onUseModeFailed(null, 1, "开始执行");
        // name and the other settings go in the body, while familyId and mcId are separate
        // arguments of the API call.
        ApiClient.getApiService().saveUseMode(familyId, mcId, body)
                .compose(RxSchedulers.schedulersTransformer())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<SingleBaseResponse>() {
                    @Override
                    protected void onSucceed(SingleBaseResponse bean) {
                        // Stage 2 passes the handled reply, while stages 1 and 3 pass null, so the
                        // view should read the code before the first argument.
                        mView.onUseModeFailed(ResponseCodeHandler.handleRawSingleResponse(bean),2, "执行成功");
                    }

                    @Override
                    protected void onFail(Throwable error) {
                        // Failures carry ApiErrorHelper's message instead of a toast.
                        mView.onUseModeFailed(null,3, ApiErrorHelper.getErrorMessage(error));
                    }
                });
    }
}
