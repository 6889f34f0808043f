/*
 * Screen for adding an authorization for a phone number. `initView` sets the title, reads the
 * login token from shared preferences and reads the status from the "sta" intent extra. Tapping
 * Next trims the phone field, rejects an empty value, and sends token, phone and status to
 * `ItemPresenter.updateItem`. The presenter's answer arrives in `onStatusLoaded`: code 1 returns
 * result 2 to the caller and closes the screen, and any other code shows the server message.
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
import com.smarthome.com.base.BaseActivity;
import com.smarthome.com.base.BaseContract;
import com.smarthome.com.base.SingleBaseResponse;
import com.smarthome.com.contract.StatusContract;
import com.smarthome.com.presenter.ItemPresenter;
import com.smarthome.com.util.SharedPrefUtils;
import com.smarthome.com.util.ToastUtils;

/**
 * 添加授权
 */

public class AddShareAT extends BaseActivity implements StatusContract.View {
    @BindView(R.id.rl_back)
    RelativeLayout rl_back;
    @BindView(R.id.title_name)
    TextView title_name;
    @BindView(R.id.phone_num)
    EditText phone_num;
    @BindView(R.id.btn_next)
    TextView btn_next;

    /**
     * Read under the "token" key, with the string "token" returned when nothing is stored.
     */
    private String token;
    /**
     * Stays null if the caller sent no "sta" extra.
     */
    private String status;

    @OnClick({R.id.rl_back, R.id.btn_next})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.btn_next:

                // Trimming makes an all-spaces entry count as empty.
                String phone = phone_num.getText().toString().trim();
                if (phone.length() == 0) {
                    ToastUtils.showToast("手机号码不能为空");
                    return;
                }
                ((ItemPresenter) mPresenter).updateItem(token, phone, status);
                break;
        }
    }


    public ItemPresenter newPresenter() {
        return new
                ItemPresenter();
    }

    @Override
    public void onStatusLoaded(SingleBaseResponse response) {
        if (response.getCode() == 1) {
            // Result code 2 with an empty Intent tells the calling screen that an authorization
            // was added.
            setResult(2, new Intent());
            finish();
            ToastUtils.showCustomToast("添加成功", R.drawable.ic_success);
        } else {
            ToastUtils.showToast(response.getMsg());
        }
    }

    @Override
    public BaseContract.BasePresenter getPresenter() {
        // Builds a new presenter on each call.
        return newPresenter();
    }

    @Override
    public void initContentView() {
        setContentView(R.layout.at_add_share);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        title_name.setText("添加授权");
        token = (String) SharedPrefUtils.getSharedPreference(this, "token", "token");
        status = getIntent().getStringExtra("sta");
    }
}
