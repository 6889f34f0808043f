/*
 * Login screen that checks the typed phone number and password, saves them in shared preferences
 * and hands the login request to a LoginPresenter. The presenter reports back through
 * onLoginResult with a status code. On success the returned token and user fields are stored, the
 * push alias is bound to the user id, and the profile-completion or main screen opens. initView
 * restores the saved fields and registers for EventBus events, which onDestroy undoes. It can also
 * replay a forced-logout message from the launching intent through the handler.
 */
package com.smarthome.com.ui.activity;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.smarthome.com.MainActivity;
import com.smarthome.com.R;
import com.smarthome.com.app.MQTTService;
import com.smarthome.com.app.event.DeviceAddedEvent;
import com.smarthome.com.app.bean.LoginBean;
import com.smarthome.com.base.BaseActivity;
import com.smarthome.com.base.BaseContract;
import com.smarthome.com.base.SingleBaseResponse;
import com.smarthome.com.contract.LoginContract;
import com.smarthome.com.presenter.LoginPresenter;
import com.smarthome.com.ui.dialog.ExitDialog;
import com.smarthome.com.util.CommonUtils;
import com.smarthome.com.util.EncryptUtils;
import com.smarthome.com.util.NotificationUtils;
import com.smarthome.com.util.PhoneUtils;
import com.smarthome.com.util.SharedPrefUtils;
import com.smarthome.com.util.LogUtils;
import com.smarthome.com.util.ToastUtils;
import com.smarthome.com.voice.ChatApp;

