/*
 * Handles the scene list, a single-scene fetch, rename, delete and device registration, each as
 * its own request reporting to a different view callback. Every request chains the scheduler
 * transformer and then the view's bindToLife transformer, casts the delivered object to the
 * expected response type and passes it through ResponseCodeHandler. Only loadScenes calls the view
 * on failure; the other methods show a toast and make no view call. renameScene sends a JSON body
 * and, once the server answers, updates the caller's scene object in place.
 */
package com.smarthome.com.presenter;

import com.smarthome.com.app.api.ApiClient;
import com.smarthome.com.app.api.ApiErrorHelper;
import com.smarthome.com.app.bean.RegisterEquipBean;
import com.smarthome.com.app.bean.SceneBean;
import com.smarthome.com.app.bean.SceneListBean;
import com.smarthome.com.base.BaseObserver;
import com.smarthome.com.base.BasePresenter;
import com.smarthome.com.base.BaseResponse;
import com.smarthome.com.base.SingleBaseResponse;
import com.smarthome.com.contract.SceneContract;
import com.smarthome.com.data.ResponseCodeHandler;
import com.smarthome.com.util.RxSchedulers;
import com.smarthome.com.util.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class ScenePresenter extends BasePresenter<SceneContract.View> implements SceneContract.Presenter {

    @Override
    public void loadScenes(String equipId) {
        ApiClient.getApiService().getSceneList(equipId)
                .compose(RxSchedulers.schedulersTransformer())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver() {
                    @Override
                    protected void onSucceed(Object o) {
                        // Unchecked generic cast to the list response; the payload type is not
                        // checked here.
                        handleSuccess((BaseResponse<SceneListBean>) o);
                    }

                    @Override
                    protected void onFail(Throwable t) {
                        ToastUtils.showToast(ApiErrorHelper.getErrorMessage(t));
                        // The view is given null, so a failed load still ends with an
                        // onSceneListLoaded call; implementations must accept null.
                        mView.onSceneListLoaded(null);
                    }

                    protected void handleSuccess(BaseResponse<SceneListBean> response) {
                        mView.onSceneListLoaded(ResponseCodeHandler.handleBaseResponse(response));
                    }
                });
    }

    @Override
    public void renameScene(String equipId, final SceneListBean scene, final String name, final int position) {
        // The body holds one key, name; for example, name "Kitchen" gives {"name":"Kitchen"}.
        JSONObject jsonObject = new JSONObject();

        try {
            // A null name removes the key instead of throwing, so the body becomes {}.
            jsonObject.put("name", name);
        } catch (JSONException e) {
            // The stack trace is only printed, and the request is still sent with whatever the
            // object holds.
            e.printStackTrace();
        }

        // The media type names no charset, so okhttp encodes the JSON text as UTF-8.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());

        // scene must be non-null, because its id is read before the request is made.
        ApiClient.getApiService().renameScene(equipId, scene.getId(), requestBody)
                .compose(RxSchedulers.schedulersTransformer())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver() {
                    @Override
                    protected void onSucceed(Object o) {
                        handleSuccess((SingleBaseResponse) o);
                    }

                    @Override
                    protected void onFail(Throwable throwable) {
                        ToastUtils.showToast(ApiErrorHelper.getErrorMessage(throwable));
                    }

                    protected void handleSuccess(SingleBaseResponse response) {
                        // The new name is written into the caller's scene only after a response
                        // arrives, whatever the handler returns, and before the view is called, so
                        // the view sees it; a failed request leaves the old name.
                        scene.setName(name);
                        // position is passed back unchanged from the caller, together with the
                        // same scene object.
                        mView.onSceneSelected(ResponseCodeHandler.handleRawSingleResponse(response), scene, position);
                    }
                });
    }

    @Override
    public void deleteScene(String equipId, String sceneId) {
        ApiClient.getApiService().deleteScene(equipId, sceneId)
                .compose(RxSchedulers.schedulersTransformer())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver() {
                    @Override
                    protected void onSucceed(Object o) {
                        handleSuccess((SingleBaseResponse) o);
                    }

                    @Override
                    protected void onFail(Throwable t) {
                        ToastUtils.showToast(ApiErrorHelper.getErrorMessage(t));
                    }

                    protected void handleSuccess(SingleBaseResponse response) {
                        // The handler's result is the only thing the view gets; the deleted id is
                        // not passed back.
                        mView.onSceneDeleted(ResponseCodeHandler.handleRawSingleResponse(response));
                    }
                });
    }

    @Override
    public void registerEquip(String homeId, String roomId, String equipCategory, String equipType, int equipState, String equipName) {
        // The typed response carries a RegisterEquipBean, which handleSingleResponse unwraps for
        // the view.
        ApiClient.getApiService().registerEquip(homeId, roomId, equipCategory, equipType, equipState, equipName)
                .compose(RxSchedulers.schedulersTransformer())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver() {
                    @Override
                    protected void onSucceed(Object o) {
                        handleSuccess((SingleBaseResponse<RegisterEquipBean>) o);
                    }

                    @Override
                    protected void onFail(Throwable t) {
                        ToastUtils.showToast(ApiErrorHelper.getErrorMessage(t));
                    }

                    protected void handleSuccess(SingleBaseResponse<RegisterEquipBean> response) {
                        // On failure only a toast appears, and onEquipRegistered is not called.
                        mView.onEquipRegistered(ResponseCodeHandler.handleSingleResponse(response));
                    }
                });
    }

    @Override
    public void loadScene(String equipId, String sceneId) {
        ApiClient.getApiService().getScene(equipId, sceneId)
                .compose(RxSchedulers.schedulersTransformer())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver() {
                    @Override
                    protected void onSucceed(Object o) {
                        handleSuccess((SingleBaseResponse<SceneBean>) o);
                    }

                    @Override
                    protected void onFail(Throwable t) {
                        ToastUtils.showToast(ApiErrorHelper.getErrorMessage(t));
                    }

                    protected void handleSuccess(SingleBaseResponse<SceneBean> response) {
                        // The view receives the handler's result for the single scene; failure
                        // leaves onSceneLoaded uncalled.
                        mView.onSceneLoaded(ResponseCodeHandler.handleSingleResponse(response));
                    }
                });
    }
}
