/*
 * Steps the user through candidate remote-control codes for a camera until one is confirmed, then
 * keeps the confirmed power key. initData starts MatchThread, which fetches the candidate list and
 * posts message 0 to the handler. Tapping the camera image shows the candidate at currentIndex
 * with yes/no buttons; "no" advances to the next candidate, and "yes" runs loadRemoteDetails on a
 * worker thread, which posts 1 or 2. Message 1 parses the returned command JSON, stores power-key
 * entries in projectorBeans and sets matched, after which image taps only vibrate. matchResult,
 * matchList and remoteControl are written on worker threads and read on the main thread after the
 * handler message arrives.
 */
package com.smarthome.com.ui.redrayui;

import android.annotation.SuppressLint;
import android.content.Context;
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
 * 摄像机 的 详细界面
 */
public class CameraDetailsAT extends BaseActivity {

    /**
     * Tag passed to LogUtils.logD when loading details or the match list fails.
     */
    private String tag = CameraDetailsAT.class.getSimpleName();
    private int typeId;  // 设备类型id
    private int brandId; // 品牌Id
    /**
     * Size of the fetched candidate list, set when message 0 arrives; it stays 0 until then, so
     * earlier image taps show the unsupported-brand toast.
     */
    private int matchCount;
    private String deviceName;  // 设备名
    private MatchRemoteControlResult matchResult = null; // 匹配返回的结果
    private List<MatchRemoteControl> matchList = new ArrayList<>(); // 匹配遥控器 列表 集合
    private RemoteControl remoteControl = null; // 遥控器详情
    private MatchRemoteControl selectedControl = null; // 选中的 遥控器
    /**
     * Starts at 0, and the first image tap moves it to 1; after that the candidate on screen is
     * matchList.get(currentIndex - 1), so it works as a 1-based position shown as
     * "currentIndex/matchCount".
     */
    private int currentIndex = 0; // 当前 匹配的 项， 从0开始
    private String typeName;  // 智能设备名
    /**
     * Set by message 1 and cleared by message 2; while true, image taps no longer step through
     * candidates.
     */
    private boolean matched = false; // 是否已经匹配成功
    Vibrator vibrator;
    /**
     * Holds kn/src pairs taken from the confirmed remote, only for the power key;
     * CommonUtils.findSrcByKn searches it on later image taps.
     */
    private List<ProjectorBean> projectorBeans = new ArrayList<>();

    @BindView(R.id.rl_back)
    RelativeLayout rl_back;

    @BindView(R.id.title_name)
    TextView title_name;

    @BindView(R.id.img_camera)
    ImageView img_camera;  // 摄像机

    @BindView(R.id.tc_sure)
    TextView tc_sure;      // 是

    @BindView(R.id.tc_not)
    TextView tc_not;       // 否

    @BindView(R.id.linear_match_tip)
    LinearLayout linear_match_tip;

    @BindView(R.id.tc_tips_1)
    TextView tc_tips_1;  // 匹配提示

    @BindView(R.id.tc_tips_2)
    TextView tc_tips_2;   // 是否成功提示

    private AnimationDrawable loadingAnimation; // 摄像机 转动画

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    // 匹配列表加载完成
                    if (matchList != null) {
                        // MatchThread assigns matchList from matchResult.getRs() before it posts
                        // 0, so this count describes the list that is indexed below.
                        matchCount = matchResult.getRs().size();
                        if(matchCount>0){
                            // currentIndex is still 0 here, so the title shows the first
                            // candidate's model, e.g. "name-model".
                            title_name.setText(deviceName+"-"+matchList.get(currentIndex).getBeRmodel());
                        }
                        // The prompt always starts from the first candidate, e.g. "1/5" when there
                        // are five.
                        tc_tips_1.setText("1/" + matchCount + "\n" + "请将手机对准"+typeName +"\n点击正在闪烁的按键");
                    }
                    break;

