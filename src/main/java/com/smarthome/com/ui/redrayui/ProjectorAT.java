/*
 * A projector remote-control screen that matches an IR remote model for a chosen brand and type,
 * then maps the matched model's keys onto on-screen buttons. A background thread fetches candidate
 * remotes and posts to the main-thread handler, which shows the count. Each power press tests one
 * candidate and shows yes/no buttons; "no" moves to the next candidate, and "yes" starts a second
 * thread that loads that remote's key table. The handler parses that table into the fields
 * keyBeans (dedicated buttons) and commandBeans (grid list). Every button looks up its key in
 * keyBeans.
 */
package com.smarthome.com.ui.redrayui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.BitmapFactory;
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
import com.smarthome.com.ui.view.RoundMenuView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ProjectorAT extends BaseActivity {

    private String tag = CameraDetailsAT.class.getSimpleName();
    @BindView(R.id.title_name)
    TextView title_name;
    @BindView(R.id.linear_match_tip)
    LinearLayout linear_match_tip;
    @BindView(R.id.rel_tip)
    RelativeLayout rel_tip;

    @BindView(R.id.tc_tips_1)
    TextView tc_tips_1;
    @BindView(R.id.tc_sound)
    TextView tc_sound;
    @BindView(R.id.tc_not)
    TextView tc_not;
    @BindView(R.id.tc_sure)
    TextView tc_sure;
    @BindView(R.id.tc_tips_2)
    TextView tc_tips_2;
    @BindView(R.id.relative_sound)
    RelativeLayout relative_sound;
    @BindView(R.id.roundMenuView)
    RoundMenuView roundMenuView;
    @BindView(R.id.roundMenuViewPress)
    RoundMenuView roundMenuViewPress;

    @BindView(R.id.img_sound_add)
    ImageView img_sound_add;
    @BindView(R.id.img_sound_sub)
    ImageView img_sound_sub;
    @BindView(R.id.img_power)
    ImageView img_power;
    @BindView(R.id.img_menu)
    ImageView img_menu;
    @BindView(R.id.img_home)
    ImageView img_home;
    @BindView(R.id.img_silence)
    ImageView img_silence;
    @BindView(R.id.img_return)
    ImageView img_return;
    @BindView(R.id.img_exit)
    ImageView img_exit;
    @BindView(R.id.img_input_res)
    ImageView img_input_res;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Grid adapter over commandBeans; it is built in initView and refreshed from the handler once
     * a remote's keys are parsed.
     */
    private ProjectorAdapter adapter;
    Vibrator vibrator;
    private AnimationDrawable powerAnimation;
    /**
     * Result of the match request, written by MatchLoadThread and read by the handler's message 0
     * to get the candidate count.
     */
    private MatchRemoteControlResult matchResult = null;
    /**
     * Candidate remotes in match order; currentIndex - 1 indexes into it once the first power
     * press has happened.
     */
    private List<MatchRemoteControl> matchedRemotes = new ArrayList<>();
    /**
     * Number of candidates. It stays 0 if the match request throws, because no message is sent, so
     * the power button then only shows the unsupported-brand toast.
     */
    private int matchCount;
    private String typeLabel;
    /**
     * Full details of the confirmed remote, written by the loadRemoteDetails thread before it
     * sends message 1 and read by the handler on the main thread.
     */
    private RemoteControl remoteControl = null;
    /**
     * Candidate under test, set on each unmatched power press and read by loadRemoteDetails when
     * the user confirms with "yes".
     */
    private MatchRemoteControl selectedRemote = null;
    /**
     * 1-based position of the candidate under test, or 0 before the first power press. For
     * example, with 3 candidates, power sets it to 1 and "no" moves it to 2, then 3, then 4. At 4
     * the match has failed, and the next power press restarts at 1.
     */
    private int currentIndex = 0;
    private String projectorName;
    /**
     * Keys with no dedicated button; after a successful load they are shown as grid items.
     */
    private List<ProjectorBean> commandBeans = new ArrayList<>();
    /**
     * Keys that have a dedicated button or direction pad slot. All button handlers search this
     * list by key name.
     */
    private List<ProjectorBean> keyBeans = new ArrayList<>();
    private int brandId;
    private int typeId;
    private String extraText = null;
    /**
     * True after a remote's key table is loaded (message 1) and false after a load failure
     * (message 2). It switches the power button from candidate testing to acting as a normal key.
     */
    private boolean matchSucceeded = false;

    /**
     * Single click handler for the back, yes/no and fixed remote buttons. Each key button looks up
     * its key name's code in keyBeans with CommonUtils.findSrcByKn. When a code is found, the only
     * effect shown is a 100 ms vibration and a debug log of the code. When none is found, the
     * press does nothing.
     */
    @OnClick({R.id.img_power,R.id.img_sound_add,R.id.tc_sure,R.id.img_sound_sub,
            R.id.img_home,R.id.img_menu,R.id.img_exit,R.id.img_input_res,
            R.id.img_return,R.id.img_silence,R.id.rl_back,R.id.tc_not})
    public void OnClick(View view){
        switch (view.getId()){
            case R.id.rl_back:
                finish();
                break;
             // "No": the current candidate did not work, so advance to the next one.
             case R.id.tc_not:
                 // The guard stops currentIndex from growing past matchCount + 1 once matching has
                 // failed.
                 if(currentIndex <= matchCount) {
                     currentIndex ++;

                     // Past the last candidate: report failure and show the first model again,
                     // ready for the power button to restart from candidate 1.
                     if(currentIndex > matchCount){
                         ToastUtils.showToast("匹配失败");
                         // Index 0 assumes at least one candidate, which holds whenever "no" is
                         // reachable, because the power button returns early when matchCount is 0.
                         title_name.setText(projectorName + "-" + matchedRemotes.get(0).getBeRmodel());
                     }else {
                         title_name.setText(projectorName + "-" + matchedRemotes.get(currentIndex - 1).getBeRmodel());
                         tc_tips_1.setText(currentIndex + "/" + matchCount + "\n请将手机对准" + typeLabel + "\n点击正在闪烁的按键");
                     }

                     // Return to the "press the flashing key" state so the next power press tests
                     // the new candidate.
                     tc_not.setVisibility(View.GONE);
                     tc_sure.setVisibility(View.GONE);
                     tc_tips_2.setVisibility(View.GONE);
                     tc_tips_1.setVisibility(View.VISIBLE);

                     vibrator.vibrate(100);
                 }
                 break;
            // "Yes": the candidate under test worked, so load its full key table in the
            // background.
            case R.id.tc_sure:
                // Past the last candidate there is no valid choice, so nothing is loaded.
                if(currentIndex <= matchCount) {
                    loadRemoteDetails();
                }
                break;
            case R.id.img_power:
                // Zero candidates, either because none were returned or because the match request
                // failed. Nothing can be tested.
                if(matchCount == 0){
                    ToastUtils.showToast("匹配失败，暂不支持该品牌");
                    return;
                }

                // Once a remote is loaded, power behaves like the other key buttons.
                if(matchSucceeded){
                    String powerIntent = CommonUtils.findSrcByKn("电源",  keyBeans);
                    if(powerIntent != null) {
                        vibrator.vibrate(100);
                        LogUtils.logD("SSS", "电源" + "=" + CommonUtils.findSrcByKn("电源", keyBeans));
                    }
                }else {
                    // After a failed run through all candidates, restart the cycle from the first
                    // one.
                    if (currentIndex > matchCount) {
                        currentIndex = 0;
                    }
                    vibrator.vibrate(100);

                    tc_sure.setVisibility(View.VISIBLE);
                    tc_not.setVisibility(View.VISIBLE);
                    tc_tips_1.setVisibility(View.GONE);
                    tc_tips_2.setVisibility(View.VISIBLE);

                    // First press: test candidate 0, and the pre-increment in the tip text moves
                    // currentIndex to 1.
                    if (currentIndex == 0) {
                        // The candidate's command map is expected to hold a "power" entry. Its
                        // source code is only logged.
                        KeyCode kd = (KeyCode) matchedRemotes.get(currentIndex).getRcCommand().get("power");
                        LogUtils.logD("SSStest", kd.getSrcCode());

                        // Shows, for example, "1/3" followed by a prompt to press "yes" if the
                        // projector turned on or off.
                        tc_tips_2.setText(++currentIndex + "/" + matchCount + "\n如果" + typeLabel + "打开或关闭,请点\n击“是”");
                    } else {
                        // Later presses test the candidate that "no" already selected, without
                        // advancing.
                        KeyCode kd = (KeyCode) matchedRemotes.get(currentIndex - 1).getRcCommand().get("power");
                        LogUtils.logD("SSStest", kd.getSrcCode());

                        tc_tips_2.setText(currentIndex + "/" + matchCount + "\n如果" + typeLabel + "打开或关闭,请点\n击“是”");
                    }

                    // At this point currentIndex is at least 1, so this picks the candidate just
                    // shown and the one "yes" will load.
                    selectedRemote = matchedRemotes.get(currentIndex - 1);
                }
                break;
            case R.id.img_sound_add:
                // Volume up (音量加). The other cases follow the same pattern for volume down, exit,
                // home, input source, mute, back and menu.
                String addIntent = CommonUtils.findSrcByKn("音量加",  keyBeans);
                if(addIntent != null) {
                    vibrator.vibrate(100);
                    LogUtils.logD("SSS", "音量加" + "=" + CommonUtils.findSrcByKn("音量加", keyBeans));
                }
                break;
            case R.id.img_sound_sub:
                String reduceIntent = CommonUtils.findSrcByKn("音量减",  keyBeans);
                if(reduceIntent != null) {
                    vibrator.vibrate(100);
                    LogUtils.logD("SSS", "音量减" + "=" + CommonUtils.findSrcByKn("音量减", keyBeans));
                }
                break;
            case R.id.img_exit:
                String exit = CommonUtils.findSrcByKn("退出",  keyBeans);
                if(exit != null) {
                    vibrator.vibrate(100);
                    LogUtils.logD("SSS", "退出" + "=" + CommonUtils.findSrcByKn("退出", keyBeans));
                }
                break;
            case R.id.img_home:
                String home = CommonUtils.findSrcByKn("主页",  keyBeans);
                if(home != null) {
                    vibrator.vibrate(100);
                    LogUtils.logD("SSS", "主页" + "=" + CommonUtils.findSrcByKn("主页", keyBeans));
                }
                break;
            case R.id.img_input_res:
                String input = CommonUtils.findSrcByKn("输入源",  keyBeans);
                if(input != null) {
                    vibrator.vibrate(100);
                    LogUtils.logD("SSS", "输入源" + "=" + CommonUtils.findSrcByKn("输入源", keyBeans));
                }
                break;
            case R.id.img_silence:
                String silence = CommonUtils.findSrcByKn("静音",  keyBeans);
                if(silence != null) {
                    vibrator.vibrate(100);
                    LogUtils.logD("SSS", "静音" + "=" + CommonUtils.findSrcByKn("静音", keyBeans));
                }
                break;
            case R.id.img_return:
                String returnBack = CommonUtils.findSrcByKn("返回",  keyBeans);
                if(returnBack != null) {
                    vibrator.vibrate(100);
                    LogUtils.logD("SSS", "返回" + "=" + CommonUtils.findSrcByKn("返回", keyBeans));
                }
                break;
            case R.id.img_menu:
                String menu = CommonUtils.findSrcByKn("菜单",  keyBeans);
                if(menu != null) {
                    vibrator.vibrate(100);
                    LogUtils.logD("SSS", "菜单" + "=" + CommonUtils.findSrcByKn("菜单", keyBeans));
                }
                break;
        }
    }

    /**
     * Receives results from the two background threads on the main thread, where views can be
     * changed. The no-argument Handler binds to the looper of the thread that creates the
     * activity. Message 0 means candidates are loaded, 1 means a remote's details are loaded, and
     * 2 means the detail load failed.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    if (matchedRemotes != null) {
                        // Same list as matchedRemotes, which was set from this result before the
                        // message was sent.
                        matchCount = matchResult.getRs().size();

                        if(matchCount > 0) {
                            // currentIndex is still 0 here, so the title shows the first
                            // candidate's model.
                            title_name.setText(projectorName + "-" + matchedRemotes.get(currentIndex).getBeRmodel());
                        }
                        // The counter starts at "1/N" even though currentIndex is 0, because the
                        // first power press moves it to 1.
                        tc_tips_1.setText("1/" + matchCount + "\n请将手机对准"+ typeLabel+ "\n点击正在闪烁的按键");

                    }
                    break;
                case 1:
                    // A failed detail request sends message 2, not 1, so a null here only happens
                    // if the request returned null.
                    if (remoteControl != null) {
                        linear_match_tip.setVisibility(View.GONE);
                        rel_tip.setVisibility(View.GONE);

                        // Matching is over: stop the flashing power hint and show the static icon.
                        powerAnimation.stop();
                        img_power.setImageResource(R.drawable.ic_power);

                        // Replace the inactive direction pad with the one whose slots carry click
                        // listeners.
                        roundMenuView.setVisibility(View.GONE);
                        roundMenuViewPress.setVisibility(View.VISIBLE);

                        // Unlike MatchRemoteControl.getRcCommand, this returns a JSON string. Its
                        // values are themselves JSON strings, each holding a "kn" key name and a
                        // "src" code.
                        String str = remoteControl.getRcCommand();
                        // Clear both lists so that loading another remote replaces the keys rather
                        // than adding to them.
                        commandBeans.clear();
                        keyBeans.clear();

                        try {
                            // If a JSONException is thrown, parsing stops at that entry. Entries
                            // read before it stay in the lists, and the remote is still marked as
                            // matched below.
                            JSONObject srcJsonObj2 = new JSONObject(str);
                            Iterator<String> jsonKeys2 = srcJsonObj2.keys();

                            while (jsonKeys2.hasNext()) {  // 遍历json对象的key
                                String rc = jsonKeys2.next();
                                // Each value is parsed a second time, so each entry must be a
                                // string that contains a JSON object.
                                JSONObject objSec = new JSONObject(srcJsonObj2.getString(rc));
                                Iterator<String> srcKeys = objSec.keys();
                                ProjectorBean projectorBean = new ProjectorBean();
                                // Only "kn" and "src" are kept. Any other fields in the entry are
                                // logged and ignored.
                                String src = null,kn = null;

                                while (srcKeys.hasNext()) {  // 遍历json对象的key
                                    String key = srcKeys.next();
                                    String value = objSec.getString(key);

                                    LogUtils.logD(key, value);

                                    if (key.equals("kn")) {
                                        kn = value.trim();
                                    }

                                    if(key.equals("src")) {
                                        src = value;
                                    }
                                }

                               // These 14 key names have fixed controls: volume up/down, menu,
                               // mute, up, down, right, left, OK, power, input source, home, exit
                               // and back.
                               boolean isEray = kn.equals("音量加") || kn.equals("音量减") || kn.equals("菜单") || kn.equals("静音") ||
                                        kn.equals("上") || kn.equals("下")|| kn.equals("右") || kn.equals("左") || kn.equals("OK") ||
                                        kn.equals("电源") ||kn.equals("输入源") || kn.equals("主页") || kn.equals("退出") || kn.equals("返回");

                                // keys without a dedicated button go to the grid list
                                if(!isEray){
                                    // For example, a key named something other than the 14 above
                                    // becomes a grid cell that shows kn and logs src when tapped.
                                    projectorBean.setKn(kn);
                                    projectorBean.setSrc(src);

                                    commandBeans.add(projectorBean);

                                    continue;
                                }

                                 // Switch a dedicated button to its "available" image. Direction
                                 // keys and OK have no branch because the pad itself was swapped.
                                 if(kn.equals("菜单")){
                                     img_menu.setImageResource(R.drawable.ic_menu_press);
                                 }else if(kn.equals("静音")){
                                     img_silence.setImageResource(R.drawable.ic_silence_press);
                                 }else if(kn.equals("输入源")){
                                     img_input_res.setImageResource(R.drawable.ic_input_res_press);
                                 }else if(kn.equals("主页")){
                                     img_home.setImageResource(R.drawable.ic_home_press);
                                 }else if(kn.equals("返回")){
                                     img_return.setImageResource(R.drawable.ic_back_press);
                                 }else if(kn.equals("退出")){
                                     img_exit.setImageResource(R.drawable.ic_exit_press);
                                 }else if(kn.equals("电源")){
                                     img_power.setImageResource(R.drawable.ic_power_press);
                                 }else if(kn.equals("音量加")){
                                     // Both volume keys also highlight the shared volume label and
                                     // its background.
                                     tc_sound.setTextColor(getResources().getColor(R.color.colorPrimary));
                                     relative_sound.setBackgroundResource(R.drawable.shape_vol);
                                     img_sound_add.setImageResource(R.drawable.ic_sound_add_press);
                                 }else if(kn.equals("音量减")){
                                     tc_sound.setTextColor(getResources().getColor(R.color.colorPrimary));
                                     relative_sound.setBackgroundResource(R.drawable.shape_vol);
                                     img_sound_sub.setImageResource(R.drawable.ic_subtract_press);
                                 }

                                projectorBean.setKn(kn);
                                projectorBean.setSrc(src);

                                keyBeans.add(projectorBean);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        LogUtils.logD("eeee",str);

                        // Set after parsing, so button presses made before this still go through
                        // the candidate-testing branch.
                        matchSucceeded = true;
                        // commandBeans is the same list the adapter was built with; this call
                        // refreshes the grid.
                        adapter.setNewData(commandBeans);
                    }
                    break;
                case 2:
                    matchSucceeded = false;
                    // Resets matchSucceeded, but leaves currentIndex and the yes/no prompt as they
                    // were so the user can retry or try another candidate.
                    ToastUtils.showToast("匹配失败");
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Builds the direction pad shown during matching. Its four slots have no listeners, so only
     * the centre OK reacts, and only once keyBeans contains an "OK" key.
     */
    public void setupRoundMenu(){
        RoundMenuView.RoundMenuItem top = new RoundMenuView.RoundMenuItem();
        top.solidColor = getResources().getColor(R.color.roundColor);
        top.selectSolidColor = getResources().getColor(R.color.roundColor);
        top.strokeColor = getResources().getColor(R.color.divider_line);
        top.icon = BitmapFactory.decodeResource(this.getResources(), R.drawable.ic_right);

        roundMenuView.addMenuItem(top);

        RoundMenuView.RoundMenuItem left = new RoundMenuView.RoundMenuItem();
        left.solidColor = getResources().getColor(R.color.roundColor);
        left.selectSolidColor = getResources().getColor(R.color.roundColor);
        left.strokeColor = getResources().getColor(R.color.divider_line);
        left.icon = BitmapFactory.decodeResource(this.getResources(), R.drawable.ic_right);

        roundMenuView.addMenuItem(left);

        RoundMenuView.RoundMenuItem right = new RoundMenuView.RoundMenuItem();
        right.solidColor = getResources().getColor(R.color.roundColor);
        right.selectSolidColor = getResources().getColor(R.color.roundColor);
        right.strokeColor = getResources().getColor(R.color.divider_line);
        right.icon = BitmapFactory.decodeResource(this.getResources(), R.drawable.ic_right);

        roundMenuView.addMenuItem(right);

        RoundMenuView.RoundMenuItem bottom = new RoundMenuView.RoundMenuItem();
        bottom.solidColor = getResources().getColor(R.color.roundColor);
        bottom.selectSolidColor = getResources().getColor(R.color.roundColor);
        bottom.strokeColor = getResources().getColor(R.color.divider_line);
        bottom.icon = BitmapFactory.decodeResource(this.getResources(), R.drawable.ic_right);

        roundMenuView.addMenuItem(bottom);

        // Centre button: looks up "OK" in keyBeans, vibrates and logs if the key is found.
        roundMenuView.setCoreMenu(getResources().getColor(R.color.transWhite),getResources().getColor(R.color.roundColor),getResources().getColor(R.color.roundColor), 1,0.43, BitmapFactory.decodeResource(this.getResources(), R.drawable.ic_ok),new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String okIntent = CommonUtils.findSrcByKn("OK",  keyBeans);

                if(okIntent != null) {
                    vibrator.vibrate(100);
                    LogUtils.logD("SSS", "OK" + "=" + CommonUtils.findSrcByKn("OK", keyBeans));
                }
            }
        });
    }

    /**
     * Builds the direction pad shown after a remote is loaded. Each slot looks up one key in
     * keyBeans: the item added first uses 下 (down), the second 左 (left), the third 上 (up) and the
     * fourth 右 (right). Go by these key strings rather than by the variable names.
     */
    public void setupPressMenu(){
        RoundMenuView.RoundMenuItem top = new RoundMenuView.RoundMenuItem();
        top.selectSolidColor = getResources().getColor(R.color.pressMenu);
        top.strokeColor = getResources().getColor(R.color.colorAccent);
        top.icon = BitmapFactory.decodeResource(this.getResources(), R.drawable.ic_right);
        // First slot added; it sends the down key.
        top.onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String downIntent = CommonUtils.findSrcByKn("下",  keyBeans);

                if(downIntent != null) {
                    vibrator.vibrate(100);
                    LogUtils.logD("SSS", "下" + "=" + CommonUtils.findSrcByKn("下", keyBeans));
                }
            }
        };

        roundMenuViewPress.addMenuItem(top);

        RoundMenuView.RoundMenuItem left = new RoundMenuView.RoundMenuItem();
        left.selectSolidColor = getResources().getColor(R.color.pressMenu);
        left.strokeColor = getResources().getColor(R.color.colorAccent);
        left.icon = BitmapFactory.decodeResource(this.getResources(), R.drawable.ic_right);
        // Second slot added; it sends the left key.
        left.onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String leftIntent = CommonUtils.findSrcByKn("左",  keyBeans);

                if (leftIntent != null) {
                    vibrator.vibrate(100);
                    LogUtils.logD("SSS", "左" + "=" + CommonUtils.findSrcByKn("左", keyBeans));
                }
            }
        };

        roundMenuViewPress.addMenuItem(left);

        RoundMenuView.RoundMenuItem right = new RoundMenuView.RoundMenuItem();
        right.selectSolidColor = getResources().getColor(R.color.pressMenu);
        right.strokeColor = getResources().getColor(R.color.colorAccent);
        right.icon = BitmapFactory.decodeResource(this.getResources(), R.drawable.ic_right);
        // Third slot added; it sends the up key.
        right.onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String upIntent = CommonUtils.findSrcByKn("上",  keyBeans);

                if (upIntent != null) {
                    vibrator.vibrate(100);
                    LogUtils.logD("SSS", "上" + "=" + CommonUtils.findSrcByKn("上", keyBeans));
                }
            }
        };

        roundMenuViewPress.addMenuItem(right);

        RoundMenuView.RoundMenuItem bottom = new RoundMenuView.RoundMenuItem();
        bottom.selectSolidColor = getResources().getColor(R.color.pressMenu);
        bottom.strokeColor = getResources().getColor(R.color.colorAccent);
        bottom.icon = BitmapFactory.decodeResource(this.getResources(), R.drawable.ic_right);
        // Fourth slot added; it sends the right key.
        bottom.onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String rightIntent = CommonUtils.findSrcByKn("右",  keyBeans);

                if(rightIntent != null) {
                    vibrator.vibrate(100);
                    LogUtils.logD("SSS", "右" + "=" + CommonUtils.findSrcByKn("右", keyBeans));
                }
            }
        };

        roundMenuViewPress.addMenuItem(bottom);

        // Same centre OK behaviour as the matching pad, in the pressed colours.
        roundMenuViewPress.setCoreMenu(getResources().getColor(R.color.pressMenu),getResources().getColor(R.color.colorAccent),getResources().getColor(R.color.colorAccent),
                1,0.43, BitmapFactory.decodeResource(this.getResources(), R.drawable.ic_ok),new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String okIntent = CommonUtils.findSrcByKn("OK",  keyBeans);

                if(okIntent != null) {
                    vibrator.vibrate(100);
                    LogUtils.logD("SSS", "OK" + "=" + CommonUtils.findSrcByKn("OK", keyBeans));
                }
            }
        });
    }

    /**
     * Fetches the confirmed candidate's full details off the main thread and always posts exactly
     * one message back: 1 on success, 2 when no candidate is selected or the request throws.
     */
    public void loadRemoteDetails(){
        new Thread(){
            @Override
            public void run(){

                Message msg = handler.obtainMessage();

                try{
                    // selectedRemote is null until the first power press, so "yes" before any test
                    // ends here with message 2.
                    if(!Utility.isEmpty(selectedRemote)){
                        // irInterface comes from BaseActivity. The result is stored in a field
                        // that the handler reads after receiving message 1.
                        remoteControl = irInterface.getRemoteDetails(selectedRemote.getRid(), 1);

                        msg.what = 1;
                    }else {
                        LogUtils.logD(tag," getDetailByRCID 没有遥控器设备对象列表");

                        msg.what = 2;
                    }
                }catch(Exception ex){
                    // Any failure, including a network error, becomes message 2, so the user sees
                    // the failure toast.
                    LogUtils.logD(tag,"error:"+ex.getMessage());

                    msg.what = 2;
                }

                // Sending in every path makes sure the UI always gets a result for the "yes"
                // press.
                handler.sendMessage(msg);
            }
        }.start();
    }

    @Override
    public void initContentView() {
        setContentView(R.layout.at_projector);
    }

    /**
     * Starts the match request. It reads brandId and typeId, so initView must already have stored
     * them from the intent.
     */
    @Override
    protected void initData() {
        new MatchLoadThread().start();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // The power icon flashes as an animation until a remote is loaded, prompting the user to
        // press it.
        img_power.setImageResource(R.drawable.power_anim);

        powerAnimation = (AnimationDrawable) img_power.getDrawable();
        powerAnimation.start();

        // typeName fills the prompts, and name is the title prefix before "-model".
        typeLabel = getIntent().getStringExtra("typeName");
        projectorName = getIntent().getStringExtra("name");
        // Missing tid or bid default to 0, and those values are passed to the match request as
        // they are.
        typeId = getIntent().getIntExtra("tid", 0);
        brandId = getIntent().getIntExtra("bid", 0);

        title_name.setText(projectorName);

        vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);

        // Grid of three columns for keys without a dedicated button. Nested scrolling is turned
        // off so the grid scrolls with its parent.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(ProjectorAT.this, 3);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setNestedScrollingEnabled(false);

        // The adapter keeps the commandBeans list itself, which the handler clears and refills.
        adapter = new ProjectorAdapter(commandBeans);
        adapter.openLoadAnimation();
        recyclerView.setAdapter(adapter);

        // Grid taps act like the fixed buttons: vibrate and log the key's name and code.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ProjectorBean projectorBean = (ProjectorBean) adapter.getItem(position);

                vibrator.vibrate(100);
                LogUtils.logD("SSS", projectorBean.getKn() + "=" + projectorBean.getSrc());
            }
        });

        // Both pads are built up front. The handler later hides roundMenuView and shows
        // roundMenuViewPress.
        setupRoundMenu();
        setupPressMenu();
    }

    /**
     * Background request for candidate remotes. It posts message 0 only on success and sends
     * nothing on failure.
     */
    class MatchLoadThread extends Thread{
        @Override
        public void run(){

            Message msg = handler.obtainMessage();

            try {
                // brandId and typeId come from the intent. The meaning of the 3 and 1 arguments is
                // not shown here.
                matchResult = irInterface.getRemoteMatched(brandId, typeId, 3, 1);
                matchedRemotes = matchResult.getRs();

                msg.what = 0;

                handler.sendMessage(msg);
            }catch(Exception ex){
                // With no message, matchCount stays 0 and the tip text is never updated.
                LogUtils.logD(tag,"error:"+ex.getMessage());
            }
        }
    }
}
