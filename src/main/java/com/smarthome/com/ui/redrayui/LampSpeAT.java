/*
 * Matches an infrared remote for a colour-changing lamp, then acts as that lamp's remote. On start
 * a worker thread asks irInterface for candidate remotes for the brand and type given in the
 * intent, and the handler records how many came back. The user steps through the candidates with
 * the power image and answers yes or no. Yes starts a second worker that fetches the chosen
 * remote's details, and the handler parses its command JSON into function keys (allBeans) and
 * colour keys (colorBeans). Workers only write matchResult, matchList and r and then post a
 * message, so every view update happens in handleMessage on the main thread.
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
import com.smarthome.com.util.CommonUtils;
import com.smarthome.com.util.LogUtils;
import com.smarthome.com.util.ToastUtils;
import com.smarthome.com.ui.adapter.LampSpeColorAdapter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 灯变色类专用设备
 */
public class LampSpeAT extends BaseActivity {

    /**
     * Tag for the error lines this class passes to LogUtils.logD.
     */
    private String tag = CameraDetailsAT.class.getSimpleName();
    @BindView(R.id.rl_back)
    RelativeLayout rl_back;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.title_name)
    TextView title_name;
    @BindView(R.id.tc_4h)
    TextView tc_4h;
    @BindView(R.id.tc_8h)
    TextView tc_8h;
    @BindView(R.id.tc_mode)
    TextView tc_mode;
    @BindView(R.id.tc_mul)
    TextView tc_mul;
    @BindView(R.id.img_lamp_bg)
    ImageView img_lamp_bg;
    @BindView(R.id.img_power)
    ImageView img_power;
    @BindView(R.id.tc_off)
    TextView tc_off;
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
    @BindView(R.id.rel_tip)
    RelativeLayout rel_tip;

    /**
     * Read from the intent in initView: deviceName is the base of the title, and typeName fills
     * the matching prompts.
     */
    private String deviceName;
    /**
     * Taken from the "tid" and "bid" extras, which default to 0 when absent, and passed to
     * getRemoteMatched.
     */
    private int typeId, brandId;
    private String typeName;
    /**
     * Stays 0 until message 0 arrives. It also stays 0 when the match request throws, because then
     * no message is sent, and the power image only shows the failure toast.
     */
    private int matchCount;     //匹配结果条数
    private MatchRemoteControlResult matchResult = null; // 遥控器匹配结果
    private List<MatchRemoteControl> matchList = new ArrayList<>();//遥控器匹配结果列表
    /**
     * Written by the fetchRemoteDetails worker before it posts message 1, and read in handler case
     * 1.
     */
    private RemoteControl r = null; // 具体的遥控器对象

    /**
     * Candidate being tried. Each power press in matching mode sets it to matchList[currentIndex -
     * 1], and fetchRemoteDetails takes its rid from it.
     */
    private MatchRemoteControl mr = null;
    /**
     * 1-based position of the candidate on screen: 0 means none has been shown yet, and a value
     * above matchCount means the no button ran past the last one. With 3 candidates, pressing no
     * moves it 1→2→3→4, and at 4 the failure toast shows.
     */
    private int currentIndex = 0;
    Vibrator vibrator;
    /**
     * Plays on the power image while matching; it is stopped and replaced by a static icon once
     * details load.
     */
    private AnimationDrawable powerAnim;
    /**
     * Holds only entries whose kn is one of the fixed function names; the buttons look up their
     * src here by kn.
     */
    private List<ProjectorBean> allBeans = new ArrayList<>();//功能按键
    /**
     * Receives only kn values containing "c_", and becomes the grid's data after details load.
     */
    private List<ProjectorBean> colorBeans = new ArrayList<>();//颜色按键
    private LampSpeColorAdapter colorAdapter;

    //判断是否匹配
    private boolean matchFlag = false;


    @Override
    public void initContentView() {
        setContentView(R.layout.at_lamp_spe);
    }

    @Override
    protected void initData() {
        // Matching runs off the main thread, and its result comes back to handler as message 0.
        new RemoteMatchThread().start();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // The drawable must be set before getDrawable is cast to AnimationDrawable; the cast fails
        // unless power_anim is an animation list.
        img_power.setImageResource(R.drawable.power_anim);
        powerAnim = (AnimationDrawable) img_power.getDrawable();
        powerAnim.start();

        deviceName = getIntent().getStringExtra("name");
        typeId = getIntent().getIntExtra("tid", 0);
        brandId = getIntent().getIntExtra("bid", 0);
        typeName = getIntent().getStringExtra("typeName");

        title_name.setText(deviceName);


        vibrator = (Vibrator) getSystemService(Service.VIBRATOR_SERVICE);

        GridLayoutManager layoutManager = new GridLayoutManager(this, 6);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setNestedScrollingEnabled(false);
        // The adapter starts on allBeans, which is empty at this point. Handler case 1 swaps in
        // colorBeans with setNewData, so the grid ends up showing only colour keys.
        colorAdapter = new LampSpeColorAdapter(allBeans);
        colorAdapter.openLoadAnimation();
        recyclerView.setAdapter(colorAdapter);
        colorAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping a colour key only vibrates and logs its kn and src.
                ProjectorBean bean = (ProjectorBean) adapter.getItem(position);
                vibrator.vibrate(100);
                LogUtils.logD("SSS", bean.getKn() + "=" + bean.getSrc());
            }
        });
    }


    @OnClick({R.id.tc_off, R.id.tc_4h, R.id.tc_8h, R.id.tc_mode, R.id.tc_mul, R.id.rl_back,
            R.id.img_power, R.id.tc_not, R.id.tc_sure})
    public void OnClick(View view) {
        // All nine bound views route here, and the branch is chosen by view id.
        switch (view.getId()) {
            case R.id.img_power:
                // Zero candidates, including a failed match request, leaves nothing to step
                // through.
                if (matchCount == 0) {
                    ToastUtils.showToast("匹配失败，暂不支持该品牌");
                } else {
                    // After details load, the power image acts as the power key, which is found by
                    // kn "电源" in allBeans.
                    if (matchFlag) {

                        String src = CommonUtils.findSrcByKn("电源", allBeans);
                        if (src != null) {
                            vibrator.vibrate(100);
                            LogUtils.logD("SSS", "电源=" + CommonUtils.findSrcByKn("电源", allBeans));
                        }
                    } else {
                        // Wraps around after the no button has passed the last candidate, so the
                        // next press starts again at the first.
                        if (currentIndex > matchCount) {
                            currentIndex = 0;
                        }
                        vibrator.vibrate(100);

                        // Switches the prompt to the yes/no question for the candidate shown.
                        tc_sure.setVisibility(View.VISIBLE);
                        tc_not.setVisibility(View.VISIBLE);
                        tc_tips_1.setVisibility(View.GONE);
                        tc_tips_2.setVisibility(View.VISIBLE);
                        // The first press moves currentIndex from 0 to 1, so the counter and mr
                        // use 1-based positions. Later presses repeat the same candidate without
                        // advancing: with 3 candidates and currentIndex 2, the text reads 2/3 and
                        // mr is matchList[1].
                        if (currentIndex == 0) {
                            // Only logs the candidate's "power" KeyCode src; this method transmits
                            // nothing.
                            LogUtils.logD("SSStest", ((KeyCode) matchList.get(currentIndex).getRcCommand().get("power")).getSrcCode());

                            tc_tips_2.setText((currentIndex + 1) + "/" + matchCount + "\n如果" + typeName + "打开或关闭,请点\n击“是”");
                            currentIndex++;
                        } else {
                            LogUtils.logD("SSStest", ((KeyCode) matchList.get(currentIndex - 1).getRcCommand().get("power")).getSrcCode());
                            tc_tips_2.setText(currentIndex + "/" + matchCount + "\n如果" + typeName + "打开或关闭,请点\n击“是”");
                        }
                        // currentIndex is between 1 and matchCount here, so currentIndex - 1 is
                        // the candidate on screen.
                        mr = matchList.get(currentIndex - 1);
                    }
                }
                break;
            case R.id.tc_not:
                // Advances to the next candidate and returns to the point-and-press prompt. Past
                // the last candidate it shows the failure toast and the title falls back to the
                // first model: with matchCount 2, currentIndex goes 2→3 and the toast shows.
                if (currentIndex <= matchCount) {
                    currentIndex++;
                    if (currentIndex > matchCount) {
                        ToastUtils.showToast("匹配失败");
                        title_name.setText(deviceName + "-" + matchList.get(0).getBeRmodel());
                    } else {
                        title_name.setText(deviceName + "-" + matchList.get(currentIndex - 1).getBeRmodel());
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
                // Fetches details for mr on a worker; the result arrives as message 1 or 2.
                if (currentIndex <= matchCount) {
                    fetchRemoteDetails();
                }
                break;
            case R.id.rl_back:
                finish();
                break;
            case R.id.tc_off:
                // Each function button only vibrates and logs the src stored for its kn in
                // allBeans. allBeans stays empty until details load.
                String src6 = CommonUtils.findSrcByKn("关机", allBeans);
                if (src6 != null) {
                    vibrator.vibrate(100);
                    LogUtils.logD("SSS", "关机=" + CommonUtils.findSrcByKn("关机", allBeans));
                }
                break;
            case R.id.tc_4h:
                String src7 = CommonUtils.findSrcByKn("4H", allBeans);
                if (src7 != null) {
                    vibrator.vibrate(100);
                    LogUtils.logD("SSS", "4H=" + CommonUtils.findSrcByKn("4H", allBeans));
                }
                break;
            case R.id.tc_8h:
                // tc_8h is looked up by kn "48", the same name handler case 1 uses to restyle it.
                String src8 = CommonUtils.findSrcByKn("48", allBeans);
                if (src8 != null) {
                    vibrator.vibrate(100);
                    LogUtils.logD("SSS", "48=" + CommonUtils.findSrcByKn("48", allBeans));
                }
                break;
            case R.id.tc_mode:
                String src9 = CommonUtils.findSrcByKn("模式", allBeans);
                if (src9 != null) {
                    vibrator.vibrate(100);
                    LogUtils.logD("SSS", "模式=" + CommonUtils.findSrcByKn("模式", allBeans));
                }
                break;
            case R.id.tc_mul:
                String src10 = CommonUtils.findSrcByKn("multicolor", allBeans);
                if (src10 != null) {
                    vibrator.vibrate(100);
                    LogUtils.logD("SSS", "multicolor=" + CommonUtils.findSrcByKn("multicolor", allBeans));
                }
                break;
        }
    }

    /**
     * Created on the main thread with the no-argument constructor, so handleMessage runs on the
     * main looper. Workers post 0 when candidates are ready, 1 when details are fetched and 2 when
     * the fetch fails.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    if (null != matchList) {
                        // The count comes from matchResult, which the worker sets together with
                        // matchList before posting.
                        matchCount = matchResult.getRs().size();

                        if (matchCount > 0) {
                            // currentIndex is normally still 0 here, so the title shows the first
                            // candidate's model.
                            title_name.setText(deviceName + "-" + matchList.get(currentIndex).getBeRmodel());
                        }
                        tc_tips_1.setText("1/" + matchCount + "\n请将手机对准" + typeName + "\n点击正在闪烁的按键");
                    }

                    break;
                case 1:
                    // Only a non-null r switches the screen out of matching mode.
                    if (null != r) {
                        linear_match_tip.setVisibility(View.GONE);
                        rel_tip.setVisibility(View.GONE);
                        powerAnim.stop();
                        img_power.setImageResource(R.drawable.ic_power);
                        img_lamp_bg.setImageResource(R.drawable.ic_lamp);
                        // rcCommand is a JSON object whose values are themselves JSON objects with
                        // "kn" and "src" fields. Each value is read as a string and parsed again.
                        String command = r.getRcCommand();
                        colorBeans.clear();
                        allBeans.clear();
                        try {
                            JSONObject j = new JSONObject(command);
                            Iterator<String> keys = j.keys();
                            while (keys.hasNext()) {
                                String next = keys.next();
                                String value = j.getString(next);
                                JSONObject bj = new JSONObject(value);
                                Iterator<String> bjKeys = bj.keys();
                                // A field missing from an entry leaves kn or src null.
                                String kn = null;
                                String src = null;
                                ProjectorBean bean = new ProjectorBean();
                                while (bjKeys.hasNext()) {
                                    String bi = bjKeys.next();
                                    String v = bj.getString(bi);
                                    LogUtils.logD(bi, v);
                                    if (bi.equals("kn")) {
                                        kn = v.trim();
                                    }
                                    if (bi.equals("src")) {
                                        src = v;
                                    }
                                }

                                // When kn is none of the fixed names, the entry goes to colorBeans
                                // only if kn contains "c_", and is dropped otherwise. Fixed names
                                // go to allBeans and restyle their button: kn "模式" gives tc_mode
                                // the round_not background. "8H" is in the list but has no button
                                // branch, so it is only added to allBeans.
                                if (!kn.equals("4H") & !kn.equals("8H") &
                                        !kn.equals("模式") & !kn.equals("multicolor") &
                                        !kn.equals("电源") & !kn.equals("关机") & !kn.equals("48")) {

                                    if (kn.contains("c_")) {
                                        bean.setKn(kn);
                                        bean.setSrc(src);
                                        colorBeans.add(bean);
                                    }
                                } else {


                                    if (kn.equals("4H")) {
                                        tc_4h.setBackgroundResource(R.drawable.round_not);
                                    }
                                    if (kn.equals("48")) {
                                        tc_8h.setBackgroundResource(R.drawable.round_not);
                                    }
                                    if (kn.equals("模式")) {
                                        tc_mode.setBackgroundResource(R.drawable.round_not);
                                    }
                                    if (kn.equals("multicolor")) {
                                        tc_mul.setBackgroundResource(R.drawable.round_not);
                                    }
                                    if (kn.equals("电源")) {
                                        img_power.setImageResource(R.drawable.ic_power_press);
                                    }
                                    if (kn.equals("关机")) {
                                        tc_off.setBackgroundResource(R.drawable.round_not);
                                    }

                                    bean.setKn(kn);
                                    bean.setSrc(src);
                                    allBeans.add(bean);
                                }
                            }
                        } catch (JSONException e) {
                            // A parse error ends the loop; beans added before it are kept and the
                            // screen still switches.
                            e.printStackTrace();
                        }
                        // From here the grid shows colorBeans instead of allBeans.
                        colorAdapter.setNewData(colorBeans);

                        // The power image now acts as the power key instead of stepping through
                        // candidates.
                        matchFlag = true;
                    }
                    break;
                case 2:
                    // The matching prompts stay on screen, so the user can keep stepping through
                    // candidates.
                    matchFlag = false;
                    ToastUtils.showToast("匹配失败");
                    break;
            }

        }
    };

    /**
     * 匹配遥控器
     */
    class RemoteMatchThread extends Thread {

        public RemoteMatchThread() {
        }

        /**
         * Asks for candidates for brandId and typeId, passing the other two arguments as 3 and 1.
         * On failure it only logs, so no message arrives and matchCount stays 0.
         */
        @Override
        public void run() {

            // The message is obtained before the call but is sent only on success.
            Message m = handler.obtainMessage();
            try {
                matchResult = irInterface.getRemoteMatched(brandId, typeId, 3, 1);
                // matchList is replaced by the result list before message 0 is sent, so
                // handleMessage reads the new list.
                matchList = matchResult.getRs();
                m.what = 0;
                handler.sendMessage(m);
            } catch (Exception e) {
                LogUtils.logD(tag, "error:" + e.getMessage());
            }
        }
    }

    /**
     * Uses mr from the last power press in matching mode. A successful call stores r and sends 1;
     * an empty mr or any exception sends 2, so each call posts exactly one message.
     */
    public void fetchRemoteDetails() {
        new Thread() {
            @Override
            public void run() {
                Message msg = handler.obtainMessage();
                try {
                    if (!Utility.isEmpty(mr)) {
                        r = irInterface.getRemoteDetails(mr.getRid(), 1);
                        msg.what = 1;
                    } else {
                        LogUtils.logD(tag, " getDetailByRCID 没有遥控器设备对象列表");
                        msg.what = 2;
                    }
                } catch (Exception e) {
                    LogUtils.logD(tag, "error:" + e.getMessage());
                    msg.what = 2;
                }
                handler.sendMessage(msg);
            }
        }.start();
    }

}
