/*
 * Drives an infrared remote screen for a fan. It first walks the user through candidate remotes
 * that irInterface returns for the brand and type passed in the Intent, then shows the keys of the
 * chosen remote. initData starts MatchRemoteThread, whose result reaches the UI as handler message
 * 0. Power taps and the 是/否 prompts step currentIndex through matchedRemotes. 是 runs
 * requestRemoteDetails, and its message 1 parses the key codes into allBeans (fixed buttons) and
 * displayBeans (grid) and sets matched. The worker threads and the UI share these fields and hand
 * over only through handler messages.
 */
package com.smarthome.com.ui.redrayui;

import android.annotation.SuppressLint;
import android.app.Service;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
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
import com.smarthome.com.ui.adapter.ProjectorAdapter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AirFanAT extends BaseActivity {
    private String logTag = CameraDetailsAT.class.getSimpleName();
    @BindView(R.id.rl_back)
    RelativeLayout rl_back;
    @BindView(R.id.title_name)
    TextView title_name;
    @BindView(R.id.img_power)
    ImageView img_power;
    @BindView(R.id.img_wind_shake)
    ImageView img_wind_shake;
    @BindView(R.id.img_timing)
    ImageView img_timing;
    @BindView(R.id.img_speed)
    ImageView img_speed;
    @BindView(R.id.img_wind_type)
    ImageView img_wind_type;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    //提示相关
    @BindView(R.id.tc_sure)
    TextView tc_sure;//是
    @BindView(R.id.tc_not)
    TextView tc_not;//否
    @BindView(R.id.linear_match_tip)
    LinearLayout linear_match_tip;
    @BindView(R.id.tc_tips_1)
    TextView tc_tips_1;
    @BindView(R.id.tc_tips_2)
    TextView tc_tips_2;
    @BindView(R.id.img_air_bg)
    ImageView img_air_bg;
    /**
     * Grid adapter backed by displayBeans; handler case 1 refills it with setNewData after a
     * remote's keys are parsed.
     */
    private ProjectorAdapter keyAdapter;
    //匹配相关
    private MatchRemoteControlResult matchResult = null;//匹配结果
    /**
     * Candidate remotes from the match query, replaced on MatchRemoteThread; the UI reads them
     * once message 0 has arrived.
     */
    private List<MatchRemoteControl> matchedRemotes = new ArrayList<>();
    /**
     * Key set of the confirmed remote, written on requestRemoteDetails' thread and read in handler
     * case 1; null there means the fetch returned nothing.
     */
    private RemoteControl remoteDetails = null;
    /**
     * Candidate the user last tested with the power key; requestRemoteDetails fetches the details
     * of this one.
     */
    private MatchRemoteControl selectedRemote = null;
    /**
     * remoteCount is the number of candidates and stays 0 until message 0 arrives. currentIndex is
     * 1-based once testing starts: 0 means no candidate tried yet, k means matchedRemotes[k-1],
     * and a value above remoteCount means every candidate was rejected.
     */
    private int remoteCount, currentIndex = 0;
    private AnimationDrawable powerAnimation;
    private String deviceName, typeName;
    private int typeId, brandId;
    /**
     * Keys without a fixed button, shown in the grid.
     */
    private List<ProjectorBean> displayBeans = new ArrayList<>();
    /**
     * Keys named 电源, 摇头, 定时, 风速 or 风类, looked up by name when their fixed button is tapped.
     */
    private List<ProjectorBean> allBeans = new ArrayList<>();
    Vibrator vibrator;
    // 用于标记是否匹配成功
    private boolean matched = false;

    /**
     * One handler for every bound button, dispatched on the view id.
     */
    @OnClick({R.id.img_power, R.id.img_wind_shake, R.id.img_timing, R.id.img_speed, R.id.img_wind_type, R.id.tc_sure, R.id.tc_not, R.id.rl_back})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.img_power:
                // remoteCount is also 0 before message 0 arrives, so early taps show this failure
                // toast too.
                if (remoteCount == 0) {
                    ToastUtils.showToast("匹配失败，暂不支持该品牌");
                    break;
                }
                // Once matched, the power key acts like the other fixed keys: it vibrates and logs
                // the stored code only when the remote has a 电源 key.
                if (matched) {
                    if (CommonUtils.findSrcByKn("电源", allBeans) != null) {
                        vibrator.vibrate(100);
                        LogUtils.logD("SSS", "电源=" + CommonUtils.findSrcByKn("电源", allBeans));
                    }
                } else {
                    // After every candidate is rejected, currentIndex is past remoteCount;
                    // resetting it to 0 restarts the walk at the first candidate.
                    if (currentIndex > remoteCount) {
                        currentIndex = 0;
                    }
                    vibrator.vibrate(100);
                    // Swaps the aim-and-press prompt in tc_tips_1 for the did-it-respond question
                    // and its 是/否 buttons.
                    tc_sure.setVisibility(View.VISIBLE);
                    tc_not.setVisibility(View.VISIBLE);
                    tc_tips_1.setVisibility(View.GONE);
                    tc_tips_2.setVisibility(View.VISIBLE);
                    // Example with 3 candidates: the first tap at currentIndex 0 raises it to 1
                    // and shows 1/3. Later taps keep 1 and show 1/3 again, so the user can retry
                    // the same candidate.
                    if (currentIndex == 0) {
                        LogUtils.logD("SSStest", ((KeyCode) matchedRemotes.get(currentIndex).getRcCommand().get("power")).getSrcCode());
                        tc_tips_2.setText(++currentIndex + "/" + remoteCount + "\n如果" + typeName + "打开或关闭,请点\n击“是”");
                    } else {
                        LogUtils.logD("SSStest", ((KeyCode) matchedRemotes.get(currentIndex - 1).getRcCommand().get("power")).getSrcCode());
                        tc_tips_2.setText(currentIndex + "/" + remoteCount + "\n如果" + typeName + "打开或关闭,请点\n击“是”");
                    }
                    // currentIndex is at least 1 here, so currentIndex-1 is the candidate just
                    // shown.
                    selectedRemote = matchedRemotes.get(currentIndex - 1);
                }
                break;
            case R.id.tc_sure:
                // Acts only while a candidate is still in range; after all are rejected, 是 does
                // nothing.
                if (currentIndex <= remoteCount) {
                    requestRemoteDetails();
                }
                break;
            case R.id.tc_not:
                if (currentIndex <= remoteCount) {
                    // Moves to the next candidate. With 3 candidates, 1 becomes 2 and the title
                    // shows matchedRemotes[1]. 3 becomes 4, which is past the end, so the failure
                    // toast shows and the title goes back to the first model.
                    currentIndex++;
                    if (currentIndex > remoteCount) {
                        ToastUtils.showToast("匹配失败");
                        title_name.setText(deviceName + "-" + matchedRemotes.get(0).getBeRmodel());
                    } else {
                        tc_tips_1.setText(currentIndex + "/" + remoteCount + "\n请将手机对准" + typeName + "\n点击正在闪烁的按键");
                        title_name.setText(deviceName + "-" + matchedRemotes.get(currentIndex - 1).getBeRmodel());
                    }
                    // Hides the question and restores the aim prompt, so the next power tap tests
                    // the new candidate.
                    tc_not.setVisibility(View.GONE);
                    tc_sure.setVisibility(View.GONE);
                    tc_tips_2.setVisibility(View.GONE);
                    tc_tips_1.setVisibility(View.VISIBLE);
                    vibrator.vibrate(100);
                }
                break;
            case R.id.img_wind_shake:
                // Looks up the 摇头 code in allBeans, which stays empty until a remote is confirmed;
                // it vibrates and logs only when the code is non-null. The next three cases do the
                // same for their own key names.
                if (CommonUtils.findSrcByKn("摇头", allBeans) != null) {
                    vibrator.vibrate(100);
                    LogUtils.logD("SSS", "摇头=" + CommonUtils.findSrcByKn("摇头", allBeans));
                }
                break;
            case R.id.img_timing:
                if (CommonUtils.findSrcByKn("定时", allBeans) != null) {
                    vibrator.vibrate(100);
                    LogUtils.logD("SSS", "定时=" + CommonUtils.findSrcByKn("定时", allBeans));
                }
                break;
            case R.id.img_speed:
                if (CommonUtils.findSrcByKn("风速", allBeans) != null) {
                    vibrator.vibrate(100);
                    LogUtils.logD("SSS", "风速=" + CommonUtils.findSrcByKn("风速", allBeans));
                }
                break;
            case R.id.img_wind_type:
                if (CommonUtils.findSrcByKn("风类", allBeans) != null) {
                    vibrator.vibrate(100);
                    LogUtils.logD("SSS", "风类=" + CommonUtils.findSrcByKn("风类", allBeans));
                }
                break;
        }
    }

    /**
     * 匹配
     */
    public void requestRemoteDetails() {
        // Fetches on a worker thread and reports through handler. It sends what=1 once the call
        // returns, even if remoteDetails is null, and what=2 when no candidate was selected or the
        // call threw.
        new Thread() {
            @Override
            public void run() {
                Message message = handler.obtainMessage();
                try {
                    if (!Utility.isEmpty(selectedRemote)) {
                        remoteDetails = irInterface.getRemoteDetails(selectedRemote.getRid(), 1);
                        message.what = 1;
                    } else {
                        LogUtils.logD(logTag, " getDetailByRCID 没有遥控器设备对象列表");
                        message.what = 2;
                    }
                } catch (Exception e) {
                    LogUtils.logD(logTag, "error:" + e.getMessage());
                    message.what = 2;
                }
                handler.sendMessage(message);
            }
        }.start();
    }

    @Override
    public void initContentView() {
        setContentView(R.layout.at_air_fan);
    }

    /**
     * Starts the candidate query in the background; the result comes back as handler message 0.
     */
    @Override
    protected void initData() {
        // 获取匹配结果
        new MatchRemoteThread().start();
    }

    /**
     * Reads name, typeName, tid and bid from the Intent, with the ids defaulting to 0.
     * MatchRemoteThread queries with the brandId and typeId set here.
     */
    @Override
    public void initView(Bundle savedInstanceState) {
        // 电源按键闪烁动画
        img_power.setImageResource(R.drawable.power_anim);
        // The power_anim drawable is cast to AnimationDrawable and started, so the power key
        // blinks until handler case 1 stops it.
        powerAnimation = (AnimationDrawable) img_power.getDrawable();
        powerAnimation.start();
        deviceName = getIntent().getStringExtra("name");
        typeName = getIntent().getStringExtra("typeName");
        typeId = getIntent().getIntExtra("tid", 0);
        brandId = getIntent().getIntExtra("bid", 0);
        title_name.setText(deviceName);
        vibrator = (Vibrator) getSystemService(Service.VIBRATOR_SERVICE);
        // Three keys per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(AirFanAT.this, 3);
        recyclerView.setLayoutManager(gridLayoutManager);
        keyAdapter = new ProjectorAdapter(displayBeans);
        keyAdapter.openLoadAnimation();
        recyclerView.setAdapter(keyAdapter);
        // Grid taps only vibrate and log the key's name and code.
        keyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ProjectorBean bean = (ProjectorBean) adapter.getItem(position);
                vibrator.vibrate(100);
                LogUtils.logD("SSS", bean.getKn() + "=" + bean.getSrc());
            }
        });

    }

    /**
     * Queries candidates with brandId, typeId and the constants 3 and 1. On success it stores the
     * list and posts message 0. On an exception it only logs, so no message is sent and
     * remoteCount stays 0.
     */
    class MatchRemoteThread extends Thread {


        public MatchRemoteThread() {
        }

        @Override
        public void run() {
            Message message = handler.obtainMessage();
            try {
                matchResult = irInterface.getRemoteMatched(brandId, typeId, 3, 1);
                matchedRemotes = matchResult.getRs();
                message.what = 0;
                handler.sendMessage(message);
            } catch (Exception e) {
                LogUtils.logD(logTag, "error:" + e.getMessage());
            }
        }
    }

    /**
     * Created on the activity's thread, so its cases run there and may touch views. Message 0
     * means the candidate list is ready, 1 means details were fetched, and 2 means the fetch
     * failed.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    if (matchedRemotes != null) {
                        remoteCount = matchResult.getRs().size();
                        // With no candidates, the title stays the plain device name and the prompt
                        // reads 1/0.
                        if (remoteCount > 0) {
                            // currentIndex is still 0 here, so the title shows the first
                            // candidate's model.
                            title_name.setText(deviceName + "-" + matchedRemotes.get(currentIndex).getBeRmodel());
                        }
                        tc_tips_1.setText("1/" + remoteCount + "\n请将手机对准" + typeName + "\n点击正在闪烁的按键");
                    }
                    break;
                case 1:
                    if (remoteDetails != null) {
                        linear_match_tip.setVisibility(View.GONE);
                        powerAnimation.stop();//按键动画停止
                        img_power.setImageResource(R.drawable.ic_power);
                        img_air_bg.setImageResource(R.drawable.ic_dev_4_big);
                        // rcCommand is a JSON object whose values are themselves JSON objects with
                        // kn (key name) and src (code). For example, a value {"kn":"摇头","src":...}
                        // lands in allBeans and lights the 摇头 button.
                        String rcCommand = remoteDetails.getRcCommand();
                        // Both lists are cleared first, so confirming again does not duplicate
                        // keys.
                        displayBeans.clear();
                        allBeans.clear();
                        try {
                            JSONObject jsonObject = new JSONObject(rcCommand);
                            Iterator<String> sIterator = jsonObject.keys();
                            while (sIterator.hasNext()) {
                                // 获取key
                                String key = sIterator.next();
                                // 根据key获取value
                                String dsValue = jsonObject.getString(key);
                                JSONObject jsonObject2 = new JSONObject(dsValue);
                                Iterator<String> sIterator2 = jsonObject2.keys();
                                ProjectorBean bean = new ProjectorBean();
                                // Only kn and src are kept; any other field in the inner object is
                                // logged and otherwise ignored.
                                String kn = null;
                                String src = null;
                                while (sIterator2.hasNext()) {
                                    String key2 = sIterator2.next();
                                    String value = jsonObject2.getString(key2);
                                    LogUtils.logD(key2, value);
                                    if (key2.equals("kn")) {
                                        // Trimmed so the name comparisons below still match when
                                        // the name has surrounding spaces.
                                        kn = value.trim();
                                    }
                                    if (key2.equals("src")) {
                                        src = value;
                                    }
                                }
                                // A key with one of the five fixed names goes to allBeans and
                                // switches its button to the pressed-style image; any other key
                                // goes to displayBeans for the grid.
                                if (!kn.equals("定时") & !kn.equals("风速") & !kn.equals("风类") & !kn.equals("电源") & !kn.equals("摇头")) {
                                    bean.setKn(kn);
                                    bean.setSrc(src);
                                    displayBeans.add(bean);
                                } else {
                                    if (kn.equals("摇头")) {
                                        img_wind_shake.setImageResource(R.drawable.ic_wind_shake_press);
                                    }
                                    if (kn.equals("定时")) {
                                        img_timing.setImageResource(R.drawable.ic_timing_press);
                                    }
                                    if (kn.equals("风速")) {
                                        img_speed.setImageResource(R.drawable.ic_wind_speed_press);
                                    }
                                    if (kn.equals("风类")) {
                                        img_wind_type.setImageResource(R.drawable.ic_wind_type_press);
                                    }
                                    if (kn.equals("电源")) {
                                        img_power.setImageResource(R.drawable.ic_power_press);
                                    }
                                    // 固定按键
                                    bean.setKn(kn);
                                    bean.setSrc(src);
                                    allBeans.add(bean);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        keyAdapter.setNewData(displayBeans);
                        // 表示匹配成功
                        matched = true;
                    }
                    break;
                // Sent only by requestRemoteDetails. The prompts stay as they were, so the user
                // can keep testing candidates.
                case 2:
                    ToastUtils.showToast("匹配失败");
                    matched = false;
                    break;
            }
        }
    };

}
