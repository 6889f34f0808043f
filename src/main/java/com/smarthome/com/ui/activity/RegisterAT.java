/*
 * Drives a two-step phone registration screen: the user requests a verification code, which the
 * presenter fetches and reports back through onRegisterCodeSent, storing the code and the number
 * it was issued for. Pressing next compares the typed code and number against those stored values
 * before swapping the code panel for the password panel. Completing validates the two password
 * fields, encrypts the password and passes the number, encrypted password and typed code to the
 * presenter, whose reply arrives in onRegisterDone. A handler and a self-reposting runnable share
 * the countdown field to disable and relabel the send button for sixty seconds after each
 * successful code request.
 */
package com.smarthome.com.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.smarthome.com.R;
import com.smarthome.com.app.bean.RegisterBean;
import com.smarthome.com.app.bean.VerifiCodeBean;
import com.smarthome.com.base.BaseActivity;
import com.smarthome.com.base.BaseContract;
import com.smarthome.com.base.SingleBaseResponse;
import com.smarthome.com.contract.RegisterContract;
import com.smarthome.com.presenter.RegisterPresenter;
import com.smarthome.com.util.EncryptUtils;
import com.smarthome.com.util.KeyboardUtils;
import com.smarthome.com.util.PhoneUtils;
import com.smarthome.com.util.ToastUtils;

public class RegisterAT extends BaseActivity implements RegisterContract.View {
    @BindView(R.id.phone_num)
    EditText phone_num;
    @BindView(R.id.verifi_code)
    EditText verifi_code;
    @BindView(R.id.btn_next)
    TextView btn_next;
    @BindView(R.id.complete)
    TextView complete;
    @BindView(R.id.sure_psd)
    EditText sure_psd;
    @BindView(R.id.new_psd)
    EditText new_psd;
    @BindView(R.id.linear_psd)
    LinearLayout linear_psd;
    @BindView(R.id.linear_verifi)
    LinearLayout linear_verifi;
    @BindView(R.id.send_verifi)
    TextView send_verifi;
    @BindView(R.id.rl_back)
    RelativeLayout rl_back;
    @BindView(R.id.title_name)
    TextView title_name;
    @BindView(R.id.btn_protocol)
    TextView btn_protocol;

    /**
     * mobile holds the number last read from the input, set by both the send and next buttons;
     * verifiedMobile holds the number the server reports the code was sent to.
     */
    private String mobile, verifiedMobile;

    private String verifiCode;               //验证码

    /**
     * Seconds left before the send button is re-enabled; decremented by countdownTask and reset to
     * 60 by the handler when it reaches zero.
     */
    private int countdown = 60;

    @Override
    public void initContentView() {
        setContentView(R.layout.at_register);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        title_name.setText("注册");

    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.btn_next, R.id.rl_back, R.id.send_verifi, R.id.complete,R.id.btn_protocol})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.btn_next:                    //下一步，校验验证码后输入新密码
                String verifi = verifi_code.getText().toString().trim();
                mobile = phone_num.getText().toString().trim();
                if (mobile.length() == 0) {
                    ToastUtils.showToast("手机号码不能为空");
                } else if (verifi.length() == 0) {
                    ToastUtils.showToast("验证码不能为空");
                } else if (!verifi.equals(verifiCode) || !mobile.equals(verifiedMobile)) {
                    ToastUtils.showToast("验证码不匹配");
                } else {
                    linear_verifi.setVisibility(View.GONE);
                    linear_psd.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.rl_back:
                finish();
                break;
            case R.id.send_verifi:
                mobile = phone_num.getText().toString();
                if (mobile.length() == 0) {
                    ToastUtils.showToast("手机号码不能为空");
                } else if (!PhoneUtils.isMobileNumber(mobile)) {
                    ToastUtils.showCustomToast("手机号码格式不正确",R.drawable.ic_warm);
                } else{
                    ((RegisterPresenter) mPresenter).getVerifyCode(mobile);
                }
                break;
            case R.id.complete:
                String newPsd = new_psd.getText().toString().trim();
                String surePsd = sure_psd.getText().toString().trim();
                if (newPsd.length() == 0) {
                    ToastUtils.showToast("新密码不能为空");
                } else if (surePsd.length() == 0) {
                    ToastUtils.showToast("确认密码不能为空");
                } else if (!newPsd.equals(surePsd)) {
                    ToastUtils.showToast("输入密码不一致");
                }else if (surePsd.length()<=5) {
                    ToastUtils.showToast("密码不能小于6位");
                }else {
                    // The number sent is the one stored when next was last pressed, and the code
                    // is reread from its field rather than taken from the stored value.
                    KeyboardUtils.hideSoftInput(complete,this);
                    ((RegisterPresenter) mPresenter).register(mobile, EncryptUtils.encrypt(surePsd, getBaseContext()),verifi_code.getText().toString().trim());
                }

                break;
            case R.id.btn_protocol:
                startActivity(new Intent(this,ProtocolAT.class));
                break;
        }
    }

    @Override
    public BaseContract.BasePresenter getPresenter() {
        // Each call builds a new RegisterPresenter; the click handler casts mPresenter to this
        // type before calling it.
        return createPresenter();
    }

    /**
     * 注册结果回调
     */
    @Override
    public void onRegisterDone(SingleBaseResponse<RegisterBean> response) {
        // A code of 1 marks success and closes the screen; any other code shows the server's
        // message and leaves the screen open for another try.
        if (response.getCode() == 1) {
            ToastUtils.showToast("注册成功");
            finish();
        } else {
            ToastUtils.showToast(response.getMsg());
        }
    }

    public RegisterPresenter createPresenter() {
        return new RegisterPresenter();
    }

    /**
     * 获取验证码结果回调
     */
    @Override
    public void onRegisterCodeSent(SingleBaseResponse<VerifiCodeBean> response) {
        if (response.getCode() == 1) {
            ToastUtils.showToast("获取验证码成功");
            // These stored values are what the next button compares the typed code and number
            // against.
            verifiCode = response.getResult().getVcode();
            verifiedMobile = response.getResult().getMobile();
            // 开始计时
            send_verifi.setEnabled(false);
            // The first tick runs one second later, so the label first reads 59 seconds.
            handler.postDelayed(countdownTask, 1000);
        } else {
            ToastUtils.showToast(response.getMsg());
        }
    }

    //验证码倒计时
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // After 60 ticks countdown reaches 0: the repost queued by that last tick is removed,
            // the button is re-enabled and the counter is reset for the next request.
            if (countdown <= 0) {
                handler.removeCallbacks(countdownTask);
                send_verifi.setEnabled(true);
                countdown = 60;
                send_verifi.setText("重新获取验证码");
            } else {
                send_verifi.setText(countdown + "秒");
            }
        }
    };
    Runnable countdownTask = new Runnable() {
        @Override
        public void run() {
            // Decrements, asks the handler to update the label on its looper, then schedules
            // itself again one second later; stopping the loop is left to the handler.
            countdown--;
            handler.sendEmptyMessage(0);
            handler.postDelayed(this, 1000);
        }
    };
}