import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoginAT extends BaseActivity implements LoginContract.View {
    @BindView(R.id.phone_num)
    EditText phone_num;
    @BindView(R.id.psd)
    EditText psd;
    @BindView(R.id.btnLogin)
    TextView btnLogin;
    @BindView(R.id.btn_register)
    TextView btn_register;
    @BindView(R.id.tc_find_psd)
    TextView tc_find_psd;
    @BindView(R.id.iv_check_box)
    ImageView iv_check_box;
    /**
     * These dialogs are shown when a session ends; each stays null until a logout message creates
     * it.
     */
    private ExitDialog loginDialog, expiredDialog;
    /**
     * Mirrors the isRember preference; initView overwrites this default with the stored value,
     * which is false when nothing is stored.
     */
    private boolean rememberPassword = true;
    /**
     * Push registration id read in initView; if it is still empty at click time, the login call
     * asks JPush again.
     */
    private String registrationId = "";

    @OnClick({R.id.btn_register, R.id.btnLogin, R.id.iv_check_box, R.id.tc_find_psd})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.btn_register:
                Intent intent = new Intent();
                intent.setClass(this, RegisterAT.class);
                startActivity(intent);
                break;
            case R.id.iv_check_box:
                // The icon, the stored preference and this field are toggled together so they
                // always agree.
                if (rememberPassword) {
                    iv_check_box.setImageResource(R.drawable.ic_check_box);
                    SharedPrefUtils.putSharedPreference(this, "isRember", false);
                    rememberPassword = false;
                } else {
                    iv_check_box.setImageResource(R.drawable.ic_check_box_on);
                    SharedPrefUtils.putSharedPreference(this, "isRember", true);
                    rememberPassword = true;
                }
                break;
            case R.id.tc_find_psd:
                Intent intent1 = new Intent();
                intent1.setClass(this, FindPsdAT.class);
                startActivity(intent1);
                break;
            case R.id.btnLogin:
                String phoneNum = phone_num.getText().toString().trim();
                String psdWord = psd.getText().toString().trim();
                // This checks the raw field text, while the format check below uses the trimmed
                // value, so a field of only spaces passes here and is rejected by PhoneUtils.
                if (TextUtils.isEmpty(phone_num.getText())) {
                    ToastUtils.showLongToast("手机号不能为空");
                    return;
                }
                if (!PhoneUtils.isMobileNumber(phoneNum)) {
                    ToastUtils.showLongToast("请输入正确手机号码");
                    return;
                }
                // A password of only spaces passes this check and is then used as the empty
                // trimmed string.
                if (TextUtils.isEmpty(psd.getText())) {
                    ToastUtils.showLongToast("密码不能为空");
                    return;
                }
                // The phone is always saved so initView can refill it; the saved password is shown
                // back only when the remember flag is on.
                SharedPrefUtils.putSharedPreference(this, "phone", phoneNum);
                // The password is saved as typed but sent through EncryptUtils.encrypt; the
                // registration id falls back to a fresh JPush lookup when empty, and the device id
                // comes from CommonUtils.
                SharedPrefUtils.putSharedPreference(this, "password", psdWord);
                ((LoginPresenter) mPresenter).login(phoneNum, EncryptUtils.encrypt(psdWord, getBaseContext()), "".equals(registrationId) ? JPushInterface.getRegistrationID(ChatApp.getInstance()) : registrationId, CommonUtils.getDeviceId(this));
        }
    }

    /**
     * Builds a new presenter on every call; getPresenter delegates here.
     */
    public LoginPresenter createPresenter() {
        return new LoginPresenter();
    }

    @Override
    public void initContentView() {
        setContentView(R.layout.at_login);
    }

    /**
     * Message 2 is sent by the delayed runnable in initView when the intent carries tokenTimeOut;
     * what values other than 1 and 2 reach the superclass without any other effect.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            // Both cases show a dialog, clear the push alias and the stored session
            switch (msg.what) {
                case 1:
                    loginDialog = new ExitDialog(LoginAT.this);
                    loginDialog.show();
                    // An empty alias replaces the user id alias set on login; the callback ignores
                    // the result.
                    JPushInterface.setAlias(ChatApp.getInstance(), "", new TagAliasCallback() {
                        @Override
                        public void gotResult(int i, String s, Set<String> set) {

                        }
                    });
                    // Only token and user_id are removed, so the saved phone and password still
                    // refill the form.
                    SharedPrefUtils.removeSharedPreference(LoginAT.this, "token", "");
                    SharedPrefUtils.removeSharedPreference(LoginAT.this, "user_id", "");
                    break;
                case 2:
                    expiredDialog = new ExitDialog(LoginAT.this);
                    expiredDialog.setMessage("检测到您的账号已登录过期");
                    expiredDialog.show();
                    JPushInterface.setAlias(ChatApp.getInstance(), "", new TagAliasCallback() {
                        @Override
                        public void gotResult(int i, String s, Set<String> set) {

                        }
                    });
                    SharedPrefUtils.removeSharedPreference(LoginAT.this, "token", "");
                    SharedPrefUtils.removeSharedPreference(LoginAT.this, "user_id", "");
                    break;
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Status 1 means the request started and shows loading, 2 carries a response to inspect, 3
     * carries an error text in message, and any other value just hides loading.
     */
    @Override
    public void onLoginResult(SingleBaseResponse<LoginBean> response, final int status, String message) {
        switch (status) {
            case 1:
                showLoading();
                break;
            case 2:
                closeLoading();
                // Code 1 marks success; any other code shows the server message and keeps this
                // screen open.
                if (response.getCode() == 1) {
                    if (JPushInterface.isPushStopped(ChatApp.getInstance())) {
                        JPushInterface.resumePush(ChatApp.getInstance());
                    }
                    // The alias is set to the user id, which the handler clears again on a forced
                    // logout.
                    JPushInterface.setAlias(ChatApp.getInstance(), response.getResult().getUser().getId(), new TagAliasCallback() {
                        @Override
                        public void gotResult(int code, String s, Set<String> set) {
                            LogUtils.logD("SSSSS", code + "******login**gotResult*************" + s);
                        }

                    });
                    // The app secret is stored under the token key, the same key the handler
                    // removes on logout.
                    SharedPrefUtils.putSharedPreference(this, "token", response.getResult().getAppsecret());
                    SharedPrefUtils.putSharedPreference(this, "user_id", response.getResult().getUser().getId());
                    SharedPrefUtils.putSharedPreference(this, "avatar", response.getResult().getUser().getAvatar());
                    SharedPrefUtils.putSharedPreference(this, "nick_name", response.getResult().getUser().getNick_name());
                    // A null or empty nick name opens profile completion and leaves this activity
                    // on the back stack; otherwise the main screen opens and this one finishes.
                    if (response.getResult().getUser().getNick_name() == null || response.getResult().getUser().getNick_name().equals("")) {
                        startActivity(new Intent(this, CompleteUserInfoAT.class));
                    } else {
                        startActivity(new Intent(this, MainActivity.class));
                        finish();
                    }
                } else {
                    ToastUtils.showToast(response.getMsg());
                }
                break;
            case 3:
                ToastUtils.showToast(message);
                closeLoading();
                break;
            default:
                closeLoading();
                break;
        }
    }

    /**
     * Runs on the main thread when a DeviceAddedEvent is posted and closes the login screen; the
     * subscription lasts from initView until onDestroy.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBusReceive(DeviceAddedEvent event) {
        finish();
        LogUtils.logD("LoginAT", "LoginAT");
    }

    @Override
    protected void initData() {

    }

    /**
     * One-time setup: notification prompt, EventBus registration, restoring saved fields,
     * replaying a pending logout message and stopping a running MQTTService.
     */
    @Override
    public void initView(Bundle savedInstanceState) {
        /**
         *  判断是否开启通知，如果不开启则弹出对话框
         */
        if (!NotificationUtils.isNotificationEnabled(this)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("提示");
            builder.setMessage("为了确保您能接收应用消息,建议您开启应用通知");
            builder.setPositiveButton("去开启",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            NotificationUtils.openNotificationSettings(LoginAT.this);
                        }
                    });
            builder.setNegativeButton("取消",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
            AlertDialog alertDialog = builder.create();
            alertDialog.setCanceledOnTouchOutside(false);
            // Neither an outside touch nor back closes the dialog, so the user must choose one of
            // its two buttons.
            alertDialog.setCancelable(false);
            alertDialog.show();
        }
        EventBus.getDefault().register(this);
        String registrationId = JPushInterface.getRegistrationID(ChatApp.getInstance());
        // A non-empty fresh id overwrites the stored one, so the stored value is always the latest
        // id JPush gave.
        if (registrationId != null && !"".equals(registrationId)) {
            SharedPrefUtils.putSharedPreference(this, "registration_id", registrationId);
        }
        // If JPush returned nothing, the last stored id is used; if nothing was ever stored, the
        // fresh value (possibly empty) is used.
        this.registrationId = (String) SharedPrefUtils.getSharedPreference(this, "registration_id", registrationId);
        // Defaults to false, so on first launch the password is not refilled and the icon keeps
        // its layout image.
        rememberPassword = (boolean) SharedPrefUtils.getSharedPreference(this, "isRember", false);
        String phone = (String) SharedPrefUtils.getSharedPreference(ChatApp.getInstance(), "phone", "");
        phone_num.setText(phone);
        // Puts the cursor after the refilled text; with the empty default this is position 0.
        phone_num.setSelection(phone.length());
        if (rememberPassword) {
            String password = (String) SharedPrefUtils.getSharedPreference(ChatApp.getInstance(), "password", "");
            iv_check_box.setImageResource(R.drawable.ic_check_box_on);
            psd.setText(password);
            psd.setSelection(password.length());
        }
        // The test bundle's name holds either tokenTimeOut, which becomes handler message 2, or
        // other text, which is shown as the dialog message.
        if (getIntent().getBundleExtra("test") != null) {
            final String name = getIntent().getBundleExtra("test").getString("name");
            // Runs one second later on the handler's thread.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if ("tokenTimeOut".equals(name)) {
                        handler.sendEmptyMessage(2);
                        return;
                    }
                    loginDialog = new ExitDialog(LoginAT.this);
                    loginDialog.setMessage(name);
                    if (!loginDialog.isShowing()) {
                        loginDialog.show();
                    }
                }
            }, 1000);
        }
        // markIntentionalStop is called before stopService, so the flag is already set when the
        // service is told to stop.
        if (CommonUtils.isServiceRunning(this, MQTTService.class.getName())) {
            MQTTService.markIntentionalStop();
            Intent intent = new Intent(this, MQTTService.class);
            stopService(intent);
        }
    }

    /**
     * Returns a fresh LoginPresenter each time rather than a cached one; the login click uses
     * mPresenter from the base class.
     */
    @Override
    public BaseContract.BasePresenter getPresenter() {
        return createPresenter();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (loginDialog != null) {
            loginDialog.dismiss();
        }
        // Pairs with the register call in initView.
        EventBus.getDefault().unregister(this);
    }

}