                case 1:
                    if (remoteControl != null) {
                        // The command is a JSON object whose values are themselves JSON object
                        // strings; each inner object is scanned for its kn and src fields.
                        String controlJson = remoteControl.getRcCommand();
                        linear_match_tip.setVisibility(View.GONE);
                        // Stops the animation started in initView, because the details have now
                        // arrived.
                        loadingAnimation.stop();
                        img_camera.setImageResource(R.drawable.ic_dev_12_big_press);  // 停止旋转 ， 停止点击图标
                        try {
                            JSONObject key_kv = new JSONObject(controlJson);
                            Iterator iterator = key_kv.keys();
                            while (iterator.hasNext()) {
                                String key = (String) iterator.next();
                                String value = key_kv.getString(key);
                                // A value that is not a JSON object throws JSONException, which
                                // ends the whole loop; entries already added stay, and matched is
                                // still set below.
                                JSONObject jsonObject = new JSONObject(value);
                                Iterator its = jsonObject.keys();
                                ProjectorBean projectorBean = new ProjectorBean();
                                String kn = null;
                                String src = null;
                                while (its.hasNext()) {
                                    String item = (String) its.next();
                                    String stri = jsonObject.getString(item);
                                    LogUtils.logD(item, stri);
                                    if (item.equals("kn")) {
                                        kn = stri.trim();
                                    }
                                    if (item.equals("src")) {
                                        src = stri;
                                    }
                                }

                                // Only the entry whose trimmed kn equals the power key name is
                                // kept; the image switches back to camera_anim to mark the tap
                                // target.
                                if (kn.equals("电源")) {
                                    img_camera.setImageResource(R.drawable.camera_anim);  // 匹配到  闪烁提示， 可以通过点击图标 执行匹配到的命令
                                    projectorBean.setKn(kn);
                                    projectorBean.setSrc(src);
                                    projectorBeans.add(projectorBean);
                                }
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Sits after the catch, so it is set even when parsing stopped partway.
                        matched = true;
                    }
                    break;

                case 2:
                    ToastUtils.showToast("匹配失败");
                    matched = false;
                    break;
            }
        }

    };

    // 点击事件
    @OnClick({R.id.tc_not,R.id.tc_sure,R.id.img_camera,R.id.rl_back})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;

            case R.id.img_camera:
                // matchCount is 0 both when the list is empty and before MatchThread's result
                // arrives, so early taps also land here.
                if(matchCount==0){
                    ToastUtils.showToast("匹配失败，暂不支持该品牌");
                    return;
                }
                // After a match, a tap only vibrates and logs the stored power source when one
                // exists; it never re-enters the candidate flow.
                if (matched) {
                    if(CommonUtils.findSrcByKn("电源",projectorBeans)!=null){
                        // 设备操作震动
                        vibrator.vibrate(100);
                        LogUtils.logD("SSS","电源="+CommonUtils.findSrcByKn("电源",projectorBeans));
                    }
                    return;
                }
                // Wraps back to the first candidate after the "no" branch has run past the end,
                // where currentIndex equals matchCount + 1.
                if(currentIndex>matchCount){
                    currentIndex =0;
                }
                // 开始匹配程序  开始显示是否开关等界面
                // 设备操作震动
                vibrator.vibrate(100);
                tc_sure.setVisibility(View.VISIBLE);
                tc_not.setVisibility(View.VISIBLE);
                tc_tips_1.setVisibility(View.GONE);
                tc_tips_2.setVisibility(View.VISIBLE);
                // On the first tap the index moves from 0 to 1, so both branches show candidate
                // currentIndex - 1. With 3 candidates: tap shows 1/3, "no" sets the index to 2,
                // the next tap shows 2/3.
                if(currentIndex==0){
                    // The cast expects getRcCommand() to map "power" to a KeyCode.
                    LogUtils.logD("SSStest",((KeyCode) matchList.get(currentIndex).getRcCommand().get("power")).getSrcCode());
                    tc_tips_2.setText((currentIndex+1) + "/" + matchCount + "\n" + "如果"+typeName+"打开或关闭,请点\n击“是”");
                    currentIndex++;
                }else{
                    LogUtils.logD("SSStest",((KeyCode) matchList.get(currentIndex-1).getRcCommand().get("power")).getSrcCode());
                    tc_tips_2.setText(currentIndex + "/" + matchCount + "\n" + "如果"+typeName+"打开或关闭,请点\n击“是”");
                }
                // Remembered for loadRemoteDetails, which runs when the user presses "yes".
                selectedControl = matchList.get(currentIndex-1);

                break;

            case R.id.tc_sure:
                // Keeps "yes" from fetching once the index has passed the last candidate.
                if(currentIndex<=matchCount){
                    loadRemoteDetails();
                }
                break;

            case R.id.tc_not: // 否
                // A "no" past the end is ignored until an image tap wraps the index.
                if(currentIndex>matchCount){
                    break;
                }
                currentIndex++;
                // Stepping past the last candidate reports failure and resets the title to the
                // first candidate, matching the wrap in the image-tap branch.
                if(currentIndex>matchCount){
                    ToastUtils.showToast("匹配失败");
                    title_name.setText(deviceName+"-"+matchList.get(0).getBeRmodel());
                }else{
                    tc_tips_1.setText((currentIndex) + "/" + matchCount + "\n" + "请将手机对准"+typeName +"\n点击正在闪烁的按键");
                    title_name.setText(deviceName+"-"+matchList.get(currentIndex-1).getBeRmodel());
                }
                // Hides the yes/no controls and restores the prompt, so the user taps the image to
                // try the candidate now named in tc_tips_1.
                tc_not.setVisibility(View.GONE);
                tc_sure.setVisibility(View.GONE);
                tc_tips_2.setVisibility(View.GONE);
                tc_tips_1.setVisibility(View.VISIBLE);
                // 设备操作震动
                vibrator.vibrate(100);
                break;
        }
    }

    /**
     * 加载遥控器详情
     */
    public void loadRemoteDetails() {

        // Runs getRemoteDetails off the main thread and stores the result in remoteControl. When
        // Utility.isEmpty reports selectedControl as empty, it posts 2 without making the call.
        new Thread() {
            @Override
            public void run() {
                Message msg = handler.obtainMessage();
                try {
                    if (!Utility.isEmpty(selectedControl)) {
                        remoteControl = irInterface.getRemoteDetails(selectedControl.getRid(), 1);
                        msg.what = 1;
                    } else {
                        LogUtils.logD(tag, " getDetailByRCID 没有遥控器设备对象列表");
                        msg.what = 2;
                    }

                } catch (Exception e) {
                    LogUtils.logD(tag, "error:" + e.getMessage());
                    // Any exception from the call also posts 2, which clears matched.
                    msg.what = 2;
                }
                handler.sendMessage(msg);
            }
        }.start();

    }

    /**
     * Fetches candidates for brandId and typeId, passing 3 and 1 as given. It posts 0 only on
     * success; on an exception it only logs, so matchCount stays 0.
     */
    class MatchThread extends Thread {
        public MatchThread() {
        }
        @Override
        public void run() {
            Message msg = handler.obtainMessage();
            try {
                matchResult = irInterface.getRemoteMatched(brandId, typeId, 3, 1);
                matchList = matchResult.getRs();
                msg.what = 0;
                handler.sendMessage(msg);   // 获取匹配列表后通知界面
            } catch (Exception e) {
                LogUtils.logD(tag, "error:" + e.getMessage());
            }
        }
    }


    @Override
    public void initContentView() {
        setContentView(R.layout.at_camera_details);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        img_camera.setImageResource(R.drawable.camera_anim);  // 匹配 ， 开启摄像机动画
        // The cast expects camera_anim to be an AnimationDrawable; message 1 stops this same
        // instance.
        loadingAnimation = (AnimationDrawable) img_camera.getDrawable();
        loadingAnimation.start();
        typeName = getIntent().getStringExtra("typeName");
        deviceName = getIntent().getStringExtra("name");
        // tid and bid default to 0 when the extras are absent; MatchThread sends both.
        typeId = getIntent().getIntExtra("tid", 0);
        brandId = getIntent().getIntExtra("bid", 0);
        title_name.setText(deviceName);
        vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
    }

    @Override
    protected void initData() {
        // The candidate list comes back through handler message 0.
        new MatchThread().start();   // 开始加载匹配列表
    }


}
