/*
 * Loads the person list for one equipment id and adds a person to it. loadPersons expects a
 * list-style BaseResponse, runs it through handleBaseResponse and gives the result to
 * onPersonListLoaded, showing only a toast on failure. addPerson reports its phases through
 * onPersonFailed: 1 before sending, 2 with the handled response and 3 with the error message. An
 * add does not reload the list, so the view shows new entries only after loadPersons runs again.
 */
package com.smarthome.com.presenter;

import com.smarthome.com.app.api.ApiClient;
import com.smarthome.com.app.api.ApiErrorHelper;
import com.smarthome.com.app.bean.PersonListBean;
import com.smarthome.com.base.BaseObserver;
import com.smarthome.com.base.BasePresenter;
import com.smarthome.com.base.BaseResponse;
import com.smarthome.com.base.SingleBaseResponse;
import com.smarthome.com.contract.PersonListContract;
import com.smarthome.com.data.ResponseCodeHandler;
import com.smarthome.com.util.RxSchedulers;
import com.smarthome.com.util.ToastUtils;

public class PersonPresenter extends BasePresenter<PersonListContract.View> implements PersonListContract.Presenter {

    public void loadPersons(String equipId) {
        ApiClient.getApiService()
                .getPersonList(equipId)
                .compose(RxSchedulers.schedulersTransformer())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver() {
                    @Override
                    protected void onSucceed(Object o) {
                        // This is cast to the list type BaseResponse, not SingleBaseResponse; if
                        // the API delivers another type, a ClassCastException follows.
                        handleSuccess((BaseResponse<PersonListBean>) o);
                    }

                    @Override
                    protected void onFail(Throwable throwable) {
                        // Failure calls no view method, so the list stays as it was.
                        ToastUtils.showToast(ApiErrorHelper.getErrorMessage(throwable));
                    }

                    protected void handleSuccess(BaseResponse<PersonListBean> response) {
                        mView.onPersonListLoaded(ResponseCodeHandler.handleBaseResponse(response));
                    }
                });
    }

    public void addPerson(String equipId, String name, String section, String avatarId,
                          String phone, String remark) {
        // Phase 1 is reported before the request is built, with a null result.
        mView.onPersonFailed(null, 1, "开始执行");
        ApiClient.getApiService().addPerson(equipId, name, section, avatarId, phone, remark)
                .compose(RxSchedulers.schedulersTransformer())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver() {
                    @Override
                    protected void onSucceed(Object o) {
                        handleSuccess((SingleBaseResponse) o);
                    }

                    @Override
                    protected void onFail(Throwable throwable) {
                        mView.onPersonFailed(null, 3, ApiErrorHelper.getErrorMessage(throwable));
                    }

                    protected void handleSuccess(SingleBaseResponse response) {
                        // Phase 2 is sent for any delivered response; the handler's result tells
                        // the view whether the add took effect.
                        mView.onPersonFailed(ResponseCodeHandler.handleRawSingleResponse(response), 2, "执行成功");
                    }
                });
    }
}
