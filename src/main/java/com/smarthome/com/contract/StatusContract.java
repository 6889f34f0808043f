/*
 * Status contract: one update request by item id, type and key, answered with a plain
 * SingleBaseResponse.
 */
package com.smarthome.com.contract;

import com.smarthome.com.base.BaseContract;
import com.smarthome.com.base.SingleBaseResponse;

public interface StatusContract {
    interface Presenter extends BaseContract.BasePresenter<View> {
        void updateItem(String itemId, String itemType, String key);
    }

    interface View extends BaseContract.BaseView {
        void onStatusLoaded(SingleBaseResponse response);
    }
}
