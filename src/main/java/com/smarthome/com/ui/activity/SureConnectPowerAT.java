/*
 * Smart-matching page. initData reads the Wi-Fi ssid, password, bssid, device count, randomString
 * and type from the launching intent. The match button turns these into bytes and runs an
 * EsptouchAsyncTask, which broadcasts them with EsptouchTask while a cancellable progress dialog
 * shows. On success it opens UpdateNameAT with a found bssid, randomString and type; on failure it
 * shows an error dialog. An EventBus DeviceAddedEvent closes the page when the "is_smart_match"
 * preference is false, and onDestroy cancels any running task and unregisters.
 */
package com.smarthome.com.ui.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.espressif.iot.esptouch.EsptouchTask;
import com.espressif.iot.esptouch.IEsptouchListener;
import com.espressif.iot.esptouch.IEsptouchResult;
import com.espressif.iot.esptouch.IEsptouchTask;
import com.espressif.iot.esptouch.util.ByteUtil;
import com.espressif.iot.esptouch.util.EspNetUtil;
import com.smarthome.com.R;
import com.smarthome.com.app.event.DeviceAddedEvent;
import com.smarthome.com.base.BaseActivity;
import com.smarthome.com.util.SharedPrefUtils;
import com.smarthome.com.util.LogUtils;

import java.lang.ref.WeakReference;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 确认连接电源-------匹配页面
 */
public class SureConnectPowerAT extends BaseActivity {

    @BindView(R.id.btn_match)
    TextView btn_match;
    @BindView(R.id.rl_back)
    RelativeLayout rl_back;

    @BindView(R.id.title_name)
    TextView title_name;

    private String ssid;
    private String password;
    private String bssid;
    private String deviceCount;
    private String randomString;
    private int type;

    private EsptouchAsyncTask connectTask;

    /**
     * Each new EsptouchTask gets this listener, which hands every device result to handleResult as
     * it is reported.
     */
    private IEsptouchListener esptouchListener = new IEsptouchListener() {

        @Override
        public void onEsptouchResultAdded(IEsptouchResult result) {
            handleResult(result);
        }
    };

