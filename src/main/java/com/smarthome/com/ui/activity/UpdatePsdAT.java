/*
 * Changes the account password. OnClick checks the three fields, then sends the stored token and
 * the old and new passwords, each passed through EncryptUtils.encrypt, to ChangePasswordPresenter.
 * The reply arrives in onStatusOnlyDone, which on success closes the screen and saves the new
 * password under "password" in shared preferences.
 */
package com.smarthome.com.ui.activity;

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
import com.smarthome.com.contract.StatusOnlyContract;
import com.smarthome.com.presenter.ChangePasswordPresenter;
import com.smarthome.com.util.EncryptUtils;
import com.smarthome.com.util.SharedPrefUtils;
import com.smarthome.com.util.ToastUtils;

/**
 * 修改密码
 */
public class UpdatePsdAT extends BaseActivity implements StatusOnlyContract.View {
    @BindView(R.id.rl_back)
    RelativeLayout rl_back;
    @BindView(R.id.title_name)
    TextView title_name;
    @BindView(R.id.old_password)
    EditText old_password;
    @BindView(R.id.new_password)
    EditText new_password;
    @BindView(R.id.sure_password)
    EditText sure_password;
    @BindView(R.id.btn_sure)
    TextView btn_sure;
    private String token;
    /**
     * Kept as a field because onStatusOnlyDone needs the value that was entered when the request
     * was sent.
     */
    private String newPassword;

    @OnClick({R.id.rl_back, R.id.btn_sure})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.btn_sure:
                String oldPassword = old_password.getText().toString().trim();
                newPassword = new_password.getText().toString().trim();
                String surePassword = sure_password.getText().toString().trim();
                // Only the new password's trimmed length is checked; for example, "12345" is
                // refused here before the match check. The old password is not checked at all.
                if (newPassword.length() < 6) {
                    ToastUtils.showToast("密码不能小于6位");
                    return;
                }
                // The request is sent only when the confirmation exactly equals the new password.
                if (newPassword.equals(surePassword)) {
                    ((ChangePasswordPresenter) mPresenter).changePassword(token, EncryptUtils.encrypt(oldPassword, getBaseContext()), EncryptUtils.encrypt(newPassword, getBaseContext()));
                } else {
                    ToastUtils.showToast("两次输入的密码不一致");
                }
                break;
        }
    }

    public ChangePasswordPresenter createPresenter() {
        return new ChangePasswordPresenter();
    }

    @Override
    public void initContentView() {
        setContentView(R.layout.at_uptate_psd);
    }

    @Override
    protected void initData() {
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // When no token is stored, the literal "token" is used instead.
        token = (String) SharedPrefUtils.getSharedPreference(this, "token", "token");
        title_name.setText("修改密码");
    }

    @Override
    public void onStatusOnlyDone(SingleBaseResponse br) {
        if (br.getCode() == 1) {
            finish();
            // The value saved is the trimmed plain text from the field, not the encrypted form
            // that was sent.
            SharedPrefUtils.putSharedPreference(this, "password", newPassword);
            ToastUtils.showCustomToast("修改密码成功", R.drawable.ic_success);
        } else {
            // Any code other than 1 shows the server message and keeps the screen open.
            ToastUtils.showToast(br.getMsg());
        }
    }

    @Override
    public BaseContract.BasePresenter getPresenter() {
        return createPresenter();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
