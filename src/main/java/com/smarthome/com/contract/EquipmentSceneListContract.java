/*
 * Equipment-and-scene list contract. Start, stop and cancel task requests carry a list position
 * along with the id. The view has separate failure callbacks for share, scene and equipment
 * actions and for both list loads; the action ones also take a requestCode.
 */
package com.smarthome.com.contract;

import com.smarthome.com.app.bean.EquipmentListBean;
import com.smarthome.com.app.bean.SceneListBean;
import com.smarthome.com.base.BaseContract;
import com.smarthome.com.base.BaseResponse;
import com.smarthome.com.base.SingleBaseResponse;

public interface EquipmentSceneListContract {
    interface Presenter extends BaseContract.BasePresenter<View> {
        void loadEquipmentList(String token);
        /**
         * The position travels with the request so the caller can tie the outcome back to a row.
         */
        void startEquipTask(String token, String id, int position);
        void loadSceneList(String token);
        void stopEquipTask(String token, String id, int position);
        void cancelEquipTask(String token, String id, int position);
    }

    interface View extends BaseContract.BaseView {
        void onShareActionFailed(SingleBaseResponse response, int code, int requestCode, String msg);
        void onSceneActionFailed(SingleBaseResponse response, int code, int requestCode, String msg);
        /**
         * List failures take a BaseResponse and a code, and unlike the action failures have no
         * requestCode.
         */
        void onSceneListFailed(BaseResponse<SceneListBean> response, int code, String msg);
        void onEquipmentActionFailed(SingleBaseResponse response, int code, int requestCode, String msg);
        void onEquipmentListFailed(BaseResponse<EquipmentListBean> response, int code, String msg);
    }
}