    private void handleResult(IEsptouchResult result) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
            }
        });
    }

    @OnClick({R.id.rl_back,R.id.btn_match})
    public void OnClick(View view) {
        switch (view.getId()){
            case R.id.rl_back:
                finish();
                break;
            case R.id.btn_match:
                // Strings become byte arrays here. The device count also travels as bytes and is
                // parsed back to an int in executeEsptouch.
                byte[] ssid = ByteUtil.getBytesByString(this.ssid);
                byte[] password = ByteUtil.getBytesByString(this.password);
                byte[] bssid = EspNetUtil.parseBssid2bytes(this.bssid);
                byte[] deviceCount = ByteUtil.getBytesByString(this.deviceCount);
                // Any earlier task is cancelled and its dialogs are dismissed first, so
                // connectTask always names the single live broadcast.
                if (connectTask != null) {
                    connectTask.cancelAndDismiss();
                }
                connectTask = new EsptouchAsyncTask(this);
                // The argument order ssid, bssid, password, count must match params[0] to
                // params[3] in executeEsptouch.
                connectTask.execute(ssid, bssid, password, deviceCount);
                break;
        }
    }

    @Override
    public void initContentView() {
        // The screen is kept on so the device does not sleep during the broadcast.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.at_sure_connect_power);
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        ssid = intent.getStringExtra("ssid");
        password = intent.getStringExtra("password");
        bssid = intent.getStringExtra("bssid");
        deviceCount = intent.getStringExtra("deviceCount");
        randomString = intent.getStringExtra("randomString");
        // type defaults to 1 when the intent lacks it, and is only passed on to UpdateNameAT.
        type = intent.getIntExtra("type",1);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Registering here is what lets eventBusReceive fire; onDestroy holds the matching
        // unregister.
        EventBus.getDefault().register(this);
        title_name.setText("智能匹配");
    }

    /**
     * Closes this page unless smart matching is still active.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBusReceive(DeviceAddedEvent event){
        // The default is true, so the page stays open unless the flag was stored as false. The log
        // line below runs in both cases.
        boolean isSmartMatch = (boolean) SharedPrefUtils.getSharedPreference(SureConnectPowerAT.this, "is_smart_match", true);
        if(!isSmartMatch){
            finish();
        }
        LogUtils.logD("SureConnectPowerAT","SureConnectPowerAT");
    }

    @Override
    public void onDestroy() {
        // The task is cancelled before super.onDestroy, which dismisses its dialogs and interrupts
        // the broadcast while the activity still exists.
        if (connectTask != null) {
            connectTask.cancelAndDismiss();
            connectTask = null;
        }
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Takes four byte arrays and runs the broadcast off the UI thread. The activity is held only
     * through a weak reference.
     */
    private class EsptouchAsyncTask extends AsyncTask<byte[], Void, List<IEsptouchResult>> {
        private WeakReference<SureConnectPowerAT> activityRef;

        private ProgressDialog progressDialog;

        private AlertDialog resultDialog;
        private IEsptouchTask esptouchTask;

        /**
         * mLock guards creation of esptouchTask against the dialog cancel handlers, which
         * interrupt it from the UI thread.
         */
        private final Object mLock = new Object();

        EsptouchAsyncTask(SureConnectPowerAT activity) {
            activityRef = new WeakReference<>(activity);
        }

        protected List<IEsptouchResult> executeEsptouch(byte[]... params) {
            SureConnectPowerAT activity = activityRef.get();

            int taskResultCount;
            synchronized (mLock) {
                byte[] apSsid = params[0];
                byte[] apBssid = params[1];
                byte[] apPassword = params[2];
                byte[] deviceCountData = params[3];
                // Empty count bytes pass -1; otherwise the bytes are read as a decimal number, so
                // "3" gives 3. Non-numeric text throws NumberFormatException.
                taskResultCount = deviceCountData.length == 0 ? -1 : Integer.parseInt(new String(deviceCountData));
                Context context = activity.getApplicationContext();
                esptouchTask = new EsptouchTask(apSsid, apBssid, apPassword, null, context);
                esptouchTask.setEsptouchListener(activity.esptouchListener);
            }
            // executeForResults runs outside the lock, so the cancel handlers can take mLock and
            // interrupt it while it blocks.
            return esptouchTask.executeForResults(taskResultCount);
        }

        /**
         * cancel(true) makes AsyncTask skip onPostExecute. Both dialogs are then dismissed and the
         * broadcast is interrupted.
         */
        void cancelAndDismiss() {
            cancel(true);
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
            if (resultDialog != null) {
                resultDialog.dismiss();
            }
            if (esptouchTask != null) {
                esptouchTask.interrupt();
            }
        }

        @Override
        protected void onPreExecute() {
            Activity activity = activityRef.get();
            progressDialog = new ProgressDialog(activity);
            progressDialog.setMessage("智能匹配中...");
            progressDialog.setCanceledOnTouchOutside(false);
            // Back press and the cancel button both only interrupt esptouchTask, so doInBackground
            // still returns and onPostExecute still runs.
            progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    synchronized (mLock) {
                        Log.i("SureConnectPowerAT", "progress dialog back pressed canceled");
                        if (esptouchTask != null) {
                            esptouchTask.interrupt();
                        }
                    }
                }
            });
            progressDialog.setButton(DialogInterface.BUTTON_NEGATIVE, activity.getText(android.R.string.cancel),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            synchronized (mLock) {
                                Log.i("SureConnectPowerAT", "progress dialog cancel button canceled");
                                if (esptouchTask != null) {
                                    esptouchTask.interrupt();
                                }
                            }
                        }
                    });
            progressDialog.show();
        }

        @Override
        protected List<IEsptouchResult> doInBackground(byte[]... params) {
            return executeEsptouch(params);
        }

        @Override
        protected void onPostExecute(List<IEsptouchResult> result) {
            showResult(result);
        }

        protected void showResult(List<IEsptouchResult> result) {
            SureConnectPowerAT activity = activityRef.get();
            // The progress dialog is dismissed before any result dialog can appear.
            progressDialog.dismiss();
            resultDialog = new AlertDialog.Builder(activity)
                    .setPositiveButton(android.R.string.ok, null)
                    .create();
            resultDialog.setCanceledOnTouchOutside(false);
            // A null list means no task results, so only the failure text is shown and connectTask
            // is left set.
            if (result == null) {
                resultDialog.setMessage("Create Esptouch task failed, the esptouch port could be used by other thread");
                resultDialog.show();
                return;
            }

            // The first result decides the outcome. If it is cancelled, nothing is shown and only
            // connectTask is cleared.
            IEsptouchResult firstResult = result.get(0);
            // check whether the task is cancelled and no results received
            if (!firstResult.isCancelled()) {
                int count = 0;
                // max results to be displayed, if it is more than maxDisplayCount,
                // just show the count of redundant ones
                final int maxDisplayCount = 5;
                // the task received some results including cancelled while
                // executing before receiving enough results
                String firstStr = null;
                if (firstResult.isSuc()) {
                    StringBuilder sb = new StringBuilder();
                    // firstStr is set after each line that does not reach the limit. With 2
                    // results it ends as the second bssid; with 7 it ends as the fourth, since the
                    // fifth breaks first, and "2 more" is appended.
                    for (IEsptouchResult resultInList : result) {
                        sb.append("Esptouch success, bssid = ").append(resultInList.getBssid()).append(", InetAddress = ").append(resultInList.getInetAddress().getHostAddress()).append("\n");
                        count++;
                        if (count >= maxDisplayCount) {
                            break;
                        }
                        firstStr = resultInList.getBssid();
                    }
                    if (count < result.size()) {
                        sb.append("\nthere's ").append(result.size() - count).append(" more result(s) without showing\n");
                    }
                    //跳转到命名页
                    resultDialog.setMessage(sb.toString());
                    // On success the result dialog is never shown; only its message is set before
                    // UpdateNameAT is started.
                    resultDialog.dismiss();
                    progressDialog.dismiss();
                    Intent intent = new Intent();
                    intent.setClass(SureConnectPowerAT.this,UpdateNameAT.class);
                    intent.putExtra("sta",firstStr);
                    intent.putExtra("randomString",randomString);
                    intent.putExtra("type",type);
                    startActivity(intent);
                } else {
                    // Failure text asks the user to check the Wi-Fi password and says 5G Wi-Fi is
                    // not supported.
                    resultDialog.setMessage("匹配失败，请检查wifi密码是否正确，暂不支持5Gwifi");
                    resultDialog.show();
                }
            }
            // Clearing the reference stops a later match or onDestroy from cancelling this
            // finished task.
            activity.connectTask = null;
        }
    }
}
