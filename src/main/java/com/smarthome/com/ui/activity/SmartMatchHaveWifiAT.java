/*
 * Collects the Wi-Fi network name, BSSID and password that a device will be set up with, then
 * hands them to SureConnectPowerAT. initView registers for EventBus events and Wi-Fi network-state
 * broadcasts and asks for fine location. Both the permission result and each broadcast read the
 * current connection, fill the SSID label, record the BSSID and set btn_next's tag to true when
 * the link is on a 5 GHz frequency. OnClick casts that tag on a Next press, so one of those two
 * paths has to have run first. The typed password is saved in shared preferences under the SSID
 * and reloaded whenever the network changes.
 */
package com.smarthome.com.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.espressif.iot.esptouch.util.ByteUtil;
import com.smarthome.com.R;
import com.smarthome.com.app.event.DeviceAddedEvent;
import com.smarthome.com.base.BaseActivity;
import com.smarthome.com.util.CommonUtils;
import com.smarthome.com.util.PermissionUtils;
import com.smarthome.com.util.SharedPrefUtils;
import com.smarthome.com.util.LogUtils;
import com.smarthome.com.util.ToastUtils;
import com.smarthome.com.util.WifiInfoUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SmartMatchHaveWifiAT extends BaseActivity {

    @BindView(R.id.rl_back)
    RelativeLayout rl_back;
    @BindView(R.id.title_name)
    TextView title_name;
    @BindView(R.id.wifi_password)
    EditText wifi_password;
    @BindView(R.id.wifi_psd_visual)
    ImageView wifi_psd_visual;
    @BindView(R.id.ap_ssid_text)
    TextView mApSsidTV;
    @BindView(R.id.btn_next)
    TextView btn_next;
    @BindView(R.id.equip_name)
    TextView equip_name;
    @BindView(R.id.img_selectWIFI)
    ImageView img_selectWIFI;

    /**
     * Device name from the "name" extra; it appears only in the prompt that initData builds.
     */
    private String equipName;
    /**
     * Seven random characters, made again on each Next press that has a non-empty password; they
     * are sent alone and also as a prefix of the password.
     */
    private String randomString;
    /**
     * BSSID of the current connection, filled by the permission result or the broadcast receiver;
     * it stays null until one of them runs.
     */
    private String bssid;
    /**
     * Device type from the "type" extra, defaulting to 1, passed on unchanged to the next screen.
     */
    private int type;
    /**
     * True means the next tap on the eye icon shows the password as plain text; each tap flips it.
     */
    private boolean passwordVisible = true;

    @OnClick({R.id.btn_next, R.id.rl_back, R.id.img_selectWIFI, R.id.wifi_psd_visual})
    public void OnClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.wifi_psd_visual:
                if (passwordVisible) {
                    wifi_psd_visual.setImageResource(R.drawable.add_wifi_visual);
                    wifi_password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    passwordVisible = false;
                    // Puts the cursor back at the end of the text after the transformation method
                    // changes.
                    wifi_password.setSelection(wifi_password.getText().toString().length());
                } else {
                    wifi_psd_visual.setImageResource(R.drawable.add_wifi_invisual);
                    wifi_password.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    passwordVisible = true;
                    wifi_password.setSelection(wifi_password.getText().toString().length());
                }
                break;
            case R.id.img_selectWIFI:
                intent = new Intent();
                // Tries the system Wi-Fi settings screen by its explicit component first, and
                // falls back to the generic Wi-Fi settings action if that activity is not found.
                ComponentName cm = new ComponentName("com.android.settings", "com.android.settings.wifi.WifiSettings");
                intent.setComponent(cm);
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
                }
                break;
            case R.id.btn_next:
                // The password is stored under the shown SSID before the empty check, so an empty
                // entry replaces any password saved for that network.
                String _wifi_password = wifi_password.getText().toString().trim();
                SharedPrefUtils.putSharedPreference(SmartMatchHaveWifiAT.this,mApSsidTV.getText().toString(),_wifi_password);
                if (!_wifi_password.equals("")) {
                    randomString = CommonUtils.randomString(7);
                    // A true tag marks a 5 GHz link, so the press stops at a toast and nothing is
                    // started.
                    if ((Boolean) btn_next.getTag()) {
                        Toast.makeText(SmartMatchHaveWifiAT.this, R.string.wifi_5g_message, Toast.LENGTH_SHORT).show();
                        return;
                    }
                    intent = new Intent();
                    intent.setClass(SmartMatchHaveWifiAT.this, SureConnectPowerAT.class);
                    intent.putExtra("ssid", mApSsidTV.getText().toString());
                    intent.putExtra("randomString", randomString);
                    // The password extra is the random prefix followed by the typed text, for
                    // example "aB3xY9q" + "secret" gives "aB3xY9qsecret", so its first seven
                    // characters equal the randomString extra.
                    intent.putExtra("password", randomString + _wifi_password);
                    intent.putExtra("bssid", bssid);
                    // The device count is sent as the string "1", not as an int.
                    intent.putExtra("deviceCount", "1");
                    intent.putExtra("type", type);
                    startActivity(intent);
                } else {
                    ToastUtils.showToast("WIFI密码不能为空");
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
        LogUtils.logD("SmartMatchHaveWifiAT", "SmartMatchNoWifiAT");
    }

    @Override
    public void initContentView() {
        setContentView(R.layout.at_smart_match_have_wifi);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Paired with the unregister in onDestroy, so events stop reaching this activity once it
        // is destroyed.
        EventBus.getDefault().register(this);
        title_name.setText("设置WIFI");
        // NETWORK_STATE_CHANGED_ACTION is a sticky broadcast, so the receiver is usually called
        // soon after registering with the current state, which fills the SSID and password fields.
        IntentFilter filter = new IntentFilter(WifiManager.NETWORK_STATE_CHANGED_ACTION); // 监听wifi状态
        registerReceiver(wifiStateReceiver, filter);
        // The answer arrives in onRequestPermissionsResult, where a grant fills the connection
        // fields and a refusal ends in a toast or a dialog.
        PermissionUtils.request(SmartMatchHaveWifiAT.this)
                .addPermission(Manifest.permission.ACCESS_FINE_LOCATION)
                .requestPermissions();

    }

    @Override
    protected void initData() {
        equipName = getIntent().getStringExtra("name");
        type = getIntent().getIntExtra("type", 1);
        equip_name.setText("请设置" + equipName + "WIFI");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        unregisterReceiver(wifiStateReceiver);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {//选择了始终允许
                WifiManager wifiMgr = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                assert wifiMgr != null;
                WifiInfo wifiInfo = wifiMgr.getConnectionInfo();
                String ssid = getCurrentSsid(this);
                mApSsidTV.setText(ssid);
                mApSsidTV.setTag(ByteUtil.getBytesByString(ssid));
                byte[] ssidOriginData = WifiInfoUtil.toBytes(wifiInfo);
                mApSsidTV.setTag(ssidOriginData);
                bssid = wifiInfo.getBSSID();
                btn_next.setEnabled(true);
                btn_next.setTag(false);
                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    int frequency = wifiInfo.getFrequency();
                    // The frequency is in MHz, and the open range 4900 to 5900 covers the 5 GHz
                    // band: 5180 sets the tag to true, while 2437 leaves it false.
                    if (frequency > 4900 && frequency < 5900) {
                        btn_next.setTag(true);
                    }
                }
            } else {
                // Returns true only when the user refused without choosing never to be asked
                // again, so asking again later is still possible.
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[i])) {// 只是拒绝
                    ToastUtils.showToast("拒绝权限,请开启定位权限设置否则无法添加设备.");
                    finish();
                } else {//选择了禁止再次询问，需要去设置里面开启
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setTitle("提示");
                    builder.setMessage("请开启定位权限,否则无法添加设备.\r\n是否去设置中开启权限?");
                    builder.setPositiveButton("去开启", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // Opens this app's details page in system settings, where the location
                            // permission can be turned on by hand.
                            Intent localIntent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            localIntent.setData(Uri.parse("package:" + getPackageName()));
                            startActivity(localIntent);
                            dialogInterface.dismiss();
                        }
                    });
                    builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            finish();
                        }
                    });
                    AlertDialog dialog = builder.create();
                    // The dialog cannot be closed by the back key or an outside tap, so the user
                    // has to choose one of the two buttons.
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.setCancelable(false);
                    dialog.show();
                }
            }
        }
    }

    /**
     * Does the same refresh as a granted permission on each network-state change, and also reloads
     * the password saved for the new SSID.
     */
    private BroadcastReceiver wifiStateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action != null && WifiManager.NETWORK_STATE_CHANGED_ACTION.equals(action)) {
                String ssid = getCurrentSsid(SmartMatchHaveWifiAT.this);
                WifiManager wifiMgr = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                assert wifiMgr != null;
                WifiInfo wifiInfo = wifiMgr.getConnectionInfo();
                mApSsidTV.setText(ssid);
                // The key is the label text just set, so each network gets its own stored
                // password; the default is an empty string when none has been saved.
                String mWifiPassword = (String) SharedPrefUtils.getSharedPreference(SmartMatchHaveWifiAT.this, mApSsidTV.getText().toString(), "");
                wifi_password.setText(mWifiPassword);
                wifi_password.setSelection(mWifiPassword.length());
                mApSsidTV.setTag(ByteUtil.getBytesByString(ssid));
                byte[] ssidOriginData = WifiInfoUtil.toBytes(wifiInfo);
                mApSsidTV.setTag(ssidOriginData);
                bssid = wifiInfo.getBSSID();
                btn_next.setEnabled(true);
                btn_next.setTag(false);
                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    int frequency = wifiInfo.getFrequency();
                    if (frequency > 4900 && frequency < 5900) {
                        btn_next.setTag(true);
                    }
                }
            }
        }
    };

    /**
     * Returns "unknown id" when no SSID can be read. On API 26 and lower, and on 28 and higher, it
     * asks WifiManager. On 27 it asks ConnectivityManager.
     */
    public String getCurrentSsid(Activity activity) {
        // Returned as is when no branch below finds a name.
        String ssid = "unknown id";
        if (android.os.Build.VERSION.SDK_INT <= Build.VERSION_CODES.O ||
                android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WifiManager wifiMgr = (WifiManager) activity.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            assert wifiMgr != null;
            WifiInfo wifiInfo = wifiMgr.getConnectionInfo();
            // Before API 19 the SSID is returned as given; from 19 every double quote is removed,
            // so "\"HomeNet\"" becomes "HomeNet".
            if (Build.VERSION.SDK_INT < 19) {
                ssid = wifiInfo.getSSID();
            } else {
                ssid = wifiInfo.getSSID().replace("\"", "");
            }
            return ssid;

        } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O_MR1) {
            ConnectivityManager connManager = (ConnectivityManager) activity.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connManager != null) {
                NetworkInfo networkInfo = connManager.getActiveNetworkInfo();
                if (networkInfo != null) {
                    if (networkInfo.isConnected()) {
                        if (networkInfo.getExtraInfo() != null) {
                            return networkInfo.getExtraInfo().replace("\"", "");
                        }
                    }
                }
            }
        }
        // Only the API 27 branch reaches this line, when it finds no connected network or no extra
        // info, so the default "unknown id" is returned.
        return ssid;
    }
}
