/*
 * Share contract, keyed by token. The presenter fetches received shares, one scene's details and
 * the scene list, and it saves a scene. The view has one callback per result: received shares, the
 * scene list, a single SceneBean, and a plain response for completed actions.
 */
package com.smarthome.com.contract;

import com.smarthome.com.app.bean.ReceiveShareBean;
import com.smarthome.com.app.bean.SceneBean;
import com.smarthome.com.app.bean.SceneListBean;
import com.smarthome.com.base.BaseContract;
import com.smarthome.com.base.BaseResponse;
import com.smarthome.com.base.SingleBaseResponse;

public interface ShareContract {
    interface Presenter extends BaseContract.BasePresenter<View> {
        void getReceiveShare(String token);
        void getSceneDetail(String token, String id);
        /**
         * enableVoice is an int, sent with a voice key and the scene name.
         */
        void saveScene(String token, String id, int enableVoice, String voiceKey, String sceneName);
        void loadSceneList(String token);
    }
    interface View extends BaseContract.BaseView{
        void onShareReceived(BaseResponse<ReceiveShareBean> data);
        void onShareActionDone(SingleBaseResponse response);
        void onShareSceneListLoaded(BaseResponse<SceneListBean> data);
        void onShareSceneLoaded(SingleBaseResponse<SceneBean> data);
    }
}
