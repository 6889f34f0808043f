/*
 * Share list contract. The presenter loads shares for a family and item and changes a share's
 * state by int. The view gets the list or a status-change response carrying the status value.
 */
package com.smarthome.com.contract;

import com.smarthome.com.app.bean.ShareListBean;
import com.smarthome.com.base.BaseContract;
import com.smarthome.com.base.BaseResponse;
import com.smarthome.com.base.SingleBaseResponse;

public interface ShareListContract {
    interface Presenter extends BaseContract.BasePresenter<View> {
        void getShareList(String familyId, String itemId);
        void updateShareState(String familyId, String itemId, int newState);
    }

    interface View extends BaseContract.BaseView {
        void onShareStatusChanged(SingleBaseResponse response, int status);
        void onShareListLoaded(BaseResponse<ShareListBean> data);
    }
}
