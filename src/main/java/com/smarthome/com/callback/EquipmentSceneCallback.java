/*
 * One callback hands over an equipment list and a scene list together in a single call.
 */
package com.smarthome.com.callback;

import com.smarthome.com.app.bean.EquipmentListBean;
import com.smarthome.com.app.bean.SceneListBean;

import java.util.List;

/**
 * 回调接口
 */

public interface EquipmentSceneCallback {
    void onDataLoaded(List<EquipmentListBean> equipmentList, List<SceneListBean> sceneList);
}
