/*
 * Runs an infrared remote-matching flow for a lamp, then lets the user use the matched remote's
 * keys. initView reads the device name, type name and two ids from the intent and starts a
 * power-button animation, and initData starts MatchQueryThread, which fetches candidate remotes
 * off the main thread and posts what=0 to resultHandler. The user steps through the candidates
 * with the power, "not" and "sure" buttons. "Sure" calls fetchRemoteDetail, which posts what=1 or
 * what=2. On what=1 the handler parses the remote's command JSON into projectorBeans, highlights
 * the keys it found and sets matched, after which each key button looks up its code by key name.
 */
package com.smarthome.com.ui.redrayui;

import android.annotation.SuppressLint;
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
import com.smarthome.com.util.CommonUtils;
import com.smarthome.com.util.LogUtils;
import com.smarthome.com.util.ToastUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class LampAT extends BaseActivity {
    @BindView(R.id.rl_back)
    RelativeLayout rl_back;
    @BindView(R.id.title_name)
    TextView title_name;
    @BindView(R.id.img_power)
    ImageView img_power;
    @BindView(R.id.tc_off)
    TextView tc_off;
    @BindView(R.id.tc_sure)
    TextView tc_sure;
    @BindView(R.id.tc_not)
    TextView tc_not;
    @BindView(R.id.img_lamp_bg)
    ImageView img_lamp_bg;
    @BindView(R.id.linear_match_tip)
    LinearLayout linear_match_tip;
    @BindView(R.id.tc_tips_1)
    TextView tc_tips_1;
    @BindView(R.id.tc_tips_2)
    TextView tc_tips_2;

    @BindView(R.id.relative_light)
    RelativeLayout relative_light;
    @BindView(R.id.img_light_add)
    ImageView img_light_add;
    @BindView(R.id.img_light_sub)
    ImageView img_light_sub;
    @BindView(R.id.tc_light)
    TextView tc_light;
    @BindView(R.id.relative_cortemp)
    RelativeLayout relative_cortemp;
    @BindView(R.id.img_cortemp_add)
    ImageView img_cortemp_add;
    @BindView(R.id.img_cortemp_sub)
    ImageView img_cortemp_sub;
    @BindView(R.id.tc_cortemp)
    TextView tc_cortemp;

    private String tag = CameraDetailsAT.class.getSimpleName();
    private String deviceName;
    /**
     * tid and bid come from the "tid" and "bid" intent extras (default 0) and are passed to
     * getRemoteMatched in the order bid, tid.
     */
    private int tid;
    private int bid;
    /**
     * Frame animation started in initView and stopped only when handler case 1 receives a non-null
     * remote.
     */
    private AnimationDrawable powerAnimation;
    // 匹配结果
    private MatchRemoteControlResult matchResult = null;
    // 匹配结果列表
    private List<MatchRemoteControl> matchList = new ArrayList<MatchRemoteControl>();
    // 遥控器数据
    private RemoteControl remoteControl = null;
    // 当前选中的匹配遥控器
    private MatchRemoteControl selectedMatch = null;
    // 当前尝试的匹配序号
    private int currentIndex = 0;
    /**
     * Size of the candidate list, set in handler case 0; it stays 0 until then, so tapping power
     * before the query returns, or after an empty result, only shows the failure toast.
     */
    private int matchCount;
    private String typeName;
    Vibrator vibrator;

    /**
     * One entry per key in the matched remote's command JSON, holding its trimmed key name (kn)
     * and its code (src); the key buttons search it by kn through CommonUtils.findSrcByKn.
     */
    private List<ProjectorBean> projectorBeans = new ArrayList<ProjectorBean>();
    /**
     * Set true by handler case 1 and false by case 2; once true, the power button stops cycling
     * candidates and acts as a key.
     */
    private boolean matched = false;

    @OnClick({R.id.rl_back, R.id.img_power, R.id.tc_not, R.id.tc_sure, R.id.tc_off,
            R.id.img_light_add, R.id.img_light_sub, R.id.img_cortemp_add, R.id.img_cortemp_sub})
    public void OnClick(View view) {
        // All nine clickable views reach this method through the debouncing listeners set in
        // LampAT_ViewBinding.
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.img_power:
                if (matchCount == 0) {
                    ToastUtils.showToast("匹配失败，暂不支持该品牌");
                    return;
                }
                // After a match, power only looks up the "电源" key's code and vibrates if one
                // exists.
                if (matched) {
                    if (CommonUtils.findSrcByKn("电源", projectorBeans) != null) {
                        vibrator.vibrate(100);
                        LogUtils.logD("SSS", "电源=" + CommonUtils.findSrcByKn("电源", projectorBeans));
                    }
                    return;
                }
                // Past the end (currentIndex = matchCount + 1, left there by tc_not), the cycle
                // restarts from 0.
                if (currentIndex > matchCount) {
                    currentIndex = 0;
                }
                vibrator.vibrate(100);
                tc_sure.setVisibility(View.VISIBLE);
                tc_not.setVisibility(View.VISIBLE);
                tc_tips_1.setVisibility(View.GONE);
                tc_tips_2.setVisibility(View.VISIBLE);
                // currentIndex counts candidates shown, starting at 1, and 0 means none yet. The
                // first tap moves it to 1, and later taps repeat candidate currentIndex-1 without
                // advancing, because only tc_not advances. Example: with matchCount 3, power sets
                // 1 and "1/3" and selects matchList[0]; "not" sets 2; power then shows "2/3" and
                // selects matchList[1].
                if (currentIndex == 0) {
                    LogUtils.logD("test", ((KeyCode) matchList.get(currentIndex).getRcCommand().get("power")).getSrcCode());
                    currentIndex += 1;
                    tc_tips_2.setText(currentIndex + "/" + matchCount + "\n如果" + typeName + "打开或关闭,请点\n击“是”");
                } else {
                    LogUtils.logD("test", ((KeyCode) matchList.get(currentIndex - 1).getRcCommand().get("power")).getSrcCode());
                    tc_tips_2.setText(currentIndex + "/" + matchCount + "\n如果" + typeName + "打开或关闭,请点\n击“是”");
                }
                // fetchRemoteDetail reads this when "sure" is tapped.
                selectedMatch = matchList.get(currentIndex - 1);
                break;
            case R.id.tc_not:
                // Advancing past the last candidate shows the failure toast and resets the title
                // to the first candidate's model. currentIndex stays at matchCount + 1, so further
                // "not" taps do nothing until power wraps it to 0.
                if (currentIndex <= matchCount) {
                    currentIndex += 1;
                    if (currentIndex > matchCount) {
                        ToastUtils.showToast("匹配失败");
                        title_name.setText(deviceName + "-" + matchList.get(0).getBeRmodel());
                    } else {
                        title_name.setText(deviceName + "-" + matchList.get(currentIndex - 1).getBeRmodel());
                        tc_tips_1.setText(currentIndex + "/" + matchCount + "\n请将手机对准" + typeName + "\n点击正在闪烁的按键");
                    }
                    // The confirm buttons are hidden so the user must tap power again to try the
                    // next candidate.
                    tc_not.setVisibility(View.GONE);
                    tc_sure.setVisibility(View.GONE);
                    tc_tips_2.setVisibility(View.GONE);
                    tc_tips_1.setVisibility(View.VISIBLE);
                    vibrator.vibrate(100);
                }
                break;
            case R.id.tc_sure:
                // Allowed even before any power tap; then selectedMatch is still null and
                // fetchRemoteDetail reports failure.
                if (currentIndex <= matchCount) {
                    fetchRemoteDetail();
                }
                break;
            // Each key button vibrates and logs only when projectorBeans holds a code under its
            // key name, so keys absent from the matched remote stay inert.
            case R.id.img_light_add:         //亮度  +
                if (CommonUtils.findSrcByKn("lightness+", projectorBeans) != null) {
                    vibrator.vibrate(100);
                    LogUtils.logD("SSS", "lightness+=" + CommonUtils.findSrcByKn("lightness+", projectorBeans));
                }
                break;
            case R.id.img_light_sub:         //亮度  -
                if (CommonUtils.findSrcByKn("lightness-", projectorBeans) != null) {
                    vibrator.vibrate(100);
                    LogUtils.logD("SSS", "lightness-=" + CommonUtils.findSrcByKn("lightness-", projectorBeans));
                }
                break;
            case R.id.img_cortemp_add:         //色温  +
                if (CommonUtils.findSrcByKn("ct+", projectorBeans) != null) {
                    vibrator.vibrate(100);
                    LogUtils.logD("SSS", "ct+=" + CommonUtils.findSrcByKn("ct+", projectorBeans));
                }
                break;
            case R.id.img_cortemp_sub:         //色温  -
                if (CommonUtils.findSrcByKn("ct-", projectorBeans) != null) {
                    vibrator.vibrate(100);
                    LogUtils.logD("SSS", "ct-=" + CommonUtils.findSrcByKn("ct-", projectorBeans));
                }
                break;
            case R.id.tc_off:                    //关机
                if (CommonUtils.findSrcByKn("关机", projectorBeans) != null) {
                    vibrator.vibrate(100);
                    LogUtils.logD("SSS", "关机=" + CommonUtils.findSrcByKn("关机", projectorBeans));
                }
                break;
            default:
                break;
        }
    }

    /**
     * 在线获取该对象
     */
    public void fetchRemoteDetail() {
        // The network call runs on its own thread, and the result goes back through resultHandler
        // so all view changes happen on the main thread.
        new Thread() {
            @Override
            public void run() {
                Message message = resultHandler.obtainMessage();
                try {
                    if (!Utility.isEmpty(selectedMatch)) {
                        // The fetched remote is stored in a field that handler case 1 reads after
                        // this message arrives.
                        remoteControl = irInterface.getRemoteDetails(selectedMatch.getRid(), 1);
                        message.what = 1;
                    } else {
                        LogUtils.logD(tag, " getDetailByRCID 没有遥控器设备对象列表");
                        message.what = 2;
                    }
                } catch (Exception e) {
                    LogUtils.logD(tag, "error:" + e.getMessage());
                    message.what = 2;
                }
                resultHandler.sendMessage(message);
            }
        }.start();
    }

    /**
     * On an exception no message is sent at all, so matchCount stays 0 and the power button keeps
     * showing the unsupported-brand toast.
     */
    class MatchQueryThread extends Thread {
        public void run() {
            Message message = resultHandler.obtainMessage();
            try {
                matchResult = irInterface.getRemoteMatched(bid, tid, 3, 1);
                // The list is replaced from the worker thread before message 0 is sent, so the
                // handler sees the new list.
                matchList = matchResult.getRs();
                message.what = 0;
                resultHandler.sendMessage(message);
            } catch (Exception e) {
                LogUtils.logD(tag, "error:" + e.getMessage());
            }
        }
    }

    /**
     * Created during field initialisation of the activity, so it uses the main thread's looper,
     * and every case below may touch views.
     */
    @SuppressLint("HandlerLeak")
    private Handler resultHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    if (null != matchList) {
                        // Counts the same list just assigned to matchList, and the first prompt
                        // always shows "1/" plus that count.
                        matchCount = matchResult.getRs().size();
                        if (matchCount > 0) {
                            // currentIndex is still 0 here, so the title shows the first
                            // candidate's model.
                            title_name.setText(deviceName + "-" + matchList.get(currentIndex).getBeRmodel());
                        }
                        tc_tips_1.setText("1/" + matchCount + "\n请将手机对准" + typeName + "\n点击正在闪烁的按键");
                    }
                    break;
                case 1:
                    // A null result leaves the animation running and matched false, with no toast.
                    if (remoteControl != null) {
                        linear_match_tip.setVisibility(View.GONE);
                        powerAnimation.stop();
                        img_power.setImageResource(R.drawable.ic_power);
                        img_lamp_bg.setImageResource(R.drawable.ic_lamp);

                        // Each value in the outer object, read as a string, is parsed as an inner
                        // object whose "kn" and "src" entries become one ProjectorBean.
                        String rcCommand = remoteControl.getRcCommand();
                        try {
                            JSONObject json = new JSONObject(rcCommand);
                            Iterator<String> iterator = json.keys();
                            while (iterator.hasNext()) {
                                String key = iterator.next();
                                String value = json.getString(key);
                                JSONObject jsonInfo = new JSONObject(value);
                                Iterator<String> iteratorInfo = jsonInfo.keys();
                                ProjectorBean projectorBean = new ProjectorBean();
                                String src = null;
                                String kn = null;
                                while (iteratorInfo.hasNext()) {
                                    String keyInfo = iteratorInfo.next();
                                    String valueInfo = jsonInfo.getString(keyInfo);
                                    LogUtils.logD(keyInfo, valueInfo);
                                    if (keyInfo.equals("kn")) {
                                        // Key names are trimmed so the exact comparisons below and
                                        // in findSrcByKn match.
                                        kn = valueInfo.trim();
                                    }
                                    if (keyInfo.equals("src")) {
                                        src = valueInfo;
                                    }
                                }
                                // Only recognised key names change a control's look; the others
                                // are still stored in projectorBeans.
                                if (kn.equals("电源")) {
                                    img_power.setImageResource(R.drawable.ic_power_press);
                                }
                                if (kn.equals("关机")) {
                                    tc_off.setBackgroundResource(R.drawable.round_not);
                                }
                                if (kn.equals("lightness+")) {
                                    img_light_add.setImageResource(R.drawable.ic_sound_add_press);
                                    tc_light.setTextColor(getResources().getColor(R.color.colorPrimary));
                                    relative_light.setBackgroundResource(R.drawable.shape_vol);
                                }
                                if (kn.equals("lightness-")) {
                                    img_light_sub.setImageResource(R.drawable.ic_subtract_press);
                                    tc_light.setTextColor(getResources().getColor(R.color.colorPrimary));
                                    relative_light.setBackgroundResource(R.drawable.shape_vol);
                                }
                                if (kn.equals("ct+")) {
                                    img_cortemp_add.setImageResource(R.drawable.ic_sound_add_press);
                                    tc_cortemp.setTextColor(getResources().getColor(R.color.colorPrimary));
                                    relative_cortemp.setBackgroundResource(R.drawable.shape_vol);
                                }
                                if (kn.equals("ct-")) {
                                    img_cortemp_sub.setImageResource(R.drawable.ic_subtract_press);
                                    tc_cortemp.setTextColor(getResources().getColor(R.color.colorPrimary));
                                    relative_cortemp.setBackgroundResource(R.drawable.shape_vol);
                                }
                                projectorBean.setKn(kn);
                                projectorBean.setSrc(src);
                                projectorBeans.add(projectorBean);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        matched = true;
                    }
                    break;
                case 2:
                    // Reached both on fetch failure and when no candidate was selected.
                    matched = false;
                    ToastUtils.showToast("匹配失败");
                    break;
                default:
                    break;
            }
        }

    };

    @Override
    public void initContentView() {
        setContentView(R.layout.at_lamp);
    }

    @Override
    protected void initData() {
        // Starts the candidate query; its result arrives later as message 0.
        new MatchQueryThread().start();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // power_anim must be an AnimationDrawable for the cast on the next line to succeed.
        img_power.setImageResource(R.drawable.power_anim);
        powerAnimation = (AnimationDrawable) img_power.getDrawable();
        powerAnimation.start();
        deviceName = getIntent().getStringExtra("name");
        tid = getIntent().getIntExtra("tid", 0);
        bid = getIntent().getIntExtra("bid", 0);
        typeName = getIntent().getStringExtra("typeName");
        title_name.setText(deviceName);
        // The same Vibrator is used for every button's 100 ms feedback.
        vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
    }

}
