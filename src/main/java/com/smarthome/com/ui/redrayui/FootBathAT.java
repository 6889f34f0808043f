/*
 * Walks the user through picking an infrared remote for a foot bath from a list of matched
 * candidates, then maps the chosen remote's keys to codes. initData starts a background match
 * query, and its message to the main-thread handler sets matchCount and shows the first
 * candidate's model. Power taps try candidates in turn, the no button moves to the next one, and
 * the yes button fetches the chosen remote's details on another thread. Handler message 1 fills
 * keyCodes and sets matched, after which the power and function buttons go through sendKey.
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

import com.alraren.sdk.ir.model.MatchRemoteControl;
import com.alraren.sdk.ir.model.MatchRemoteControlResult;
import com.alraren.sdk.ir.model.RemoteControl;
import com.alraren.sdk.utils.Utility;
import com.smarthome.com.R;
import com.smarthome.com.base.BaseActivity;
import com.smarthome.com.util.LogUtils;
import com.smarthome.com.util.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class FootBathAT extends BaseActivity {
    @BindView(R.id.rl_back)
    RelativeLayout rl_back;
    @BindView(R.id.img_power)
    ImageView img_power;
    @BindView(R.id.title_name)
    TextView title_name;
    @BindView(R.id.tc_tmp)
    TextView tc_tmp;    //温度
    @BindView(R.id.tc_air_wave)
    TextView tc_air_wave;   //气泡
    @BindView(R.id.tc_time)
    TextView tc_time;   //时间
    @BindView(R.id.tc_shake)
    TextView tc_shake;  //震动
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
     * Frame animation of the power icon, started in initView and stopped when handler message 1
     * arrives.
     */
    private AnimationDrawable powerAnimation;
    private String logTag = CameraDetailsAT.class.getSimpleName();
    private String title, typeName;
    /**
     * typeId and brandId come from the intent extras tid and bid (0 if absent) and feed the match
     * query; matchCount is set from the result size in handler message 0.
     */
    private int typeId, brandId, matchCount;    //记录匹配到的设备个数
    /**
     * These four are written on background threads and read on the main thread after the matching
     * message; remoteList is replaced wholesale by the match result.
     */
    private MatchRemoteControlResult matchResult = null;
    private List<MatchRemoteControl> remoteList = new ArrayList<>();
    private RemoteControl remoteDetail = null;
    private MatchRemoteControl selectedRemote = null;
    Vibrator vibrator;
    /**
     * 0 means no candidate has been tried yet; after the first power tap it is the 1-based
     * position of the current candidate, whose entry is remoteList.get(currentIndex - 1), and
     * matchCount + 1 means every candidate was rejected.
     */
    private int currentIndex = 0;   //匹配时用到，如果正确则固定不变
    /**
     * Set only in handler message 1 with details present; from then on the power button sends the
     * power key instead of trying candidates.
     */
    private boolean matched = false;
    /** The confirmed remote's codes by key name (kn), filled once its details load. */
    private Map<String, String> keyCodes = new HashMap<>();

    @OnClick({R.id.img_power, R.id.tc_shake, R.id.tc_not,
            R.id.tc_air_wave, R.id.tc_time, R.id.tc_tmp, R.id.tc_sure, R.id.rl_back})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.img_power:
                // Before the match list arrives, or when the query failed, matchCount is still 0,
                // so the tap shows this toast and nothing else.
                if (matchCount == 0) {
                    ToastUtils.showToast("匹配失败，暂不支持该品牌");
                    return;
                }
                if (matched) {
                    sendKey("电源");
                    break;
                }
                // After every candidate was rejected currentIndex is matchCount + 1, so the next
                // tap starts over from the first candidate.
                if (currentIndex > matchCount) currentIndex = 0;
                vibrator.vibrate(100);
                tc_sure.setVisibility(View.VISIBLE);
                tc_not.setVisibility(View.VISIBLE);
                tc_tips_1.setVisibility(View.GONE);
                tc_tips_2.setVisibility(View.VISIBLE);
                // On the first try the position is raised from 0 to 1 while building the tip: with
                // 3 candidates it reads 1/3 and entry 0 is selected; later taps reuse the position
                // the no button set.
                if (currentIndex == 0) {
                    LogUtils.logD("test", remoteList.get(currentIndex).getRcCommand().get("power").getSrcCode());
                    tc_tips_2.setText((++currentIndex) + "/" + matchCount + "\n如果" + typeName + "打开或关闭,请点\n击“是”");
                } else {
                    LogUtils.logD("test", remoteList.get(currentIndex - 1).getRcCommand().get("power").getSrcCode());
                    tc_tips_2.setText(currentIndex + "/" + matchCount + "\n如果" + typeName + "打开或关闭,请点\n击“是”");
                }
                // Remembered so the yes button loads details for the candidate whose code was just
                // tried.
                selectedRemote = remoteList.get(currentIndex - 1);
                break;
            case R.id.tc_tmp:
                sendKey("温度");
                break;
            case R.id.tc_air_wave:
                sendKey("气泡");
                break;
            case R.id.tc_time:
                sendKey("时间");
                break;
            case R.id.tc_shake:
                sendKey("震动");
                break;
            case R.id.tc_not:
                // Ignored once past the last candidate, so currentIndex stops at matchCount + 1.
                if (currentIndex > matchCount) return;
                currentIndex++;
                // After the increment, the next candidate sits at currentIndex - 1; its code goes
                // out on the next power tap. For example, going from 1 to 2 reads entry 1.
                if (currentIndex <= matchCount)
                    title_name.setText(title + "-" + remoteList.get(currentIndex - 1).getBeRmodel());
                // Returns to the aim-and-press prompt; the yes/no choice reappears on the next
                // power tap.
                tc_not.setVisibility(View.GONE);
                tc_sure.setVisibility(View.GONE);
                tc_tips_2.setVisibility(View.GONE);
                tc_tips_1.setVisibility(View.VISIBLE);
                vibrator.vibrate(100);
                // Rejecting the last candidate, e.g. going from 3 to 4 with 3 candidates, ends in
                // a failure toast instead of a new prompt.
                if (currentIndex > matchCount) {
                    ToastUtils.showToast("匹配失败");
                    return;
                }
                tc_tips_1.setText(currentIndex + "/" + matchCount + "\n请将手机对准" + typeName + "\n点击正在闪烁的按键");
                break;
            case R.id.tc_sure:
                // Past the last candidate there is no current one to confirm.
                if (currentIndex > matchCount) return;
                loadRemoteDetail();
                break;
            case R.id.rl_back:
                finish();
                break;
        }
    }

    /**
     * Created without a Looper argument during field initialization, so it uses the looper of the
     * thread constructing the activity; both loader threads post here so every view update runs on
     * that thread.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // currentIndex is still 0 when this arrives, so the title shows the first
                // candidate's model and the tip starts at 1/N.
                case 0:
                    if (remoteList == null) return;
                    matchCount = matchResult.getRs().size();
                    if (matchCount > 0)
                        title_name.setText(title + "-" + remoteList.get(currentIndex).getBeRmodel());
                    tc_tips_1.setText("1/" + matchCount + "\n请将手机对准" + typeName + "\n点击正在闪烁的按键");
                    break;
                case 1:
                    // The prompt and animation are stopped whether or not remoteDetail was
                    // returned; matched is set only when it was.
                    linear_match_tip.setVisibility(View.GONE);
                    powerAnimation.stop();
                    img_power.setImageResource(R.drawable.ic_power_press);
                    if (remoteDetail != null) {
                        // Each value of the command JSON is a key's own JSON with its kn and src.
                        try {
                            JSONObject keys = new JSONObject(remoteDetail.getRcCommand());
                            for (Iterator<String> it = keys.keys(); it.hasNext(); ) {
                                JSONObject key = new JSONObject(keys.getString(it.next()));
                                // Names are trimmed so lookups such as sendKey("温度") match; a
                                // later key with the same name overwrites an earlier one, and a
                                // JSONException ends the loop keeping the keys added so far.
                                keyCodes.put(key.getString("kn").trim(), key.getString("src"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        matched = true;
                    }
                    break;
                // Sent when no candidate was selected or the detail request threw.
                case 2:
                    ToastUtils.showToast("匹配失败");
                    break;
            }
        }
    };

    /** Sends the confirmed remote's code of this key, if it has one: logged, with a vibration. */
    private void sendKey(String kn) {
        // Keys absent from the map, which includes every key before a remote is confirmed, are
        // skipped with no feedback.
        String src = keyCodes.get(kn);
        if (src != null) {
            vibrator.vibrate(100);
            LogUtils.logD("SSS", kn + "=" + src);
        }
    }

    @Override
    public void initContentView() {
        setContentView(R.layout.at_foot_bath);
    }

    @Override
    protected void initData() {
        // The match result reaches the views only through handler message 0.
        new MatchLoadThread().start();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // The blinking icon prompts the user to press the power button while candidates are being
        // tried.
        img_power.setImageResource(R.drawable.power_anim);
        powerAnimation = (AnimationDrawable) img_power.getDrawable();
        powerAnimation.start();
        // Display name for the title, the device word used in the prompts, and the type and brand
        // ids for the match query.
        title = getIntent().getStringExtra("name");
        typeName = getIntent().getStringExtra("typeName");
        typeId = getIntent().getIntExtra("tid", 0);
        brandId = getIntent().getIntExtra("bid", 0);
        title_name.setText(title);
        vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
    }


    /**
     * On an exception no message is sent, so matchCount stays 0 and power taps only show the
     * unsupported-brand toast.
     */
    class MatchLoadThread extends Thread {
        @Override
        public void run() {
            Message message = handler.obtainMessage();
            try {
                matchResult = irInterface.getRemoteMatched(brandId, typeId, 3, 1);
                remoteList = matchResult.getRs();
                message.what = 0;
                handler.sendMessage(message);
            } catch (Exception e) {
                LogUtils.logD(logTag, "error:" + e.getMessage());
            }
        }
    }


    /**
     * 加载选中遥控器的详情
     */
    public void loadRemoteDetail() {
        // Exactly one message is sent: 1 after the detail request returns, 2 when no candidate is
        // selected or the request throws.
        new Thread() {
            @Override
            public void run() {
                Message message = handler.obtainMessage();
                try {
                    // selectedRemote stays null until the first power tap, so confirming before
                    // any try ends in message 2.
                    if (!Utility.isEmpty(selectedRemote)) {
                        remoteDetail = irInterface.getRemoteDetails(selectedRemote.getRid(), 1);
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


}
