/*
 * Sends a password change for one user as a JSON body and reports the outcome to a status-only
 * view. The old and new passwords go in the body, while userId is a separate argument of the API
 * call. A successful reply goes through ResponseCodeHandler to the view, and a failed call only
 * shows a toast.
 */
package com.smarthome.com.presenter;

import com.smarthome.com.app.api.ApiClient;
import com.smarthome.com.app.api.ApiErrorHelper;
import com.smarthome.com.base.BaseObserver;
import com.smarthome.com.base.BasePresenter;
import com.smarthome.com.base.SingleBaseResponse;
import com.smarthome.com.contract.StatusOnlyContract;
import com.smarthome.com.data.ResponseCodeHandler;
import com.smarthome.com.util.RxSchedulers;
import com.smarthome.com.util.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class ChangePasswordPresenter extends BasePresenter<StatusOnlyContract.View> implements StatusOnlyContract.Presenter {

    @Override
    public void changePassword(String userId, String oldPassword, String newPassword) {
        JSONObject dataJSON = new JSONObject();
        try {
            // A null password removes its key under org.json rules, so the body then lacks that
            // field.
            dataJSON.put("oldpassword", oldPassword);
            dataJSON.put("password", newPassword);
        } catch (JSONException e) {
            // If a put fails, the exception is only printed and the request still goes out with
            // the fields added so far.
            e.printStackTrace();
        }
        RequestBody body =  RequestBody.create(MediaType.parse("application/json"), dataJSON.toString());
        ApiClient.getApiService().changePassword(userId, body)
                .compose(RxSchedulers.schedulersTransformer())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<SingleBaseResponse>() {
                    @Override
                    protected void onSucceed(SingleBaseResponse bean) {
                        mView.onStatusOnlyDone(ResponseCodeHandler.handleRawSingleResponse(bean));
                    }

                    @Override
                    protected void onFail(Throwable error) {
                        ToastUtils.showToast(ApiErrorHelper.getErrorMessage(error));
                    }
                });
    }
}
