/*
 * Runs a remote-control screen in two phases: it first finds which candidate remote works for the
 * user's device, then lets the user press that remote's keys. MatchThread fetches candidate
 * remotes by brand and template id and posts to the handler, which sets the title and the step
 * tip. During matching, each power press selects a candidate and asks the user to confirm with yes
 * or no. Yes starts fetchRemoteDetail on another thread, and the handler parses the result into
 * key entries: keys with their own button are highlighted, the rest are listed in a grid. From
 * then on the matched flag switches the power button from matching mode to key mode, and every
 * button looks up its key name in keysTotal.
 */
package com.smarthome.com.ui.redrayui;

import android.annotation.SuppressLint;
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

public class TVBoxAT extends BaseActivity {

    /**
     * Shows only the keys that have no dedicated button, three per row, once a remote's details
     * are loaded.
     */
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.title_name)
    TextView title_name;


    /**
     * Serves both as the matching trigger and as the power key; its image goes from the looping
     * animation to a static icon when details load.
     */
    @BindView(R.id.img_power)
    ImageView img_power;

    @BindView(R.id.img_sound_add)
    ImageView img_sound_add;
    @BindView(R.id.img_sound_sub)
    ImageView img_sound_sub;
    @BindView(R.id.img_channel_sub)
    ImageView img_channel_sub;
    @BindView(R.id.img_channel_add)
    ImageView img_channel_add;

    @BindView(R.id.img_silence)
    ImageView img_silence;
    @BindView(R.id.img_input_res)
    ImageView img_input_res;
    @BindView(R.id.img_home)
    ImageView img_home;
    @BindView(R.id.img_return)
    ImageView img_return;
    @BindView(R.id.img_exit)
    ImageView img_exit;
    @BindView(R.id.img_menu)
    ImageView img_menu;

    /**
     * Shown during matching with four identical sectors that have no listeners of their own; only
     * its centre reacts.
     */
    @BindView(R.id.roundMenuView)
    RoundMenuView roundMenuView;
    /**
     * Replaces roundMenuView after details load, and carries the direction listeners added in
     * setupPressMenu.
     */
    @BindView(R.id.roundMenuViewPress)
    RoundMenuView roundMenuViewPress;

    /**
     * Hidden together with rel_tip when a remote's details arrive, so the matching prompts
     * disappear for good.
     */
    @BindView(R.id.linear_match_tip)
    LinearLayout linear_match_tip;

    @BindView(R.id.relative_channel)
    RelativeLayout relative_channel;
    @BindView(R.id.relative_sound)
    RelativeLayout relative_sound;
    @BindView(R.id.rel_tip)
    RelativeLayout rel_tip;

    @BindView(R.id.tc_sound)
    TextView tc_sound;
    @BindView(R.id.tc_channel)
    TextView tc_channel;
    @BindView(R.id.tc_zero)
    TextView tc_zero;
    @BindView(R.id.tc_one)
    TextView tc_one;
    @BindView(R.id.tc_two)
    TextView tc_two;
    @BindView(R.id.tc_three)
    TextView tc_three;
    @BindView(R.id.tc_four)
    TextView tc_four;
    @BindView(R.id.tc_five)
    TextView tc_five;
    @BindView(R.id.tc_six)
    TextView tc_six;
    @BindView(R.id.tc_seven)
    TextView tc_seven;
    @BindView(R.id.tc_eight)
    TextView tc_eight;
    @BindView(R.id.tc_nice)
    TextView tc_nice;

    /**
     * The yes and no buttons. They appear after each power press during matching and are hidden
     * again by a no.
     */
    @BindView(R.id.tc_sure)
    TextView tc_sure;
    @BindView(R.id.tc_not)
    TextView tc_not;
    /**
     * tc_tips_1 holds the step counter and instruction shown before a press; tc_tips_2 holds the
     * question shown after it. The click handlers swap which one is visible.
     */
    @BindView(R.id.tc_tips_1)
    TextView tc_tips_1;
    @BindView(R.id.tc_tips_2)
    TextView tc_tips_2;


    private String logTag = CameraDetailsAT.class.getSimpleName();
    /**
     * Gives 100 ms of feedback on each press that finds a key, and on each matching step.
     */
    Vibrator vibrator;

    /**
     * Started in initView and stopped only in the handler's detail branch, so it keeps running
     * through the whole matching phase.
     */
    private AnimationDrawable power_anim;
    /**
     * Both come from intent extras. typeName fills the prompts, and deviceName prefixes the title.
     */
    private String typeName, deviceName;
    /**
     * Read from the "tid" and "bid" extras with a default of 0, and passed unchanged to the match
     * query.
     */
    private int templateId, brandId;

    private MatchRemoteControlResult matchResult = null;//匹配结果
    private List<MatchRemoteControl> matchedRemotes = new ArrayList<MatchRemoteControl>();//匹配到的所有设备
    private RemoteControl remoteDetail = null;//遥控器详情
    /**
     * Candidate chosen by the latest power press during matching, always
     * matchedRemotes.get(keyIndex - 1); fetchRemoteDetail reads it when the user taps yes.
     */
    private MatchRemoteControl selectedRemote = null;
    /**
     * Set only in handler case 0. If matching threw, it stays 0 and the power button only shows
     * the unsupported-brand toast.
     */
    private int matchCount;//总的设备个数
    /**
     * Stays 0 until the first power press, then holds the 1-based position of the candidate under
     * test. With 3 candidates, no moves it 1→2→3→4, and 4 marks the list as exhausted until power
     * resets it.
     */
    private int keyIndex = 0;

    /**
     * Built over the same keys list instance, so clearing and refilling keys changes what the
     * adapter holds.
     */
    private ProjectorAdapter keyAdapter;
    /**
     * Grid keys: entries whose name matches none of the dedicated buttons. They are used only by
     * the recycler view.
     */
    private List<ProjectorBean> keys = new ArrayList<>();
    /**
     * Entries for dedicated buttons, including OK and the four directions. Every button handler
     * looks its key name up here.
     */
    private List<ProjectorBean> keysTotal = new ArrayList<>();

    /**
     * False while matching and after a failed detail fetch; true once details are parsed. The
     * power button reads it to pick its mode.
     */
    private boolean matched = false;

    /**
     * Created while the activity is constructed on the main thread, so handleMessage runs there.
     * The worker threads post here instead of touching views themselves. what 0 means candidates
     * arrived, 1 means details arrived, and 2 means the detail fetch failed.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Candidates are loaded. keyIndex is still 0 here, so the title shows the first
                // candidate's model and the tip starts at step 1.
                case 0:
                    if (matchedRemotes != null) {
                        // Counts through matchResult.getRs(), the same call MatchThread used to
                        // fill matchedRemotes.
                        matchCount = matchResult.getRs().size();
                        if (matchCount > 0) {
                            title_name.setText(deviceName + "-" + matchedRemotes.get(keyIndex).getBeRmodel());
                        }
                        tc_tips_1.setText(1 + "/" + matchCount + "\n请将手机对准" + typeName + "\n点击正在闪烁的按键");
                    }
                    break;
                // Details loaded: the screen switches to the pressed round menu, drops the
                // matching prompts and rebuilds both key lists.
                case 1:
                    if (remoteDetail != null) {
                        roundMenuView.setVisibility(View.GONE);
                        roundMenuViewPress.setVisibility(View.VISIBLE);
                        linear_match_tip.setVisibility(View.GONE);
                        rel_tip.setVisibility(View.GONE);
                        power_anim.stop();
                        img_power.setImageResource(R.drawable.ic_power);
                        // rcCommand is JSON text. Each value of its outer object is itself JSON
                        // text holding one key's fields, so it is parsed a second time below.
                        String cmd = remoteDetail.getRcCommand();
                        // Clearing first makes a repeated successful fetch replace the lists
                        // instead of appending duplicates.
                        keys.clear();
                        keysTotal.clear();
                        try {
                            JSONObject jsonObject = new JSONObject(cmd);

                            Iterator it = jsonObject.keys();
                            while (it.hasNext()) {
                                String key = it.next().toString();
                                String profile = jsonObject.getString(key);
                                JSONObject jo = new JSONObject(profile);
                                Iterator iterator = jo.keys();
                                ProjectorBean projectorBean = new ProjectorBean();
                                String key_name = null;
                                String key_code = null;

                                // Only the "kn" (name) and "src" (code) tags are kept. If a tag
                                // repeats, the last value wins, and every tag is logged.
                                while (iterator.hasNext()) {
                                    String tag = iterator.next().toString();
                                    String content = jo.getString(tag);
                                    LogUtils.logD(tag, content);
                                    if (tag.equals("kn")) {
                                        key_name = content.trim();
                                    }
                                    if (tag.equals("src")) {
                                        key_code = content;
                                    }
                                }

                                //没有专用按钮的按键放入列表，其余按键点亮对应按钮
                                if ((!key_name.equals("音量加")) & (!key_name.equals("音量减")) & (!key_name.equals("菜单")) & (!key_name.equals("静音"))
                                        & (!key_name.equals("上")) & (!key_name.equals("下")) & (!key_name.equals("右")) & (!key_name.equals("左"))
                                        & (!key_name.equals("OK")) & (!key_name.equals("电源"))
                                        & (!key_name.equals("输入源")) & (!key_name.equals("亮度")) & (!key_name.equals("主页")) & (!key_name.equals("返回"))
                                        & (!key_name.equals("频道加")) & (!key_name.equals("频道减"))
                                        & (!key_name.equals("0")) & (!key_name.equals("1")) & (!key_name.equals("2")) & (!key_name.equals("3")) & (!key_name.equals("4"))
                                        & (!key_name.equals("5")) & (!key_name.equals("6")) & (!key_name.equals("7")) & (!key_name.equals("8")) & (!key_name.equals("9"))
                                        & (!key_name.equals("退出"))
                                        ) {
                                    // Reached when the trimmed name matches none of the names
                                    // listed in the condition, so the entry becomes a grid item.
                                    projectorBean.setKn(key_name);
                                    projectorBean.setSrc(key_code);
                                    keys.add(projectorBean);
                                } else {
                                    // Each branch highlights the button for that name. Volume up
                                    // and down share tc_sound and relative_sound, so either key
                                    // lights the whole volume group; the same holds for channel.
                                    if (key_name.equals("菜单")) {
                                        img_menu.setImageResource(R.drawable.ic_menu_press);
                                    }
                                    if (key_name.equals("音量加")) {
                                        tc_sound.setTextColor(getResources().getColor(R.color.colorPrimary));
                                        relative_sound.setBackgroundResource(R.drawable.shape_vol);
                                        img_sound_add.setImageResource(R.drawable.ic_sound_add_press);
                                    }
                                    if (key_name.equals("音量减")) {
                                        tc_sound.setTextColor(getResources().getColor(R.color.colorPrimary));
                                        relative_sound.setBackgroundResource(R.drawable.shape_vol);
                                        img_sound_sub.setImageResource(R.drawable.ic_subtract_press);
                                    }
                                    if (key_name.equals("频道加")) {
                                        tc_channel.setTextColor(getResources().getColor(R.color.colorPrimary));
                                        relative_channel.setBackgroundResource(R.drawable.shape_vol);
                                        img_channel_add.setImageResource(R.drawable.ic_sound_add_press);
                                    }
                                    if (key_name.equals("频道减")) {
                                        tc_channel.setTextColor(getResources().getColor(R.color.colorPrimary));
                                        relative_channel.setBackgroundResource(R.drawable.shape_vol);
                                        img_channel_sub.setImageResource(R.drawable.ic_subtract_press);
                                    }
                                    if (key_name.equals("静音")) {
                                        img_silence.setImageResource(R.drawable.ic_silence_press);
                                    }
                                    if (key_name.equals("输入源")) {
                                        img_input_res.setImageResource(R.drawable.ic_input_res_press);
                                    }
                                    if (key_name.equals("主页")) {
                                        img_home.setImageResource(R.drawable.ic_home_press);
                                    }
                                    if (key_name.equals("返回")) {
                                        img_return.setImageResource(R.drawable.ic_back_press);
                                    }
                                    if (key_name.equals("退出")) {
                                        img_exit.setImageResource(R.drawable.ic_exit_press);
                                    }
                                    if (key_name.equals("电源")) {
                                        img_power.setImageResource(R.drawable.ic_power_press);
                                    }
                                    // Every name in the dedicated list ends up here, including
                                    // names with no highlight branch above, such as OK and the
                                    // four directions.
                                    projectorBean.setKn(key_name);
                                    projectorBean.setSrc(key_code);
                                    keysTotal.add(projectorBean);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        LogUtils.logD("eeee", cmd);

                        matched = true;
                        // Hands the refilled list to the adapter so the grid redraws with the new
                        // keys.
                        keyAdapter.setNewData(keys);
                    }
                    break;
                // Resetting matched keeps the power button in matching mode, so the user can pick
                // a candidate again.
                case 2:
                    matched = false;
                    ToastUtils.showToast("匹配失败");
                    break;
            }
        }
    };

    @Override
    public void initContentView() {
        setContentView(R.layout.at_tv_box);
    }

    @Override
    protected void initData() {
        // Matching runs off the main thread; its only way back to the UI is the handler.
        MatchThread mt = new MatchThread();
        mt.start();
    }

    @Override
    public void initView(Bundle savedInstanceState) {

        // The animated power image signals that the user should press it to test candidates;
        // power_anim keeps the drawable so the handler can stop it later.
        img_power.setImageResource(R.drawable.power_anim);
        power_anim = (AnimationDrawable) img_power.getDrawable();
        power_anim.start();

        typeName = getIntent().getStringExtra("typeName");
        deviceName = getIntent().getStringExtra("name");
        templateId = getIntent().getIntExtra("tid", 0);
        brandId = getIntent().getIntExtra("bid", 0);

        title_name.setText(deviceName);

        vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);

        GridLayoutManager manager = new GridLayoutManager(this, 3);
        recyclerView.setLayoutManager(manager);


        recyclerView.setNestedScrollingEnabled(false);


        // keys is still empty at this point; the handler fills it after details load.
        keyAdapter = new ProjectorAdapter(keys);
        keyAdapter.openLoadAnimation();
        recyclerView.setAdapter(keyAdapter);


        //正常圆盘
        setupNormalMenu();
        //按下圆盘
        setupPressMenu();

        // Grid taps only vibrate and log the tapped entry's name and code.
        keyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ProjectorBean projectorBean = (ProjectorBean) adapter.getItem(position);
                vibrator.vibrate(100);
                LogUtils.logD("SSS", projectorBean.getKn() + "=" + projectorBean.getSrc());

            }
        });

    }

    /**
     * Fetches candidate remotes once. On success it posts what 0. On an exception it only logs,
     * and no message is sent.
     */
    class MatchThread extends Thread {
        @Override
        public void run() {
            Message msg = handler.obtainMessage();
            try {
                // The brand and template ids come from the intent; the two constant arguments are
                // passed as they stand.
                matchResult = irInterface.getRemoteMatched(brandId, templateId, 3, 1);
                matchedRemotes = matchResult.getRs();
                LogUtils.logD("SSSSS", matchedRemotes.toString());
                msg.what = 0;
                handler.sendMessage(msg);
            } catch (Exception e) {
                LogUtils.logD(logTag, "error:" + e.getMessage());
            }
        }
    }

    /**
     * One handler for all bound buttons. Every key button follows the same pattern: look its name
     * up in keysTotal and, when a code is found, vibrate and log it.
     */
    @OnClick({R.id.img_power,
            R.id.rl_back, R.id.img_sound_add, R.id.img_sound_sub,
            R.id.img_channel_add, R.id.img_channel_sub, R.id.img_silence, R.id.img_input_res, R.id.img_home,
            R.id.img_return, R.id.img_exit, R.id.img_menu, R.id.tc_sure, R.id.tc_not,
            R.id.tc_zero, R.id.tc_one, R.id.tc_two, R.id.tc_three, R.id.tc_four,
            R.id.tc_five, R.id.tc_six, R.id.tc_seven, R.id.tc_eight, R.id.tc_nice
    })
    public void OnClick(View view) {
        switch (view.getId()) {

            case R.id.img_power:
                // Zero candidates, either from an empty result or because matching never finished,
                // leaves only this toast.
                if (matchCount == 0) {
                    ToastUtils.showToast("匹配失败，暂不支持该品牌");
                } else {
                    // After a successful match, power behaves like the other key buttons and looks
                    // up its own entry.
                    if (matched) {
                        if (CommonUtils.findSrcByKn("电源", keysTotal) != null) {
                            vibrator.vibrate(100);
                            LogUtils.logD("SSS", "电源" + "=" + CommonUtils.findSrcByKn("电源", keysTotal));
                        }
                    } else {
                        // After a no past the last candidate keyIndex is matchCount + 1. This
                        // reset restarts the cycle, and the branch below then moves it to 1.
                        if (keyIndex > matchCount) {
                            keyIndex = 0;
                        }
                        vibrator.vibrate(100);
                        tc_sure.setVisibility(View.VISIBLE);
                        tc_not.setVisibility(View.VISIBLE);

                        tc_tips_1.setVisibility(View.GONE);
                        tc_tips_2.setVisibility(View.VISIBLE);

                        // The first press, or the first after a reset, moves to candidate 1. For
                        // example, with matchCount 3, keyIndex goes 0→1 and the tip reads "1/3".
                        if (keyIndex == 0) {
                            LogUtils.logD("SSStest", ((KeyCode) matchedRemotes.get(keyIndex).getRcCommand().get("power")).getSrcCode());
                            keyIndex += 1;
                            tc_tips_2.setText(keyIndex + "/" + matchCount + "\n如果" + typeName + "打开或关闭,请点\n击“是”");
                        } else {
                            LogUtils.logD("SSStest", ((KeyCode) matchedRemotes.get(keyIndex - 1).getRcCommand().get("power")).getSrcCode());
                            tc_tips_2.setText(keyIndex + "/" + matchCount + "\n如果" + typeName + "打开或关闭,请点\n击“是”");
                        }
                        // keyIndex is at least 1 here, so the index is never negative.
                        selectedRemote = matchedRemotes.get(keyIndex - 1);
                    }
                }
                break;

            // Advances to the next candidate. With matchCount 3 and keyIndex 3, it goes to 4,
            // shows the failure toast and puts the first model back in the title. At 4, further no
            // taps do nothing.
            case R.id.tc_not:
                if (keyIndex <= matchCount) {
                    keyIndex++;
                    // Past the last candidate: nothing is selected, and the next power press
                    // resets keyIndex.
                    if (keyIndex > matchCount) {
                        ToastUtils.showToast("匹配失败");
                        title_name.setText(deviceName + "-" + matchedRemotes.get(0).getBeRmodel());
                    } else {
                        title_name.setText(deviceName + "-" + matchedRemotes.get(keyIndex - 1).getBeRmodel());
                        tc_tips_1.setText(keyIndex + "/" + matchCount + "\n请将手机对准" + typeName + "\n点击正在闪烁的按键");
                    }
                    // Returns to the pre-press prompt, so the user must press power again to test
                    // the new candidate.
                    tc_not.setVisibility(View.GONE);
                    tc_sure.setVisibility(View.GONE);
                    tc_tips_2.setVisibility(View.GONE);
                    tc_tips_1.setVisibility(View.VISIBLE);
                    vibrator.vibrate(100);
                }
                break;

            // Ignored once keyIndex has passed the last candidate. Otherwise it fetches details
            // for selectedRemote, which stays null if power was never pressed.
            case R.id.tc_sure:
                if (keyIndex <= matchCount) {
                    fetchRemoteDetail();
                }
                break;

            case R.id.img_sound_add:
                if (CommonUtils.findSrcByKn("音量加", keysTotal) != null) {
                    vibrator.vibrate(100);
                    LogUtils.logD("SSS", "音量加" + "=" + CommonUtils.findSrcByKn("音量加", keysTotal));
                }
                break;

            case R.id.img_sound_sub:
                if (CommonUtils.findSrcByKn("音量减", keysTotal) != null) {
                    vibrator.vibrate(100);
                    LogUtils.logD("SSS", "音量减" + "=" + CommonUtils.findSrcByKn("音量减", keysTotal));
                }
                break;

            case R.id.img_channel_add:
                if (CommonUtils.findSrcByKn("频道加", keysTotal) != null) {
                    vibrator.vibrate(100);
                    LogUtils.logD("SSS", "频道加" + "=" + CommonUtils.findSrcByKn("频道加", keysTotal));
                }
                break;

            case R.id.img_channel_sub:
                if (CommonUtils.findSrcByKn("频道减", keysTotal) != null) {
                    vibrator.vibrate(100);
                    LogUtils.logD("SSS", "频道减" + "=" + CommonUtils.findSrcByKn("频道减", keysTotal));
                }
                break;

            case R.id.img_home:
                if (CommonUtils.findSrcByKn("主页", keysTotal) != null) {
                    vibrator.vibrate(100);
                    LogUtils.logD("SSS", "主页" + "=" + CommonUtils.findSrcByKn("主页", keysTotal));
                }
                break;

            case R.id.img_silence:
                if (CommonUtils.findSrcByKn("静音", keysTotal) != null) {
                    vibrator.vibrate(100);
                    LogUtils.logD("SSS", "静音" + "=" + CommonUtils.findSrcByKn("静音", keysTotal));
                }
                break;

            case R.id.img_menu:
                if (CommonUtils.findSrcByKn("菜单", keysTotal) != null) {
                    vibrator.vibrate(100);
                    LogUtils.logD("SSS", "菜单" + "=" + CommonUtils.findSrcByKn("菜单", keysTotal));
                }
                break;

            case R.id.img_exit:
                if (CommonUtils.findSrcByKn("退出", keysTotal) != null) {
                    vibrator.vibrate(100);
                    LogUtils.logD("SSS", "退出" + "=" + CommonUtils.findSrcByKn("退出", keysTotal));
                }
                break;
            case R.id.img_return:
                if (CommonUtils.findSrcByKn("返回", keysTotal) != null) {
                    vibrator.vibrate(100);
                    LogUtils.logD("SSS", "返回" + "=" + CommonUtils.findSrcByKn("返回", keysTotal));
                }
                break;

            case R.id.img_input_res:
                if (CommonUtils.findSrcByKn("输入源", keysTotal) != null) {
                    vibrator.vibrate(100);
                    LogUtils.logD("SSS", "输入源" + "=" + CommonUtils.findSrcByKn("输入源", keysTotal));
                }
                break;

            // Leaves the screen; running worker threads are not stopped here.
            case R.id.rl_back:
                finish();
                break;

            // Digit buttons use the digit strings as key names; tc_nice looks up "9".
            case R.id.tc_seven:
                if (CommonUtils.findSrcByKn("7", keysTotal) != null) {
                    vibrator.vibrate(100);
                    LogUtils.logD("SSS", "7" + "=" + CommonUtils.findSrcByKn("7", keysTotal));
                }
                break;

            case R.id.tc_one:
                if (CommonUtils.findSrcByKn("1", keysTotal) != null) {
                    vibrator.vibrate(100);
                    LogUtils.logD("SSS", "1" + "=" + CommonUtils.findSrcByKn("1", keysTotal));
                }
                break;
            case R.id.tc_two:
                if (CommonUtils.findSrcByKn("2", keysTotal) != null) {
                    vibrator.vibrate(100);
                    LogUtils.logD("SSS", "2" + "=" + CommonUtils.findSrcByKn("2", keysTotal));
                }
                break;
            case R.id.tc_three:
                if (CommonUtils.findSrcByKn("3", keysTotal) != null) {
                    vibrator.vibrate(100);
                    LogUtils.logD("SSS", "3" + "=" + CommonUtils.findSrcByKn("3", keysTotal));
                }
                break;

            case R.id.tc_four:
                if (CommonUtils.findSrcByKn("4", keysTotal) != null) {
                    vibrator.vibrate(100);
                    LogUtils.logD("SSS", "4" + "=" + CommonUtils.findSrcByKn("4", keysTotal));
                }
                break;
            case R.id.tc_five:
                if (CommonUtils.findSrcByKn("5", keysTotal) != null) {
                    vibrator.vibrate(100);
                    LogUtils.logD("SSS", "5" + "=" + CommonUtils.findSrcByKn("5", keysTotal));
                }
                break;
            case R.id.tc_six:
                if (CommonUtils.findSrcByKn("6", keysTotal) != null) {
                    vibrator.vibrate(100);
                    LogUtils.logD("SSS", "6" + "=" + CommonUtils.findSrcByKn("6", keysTotal));
                }
                break;

            case R.id.tc_eight:
                if (CommonUtils.findSrcByKn("8", keysTotal) != null) {
                    vibrator.vibrate(100);
                    LogUtils.logD("SSS", "8" + "=" + CommonUtils.findSrcByKn("8", keysTotal));
                }
                break;
            case R.id.tc_nice:
                if (CommonUtils.findSrcByKn("9", keysTotal) != null) {
                    vibrator.vibrate(100);
                    LogUtils.logD("SSS", "9" + "=" + CommonUtils.findSrcByKn("9", keysTotal));
                }
                break;
            case R.id.tc_zero:
                if (CommonUtils.findSrcByKn("0", keysTotal) != null) {
                    vibrator.vibrate(100);
                    LogUtils.logD("SSS", "0" + "=" + CommonUtils.findSrcByKn("0", keysTotal));
                }
                break;

            default:
                break;

        }
    }

    /**
     * 正常圆盘
     */
    public void setupNormalMenu() {
        // All four sectors share colours and the same icon and have no listeners, so only the
        // centre responds while this menu is shown.
        RoundMenuView.RoundMenuItem item = new RoundMenuView.RoundMenuItem();
        item.solidColor = getResources().getColor(R.color.roundColor);
        item.selectSolidColor = getResources().getColor(R.color.roundColor);
        item.strokeColor = getResources().getColor(R.color.divider_line);
        item.icon = BitmapFactory.decodeResource(getResources(), R.drawable.ic_right);
        roundMenuView.addMenuItem(item);

        RoundMenuView.RoundMenuItem item2 = new RoundMenuView.RoundMenuItem();
        item2.solidColor = getResources().getColor(R.color.roundColor);
        item2.selectSolidColor = getResources().getColor(R.color.roundColor);
        item2.strokeColor = getResources().getColor(R.color.divider_line);
        item2.icon = BitmapFactory.decodeResource(getResources(), R.drawable.ic_right);
        roundMenuView.addMenuItem(item2);

        RoundMenuView.RoundMenuItem item3 = new RoundMenuView.RoundMenuItem();
        item3.solidColor = getResources().getColor(R.color.roundColor);
        item3.selectSolidColor = getResources().getColor(R.color.roundColor);
        item3.strokeColor = getResources().getColor(R.color.divider_line);
        item3.icon = BitmapFactory.decodeResource(getResources(), R.drawable.ic_right);
        roundMenuView.addMenuItem(item3);

        RoundMenuView.RoundMenuItem item4 = new RoundMenuView.RoundMenuItem();
        item4.solidColor = getResources().getColor(R.color.roundColor);
        item4.selectSolidColor = getResources().getColor(R.color.roundColor);
        item4.strokeColor = getResources().getColor(R.color.divider_line);
        item4.icon = BitmapFactory.decodeResource(getResources(), R.drawable.ic_right);
        roundMenuView.addMenuItem(item4);

        // The centre looks up the "OK" entry. The two numeric arguments are passed to
        // RoundMenuView as they stand.
        roundMenuView.setCoreMenu(getResources().getColor(R.color.transWhite), getResources().getColor(R.color.roundColor),
                getResources().getColor(R.color.roundColor), 1, 0.43,
                BitmapFactory.decodeResource(getResources(), R.drawable.ic_ok), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (CommonUtils.findSrcByKn("OK", keysTotal) != null) {
                            vibrator.vibrate(100);
                            LogUtils.logD("SSS", "OK" + "=" + CommonUtils.findSrcByKn("OK", keysTotal));
                        }
                    }
                });
    }

    /**
     * 按下圆盘
     */
    public void setupPressMenu() {
        // Each sector gets its own listener. Sectors are added for down, left, up and right in
        // that order, each bound to the key name in its listener.
        RoundMenuView.RoundMenuItem item = new RoundMenuView.RoundMenuItem();
        item.selectSolidColor = getResources().getColor(R.color.pressMenu);
        item.strokeColor = getResources().getColor(R.color.colorAccent);
        item.icon = BitmapFactory.decodeResource(getResources(), R.drawable.ic_right);
        item.onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CommonUtils.findSrcByKn("下", keysTotal) != null) {
                    vibrator.vibrate(100);
                    LogUtils.logD("SSS", "下" + "=" + CommonUtils.findSrcByKn("下", keysTotal));
                }
            }
        };
        roundMenuViewPress.addMenuItem(item);

        RoundMenuView.RoundMenuItem item2 = new RoundMenuView.RoundMenuItem();
        item2.selectSolidColor = getResources().getColor(R.color.pressMenu);
        item2.strokeColor = getResources().getColor(R.color.colorAccent);
        item2.icon = BitmapFactory.decodeResource(getResources(), R.drawable.ic_right);
        item2.onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CommonUtils.findSrcByKn("左", keysTotal) != null) {
                    vibrator.vibrate(100);
                    LogUtils.logD("SSS", "左" + "=" + CommonUtils.findSrcByKn("左", keysTotal));
                }
            }
        };
        roundMenuViewPress.addMenuItem(item2);

        RoundMenuView.RoundMenuItem item3 = new RoundMenuView.RoundMenuItem();
        item3.selectSolidColor = getResources().getColor(R.color.pressMenu);
        item3.strokeColor = getResources().getColor(R.color.colorAccent);
        item3.icon = BitmapFactory.decodeResource(getResources(), R.drawable.ic_right);
        item3.onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CommonUtils.findSrcByKn("上", keysTotal) != null) {
                    vibrator.vibrate(100);
                    LogUtils.logD("SSS", "上" + "=" + CommonUtils.findSrcByKn("上", keysTotal));
                }
            }
        };
        roundMenuViewPress.addMenuItem(item3);

        RoundMenuView.RoundMenuItem item4 = new RoundMenuView.RoundMenuItem();
        item4.selectSolidColor = getResources().getColor(R.color.pressMenu);
        item4.strokeColor = getResources().getColor(R.color.colorAccent);
        item4.icon = BitmapFactory.decodeResource(getResources(), R.drawable.ic_right);
        item4.onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CommonUtils.findSrcByKn("右", keysTotal) != null) {
                    vibrator.vibrate(100);
                    LogUtils.logD("SSS", "右" + "=" + CommonUtils.findSrcByKn("右", keysTotal));
                }
            }
        };
        roundMenuViewPress.addMenuItem(item4);


        // The same OK lookup as the normal menu's centre, with the pressed colours.
        roundMenuViewPress.setCoreMenu(getResources().getColor(R.color.pressMenu), getResources().getColor(R.color.colorAccent),
                getResources().getColor(R.color.colorAccent), 1, 0.43,
                BitmapFactory.decodeResource(getResources(), R.drawable.ic_ok), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (CommonUtils.findSrcByKn("OK", keysTotal) != null) {
                            vibrator.vibrate(100);
                            LogUtils.logD("SSS", "OK" + "=" + CommonUtils.findSrcByKn("OK", keysTotal));
                        }
                    }
                });
    }

    /**
     * 获取遥控器详情
     */
    public void fetchRemoteDetail() {
        // Runs the detail request off the main thread. Exactly one message goes back: what 1 with
        // remoteDetail filled, or what 2 on a missing selection or an exception.
        new Thread() {
            @Override
            public void run() {
                Message msg = handler.obtainMessage();
                try {
                    // Utility.isEmpty decides whether a candidate was chosen. If none was, the
                    // request is skipped and the failure toast follows.
                    if (!Utility.isEmpty(selectedRemote)) {
                        remoteDetail = irInterface.getRemoteDetails(selectedRemote.getRid(), 1);
                        msg.what = 1;
                    } else {
                        LogUtils.logD(logTag, " getDetailByRCID 没有遥控器设备对象列表");
                        msg.what = 2;
                    }
                } catch (Exception e) {
                    LogUtils.logD(logTag, "error:" + e.getMessage());
                    msg.what = 2;
                }
                // Sent after every path, so the handler always learns the outcome, success or
                // failure.
                handler.sendMessage(msg);
            }

        }.start();
    }

}
