/*
 * Equipment list contract: one token-based load, answered through onEquipmentListLoaded with a
 * BaseResponse of EquipmentListBean. There is no dedicated failure callback.
 */
package com.smarthome.com.contract;

import com.smarthome.com.app.bean.EquipmentListBean;
import com.smarthome.com.base.BaseContract;
import com.smarthome.com.base.BaseResponse;

public interface EquipmentListContract {
    interface Presenter extends BaseContract.BasePresenter<View> {
        void loadEquipmentList(String token);
    }

    interface View extends BaseContract.BaseView {
        void onEquipmentListLoaded(BaseResponse<EquipmentListBean> data);
    }
}
