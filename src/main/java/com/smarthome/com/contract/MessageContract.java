/*
 * Message contract: one call marks messages read and another loads them by page. The view has
 * separate callbacks for a first page, further pages and a completed read action.
 */
package com.smarthome.com.contract;

import com.smarthome.com.app.bean.MsgBean;
import com.smarthome.com.base.BaseContract;
import com.smarthome.com.base.BaseResponse;
import com.smarthome.com.base.SingleBaseResponse;

public interface MessageContract {
    interface Presenter extends BaseContract.BasePresenter<View> {
        void readMessage(String token);
        /**
         * Paging is set by page number, page size and a direction string, all passed through
         * unchanged.
         */
        void loadMessages(String token, int page, int limit, String direction);
    }

    interface View extends BaseContract.BaseView {
        void onMessagesLoaded(BaseResponse<MsgBean> data);
        void onMoreMessagesLoaded(BaseResponse<MsgBean> data);
        void onMessageActionDone(SingleBaseResponse response);
    }
}
