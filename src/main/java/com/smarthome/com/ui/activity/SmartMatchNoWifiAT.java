/*
 * Shown when the phone has no Wi-Fi connection: a button tries to turn Wi-Fi on, or opens the
 * Wi-Fi settings when that fails, and a connectivity receiver waits for Wi-Fi to connect. The
 * waitingForWifi flag joins the two, because only the button sets it, so a connection without a
 * prior tap does nothing. On connection the receiver closes the loading indicator, opens
 * SmartMatchHaveWifiAT with the same name and type, and finishes this screen.
 */
package com.smarthome.com.ui.activity;

import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.smarthome.com.R;
import com.smarthome.com.app.event.DeviceAddedEvent;
import com.smarthome.com.base.BaseActivity;
import com.smarthome.com.util.NetworkUtil;
import com.smarthome.com.util.SharedPrefUtils;
import com.smarthome.com.util.LogUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SmartMatchNoWifiAT extends BaseActivity {

    @BindView(R.id.rl_back)
    RelativeLayout rl_back;
    @BindView(R.id.title_name)
    TextView title_name;
    @BindView(R.id.tc_go_wifi)
    TextView tc_go_wifi;
    private String equipName;
    private int equipType;
    /**
     * Set by the Wi-Fi button and cleared by initData and after the hand-off; the receiver acts
     * only while it is true.
     */
    private boolean waitingForWifi = false;//在等待wifi的连接结果
    /**
     * Kept in a field so onDestroy can unregister the same instance that was registered.
     */
    private WifiConnectReceiver wifiReceiver;

    @OnClick({R.id.rl_back, R.id.tc_go_wifi})
    public void OnClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.tc_go_wifi:
                // When Wi-Fi is already connected the tap does nothing, and the flag stays false.
                boolean isWifiConnected = NetworkUtil.isWifiConnected(this);
                if (!isWifiConnected) {
                    waitingForWifi = true;
                    WifiManager wm = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                    // 打开Wifi
                    boolean sucess = wm.setWifiEnabled(true);
                    if (!sucess) {
                        intent = new Intent();
                        ComponentName cn = new ComponentName("com.android.settings", "com.android.settings.wifi.WifiSettings");
                        intent.setComponent(cn);
                        try {
                            startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
                        }
                    } else {
                        // The loading indicator shown here is closed only by the receiver once
                        // Wi-Fi connects.
                        showLoading();
                    }
                }
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBusReceive(DeviceAddedEvent event) {
        boolean is_smart_match = (boolean) SharedPrefUtils.getSharedPreference(this, "is_smart_match", true);
        if (!is_smart_match) {
            finish();
        }
        LogUtils.logD("SmartMatchNoWifiAT", "SmartMatchNoWifiAT");
    }

    @Override
    public void initContentView() {
        setContentView(R.layout.at_smart_match_no_wifi);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        title_name.setText("设置WIFI");
        // CONNECTIVITY_ACTION is sent on connectivity changes, so the receiver checks the Wi-Fi
        // state itself each time.
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        wifiReceiver = new WifiConnectReceiver();
        registerReceiver(wifiReceiver, filter);
    }

    @Override
    protected void initData() {
        equipName = getIntent().getStringExtra("name");
        equipType = getIntent().getIntExtra("type", 1);
        // Starts each launch with no pending wait, so only a tap on the button can lead to the
        // hand-off.
        waitingForWifi = false;
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
        unregisterReceiver(wifiReceiver);
    }

    /**
     * Checks the Wi-Fi network in particular, not the active network, on each connectivity
     * broadcast.
     */
    class WifiConnectReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo wifiInfo = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            if (wifiInfo.isConnected() && waitingForWifi) {//连接wifi，并且正是在等待之中
                closeLoading();
                // Clearing the flag before starting the next screen keeps a later broadcast,
                // arriving before finish takes effect, from opening it a second time.
                waitingForWifi = false;
                Intent intent1 = new Intent(context, SmartMatchHaveWifiAT.class);
                intent1.putExtra("name", equipName);
                intent1.putExtra("type", equipType);
                startActivity(intent1);
                finish();
            }
        }
    }
}
