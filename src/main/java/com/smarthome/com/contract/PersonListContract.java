/*
 * Person list contract. The presenter adds nothing beyond attach and detach. The view receives the
 * list as a BaseResponse of PersonListBean, or a failure carrying an action code and message.
 */
package com.smarthome.com.contract;

import com.smarthome.com.app.bean.PersonListBean;
import com.smarthome.com.base.BaseContract;
import com.smarthome.com.base.BaseResponse;
import com.smarthome.com.base.SingleBaseResponse;

public interface PersonListContract {
    interface Presenter extends BaseContract.BasePresenter<View> {}

    interface View extends BaseContract.BaseView {
        void onPersonFailed(SingleBaseResponse response, int action, String msg);
        void onPersonListLoaded(BaseResponse<PersonListBean> data);
    }
}
