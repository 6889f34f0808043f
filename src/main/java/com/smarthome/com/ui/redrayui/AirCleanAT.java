/*
 * Runs the infrared pairing screen for an air purifier and then turns its buttons into a remote.
 * initView starts a blinking power animation and reads the device name, type and ids from the
 * intent; initData starts a background fetch of candidate remotes, and every worker thread reports
 * back through the handler with what codes 0, 1 or 2. The user taps power to try one candidate at
 * a time and answers yes or no. A yes loads that remote's key list into projectorBeans and lights
 * up the buttons it supports, after which each button press only vibrates and logs its key's code.
 */
package com.smarthome.com.ui.redrayui;

import android.annotation.SuppressLint;
import android.app.Service;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alraren.sdk.ir.model.KeyCode;
import com.alraren.sdk.ir.model.MatchRemoteControl;
import com.alraren.sdk.ir.model.MatchRemoteControlResult;
import com.alraren.sdk.ir.model.RemoteControl;
import com.alraren.sdk.utils.Utility;
import com.smarthome.com.R;
import com.smarthome.com.app.bean.ProjectorBean;
import com.smarthome.com.base.BaseActivity;
import com.smarthome.com.util.LogUtils;
import com.smarthome.com.util.ToastUtils;
import com.smarthome.com.util.CommonUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 空气净化器
 */
public class AirCleanAT extends BaseActivity {

    @BindView(R.id.title_name)
    TextView title_name;
    @BindView(R.id.rl_back)
    RelativeLayout rl_back;

    @BindView(R.id.img_sleep)
    ImageView img_sleep;
    @BindView(R.id.img_lock)
    ImageView img_lock;
    @BindView(R.id.img_power)
    ImageView img_power;
    @BindView(R.id.img_unlock)
    ImageView img_unlock;
    @BindView(R.id.img_bacterium)
    ImageView img_bacterium;
    @BindView(R.id.img_ion)
    ImageView img_ion;
    @BindView(R.id.img_timing)
    ImageView img_timing;
    @BindView(R.id.img_wind_speed)
    ImageView img_wind_speed;
    @BindView(R.id.img_air_clean_bg)
    ImageView img_air_clean_bg;

    @BindView(R.id.tc_sure)
    TextView tc_sure;
    @BindView(R.id.tc_not)
    TextView tc_not;

    @BindView(R.id.linear_match_tip)
    LinearLayout linear_match_tip;
    @BindView(R.id.tc_tips_1)
    TextView tc_tips_1;
    @BindView(R.id.tc_tips_2)
    TextView tc_tips_2;
    /**
     * Obtained in initView; each accepted button press vibrates it for 100 ms.
     */
    Vibrator vibrator;
    private String tag = CameraDetailsAT.class.getSimpleName();

    /**
     * Written by FetchMatchThread before it posts message 0, so the handler can safely read it
     * there.
     */
    private MatchRemoteControlResult matchResult = null;
    /**
     * Replaced wholesale by the candidate list from matchResult; candidates are tried in list
     * order.
     */
    private List<MatchRemoteControl> matchedControls = new ArrayList<MatchRemoteControl>();
    /**
     * Written on the fetchRemoteDetails worker and read only by the handler after message 1
     * arrives.
     */
    private RemoteControl remoteControl = null;
    /**
     * Set by each trial power press to the candidate just tried; tc_sure loads this one.
     */
    private MatchRemoteControl selectedControl = null;
    private int currentIndex = 0;//当前需要发码的下标
    private String deviceName;//智能设备的名称
    private String typeName;//智能设备的类型
    /**
     * Stays 0 when the candidate fetch throws, because message 0 is then never sent.
     */
    private int matchCount;//匹配的数量
    private List<ProjectorBean> projectorBeans = new ArrayList<>();//红外对码的命令
    /**
     * True only after a candidate's key list has loaded; it switches the power button from trial
     * mode to normal key mode.
     */
    private boolean matched = false;
    /**
     * Defaults to 0 when the intent has no "tid" extra; the same holds for brandId and "bid".
     */
    private int terminalId;
    private int brandId;//获取的品牌id
    private AnimationDrawable powerAnimation;


