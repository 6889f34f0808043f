/*
 * Screen for adding a new note or editing or deleting an existing one; each note has a name and a
 * message. The "type" intent extra picks the mode: "add" hides the delete button, and any other
 * value fills the fields from the "name", "msg" and "id" extras. Done requires both fields
 * non-empty, then calls `executeThing` in add mode or `updateThing` otherwise. Delete asks for
 * confirmation in a TipsDialog and then calls `getThingDetails` with the note id. Each success
 * toast closes the screen and posts TimerNoteRefreshEvent, and the screen is registered on
 * EventBus from `initView` until `onDestroy`.
 */
package com.smarthome.com.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.smarthome.com.R;
import com.smarthome.com.app.event.TimerNoteRefreshEvent;
import com.smarthome.com.app.bean.ThingListBean;
import com.smarthome.com.base.BaseActivity;
import com.smarthome.com.base.BaseContract;
import com.smarthome.com.base.BaseResponse;
import com.smarthome.com.base.SingleBaseResponse;
import com.smarthome.com.contract.ThingListContract;
import com.smarthome.com.presenter.ThingListPresenter;
import com.smarthome.com.ui.dialog.TipsDialog;
import com.smarthome.com.util.SharedPrefUtils;
import com.smarthome.com.util.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 添加记事
 */

public class AddThingAT extends BaseActivity implements ThingListContract.View {
    @BindView(R.id.rl_back)
    RelativeLayout rl_back;
    @BindView(R.id.title_name)
    TextView title_name;
    @BindView(R.id.right_name)
    TextView right_name;
    @BindView(R.id.edit_name)
    EditText edit_name;
    @BindView(R.id.edit_msg)
    EditText edit_msg;
    @BindView(R.id.tc_delete)
    TextView tc_delete;

    /**
     * "add" selects add mode; null or any other value is treated as edit mode, for the title, the
     * delete button and the save call alike.
     */
    private String type;
    private String name;
    private String id;
    private String token;
    private String msg;
    /**
     * A new dialog is built on each delete tap.
     */
    private TipsDialog confirmDialog;

    @OnClick({R.id.rl_back, R.id.right_name, R.id.tc_delete})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.tc_delete:
                // In add mode nothing happens, even though the button is also hidden there.
                if ("edit".equals(type)) {
                    confirmDialog = new TipsDialog(this);
                    confirmDialog.setTexts("删除记事", "确定要删除记事\"" + name + "\"吗？", "确定", "取消");
                    confirmDialog.showDialog();
                    confirmDialog.setListener(new TipsDialog.TipsListener() {
                        @Override
                        public void onTipsResult(boolean isSubmitBtn) {
                            if (isSubmitBtn) {
                                ((ThingListPresenter) mPresenter).getThingDetails(token, id);
                            }
                        }

                    });

                }
                break;
            case R.id.rl_back:
                finish();
                break;
            case R.id.right_name:
                // These overwrite the values from the intent, so a later delete prompt quotes the
                // edited name.
                name = edit_name.getText().toString().trim();
                msg = edit_msg.getText().toString().trim();
                // Both fields are required after trimming, for example a name of "  " becomes ""
                // and stops the save here.
                if ("".equals(name) || "".equals(msg)) {
                    ToastUtils.showToast("需要存放的物品不能为空");
                    return;
                }
                // A null type goes to `updateThing` with the id from the intent.
                if ("add".equals(type)) {
                    ((ThingListPresenter) mPresenter).executeThing(token, name, msg);
                } else {
                    ((ThingListPresenter) mPresenter).updateThing(token, id, name, msg);
                }
                break;
        }
    }


    public ThingListPresenter newPresenter() {
        return new ThingListPresenter();
    }

    @Override
    public void onThingListLoaded(BaseResponse<ThingListBean> response) {

    }

    /**
     * Code 1 shows the delete toast, closes the screen and posts TimerNoteRefreshEvent. A null response is
     * ignored.
     */
    @Override
    public void onThingActionDone(SingleBaseResponse response) {
        if (response != null) {
            if (response.getCode() == 1) {
                ToastUtils.showToast("删除成功");
                finish();
                // `finish` only schedules closing, so the screen is still registered when this
                // event is posted.
                EventBus.getDefault().post(new TimerNoteRefreshEvent());
            } else {
                ToastUtils.showToast(response.getMsg());
            }
        }
    }

    @Override
    public void onThingFailed(SingleBaseResponse response,int type, String msg) {
        // Type 1 marks the add request as started, type 2 delivers the server response, and type 3
        // carries an error text in `msg`.
        switch (type) {
            case 1:
                showLoading();
                break;
            case 2:
                closeLoading();
                // Code 1 is the only success value; any other code shows the server's message.
                if (response.getCode() == 1) {
                    ToastUtils.showToast("添加成功");
                    finish();
                    EventBus.getDefault().post(new TimerNoteRefreshEvent());
                } else {
                    ToastUtils.showToast(response.getMsg());
                }
                break;
            case 3:
                closeLoading();
                ToastUtils.showToast(msg);
                break;
        }
    }

    @Override
    public void onMoreThingsLoaded(BaseResponse<ThingListBean> response) {

    }


    @Override
    public void onThingRemoveFailed(SingleBaseResponse response,int type, String msg) {
        // Follows the same 1/2/3 sequence as `onThingFailed`, but reports the result of an edit.
        switch (type) {
            case 1:
                showLoading();
                break;
            case 2:
                closeLoading();
                if (response.getCode() == 1) {
                    ToastUtils.showToast("编辑成功");
                    finish();
                    EventBus.getDefault().post(new TimerNoteRefreshEvent());
                } else {
                    ToastUtils.showToast(response.getMsg());
                }
                break;
            case 3:
                closeLoading();
                ToastUtils.showToast(msg);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBusReceive(TimerNoteRefreshEvent data) {

    }

    @Override
    public BaseContract.BasePresenter getPresenter() {
        return newPresenter();
    }

    @Override
    public void initContentView() {
        setContentView(R.layout.at_add_thing);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Paired with `unregister` in `onDestroy`.
        EventBus.getDefault().register(this);
        Intent intent = getIntent();
        type = intent.getStringExtra("type");
        name = intent.getStringExtra("name");
        msg = intent.getStringExtra("msg");
        id = intent.getStringExtra("id");
        token = (String) SharedPrefUtils.getSharedPreference(this, "token", "token");
        right_name.setVisibility(View.VISIBLE);
        right_name.setText("完成");
        if ("add".equals(type)) {
            title_name.setText("添加记事");
            tc_delete.setVisibility(View.GONE);
        } else {
            title_name.setText("编辑记事");
            tc_delete.setVisibility(View.VISIBLE);
            edit_name.setText(name);
            edit_msg.setText(msg);
            // Places the cursor after the name; in edit mode this needs the "name" extra, since a
            // null name would throw here.
            edit_name.setSelection(name.length());
        }
    }


    @Override
    public void onDestroy() {
        // Unregistered before the superclass teardown so no event reaches a destroyed screen.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
