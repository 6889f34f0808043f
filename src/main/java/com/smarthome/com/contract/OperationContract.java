/*
 * Operation contract. The presenter adds nothing beyond attach and detach. The view has separate
 * add and remove failure callbacks, each with response, action code and message.
 */
package com.smarthome.com.contract;

import com.smarthome.com.base.BaseContract;
import com.smarthome.com.base.SingleBaseResponse;

public interface OperationContract {
    interface Presenter extends BaseContract.BasePresenter<View>{

    }
    interface View extends BaseContract.BaseView{
        void onAddFailed(SingleBaseResponse response, int action, String msg);
        void onRemoveFailed(SingleBaseResponse response, int action, String msg);
    }
}
