/*
 * Turns the phone into an infrared TV remote in two phases. First it asks the inherited
 * irInterface for candidate remotes for the brand and type from the intent, and lets the user test
 * them one by one with the power button and the yes and no prompts. Then it loads the confirmed
 * candidate's full key set and enables the on-screen keys. MatchThread and requestRemoteDetails
 * make the IR calls on worker threads and report to the main thread through the handler with codes
 * 0 (candidates loaded), 1 (details loaded) and 2 (no details). The handler writes to views, the
 * power animation and the adapter created in initView, so those must exist before a message
 * arrives.
 */
package com.smarthome.com.ui.redrayui;

import android.annotation.SuppressLint;
import android.graphics.BitmapFactory;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.support.v7.widget.DefaultItemAnimator;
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

/**
 * initContentView, initView and initData override BaseActivity hooks, and every IR lookup goes
 * through the inherited irInterface field.
 */
public class TVAT extends BaseActivity {


    @BindView(R.id.img_power)
    ImageView img_power;
    /**
     * Flashing power icon started in initView to prompt the user during matching; handler case 1
     * stops it once a remote is confirmed.
     */
    private AnimationDrawable powerAnimation;
    /**
     * Both come from intent extras: typeName is inserted into the tip texts and deviceName
     * prefixes the title.
     */
    private String typeName, deviceName;


    /**
     * Log tag for the worker threads, taken from CameraDetailsAT's simple name, so these entries
     * are logged under that name.
     */
    private String tag = CameraDetailsAT.class.getSimpleName();
    /**
     * Number of candidate remotes, set only in handler case 0; until then it is 0, so a power tap
     * before the candidates arrive shows the unsupported-brand toast.
     */
    private int matchCount;
    /**
     * Assigned on MatchThread and read by handler case 0 after the message is sent.
     */
    private MatchRemoteControlResult matchResult = null;
    private List<MatchRemoteControl> matchList = new ArrayList<>();//匹配的数据
    /**
     * Full details of the confirmed candidate, written by the requestRemoteDetails thread and
     * parsed in handler case 1.
     */
    private RemoteControl remoteControl = null;
    /**
     * Candidate most recently shown by a power tap; tc_sure loads its details.
     */
    private MatchRemoteControl currentMatch = null;
    /**
     * typeId and brandId come from the tid and bid extras, default to 0, and are the first two
     * arguments of getRemoteMatched.
     */
    private int typeId;
    private int brandId;
    /**
     * 0 before any candidate is shown; afterwards it is the 1-based position of the candidate
     * under test, so the matching entry is matchList.get(index - 1).
     */
    private int index = 0;
    /**
     * Keys without a dedicated control, shown in the grid adapter; the adapter is built on this
     * same list.
     */
    private List<ProjectorBean> keyBeans = new ArrayList<>();
    /**
     * Keys with a dedicated control, searched by key name in every button handler and round menu
     * listener.
     */
    private List<ProjectorBean> allKeyBeans = new ArrayList<>();
    /**
     * True after a detail response was handled; it switches the power button from candidate
     * stepping to sending the power key.
     */
    private boolean matched = false;