    /**
     * Created while the activity is constructed, so it runs on the main looper and may touch views
     * while the worker threads post to it.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    if (matchedControls != null) {
                        // The count comes from matchResult rather than matchedControls; both refer
                        // to the same getRs() list.
                        matchCount = matchResult.getRs().size();
                        if (matchCount > 0) {
                            // currentIndex is still 0 here, so the title names the first
                            // candidate's model.
                            title_name.setText(deviceName + "-" + matchedControls.get(currentIndex).getBeRmodel());
                        }
                        // The counter always starts at "1/N", for example "1/5" when five
                        // candidates came back.
                        tc_tips_1.setText("1" + "/" + matchCount + "\n请将手机对准" + typeName + "\n点击正在闪烁的按键");
                    }
                    break;
                case 1:
                    if (remoteControl != null) {
                        linear_match_tip.setVisibility(View.GONE);
                        powerAnimation.stop();
                        img_power.setImageResource(R.drawable.ic_power);
                        img_air_clean_bg.setImageResource(R.drawable.ic_air_clean);
                        // rcCommand is a JSON object whose values are JSON strings; each inner
                        // object holds at least a "kn" key name and a "src" code.
                        String rcCommand = remoteControl.getRcCommand();
                        try {
                            JSONObject jsObject = new JSONObject(rcCommand);
                            Iterator<String> jk = jsObject.keys();
                            while (jk.hasNext()) {
                                String k = jk.next();
                                String v = jsObject.getString(k);
                                JSONObject js = new JSONObject(v);
                                Iterator ks = js.keys();
                                ProjectorBean projectorBean = new ProjectorBean();
                                String kn = null, sr = null;
                                while (ks.hasNext()) {
                                    String t = (String) ks.next();
                                    String value = js.getString(t);
                                    LogUtils.logD(t, value);
                                    // Any other inner keys are only logged, and the key name is
                                    // trimmed so it matches the fixed names compared below.
                                    if (t.equals("kn")) {
                                        kn = value.trim();
                                    }
                                    if (t.equals("src")) {
                                        sr = value;
                                    }
                                }
                                projectorBean.setKn(kn);
                                projectorBean.setSrc(sr);
                                // Each entry in projectorBeans pairs a key name with its code;
                                // OnClick later looks codes up by these names.
                                projectorBeans.add(projectorBean);
                                // A button gets its pressed image only when the loaded remote has
                                // a key with that exact name; any other key is stored but shown
                                // nowhere.
                                if (kn.equals("风速")){
                                    img_wind_speed.setImageResource(R.drawable.ic_wind_speed_press);
                                }else if (kn.equals("锁")){
                                    img_lock.setImageResource(R.drawable.ic_lock_press);
                                }else if (kn.equals("解锁")){
                                    img_unlock.setImageResource(R.drawable.ic_union_press);
                                }else if (kn.equals("杀菌")){
                                    img_bacterium.setImageResource(R.drawable.ic_bacterium_press);
                                }else if (kn.equals("负离子")){
                                    img_ion.setImageResource(R.drawable.ic_ion_press);
                                }else if (kn.equals("定时")){
                                    img_timing.setImageResource(R.drawable.ic_timing_press);
                                }else if (kn.equals("睡眠")){
                                    img_sleep.setImageResource(R.drawable.ic_sleep_press);
                                }else if (kn.equals("电源")){
                                    img_power.setImageResource(R.drawable.ic_power_press);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        LogUtils.logD("eeee", rcCommand);
                        // Set even when parsing stopped at a JSONException, leaving only the beans
                        // read before the error.
                        matched = true;
                    }
                    break;
                case 2:
                    matched = false;
                    ToastUtils.showToast("匹配失败");
                    break;
            }
        }
    };

    @OnClick({R.id.img_sleep, R.id.img_lock, R.id.img_bacterium, R.id.img_unlock, R.id.img_power, R.id.img_ion, R.id.img_timing
            , R.id.img_wind_speed, R.id.tc_not, R.id.tc_sure, R.id.rl_back})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.img_sleep:
                if (CommonUtils.findSrcByKn("睡眠", projectorBeans) != null) {
                    vibrator.vibrate(100);
                    LogUtils.logD("SSS", "睡眠=" + CommonUtils.findSrcByKn("睡眠", projectorBeans));
                }
                break;
            case R.id.img_lock:
                if (CommonUtils.findSrcByKn("锁", projectorBeans) != null) {
                    vibrator.vibrate(100);
                    LogUtils.logD("SSS", "锁=" + CommonUtils.findSrcByKn("锁", projectorBeans));
                }
                break;
            case R.id.img_bacterium:
                if (CommonUtils.findSrcByKn("杀菌", projectorBeans) != null) {
                    vibrator.vibrate(100);
                    LogUtils.logD("SSS", "杀菌=" + CommonUtils.findSrcByKn("杀菌", projectorBeans));
                }
                break;
            case R.id.img_unlock:
                if (CommonUtils.findSrcByKn("解锁", projectorBeans) != null) {
                    vibrator.vibrate(100);
                    LogUtils.logD("SSS", "解锁=" + CommonUtils.findSrcByKn("解锁", projectorBeans));
                }
                break;
            case R.id.img_power:
                // With no candidates, including a failed fetch, no trial can start.
                if (matchCount == 0) {
                    ToastUtils.showToast("匹配失败，暂不支持该品牌");
                    break;
                }
                if (matched) {
                    if (CommonUtils.findSrcByKn("电源", projectorBeans) != null) {
                        vibrator.vibrate(100);
                        LogUtils.logD("SSS", "电源=" + CommonUtils.findSrcByKn("电源", projectorBeans));
                    }
                } else {
                    // Resets after a full cycle of rejections: with 3 candidates, after "not"
                    // pushes the index to 4, the next power press starts again from 0.
                    if (currentIndex > matchCount) {
                        currentIndex = 0;
                    }
                    vibrator.vibrate(100);
                    tc_sure.setVisibility(View.VISIBLE);
                    tc_not.setVisibility(View.VISIBLE);
                    tc_tips_1.setVisibility(View.GONE);
                    tc_tips_2.setVisibility(View.VISIBLE);
                    // Index 0 means the first trial: candidate 0 is tried and the index becomes 1,
                    // so the counter shows "1/3".
                    if (currentIndex == 0) {
                        KeyCode keyCode = (KeyCode) matchedControls.get(currentIndex).getRcCommand().get("power");
                        LogUtils.logD("SSStest", keyCode.getSrcCode());
                        currentIndex += 1;
                        tc_tips_2.setText(currentIndex + "/" + matchCount + "\n如果" + typeName + "打开或关闭,请点\n击“是”");
                    } else {
                        // After a "not" the index has already been advanced, so currentIndex - 1
                        // is the candidate to try; for example an index of 2 tries candidate 1.
                        KeyCode keyCode = (KeyCode) matchedControls.get(currentIndex - 1).getRcCommand().get("power");
                        LogUtils.logD("SSStest", keyCode.getSrcCode());
                        tc_tips_2.setText(currentIndex + "/" + matchCount + "\n如果" + typeName + "打开或关闭,请点\n击“是”");
                    }
                    // Since the branches above leave currentIndex at least 1, this points at the
                    // candidate whose code was just logged.
                    selectedControl = matchedControls.get(currentIndex - 1);
                }
                break;
            case R.id.img_ion:
                if (CommonUtils.findSrcByKn("负离子", projectorBeans) != null) {
                    vibrator.vibrate(100);
                    LogUtils.logD("SSS", "负离子=" + CommonUtils.findSrcByKn("负离子", projectorBeans));
                }
                break;
            case R.id.img_wind_speed:
                if (CommonUtils.findSrcByKn("风速", projectorBeans) != null) {
                    vibrator.vibrate(100);
                    LogUtils.logD("SSS", "风速=" + CommonUtils.findSrcByKn("风速", projectorBeans));
                }
                break;
            case R.id.img_timing:
                if (CommonUtils.findSrcByKn("定时", projectorBeans) != null) {
                    vibrator.vibrate(100);
                    LogUtils.logD("SSS", "定时=" + CommonUtils.findSrcByKn("定时", projectorBeans));
                }
                break;
            case R.id.tc_not:
                // Moves to the next candidate. With 3 candidates, indexes 1 to 3 show the next
                // model and counter, while 4 reports failure and points the title back at the
                // first model.
                if (currentIndex <= matchCount) {
                    currentIndex += 1;
                    if (currentIndex > matchCount) {
                        ToastUtils.showToast("匹配失败");
                        title_name.setText(deviceName + "-" + matchedControls.get(0).getBeRmodel());
                    } else {
                        title_name.setText(deviceName + "-" + matchedControls.get(currentIndex - 1).getBeRmodel());
                        tc_tips_1.setText(currentIndex + "/" + matchCount + "\n请将手机对准" + typeName + "\n点击正在闪烁的按键");
                    }
                    tc_not.setVisibility(View.GONE);
                    tc_sure.setVisibility(View.GONE);
                    tc_tips_2.setVisibility(View.GONE);
                    tc_tips_1.setVisibility(View.VISIBLE);
                    vibrator.vibrate(100);
                }
                break;
            case R.id.tc_sure:
                // Loads the remote picked by the most recent power press, which is kept in
                // selectedControl.
                if (currentIndex <= matchCount) {
                    fetchRemoteDetails();
                }
                break;
            case R.id.rl_back:
                finish();
                break;
        }
    }

    //获取对应品牌下, 当前对码状态下, 某个具体的遥控器的信息
    public void fetchRemoteDetails() {
        // Runs the detail lookup off the main thread and posts the result as what code 1 on
        // success, or 2 when nothing was selected or the call threw.
        new Thread() {
            @Override
            public void run() {
                Message message = handler.obtainMessage();
                try {
                    if (!Utility.isEmpty(selectedControl)) {
                        remoteControl = irInterface.getRemoteDetails(selectedControl.getRid(), 1);
                        message.what = 1;
                    } else {
                        LogUtils.logD(tag, " getDetailByRCID 没有遥控器设备对象列表");
                        message.what = 2;
                    }
                } catch (Exception e) {
                    LogUtils.logD(tag, "error:" + e.getMessage());
                    message.what = 2;
                }
                // Always sent, so every sure press ends in either the button setup or the failure
                // toast.
                handler.sendMessage(message);
            }
        }.start();
    }

    @Override
    public void initContentView() {
        setContentView(R.layout.at_air_clean);
    }

    @Override
    protected void initData() {
        // Starts the candidate lookup once; no retry happens when it fails.
        FetchMatchThread fetchMatchThread = new FetchMatchThread();
        fetchMatchThread.start();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // The blinking power drawable keeps running until handler case 1 stops it and restores the
        // static icon.
        img_power.setImageResource(R.drawable.power_anim);
        powerAnimation = (AnimationDrawable) img_power.getDrawable();
        powerAnimation.start();
        // Both strings are used in titles and tips without null checks; a missing extra shows up
        // as the text "null".
        deviceName = getIntent().getStringExtra("name");
        typeName = getIntent().getStringExtra("typeName");
        terminalId = getIntent().getIntExtra("tid", 0);
        brandId = getIntent().getIntExtra("bid", 0);
        title_name.setText(deviceName);
        vibrator = (Vibrator) getSystemService(Service.VIBRATOR_SERVICE);
    }

    /**
     * Fetches the candidate remotes for brandId and terminalId and posts message 0 only when the
     * call returns without throwing.
     */
    class FetchMatchThread extends Thread {

        @Override
        public void run() {
            Message message = handler.obtainMessage();
            try {
                matchResult = irInterface.getRemoteMatched(brandId, terminalId, 3, 1);
                matchedControls = matchResult.getRs();
                message.what = 0;
                handler.sendMessage(message);
            } catch (Exception e) {
                // On failure only a log line is written, so matchCount stays 0 and the power
                // button shows the unsupported-brand toast.
                LogUtils.logD(tag, "error:" + e.getMessage());
            }
        }
    }
}
