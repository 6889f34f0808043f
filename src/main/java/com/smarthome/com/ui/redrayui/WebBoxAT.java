/*
 * Guides the user through picking a matching infrared remote for a device, then works as that
 * remote's key pad. initView reads the device name, type name, type id and brand id from the
 * launching intent. initData starts MatchThread, which fetches candidate remotes off the main
 * thread and posts message 0 to the handler. The user steps through candidates with the power, yes
 * and no controls, which share currentIndex, resultCount and selectedRemote; "yes" calls
 * requestRemoteDetails, whose thread posts message 1 or 2. Message 1 parses the remote's keys into
 * keyBeans, swaps the direction pad and sets remoteLoaded, after which key buttons look up their
 * codes by name.
 */
package com.smarthome.com.ui.redrayui;

import android.annotation.SuppressLint;
import android.graphics.BitmapFactory;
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
import com.smarthome.com.ui.view.RoundMenuView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class WebBoxAT extends BaseActivity {

    /**
     * Obtained in initView and used for the 100 ms buzz whenever a key code is found.
     */
    Vibrator vibrator;

    @BindView(R.id.img_channel_sub)
    ImageView img_channel_sub;

    @BindView(R.id.img_channel_add)
    ImageView img_channel_add;

    @BindView(R.id.img_home)
    ImageView img_home;

    @BindView(R.id.img_silence)
    ImageView img_silence;

    @BindView(R.id.img_menu)
    ImageView img_menu;

    @BindView(R.id.img_input_res)
    ImageView img_input_res;

    @BindView(R.id.img_back)
    ImageView img_back;

    @BindView(R.id.img_on_off)
    ImageView img_on_off;


    @BindView(R.id.img_power)
    ImageView img_power;

    @BindView(R.id.img_sound_add)
    ImageView img_sound_add;

    @BindView(R.id.img_sound_sub)
    ImageView img_sound_sub;

    @BindView(R.id.tc_channel)
    TextView tc_channel;

    @BindView(R.id.tc_sound)
    TextView tc_sound;

    @BindView(R.id.relative_layout)
    RelativeLayout relative_layout;

    @BindView(R.id.relative_sound)
    RelativeLayout relative_sound;

    @OnClick({R.id.img_power, R.id.tc_sure, R.id.tc_not, R.id.img_input_res,
            R.id.img_menu, R.id.img_home, R.id.img_channel_add, R.id.img_channel_sub,
            R.id.img_sound_add, R.id.img_sound_sub, R.id.img_back, R.id.img_silence,
            R.id.rl_back, R.id.img_on_off})
    public void OnClick(View view) {
        // One handler serves every bound button; rl_back closes the screen and the others either
        // drive matching or look up a key code.
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            // Before a remote is loaded, power steps the matching flow; once remoteLoaded is true
            // it behaves like the other keys and looks up the power key (电源).
            case R.id.img_power:
                // resultCount stays 0 when the match returned nothing or the match request failed,
                // so matching cannot start.
                if (resultCount == 0) {
                    ToastUtils.showToast("匹配失败，暂不支持该品牌");
                    return;
                }
                if (!remoteLoaded) {
                    // currentIndex runs from 1 to resultCount for the candidate on trial; after
                    // "no" has pushed it past the last one (e.g. 4 with 3 results), the next power
                    // press wraps it to 0 so matching restarts at the first candidate.
                    if (currentIndex > resultCount) {
                        currentIndex = 0;
                    }
                    vibrator.vibrate(100);
                    tc_sure.setVisibility(View.VISIBLE);
                    tc_not.setVisibility(View.VISIBLE);
                    tc_tips_1.setVisibility(View.GONE);
                    tc_tips_2.setVisibility(View.VISIBLE);
                    // Index 0 means no candidate has been tried yet, so the first press moves to
                    // candidate 1 after logging the power code of list entry 0; later presses
                    // retry the candidate already chosen by "no" without advancing.
                    if (currentIndex == 0) {
                        LogUtils.logE("SSStest", ((KeyCode) matchedRemotes.get(currentIndex).getRcCommand().get("power")).getSrcCode());
                        currentIndex++;
                        tc_tips_2.setText(currentIndex + "/" + resultCount + "\n如果" + typeName + "打开或关闭,请点\n击“是”");
                    } else {
                        LogUtils.logE("SSStest", ((KeyCode) matchedRemotes.get(currentIndex - 1).getRcCommand().get("power")).getSrcCode());
                        tc_tips_2.setText(currentIndex + "/" + resultCount + "\n如果" + typeName + "打开或关闭,请点\n击“是”");
                    }
                    // currentIndex is 1-based while the list is 0-based, so currentIndex 2 selects
                    // matchedRemotes.get(1); this is the remote that "yes" will fetch.
                    selectedRemote = matchedRemotes.get(currentIndex - 1);
                } else {
                    String sourceCode = CommonUtils.findSrcByKn("电源", keyBeans);
                    if (sourceCode != null) {
                        vibrator.vibrate(100);
                        LogUtils.logE("SSS", "电源=" + CommonUtils.findSrcByKn("电源", keyBeans));
                    }
                }
                break;
            case R.id.tc_sure:
                // 当前匹配成功获取遥控指令
                if (currentIndex <= resultCount) {
                    // Runs only while a candidate is in range; once "no" has run past the last
                    // one, "yes" does nothing until a power press wraps the index.
                    requestRemoteDetails();
                }
                break;
            case R.id.tc_not:
                // Moves to the next candidate; e.g. with 3 results, currentIndex 3 becomes 4 and
                // failure is reported, after which further "no" presses fail this guard and are
                // ignored.
                if (currentIndex <= resultCount) {
                    currentIndex++;
                    if (currentIndex > resultCount) {
                        ToastUtils.showToast("匹配失败");
                        // On failure the title falls back to the first candidate's model, the one
                        // a later power press restarts from.
                        title_name.setText(deviceName + "-" + matchedRemotes.get(0).getBeRmodel());
                    } else {
                        title_name.setText(deviceName + "-" + matchedRemotes.get(currentIndex - 1).getBeRmodel());
                        tc_tips_1.setText(currentIndex + "/" + resultCount + "\n请将手机对准" + typeName + "\n点击正在闪烁的按键");
                    }
                    // Hides the yes/no prompt and shows the pointing tip again, so the user must
                    // press power to test the new candidate before answering.
                    tc_not.setVisibility(View.GONE);
                    tc_sure.setVisibility(View.GONE);
                    tc_tips_2.setVisibility(View.GONE);
                    tc_tips_1.setVisibility(View.VISIBLE);
                    vibrator.vibrate(100);
                }
                break;
            // The remaining keys share one pattern: find the code whose key name (here volume
            // down) matches in keyBeans and, when one exists, vibrate for 100 ms and log it;
            // keyBeans has no entries until remote details are parsed in message 1.
            case R.id.img_sound_sub:
                String snd_sub = CommonUtils.findSrcByKn("音量减", keyBeans);
                if (snd_sub != null) {
                    vibrator.vibrate(100);
                    LogUtils.logE("SSS", "音量减=" + CommonUtils.findSrcByKn("音量减", keyBeans));
                }
                break;
            case R.id.img_sound_add:
                String snd_add = CommonUtils.findSrcByKn("音量加", keyBeans);
                if (snd_add != null) {
                    vibrator.vibrate(100);
                    LogUtils.logE("SSS", "音量加=" + CommonUtils.findSrcByKn("音量加", keyBeans));
                }
                break;
            case R.id.img_channel_add:
                String channel_add = CommonUtils.findSrcByKn("频道加", keyBeans);
                if (channel_add != null) {
                    vibrator.vibrate(100);
                    LogUtils.logE("SSS", "频道加=" + CommonUtils.findSrcByKn("频道加", keyBeans));
                }
                break;
            case R.id.img_channel_sub:
                String channel_sub = CommonUtils.findSrcByKn("频道减", keyBeans);
                if (channel_sub != null) {
                    vibrator.vibrate(100);
                    LogUtils.logE("SSS", "频道减=" + CommonUtils.findSrcByKn("频道减", keyBeans));
                }
                break;
            case R.id.img_home:
                String home = CommonUtils.findSrcByKn("主页", keyBeans);
                if (home != null) {
                    vibrator.vibrate(100);
                    LogUtils.logE("SSS", "主页=" + CommonUtils.findSrcByKn("主页", keyBeans));
                }
                break;
            case R.id.img_silence:
                String silence = CommonUtils.findSrcByKn("静音", keyBeans);
                if (silence != null) {
                    vibrator.vibrate(100);
                    LogUtils.logE("SSS", "静音=" + CommonUtils.findSrcByKn("静音", keyBeans));
                }
                break;
            case R.id.img_menu:
                String menu = CommonUtils.findSrcByKn("菜单", keyBeans);
                if (menu != null) {
                    vibrator.vibrate(100);
                    LogUtils.logE("SSS", "菜单=" + CommonUtils.findSrcByKn("菜单", keyBeans));
                }
                break;
            case R.id.img_input_res:
                String res = CommonUtils.findSrcByKn("输入源", keyBeans);
                if (res != null) {
                    vibrator.vibrate(100);
                    LogUtils.logE("SSS", "输入源=" + CommonUtils.findSrcByKn("输入源", keyBeans));
                }
                break;
            case R.id.img_back:
                String back = CommonUtils.findSrcByKn("返回", keyBeans);
                if (back != null) {
                    vibrator.vibrate(100);
                    LogUtils.logE("SSS", "返回=" + CommonUtils.findSrcByKn("返回", keyBeans));
                }
                break;
            case R.id.img_on_off:
                String on_off = CommonUtils.findSrcByKn("开关", keyBeans);
                if (on_off != null) {
                    vibrator.vibrate(100);
                    LogUtils.logE("SSS", "开关=" + CommonUtils.findSrcByKn("开关", keyBeans));
                }
                break;
            default:
                break;
        }
    }

    @BindView(R.id.tc_tips_2)
    TextView tc_tips_2;

    @BindView(R.id.tc_tips_1)
    TextView tc_tips_1;

    @BindView(R.id.tc_not)
    TextView tc_not;

    @BindView(R.id.tc_sure)
    TextView tc_sure;

    @BindView(R.id.linear_match_tip)
    LinearLayout linear_match_tip;

    @BindView(R.id.roundMenuView)
    RoundMenuView roundMenuView;

    @BindView(R.id.roundMenuViewPress)
    RoundMenuView roundMenuViewPress;

    @BindView(R.id.title_name)
    TextView title_name;

    @BindView(R.id.rl_back)
    RelativeLayout rl_back;

    /**
     * Frame animation that flashes the power button during matching; started in initView and
     * stopped when remote details arrive.
     */
    private AnimationDrawable powerAnimation;
    /**
     * Tag for errors logged from the worker threads.
     */
    private String logTag = CameraDetailsAT.class.getSimpleName();
    /**
     * Raw match response written by MatchThread; handler message 0 reads its result count.
     */
    private MatchRemoteControlResult matchResult = null;
    /**
     * Candidate remotes in response order; replaced by MatchThread's list and indexed with
     * currentIndex - 1 during matching.
     */
    private List<MatchRemoteControl> matchedRemotes = new ArrayList<>();
    // 远程设备详情
    private RemoteControl remoteControl = null;
    /**
     * Candidate last tried with power; requestRemoteDetails fetches it by rid, and it stays null
     * until the first power press.
     */
    private MatchRemoteControl selectedRemote = null;
    private int resultCount; // 匹配结果数量
    /**
     * 1-based position of the candidate being tested; 0 means none tried yet and values above
     * resultCount mean the list is exhausted.
     */
    private int currentIndex = 0;
    /**
     * Key name and code pairs parsed from the loaded remote; the key buttons and pad items look up
     * their codes here by name.
     */
    private List<ProjectorBean> keyBeans = new ArrayList<>();
    /**
     * False while matching, true once a remote's keys are parsed; it switches the power button
     * from stepping the match to looking up the power key.
     */
    private boolean remoteLoaded = false;
    /**
     * The ids come from intent extras tid and bid (0 when absent) and go into the match request;
     * typeName is spliced into the prompt texts and deviceName prefixes the title.
     */
    private int typeId;
    private String deviceName;
    private int brandId;
    private String typeName;

    /**
     * Builds the inactive four-sector pad shown while matching; every sector gets the same colors
     * and icon and no click listener is assigned to them, so only the centre button reacts.
     */
    public void initRoundMenuView() {
        RoundMenuView.RoundMenuItem menuItem1 = new RoundMenuView.RoundMenuItem();
        menuItem1.solidColor = getResources().getColor(R.color.roundColor);
        menuItem1.selectSolidColor = getResources().getColor(R.color.roundColor);
        menuItem1.strokeColor = getResources().getColor(R.color.divider_line);
        menuItem1.icon = BitmapFactory.decodeResource(getResources(), R.drawable.ic_right);
        roundMenuView.addMenuItem(menuItem1);

        RoundMenuView.RoundMenuItem menuItem2 = new RoundMenuView.RoundMenuItem();
        menuItem2.solidColor = getResources().getColor(R.color.roundColor);
        menuItem2.selectSolidColor = getResources().getColor(R.color.roundColor);
        menuItem2.strokeColor = getResources().getColor(R.color.divider_line);
        menuItem2.icon = BitmapFactory.decodeResource(getResources(), R.drawable.ic_right);
        roundMenuView.addMenuItem(menuItem2);

        RoundMenuView.RoundMenuItem menuItem3 = new RoundMenuView.RoundMenuItem();
        menuItem3.solidColor = getResources().getColor(R.color.roundColor);
        menuItem3.selectSolidColor = getResources().getColor(R.color.roundColor);
        menuItem3.strokeColor = getResources().getColor(R.color.divider_line);
        menuItem3.icon = BitmapFactory.decodeResource(getResources(), R.drawable.ic_right);
        roundMenuView.addMenuItem(menuItem3);

        RoundMenuView.RoundMenuItem menuItem4 = new RoundMenuView.RoundMenuItem();
        menuItem4.solidColor = getResources().getColor(R.color.roundColor);
        menuItem4.selectSolidColor = getResources().getColor(R.color.roundColor);
        menuItem4.strokeColor = getResources().getColor(R.color.divider_line);
        menuItem4.icon = BitmapFactory.decodeResource(getResources(), R.drawable.ic_right);
        roundMenuView.addMenuItem(menuItem4);
        // Centre button with the OK icon; its listener looks up the OK key in keyBeans.
        roundMenuView.setCoreMenu(getResources().getColor(R.color.transWhite),
                getResources().getColor(R.color.roundColor), getResources().getColor(R.color.roundColor),
                1, 0.43, BitmapFactory.decodeResource(getResources(), R.drawable.ic_ok), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        String OK = CommonUtils.findSrcByKn("OK", keyBeans);
                        if (OK != null) {
                            vibrator.vibrate(100);
                            LogUtils.logE("SSS", "OK=" + CommonUtils.findSrcByKn("OK", keyBeans));
                        }
                    }
                });
    }

    /**
     * Builds the active pad that replaces the inactive one when details load; each item carries
     * its own listener, added in the order down, left, up, right, and looks up its direction key
     * by name.
     */
    public void initPressMenuView() {
        RoundMenuView.RoundMenuItem pressItem1 = new RoundMenuView.RoundMenuItem();
        pressItem1.selectSolidColor = getResources().getColor(R.color.pressMenu);
        pressItem1.strokeColor = getResources().getColor(R.color.colorAccent);
        pressItem1.icon = BitmapFactory.decodeResource(getResources(), R.drawable.ic_right);
        pressItem1.onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String downSrc = CommonUtils.findSrcByKn("下", keyBeans);
                if (downSrc != null) {
                    vibrator.vibrate(100);
                    LogUtils.logE("SSS", "下=" + CommonUtils.findSrcByKn("下", keyBeans));
                }
            }
        };
        roundMenuViewPress.addMenuItem(pressItem1);

        RoundMenuView.RoundMenuItem pressItem2 = new RoundMenuView.RoundMenuItem();
        pressItem2.selectSolidColor = getResources().getColor(R.color.pressMenu);
        pressItem2.strokeColor = getResources().getColor(R.color.colorAccent);
        pressItem2.icon = BitmapFactory.decodeResource(getResources(), R.drawable.ic_right);
        pressItem2.onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String leftSrc = CommonUtils.findSrcByKn("左", keyBeans);
                if (leftSrc != null) {
                    vibrator.vibrate(100);
                    LogUtils.logE("SSS", "左=" + CommonUtils.findSrcByKn("左", keyBeans));
                }
            }
        };
        roundMenuViewPress.addMenuItem(pressItem2);

        RoundMenuView.RoundMenuItem pressItem3 = new RoundMenuView.RoundMenuItem();
        pressItem3.selectSolidColor = getResources().getColor(R.color.pressMenu);
        pressItem3.strokeColor = getResources().getColor(R.color.colorAccent);
        pressItem3.icon = BitmapFactory.decodeResource(getResources(), R.drawable.ic_right);
        pressItem3.onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String upSrc = CommonUtils.findSrcByKn("上", keyBeans);
                if (upSrc != null) {
                    vibrator.vibrate(100);
                    LogUtils.logE("SSS", "上=" + CommonUtils.findSrcByKn("上", keyBeans));
                }
            }
        };
        roundMenuViewPress.addMenuItem(pressItem3);

        RoundMenuView.RoundMenuItem pressItem4 = new RoundMenuView.RoundMenuItem();
        pressItem4.selectSolidColor = getResources().getColor(R.color.pressMenu);
        pressItem4.strokeColor = getResources().getColor(R.color.colorAccent);
        pressItem4.icon = BitmapFactory.decodeResource(getResources(), R.drawable.ic_right);
        pressItem4.onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String RightSrc = CommonUtils.findSrcByKn("右", keyBeans);
                if (RightSrc != null) {
                    vibrator.vibrate(100);
                    LogUtils.logE("SSS", "右=" + CommonUtils.findSrcByKn("右", keyBeans));
                }
            }
        };
        roundMenuViewPress.addMenuItem(pressItem4);
        // Centre OK button of the active pad, styled in the press colors and looking up the OK key
        // like the inactive pad's centre.
        roundMenuViewPress.setCoreMenu(getResources().getColor(R.color.pressMenu),
                getResources().getColor(R.color.colorAccent), getResources().getColor(R.color.colorAccent),
                1, 0.43, BitmapFactory.decodeResource(getResources(), R.drawable.ic_ok), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        String SrcOK = CommonUtils.findSrcByKn("OK", keyBeans);
                        if (SrcOK != null) {
                            vibrator.vibrate(100);
                            LogUtils.logE("SSS", "OK=" + CommonUtils.findSrcByKn("OK", keyBeans));
                        }
                    }
                });
    }

    /**
     * Created with the no-argument constructor while the activity is built on the main thread, so
     * it binds to the main looper and messages from the worker threads are handled where views may
     * be touched.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    // 获取智能控设备控列表成功
                    if (matchedRemotes != null) {
                        // resultCount comes from matchResult's list, the same list MatchThread
                        // stored in matchedRemotes; with zero results the title keeps the plain
                        // device name.
                        resultCount = matchResult.getRs().size();
                        if (resultCount > 0) {
                            title_name.setText(deviceName + "-" + matchedRemotes.get(currentIndex).getBeRmodel());
                        }
                        // The tip shows 1/N because no candidate has been tried yet; e.g. 5
                        // results give 1/5.
                        tc_tips_1.setText("1/" + resultCount +
                                "\n请将手机对准" + typeName + "\n点击正在闪烁的按键");
                    }
                    break;
                case 1:
                    // 获取远程设备指令详情成功
                    if (remoteControl != null) {
                        // Leaves matching mode: hides the prompt, stops the flashing and swaps the
                        // inactive pad for the active one.
                        linear_match_tip.setVisibility(View.GONE);
                        powerAnimation.stop();
                        img_power.setImageResource(R.drawable.ic_power);
                        roundMenuView.setVisibility(View.GONE);
                        roundMenuViewPress.setVisibility(View.VISIBLE);
                        // rcCommand is JSON text whose values each describe one key; every value
                        // is read as text and parsed again, and its kn (key name, trimmed of
                        // spaces) and src (code) fields become one ProjectorBean.
                        String rcCommand = remoteControl.getRcCommand();
                        try {
                            JSONObject jobject = new JSONObject(rcCommand);
                            Iterator it = jobject.keys();
                            while (it.hasNext()) {
                                String key = (String) it.next();
                                String value = jobject.getString(key);
                                JSONObject jsobj= new JSONObject(value);
                                Iterator it2 = jsobj.keys();
                                ProjectorBean data = new ProjectorBean();
                                String kn = null;
                                String src = null;
                                while (it2.hasNext()) {
                                    String key1= (String) it2.next();
                                    String value1 = jsobj.getString(key1);
                                    LogUtils.logE(key1, value1);
                                    // Only kn and src are kept; any other field of an entry is
                                    // just logged.
                                    if (key1.equals("kn")) {
                                        kn = value1;
                                        kn = kn.trim();
                                    }
                                    if (key1.equals("src")) {
                                        src = value1;
                                    }
                                }
                                // keyBeans is not cleared before this loop, so a second message 1
                                // appends a second set of entries.
                                data.setSrc(src);
                                data.setKn(kn);
                                keyBeans.add(data);
                                // Each known key name swaps its button to the pressed-style image,
                                // marking which keys this remote has; volume and channel keys also
                                // recolor their label and background.
                                if (kn.equals("返回")) {
                                    img_back.setImageResource(R.drawable.ic_back_press);
                                }
                                if (kn.equals("主页")) {
                                    img_home.setImageResource(R.drawable.ic_home_press);
                                }
                                if (kn.equals("菜单")) {
                                    img_menu.setImageResource(R.drawable.ic_menu_press);
                                }
                                if (kn.equals("电源")) {
                                    img_power.setImageResource(R.drawable.ic_power_press);
                                }
                                if (kn.equals("音量加")) {
                                    tc_sound.setTextColor(getResources().getColor(R.color.colorPrimary));
                                    relative_sound.setBackgroundResource(R.drawable.shape_vol);
                                    img_sound_add.setImageResource(R.drawable.ic_sound_add_press);
                                }

                                if (kn.equals("音量减")) {
                                    tc_sound.setTextColor(getResources().getColor(R.color.colorPrimary));
                                    relative_sound.setBackgroundResource(R.drawable.shape_vol);
                                    img_sound_sub.setImageResource(R.drawable.ic_subtract_press);
                                }
                                if (kn.equals("频道加")) {
                                    tc_channel.setTextColor(getResources().getColor(R.color.colorPrimary));
                                    relative_layout.setBackgroundResource(R.drawable.shape_vol);
                                    img_channel_add.setImageResource(R.drawable.ic_sound_add_press);
                                }

                                if (kn.equals("频道减")) {
                                    tc_channel.setTextColor(getResources().getColor(R.color.colorPrimary));
                                    relative_layout.setBackgroundResource(R.drawable.shape_vol);
                                    img_channel_sub.setImageResource(R.drawable.ic_subtract_press);
                                }
                            }
                        } catch (JSONException e) {
                            // A parse error stops reading further keys; beans added so far stay,
                            // and remoteLoaded is still set below.
                            e.printStackTrace();
                        }
                        LogUtils.logE("eeee", rcCommand);
                        remoteLoaded = true;
                    }
                    break;
                case 2:
                    // Reached when no candidate was selected or the detail request threw; clearing
                    // remoteLoaded keeps power driving the matching flow.
                    remoteLoaded = false;
                    ToastUtils.showToast("匹配失败");
                    break;
            }
        }
    };

    @Override
    public void initContentView() {
        // Layout whose views the @BindView fields refer to.
        setContentView(R.layout.at_web_box);
    }

    /**
     * Runs the match request off the main thread and hands the result to the handler as message 0.
     */
    class MatchThread extends Thread {
        public MatchThread() {
        }

        public void run() {
            Message msg = handler.obtainMessage();
            // 获取设备匹配智能遥控列表
            try {
                // Asks for remotes of this brand and type; the last two arguments are fixed
                // values.
                matchResult = irInterface.getRemoteMatched(brandId, typeId, 3, 1);
                matchedRemotes = matchResult.getRs();
                msg.what = 0;

                // Posted only on success; if the request throws, the error is logged and no
                // message is sent, so resultCount stays 0 and power shows the unsupported-brand
                // toast.
                handler.sendMessage(msg);
            } catch (Exception ex) {
                LogUtils.logE(logTag, "error:" + ex.getMessage());
            }
        }
    }

    /**
     * Starts the match request in a new thread; its result arrives through the handler.
     */
    @Override
    protected void initData() {
        MatchThread matchThread = new MatchThread();
        matchThread.start();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Puts the flashing power drawable in place and starts it; the cast needs power_anim to be
        // an animation-list resource.
        img_power.setImageResource(R.drawable.power_anim);
        powerAnimation = (AnimationDrawable) img_power.getDrawable();
        powerAnimation.start();
        deviceName = getIntent().getStringExtra("name");
        typeName = getIntent().getStringExtra("typeName");
        typeId = getIntent().getIntExtra("tid", 0);
        brandId = getIntent().getIntExtra("bid", 0);
        title_name.setText(deviceName);

        vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        // Both pads are built here; handler message 1 switches which one is visible.
        initRoundMenuView();
        initPressMenuView();
    }

    /**
     * Fetches the selected candidate's full key list on a worker thread and posts one message: 1
     * on success, 2 when nothing is selected or the request throws.
     */
    public void requestRemoteDetails() {
        Thread t = new Thread() {
            public void run() {
                Message msg = handler.obtainMessage();
                try {
                    // selectedRemote is still null if "yes" is pressed before any power press,
                    // which leads to message 2.
                    if (!Utility.isEmpty(selectedRemote)) {
                        // The second argument is a fixed value.
                        remoteControl = irInterface.getRemoteDetails(selectedRemote.getRid(), 1);
                        msg.what = 1;
                    } else {
                        LogUtils.logE(logTag, " getDetailByRCID 没有遥控器设备对象列表");
                        msg.what = 2;
                    }

                } catch (Exception e) {
                    LogUtils.logE(logTag, "error:" + e.getMessage());
                    msg.what = 2;
                }
                handler.sendMessage(msg);
            }
        };
        t.start();
    }
}