    /**
     * Created in initView on keyBeans and refreshed in handler case 1.
     */
    private ProjectorAdapter projectorAdapter;
    @BindView(R.id.title_name)
    TextView title_name;
    @BindView(R.id.img_menu)
    ImageView img_menu;
    @BindView(R.id.tc_tips_1)
    TextView tc_tips_1;
    @BindView(R.id.tc_tips_2)
    TextView tc_tips_2;
    @BindView(R.id.rel_tip)
    RelativeLayout rel_tip;
    @BindView(R.id.tc_not)
    TextView tc_not;
    @BindView(R.id.tc_sure)
    TextView tc_sure;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.img_exit)
    ImageView img_exit;
    @BindView(R.id.img_silence)
    ImageView img_silence;
    @BindView(R.id.img_return)
    ImageView img_return;
    @BindView(R.id.img_input_res)
    ImageView img_input_res;
    @BindView(R.id.img_home)
    ImageView img_home;
    @BindView(R.id.linear_match_tip)
    LinearLayout linear_match_tip;
    @BindView(R.id.img_sound_sub)
    ImageView img_sound_sub;
    @BindView(R.id.img_channel_add)
    ImageView img_channel_add;
    @BindView(R.id.img_channel_sub)
    ImageView img_channel_sub;
    @BindView(R.id.img_sound_add)
    ImageView img_sound_add;
    /**
     * Plain direction pad shown while matching; handler case 1 hides it.
     */
    @BindView(R.id.roundMenuView)
    RoundMenuView roundMenuView;
    /**
     * Direction pad whose sectors have key listeners; handler case 1 makes it visible.
     */
    @BindView(R.id.roundMenuViewPress)
    RoundMenuView roundMenuViewPress;
    Vibrator vibrator;
    @BindView(R.id.tc_channel)
    TextView tc_channel;
    @BindView(R.id.tc_sound)
    TextView tc_sound;
    @BindView(R.id.relative_channel)
    RelativeLayout relative_channel;
    @BindView(R.id.relative_sound)
    RelativeLayout relative_sound;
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
    @BindView(R.id.tc_zero)
    TextView tc_zero;

    /**
     * Created with the no-argument Handler constructor while the activity is built, so it runs on
     * the main thread; the worker threads set matchResult, matchList or remoteControl before
     * sending, and every view change happens here.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    if (matchList != null) {
                        // matchCount is taken from matchResult.getRs(), the same call MatchThread
                        // used to fill matchList, and from here on it bounds the candidate
                        // counter.
                        matchCount = matchResult.getRs().size();
                        if (matchCount > 0)
                            title_name.setText(deviceName + "-" + matchList.get(index).getBeRmodel());
                        // The tip always starts at 1 of N and asks the user to point the phone at
                        // the device and tap the flashing key; it is set even when the count is 0.
                        tc_tips_1.setText("1/" + matchCount + "\n请将手机对准" + typeName + "\n点击正在闪烁的按键");
                    }
                    break;
                // Runs after requestRemoteDetails fetched the confirmed candidate; when
                // remoteControl is null nothing on screen changes and matched keeps its old value.
                case 1:
                    if (remoteControl != null) {
                        // Swap the plain pad for the one with listeners, hide the matching tips
                        // and replace the flashing power icon with the static one.
                        roundMenuView.setVisibility(View.GONE);
                        roundMenuViewPress.setVisibility(View.VISIBLE);
                        linear_match_tip.setVisibility(View.GONE);
                        rel_tip.setVisibility(View.GONE);
                        powerAnimation.stop();
                        img_power.setImageResource(R.drawable.ic_power);
                        // getRcCommand() is a JSON object whose values are JSON strings; each
                        // inner object holds a key name under kn and its code under src, and the
                        // outer key names are not kept.
                        String data = remoteControl.getRcCommand();
                        // Both lists are cleared so a repeated confirmation does not append to
                        // keys from an earlier one.
                        keyBeans.clear();
                        allKeyBeans.clear();
                        JSONObject json = null;
                        try {
                            json = new JSONObject(data);
                            Iterator it = json.keys();

                            while (it.hasNext()) {

                                String key = (String) it.next(); // 获得key
                                String subData = json.getString(key);
                                // The value is parsed again as its own object; a value that is not
                                // valid JSON throws and ends the whole loop in the catch below,
                                // keeping the beans added before it.
                                JSONObject subJson = new JSONObject(subData);
                                Iterator subIterator = subJson.keys();
                                ProjectorBean bean = new ProjectorBean();
                                // keys and src start null and end with the last kn and src seen in
                                // the inner object; kn is trimmed so padded names still match the
                                // fixed list below.
                                String keys = null, src = null;
                                while (subIterator.hasNext()) {
                                    String subKey = (String) subIterator.next(); // 获得key
                                    String value = subJson.getString(subKey);
                                    LogUtils.logD(subKey, value);

                                    if (subKey.equals("kn")) {
                                        keys = value.trim();
                                    }
                                    if (subKey.equals("src")) {
                                        src = value;
                                    }
                                }
                                // Names outside the fixed list (volume, menu, mute, the four
                                // directions, OK, power, input, brightness, home, back, channel,
                                // digits 0 to 9, exit) go to keyBeans for the grid, and the rest
                                // go to allKeyBeans. The single | operators evaluate every
                                // comparison but give the same result as ||.
                                if (!(keys.equals("音量加") | keys.equals("音量减") | keys.equals("菜单") | keys.equals("静音") | keys.equals("上") | keys.equals("下") | keys.equals("右") | keys.equals("左") | keys.equals("OK") | keys.equals("电源") | keys.equals("输入源") | keys.equals("亮度") | keys.equals("主页") | keys.equals("返回") | keys.equals("频道加") | keys.equals("频道减") | keys.equals("0") | keys.equals("1") | keys.equals("2") | keys.equals("3") | keys.equals("4") | keys.equals("5") | keys.equals("6") | keys.equals("7") | keys.equals("8") | keys.equals("9") | keys.equals("退出"))) {
                                    bean.setKn(keys);
                                    bean.setSrc(src);
                                    keyBeans.add(bean);
                                }else {

                                    // Each listed key found in the data switches its button or
                                    // label to the pressed style, so the user sees which controls
                                    // this remote supports; buttons whose key is absent keep their
                                    // normal look.
                                    if (keys.equals("菜单")) {
                                        img_menu.setImageResource(R.drawable.ic_menu_press);
                                    }
                                    if (keys.equals("音量加")) {
                                        tc_sound.setTextColor(getResources().getColor(R.color.colorPrimary));
                                        relative_sound.setBackgroundResource(R.drawable.shape_vol);
                                        img_sound_add.setImageResource(R.drawable.ic_sound_add_press);
                                    }
                                    if (keys.equals("音量减")) {
                                        tc_sound.setTextColor(getResources().getColor(R.color.colorPrimary));
                                        relative_sound.setBackgroundResource(R.drawable.shape_vol);
                                        img_sound_sub.setImageResource(R.drawable.ic_subtract_press);
                                    }
                                    if (keys.equals("频道加")) {
                                        tc_channel.setTextColor(getResources().getColor(R.color.colorPrimary));
                                        relative_channel.setBackgroundResource(R.drawable.shape_vol);
                                        img_channel_add.setImageResource(R.drawable.ic_sound_add_press);
                                    }
                                    if (keys.equals("频道减")) {
                                        tc_channel.setTextColor(getResources().getColor(R.color.colorPrimary));
                                        relative_channel.setBackgroundResource(R.drawable.shape_vol);
                                        img_channel_sub.setImageResource(R.drawable.ic_subtract_press);
                                    }

                                    if (keys.equals("静音")) {
                                        img_silence.setImageResource(R.drawable.ic_silence_press);
                                    }

                                    if (keys.equals("输入源")) {
                                        img_input_res.setImageResource(R.drawable.ic_input_res_press);
                                    }
                                    if (keys.equals("主页")) {
                                        img_home.setImageResource(R.drawable.ic_home_press);
                                    }

                                    if (keys.equals("返回")) {
                                        img_return.setImageResource(R.drawable.ic_back_press);
                                    }

                                    if (keys.equals("退出")) {
                                        img_exit.setImageResource(R.drawable.ic_exit_press);
                                    }

                                    if (keys.equals("电源")) {
                                        img_power.setImageResource(R.drawable.ic_power_press);
                                    }
                                    // Only beans stored here are found by CommonUtils.findSrcByKn
                                    // in the click handlers and round menus.
                                    bean.setKn(keys);
                                    bean.setSrc(src);
                                    allKeyBeans.add(bean);

                                }
                            }

                        } catch (JSONException e) {
                            // A parse error is only printed; the code below still runs with
                            // whatever was parsed.
                            e.printStackTrace();
                        }
                        LogUtils.logD("eeee", data);
                        // matched is set even after a parse error, so power taps now act as a
                        // remote key instead of stepping through candidates.
                        matched = true;
                        // Puts the grid-only keys into the adapter; an empty keyBeans leaves the
                        // grid empty.
                        projectorAdapter.setNewData(keyBeans);
                    }
                    break;
                // Sent when there was no current candidate or the details call threw; matched is
                // cleared so power taps go back to candidate stepping.
                case 2:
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
        setContentView(R.layout.at_tv);
    }

    /**
     * One ButterKnife-bound handler for the matching prompts, the dedicated remote controls, the
     * digit keys and rl_back, which has no field of its own.
     */
    @OnClick({R.id.img_power, R.id.img_sound_add, R.id.img_channel_add, R.id.img_sound_sub, R.id.tc_sure, R.id.img_channel_sub, R.id.img_home,
            R.id.img_silence, R.id.img_menu, R.id.img_return, R.id.img_exit, R.id.img_input_res, R.id.rl_back, R.id.tc_one, R.id.tc_two, R.id.tc_three,
            R.id.tc_four, R.id.tc_five, R.id.tc_six, R.id.tc_seven, R.id.tc_eight, R.id.tc_nice, R.id.tc_zero,
            R.id.tc_not})
    public void OnClick(View view) {
        switch (view.getId()) {


            // Power has three roles: with no candidates it shows an unsupported-brand toast, after
            // a match it looks up the power key, and otherwise each tap shows the yes/no prompt
            // for the current candidate and makes it currentMatch.
            case R.id.img_power:
                //开关
                if (matchCount == 0) {
                    ToastUtils.showToast("匹配失败，暂不支持该品牌");
                } else {
                    if (matched) {
                        // The power code is looked up in the confirmed key set; a found code only
                        // triggers a vibration and a log line.
                        String cmd = CommonUtils.findSrcByKn("电源", allKeyBeans);
                        if (cmd != null) {
                            vibrator.vibrate(100);
                            LogUtils.logD("SSS", "电源=" + CommonUtils.findSrcByKn("电源", allKeyBeans));
                        }
                    } else {
                        // index passes matchCount only after tc_not rejected the last candidate,
                        // and resetting it restarts the cycle. With 3 candidates index reaches 4
                        // on the third no, so the next power tap sets it to 0 and then to 1.
                        if (index > matchCount) {
                            index = 0;
                        }
                        vibrator.vibrate(100);
                        tc_sure.setVisibility(View.VISIBLE);
                        tc_not.setVisibility(View.VISIBLE);
                        tc_tips_1.setVisibility(View.GONE);
                        tc_tips_2.setVisibility(View.VISIBLE);
                        // index 0 means no candidate has been shown yet: the first candidate's
                        // power code is logged and index becomes 1, the position shown in the tip.
                        if (index == 0) {
                            LogUtils.logD("SSStest", ((KeyCode) matchList.get(index).getRcCommand().get("power")).getSrcCode());
                            index++;
                            tc_tips_2.setText(index + "/" + matchCount + "\n" + "如果" + typeName + "打开或关闭,请点\n击“是”");
                        } else {
                            // A later tap tests the candidate tc_not moved to, without changing
                            // index.
                            LogUtils.logD("SSStest", ((KeyCode) matchList.get(index - 1).getRcCommand().get("power")).getSrcCode());
                            tc_tips_2.setText(index + "/" + matchCount + "\n" + "如果" + typeName + "打开或关闭,请点\n击“是”");
                        }
                        // Here index is at least 1, so this reads the candidate named in the tip,
                        // and tc_sure loads it.
                        currentMatch = matchList.get(index - 1);
                    }
                }
                break;


            // Rejects the current candidate and advances to the next one; rejecting the last one
            // shows the failure toast and points the title back at the first candidate.
            case R.id.tc_not:
                // Taps are ignored once index has passed matchCount, until a power tap resets it.
                if (index <= matchCount) {
                    index++;
                    // With 3 candidates, a no at index 3 makes it 4, which is past the end.
                    if (index > matchCount) {
                        ToastUtils.showToast("匹配失败");
                        title_name.setText(deviceName + "-" + matchList.get(0).getBeRmodel());
                    } else {
                        // index is 1-based, so the new candidate is at index - 1 and the tip
                        // shows, for example, 2/3.
                        title_name.setText(deviceName + "-" + matchList.get(index - 1).getBeRmodel());
                        tc_tips_1.setText(index + "/" + matchCount + "\n请将手机对准" + typeName + "\n点击正在闪烁的按键");

                    }
                    // Both branches return to the point-and-tap tip and hide the yes/no prompt
                    // until the next power tap.
                    tc_not.setVisibility(View.GONE);
                    tc_sure.setVisibility(View.GONE);
                    tc_tips_2.setVisibility(View.GONE);
                    tc_tips_1.setVisibility(View.VISIBLE);
                    vibrator.vibrate(100);
                }
                break;
            // Confirms the candidate last shown by a power tap; the details fetch runs on a worker
            // thread and reports through handler code 1 or 2.
            case R.id.tc_sure:
                //判断是否为当前设备数据
                if (index <= matchCount) {
                    requestRemoteDetails(); //这里获取匹配的数据
                }
                break;
            // Each dedicated button looks up its code by key name in allKeyBeans, which only
            // handler case 1 fills, so before a confirmed match the search runs on an empty list.
            // A null result leaves the tap without effect, and a found code only triggers a 100 ms
            // vibration and a log line.
            case R.id.img_sound_add:
                //音量加
                String soundAdd = CommonUtils.findSrcByKn("音量加", allKeyBeans);
                if (soundAdd != null) {
                    vibrator.vibrate(100);
                    LogUtils.logD("SSS", "音量加=" + soundAdd);
                }
                break;

            case R.id.img_sound_sub:
                //音量减
                String soundSub = CommonUtils.findSrcByKn("音量减", allKeyBeans);
                if (soundSub != null) {
                    vibrator.vibrate(100);
                    LogUtils.logD("SSS", "音量减=" + soundSub);
                }
                break;

            case R.id.img_channel_add:
                //频道加
                String channelAdd = CommonUtils.findSrcByKn("频道加", allKeyBeans);
                if (channelAdd != null) {
                    vibrator.vibrate(100);
                    LogUtils.logD("SSS", "频道加=" + channelAdd);
                }
                break;

            case R.id.img_channel_sub:
                //频道减
                String channelSub = CommonUtils.findSrcByKn("频道减", allKeyBeans);
                if (channelSub != null) {
                    vibrator.vibrate(100);
                    LogUtils.logD("SSS", "频道减=" + channelSub);
                }
                break;

            case R.id.img_silence:
                //静音
                String silence = CommonUtils.findSrcByKn("静音", allKeyBeans);
                if (silence != null) {
                    vibrator.vibrate(100);
                    LogUtils.logD("SSS", "静音=" + silence);
                }
                break;

            case R.id.img_menu:
                //菜单
                String menu = CommonUtils.findSrcByKn("菜单", allKeyBeans);
                if (menu != null) {
                    vibrator.vibrate(100);
                    LogUtils.logD("SSS", "菜单=" + menu);
                }
                break;

            case R.id.img_exit:
                //退出
                String exit = CommonUtils.findSrcByKn("退出", allKeyBeans);
                if (exit != null) {
                    vibrator.vibrate(100);
                    LogUtils.logD("SSS", "退出=" + exit);
                }
                break;

            case R.id.img_return:
                //返回
                String returns = CommonUtils.findSrcByKn("返回", allKeyBeans);
                if (returns != null) {
                    vibrator.vibrate(100);
                    LogUtils.logD("SSS", "返回=" + returns);
                }
                break;

            case R.id.img_input_res:
                //输入源
                String inputRes = CommonUtils.findSrcByKn("输入源", allKeyBeans);
                if (inputRes != null) {
                    vibrator.vibrate(100);
                    LogUtils.logD("SSS", "输入源=" + inputRes);
                }
                break;


            case R.id.img_home:
                //主页
                String home = CommonUtils.findSrcByKn("主页", allKeyBeans);
                if (home != null) {
                    vibrator.vibrate(100);
                    LogUtils.logD("SSS", "主页=" + home);
                }
                break;


            // Closes the screen; worker threads already started are not stopped here.
            case R.id.rl_back:
                finish();
                break;

            // The digit keys use the same lookup with the digit as key name; tc_nice looks up 9.
            case R.id.tc_seven:
                //7
                String seven = CommonUtils.findSrcByKn("7", allKeyBeans);
                if (seven != null) {
                    vibrator.vibrate(100);
                    LogUtils.logD("SSS", "7=" + seven);
                }
                break;
            case R.id.tc_one:
                //1
                String one = CommonUtils.findSrcByKn("1", allKeyBeans);
                if (one != null) {
                    vibrator.vibrate(100);
                    LogUtils.logD("SSS", "1=" + one);
                }
                break;
            case R.id.tc_two:
                //2
                String two = CommonUtils.findSrcByKn("2", allKeyBeans);
                if (two != null) {
                    vibrator.vibrate(100);
                    LogUtils.logD("SSS", "2=" + two);
                }
                break;
            case R.id.tc_three:
                //3
                String three = CommonUtils.findSrcByKn("3", allKeyBeans);
                if (three != null) {
                    vibrator.vibrate(100);
                    LogUtils.logD("SSS", "3=" + three);
                }
                break;
            case R.id.tc_four:
                //4
                String four = CommonUtils.findSrcByKn("4", allKeyBeans);
                if (four != null) {
                    vibrator.vibrate(100);
                    LogUtils.logD("SSS", "4=" + four);
                }
                break;
            case R.id.tc_five:
                //5
                String five = CommonUtils.findSrcByKn("5", allKeyBeans);
                if (five != null) {
                    vibrator.vibrate(100);
                    LogUtils.logD("SSS", "5=" + five);
                }
                break;
            case R.id.tc_six:
                //6
                String six = CommonUtils.findSrcByKn("6", allKeyBeans);
                if (six != null) {
                    vibrator.vibrate(100);
                    LogUtils.logD("SSS", "6=" + six);
                }
                break;

            case R.id.tc_eight:
                //8
                String eight = CommonUtils.findSrcByKn("8", allKeyBeans);
                if (eight != null) {
                    vibrator.vibrate(100);
                    LogUtils.logD("SSS", "8=" + eight);
                }
                break;
            case R.id.tc_nice:
                //9
                String nice = CommonUtils.findSrcByKn("9", allKeyBeans);
                if (nice != null) {
                    vibrator.vibrate(100);
                    LogUtils.logD("SSS", "9=" + nice);
                }
                break;
            case R.id.tc_zero:
                //0
                String zero = CommonUtils.findSrcByKn("0", allKeyBeans);
                if (zero != null) {
                    vibrator.vibrate(100);
                    LogUtils.logD("SSS", "0=" + zero);
                }
                break;

        }
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // power_anim is read back as an AnimationDrawable and started, so the power button flashes
        // while the user is matching.
        img_power.setImageResource(R.drawable.power_anim);
        powerAnimation = (AnimationDrawable) img_power.getDrawable();
        powerAnimation.start();
        // Missing tid or bid extras become 0, which is then passed to getRemoteMatched as the type
        // or brand id.
        typeName = getIntent().getStringExtra("typeName");
        deviceName = getIntent().getStringExtra("name");
        typeId = getIntent().getIntExtra("tid", 0);
        brandId = getIntent().getIntExtra("bid", 0);
        title_name.setText(deviceName);
        vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        // Extra keys are laid out in a grid of three columns.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setNestedScrollingEnabled(false);
        // The adapter starts on the empty keyBeans list and gets its data from handler case 1.
        projectorAdapter = new ProjectorAdapter(keyBeans);
        projectorAdapter.openLoadAnimation();
        recyclerView.setAdapter(projectorAdapter);
        // Both pads are built up front; handler case 1 later hides roundMenuView and shows
        // roundMenuViewPress.
        setupRoundMenu();
        setupRoundMenuPress();
        // A grid tap reads the bean at that position and, as with the dedicated buttons, only
        // vibrates and logs its key name and code.
        projectorAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ProjectorBean item = (ProjectorBean) adapter.getItem(position);
                vibrator.vibrate(100);
                LogUtils.logD("SSS", item.getKn() + "=" + item.getSrc());
            }
        });
    }

    /**
     * 初始化圆形菜单
     */
    public void setupRoundMenu() {


        // All four sectors use the same colors and icon, and none gets an onClickListener, so on
        // this pad only the center button has a handler.
        RoundMenuView.RoundMenuItem item1 = new RoundMenuView.RoundMenuItem();
        item1.solidColor = getResources().getColor(R.color.roundColor);
        item1.selectSolidColor = getResources().getColor(R.color.roundColor);
        item1.strokeColor = getResources().getColor(R.color.divider_line);
        item1.icon = BitmapFactory.decodeResource(getResources(), R.drawable.ic_right);

        roundMenuView.addMenuItem(item1);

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


        // The center button looks up OK in allKeyBeans, so it has effect only after a confirmed
        // match that included an OK key.
        roundMenuView.setCoreMenu(getResources().getColor(R.color.transWhite),getResources().getColor(R.color.roundColor), getResources().getColor(R.color.roundColor), 1, 0.43, BitmapFactory.decodeResource(getResources(), R.drawable.ic_ok), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String ok = CommonUtils.findSrcByKn("OK", allKeyBeans);
                if (ok != null) {
                    vibrator.vibrate(100);
                    LogUtils.logD("SSS", "OK=" + ok);
                }
            }
        });
    }

    /**
     * Unlike setupRoundMenu, every sector here gets a listener that looks up its direction name in
     * allKeyBeans.
     */
    public void setupRoundMenuPress() {

        // This is the direction pad shown after a match. The order of the addMenuItem calls
        // decides which position gets which key: down, left, up, right.
        RoundMenuView.RoundMenuItem item1 = new RoundMenuView.RoundMenuItem();
        item1.selectSolidColor = getResources().getColor(R.color.pressMenu);
        item1.strokeColor = getResources().getColor(R.color.colorAccent);

        // All four sectors use the ic_right bitmap; only each listener's key name tells them
        // apart.
        item1.icon = BitmapFactory.decodeResource(getResources(), R.drawable.ic_right);
        item1.onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String data = CommonUtils.findSrcByKn("下", allKeyBeans);
                if (data != null) {
                    vibrator.vibrate(100);
                    LogUtils.logD("SSS", "下=" + data);
                }
            }
        };
        // Down is added first, so it takes the first sector position.
        roundMenuViewPress.addMenuItem(item1);


        RoundMenuView.RoundMenuItem item2 = new RoundMenuView.RoundMenuItem();
        item2.selectSolidColor = getResources().getColor(R.color.pressMenu);
        item2.strokeColor = getResources().getColor(R.color.colorAccent);
        item2.icon = BitmapFactory.decodeResource(getResources(), R.drawable.ic_right);
        item2.onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String data = CommonUtils.findSrcByKn("左", allKeyBeans);
                if (data != null) {
                    vibrator.vibrate(100);
                    LogUtils.logD("SSS", "左=" + data);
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
                String data = CommonUtils.findSrcByKn("上", allKeyBeans);
                if (data != null) {
                    vibrator.vibrate(100);
                    LogUtils.logD("SSS", "上=" + data);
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
                String data = CommonUtils.findSrcByKn("右", allKeyBeans);
                if (data != null) {
                    vibrator.vibrate(100);
                    LogUtils.logD("SSS", "右=" + data);
                }
            }
        };
        roundMenuViewPress.addMenuItem(item4);


        // Same OK lookup as the plain pad, drawn in the pressed colors.
        roundMenuViewPress.setCoreMenu(getResources().getColor(R.color.pressMenu), getResources().getColor(R.color.colorAccent), getResources().getColor(R.color.colorAccent), 1, 0.43, BitmapFactory.decodeResource(getResources(), R.drawable.ic_ok), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String ok = CommonUtils.findSrcByKn("OK", allKeyBeans);
                if (ok != null) {
                    vibrator.vibrate(100);
                    LogUtils.logD("SSS", "OK=" + ok);
                }
            }
        });
    }

    @Override
    protected void initData() {
        // Starts the candidate lookup on a worker thread; its result reaches the screen only
        // through handler code 0.
        new MatchThread().start();
    }

    /**
     * One-shot worker that loads the candidate list for brandId and typeId.
     */
    class MatchThread extends Thread {
        public MatchThread() {
        }

        @Override
        public void run() {
            // The message is obtained before the call, but it is sent only on success; when the
            // call throws, the error is logged, no message follows and matchCount stays 0.
            Message msg = handler.obtainMessage();
            try {
                matchResult = irInterface.getRemoteMatched(brandId, typeId, 3, 1);
                // matchResult is assigned before matchList, and both are set before the send, so
                // handler case 0 sees both.
                matchList = matchResult.getRs();//拿到匹配后的数据
                msg.what = 0;
                handler.sendMessage(msg);
            } catch (Exception e) {
                LogUtils.logD(tag, "error:" + e.getMessage());
            }

        }
    }

    /**
     * Fetches the full key set of currentMatch on a new thread and always sends one message: 1
     * once the call returns, 2 when currentMatch is empty by Utility.isEmpty or the call throws.
     */
    public void requestRemoteDetails() {
        new Thread() {
            @Override
            public void run() {
                Message msg = handler.obtainMessage();
                try {
                    if (!Utility.isEmpty(currentMatch)) {
                        // remoteControl is written on this worker thread and read by handler case
                        // 1, which checks it for null.
                        remoteControl = irInterface.getRemoteDetails(currentMatch.getRid(), 1);
                        msg.what = 1;
                    } else {
                        LogUtils.logD(tag, " getDetailByRCID 没有遥控器设备对象列表");
                        msg.what = 2;
                    }
                } catch (Exception e) {
                    LogUtils.logD(tag, "error:" + e.getMessage());
                    // Without this, a failed fetch would leave msg.what at its default and the
                    // user would get no failure toast.
                    msg.what = 2;
                }
                // Sent from both paths, so each tap on tc_sure produces exactly one handler
                // update.
                handler.sendMessage(msg);
            }
        }.start();
    }
}
