/*
 * Drives a two-step password recovery screen. The user requests a code for a phone number through
 * the presenter, and onVerifyCodeLoaded stores the code and mobile number the server returns, then
 * starts a one-second countdown that keeps the send button disabled. The next button compares the
 * typed code and phone with those stored values and, on a match, swaps the verification panel for
 * the new-password panel. The complete button validates and encrypts the new password and submits
 * it with the stored mobile and the typed code. onVerifyDone closes the screen on success.
 */
package com.smarthome.com.ui.activity;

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
import com.smarthome.com.app.bean.VerifiCodeBean;
import com.smarthome.com.base.BaseActivity;
import com.smarthome.com.base.BaseContract;
import com.smarthome.com.base.SingleBaseResponse;
import com.smarthome.com.contract.VerifyCodeContract;
import com.smarthome.com.presenter.VerifyCodePresenter;
import com.smarthome.com.util.EncryptUtils;
import com.smarthome.com.util.PhoneUtils;
import com.smarthome.com.util.ToastUtils;

/**
 * 找回密码
 */
public class FindPsdAT extends BaseActivity implements VerifyCodeContract.View {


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
    /**
     * Seconds left before the send button is re-enabled; countdownTask lowers it and the handler
     * resets it to 60 once it reaches zero.
     */
    private int countdown = 60;
    /**
     * Set only from a successful server response; while null, the equals checks in the next-step
     * branch fail, so the user cannot advance before a code has been fetched.
     */
    private String verifiCode;
    private String phone;
    private String mobile;

    @OnClick({R.id.btn_next, R.id.rl_back,R.id.send_verifi,R.id.complete})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.btn_next:
                String code = verifi_code.getText().toString().trim();
                phone = phone_num.getText().toString().trim();
                if (phone.length() == 0) {
                    ToastUtils.showToast("手机号不能为空");
                    return;
                }
                if (code.length() == 0) {
                    ToastUtils.showToast("验证码不能为空");
                    return;
                }
                // Both values must match, so a code fetched for one number is rejected if the
                // phone field was edited afterwards.
                if (code.equals(verifiCode)&&phone.equals(mobile)) {
                    linear_verifi.setVisibility(View.GONE);
                    linear_psd.setVisibility(View.VISIBLE);
                }else {
                    ToastUtils.showToast("验证码不匹配");
                }
                break;
            case R.id.rl_back:
                finish();
                break;
            case R.id.send_verifi:
                phone = phone_num.getText().toString();
                if (phone.length() == 0) {
                    ToastUtils.showToast("手机号码不能为空");
                    return;
                }
                if (!PhoneUtils.isMobileNumber(phone)) {
                    ToastUtils.showCustomToast("手机号码格式不正确", R.drawable.ic_warm);
                    return;
                }
                ((VerifyCodePresenter) mPresenter).getVerifyCode(phone);
                break;
            case R.id.complete:
                String newPsd = new_psd.getText().toString().trim();
                String surePsd = sure_psd.getText().toString().trim();
                if (newPsd.length() == 0) {
                    ToastUtils.showToast("新密码不能为空");
                    return;
                }
                if (surePsd.length() == 0) {
                    ToastUtils.showToast("确认密码不能为空");
                    return;
                }
                if (!newPsd.equals(surePsd)) {
                    ToastUtils.showToast("输入密码不一致");
                    return;
                }
                // Rejects five characters or fewer, so "12345" fails and "123456" passes.
                if (surePsd.length()<=5) {
                    ToastUtils.showToast("密码不能小于6位");
                    return;
                }
                // Only the confirmed copy is encrypted, which is safe to use because it was shown
                // equal to newPsd above.
                surePsd = EncryptUtils.encrypt(surePsd,getBaseContext());
                ((VerifyCodePresenter) mPresenter).submitVerifyCode(mobile,surePsd,verifi_code.getText().toString().trim());
                break;

        }
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        title_name.setText("找回密码");
    }

    public VerifyCodePresenter createPresenter() {
        return new VerifyCodePresenter();
    }

    @Override
    public BaseContract.BasePresenter getPresenter() {
        // Builds a new presenter on every call.
        return createPresenter();
    }

    @Override
    protected void initData() {

    }

    @Override
    public void initContentView() {
        setContentView(R.layout.at_find_psd);
    }

    /**
     * Refreshes the send button label on each tick. At zero it cancels the pending task,
     * re-enables the button, restores the counter to 60 and shows the re-request text.
     */
    Handler countdownHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (countdown <= 0) {
                // The task has already re-posted itself before this message is handled, so this
                // removal is what stops the ticks.
                countdownHandler.removeCallbacks(countdownTask);
                send_verifi.setEnabled(true);
                countdown = 60;
                send_verifi.setText("重新获取验证码");
            } else {
                send_verifi.setText(countdown + "秒");
            }
        }
    };
    /**
     * Each run lowers the counter, asks the handler to refresh the label and schedules itself one
     * second later. Starting from 60, the label shows "59秒" after the first second, and the button
     * is restored after sixty ticks.
     */
    Runnable countdownTask = new Runnable() {
        @Override
        public void run() {
            countdown--;
            countdownHandler.sendEmptyMessage(0);
            countdownHandler.postDelayed(this, 1000);
        }
    };

    @Override
    public void onVerifyCodeLoaded(SingleBaseResponse<VerifiCodeBean> verifyCodeBean) {
        // A code of 1 marks success; any other value only shows the server's message.
        if (verifyCodeBean.getCode() == 1) {
            ToastUtils.showToast("获取验证码成功");
            verifiCode = verifyCodeBean.getResult().getVcode();
            mobile = verifyCodeBean.getResult().getMobile();
            send_verifi.setEnabled(false);
            // The first tick comes one second after the code arrives.
            countdownHandler.postDelayed(countdownTask, 1000);
        } else {
            ToastUtils.showToast(verifyCodeBean.getMsg());
        }
    }

    @Override
    public void onVerifyDone(SingleBaseResponse singleBaseResponse) {
        // On failure the user stays on the password panel and sees the server's message.
        if (singleBaseResponse.getCode() == 1) {
            finish();
        } else {
            ToastUtils.showToast(singleBaseResponse.getMsg());
        }
    }
}
