/*
 * Scene contract. The presenter loads, renames, deletes and fetches scenes by equipment id, and it
 * also registers new equipment. Each request has its own view callback: a BaseResponse list of
 * SceneListBean, a SingleBaseResponse of SceneBean for one scene, RegisterEquipBean for
 * registration, and plain responses for rename and delete.
 */
package com.smarthome.com.contract;

import com.smarthome.com.app.bean.RegisterEquipBean;
import com.smarthome.com.app.bean.SceneBean;
import com.smarthome.com.app.bean.SceneListBean;
import com.smarthome.com.base.BaseContract;
import com.smarthome.com.base.BaseResponse;
import com.smarthome.com.base.SingleBaseResponse;

public interface SceneContract {
    interface Presenter extends BaseContract.BasePresenter<View> {
        void loadScenes(String equipId);
        /**
         * Sends the SceneListBean and its list position along with the new name, the same scene
         * and index pair that onSceneSelected takes.
         */
        void renameScene(String equipId, SceneListBean scene, String name, int position);
        void deleteScene(String equipId, String sceneId);
        /**
         * equipState is the only int among the registration fields, and the result returns through
         * onEquipRegistered.
         */
        void registerEquip(String homeId, String roomId, String equipCategory, String equipType, int equipState, String equipName);
        void loadScene(String equipId, String sceneId);
    }

    interface View extends BaseContract.BaseView {
        void onSceneListLoaded(BaseResponse<SceneListBean> data);
        void onEquipRegistered(SingleBaseResponse<RegisterEquipBean> data);
        void onSceneSelected(SingleBaseResponse response, SceneListBean scene, int index);
        void onSceneDeleted(SingleBaseResponse response);
        void onSceneLoaded(SingleBaseResponse<SceneBean> data);
    }
}
