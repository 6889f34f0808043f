/*
 * Drives a remote-control matching screen for a DVD-type device: a background thread fetches
 * candidate remotes for the brand and type passed in the launching Intent, and the user steps
 * through them by pressing power and answering yes or no. Worker threads store their results in
 * shared fields and then post a what code to the handler (0 candidates loaded, 1 details loaded, 2
 * failure), which updates views on the thread that created it. Once a candidate is confirmed, its
 * command JSON is split into fixed keys and the remaining keys. Fixed keys highlight the dedicated
 * buttons and the dial, and the remaining keys fill a three-column grid. From then on a button
 * press looks its key label up among the fixed keys, vibrates and logs the code.
 */
package com.smarthome.com.ui.redrayui;

import android.annotation.SuppressLint;
import android.app.Service;
import android.graphics.BitmapFactory;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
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
 * DVDPlayer  DVD
 */
public class DVDPlayerAT extends BaseActivity {

    /**
     * Views bound by ButterKnife from the ids in each annotation; the fixed-key buttons among them
     * are switched to their pressed drawables once a remote's commands are loaded.
     */
    @BindView(R.id.title_name)
    TextView title_name;
    @BindView(R.id.img_input_res)
    ImageView img_input_res;
    @BindView(R.id.linear_match_tip)
    LinearLayout linear_match_tip;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.roundMenuView)
    RoundMenuView roundMenuView;
    @BindView(R.id.roundMenuViewPress)
    RoundMenuView roundMenuViewPress;
    @BindView(R.id.img_menu)
    ImageView img_menu;
    @BindView(R.id.img_return)
    ImageView img_return;
    @BindView(R.id.img_exit)
    ImageView img_exit;
    @BindView(R.id.img_home)
    ImageView img_home;
    @BindView(R.id.img_silence)
    ImageView img_silence;
    @BindView(R.id.img_sound_add)
    ImageView img_sound_add;
    @BindView(R.id.img_sound_sub)
    ImageView img_sound_sub;
    @BindView(R.id.img_channel_add)
    ImageView img_channel_add;
    @BindView(R.id.img_channel_sub)
    ImageView img_channel_sub;
    @BindView(R.id.img_power)
    ImageView img_power;
    @BindView(R.id.rel_tip)
    RelativeLayout rel_tip;
    @BindView(R.id.tc_sound)
    TextView tc_sound;
    @BindView(R.id.tc_channel)
    TextView tc_channel;
    @BindView(R.id.relative_sound)
    RelativeLayout relative_sound;
    @BindView(R.id.relative_channel)
    RelativeLayout relative_channel;
    @BindView(R.id.tc_sure)
    TextView tc_sure;
    @BindView(R.id.tc_not)
    TextView tc_not;
    @BindView(R.id.tc_tips_1)
    TextView tc_tips_1;
    @BindView(R.id.tc_tips_2)
    TextView tc_tips_2;
    private String logTag = CameraDetailsAT.class.getSimpleName();

    /**
     * Flashing power icon shown while matching; it is started in initView and stopped in handler
     * case 1 once a remote is confirmed.
     */
    private AnimationDrawable powerAnimation;

    /**
     * Read from the launching Intent in initView: typeName fills the prompt text, deviceName the
     * title, and typeId and brandId are the query keys for getRemoteMatched, defaulting to 0 when
     * the extras are absent.
     */
    private String typeName;
    private String deviceName;
    private int typeId, brandId;

    /**
     * Written by MatchThread on a worker thread and read by the handler after message 0, where
     * matchCount is taken from the size of its result list.
     */
    private MatchRemoteControlResult matchResult = null;
    /**
     * Candidate remotes in the order returned; the candidate shown to the user as number n is
     * element n - 1.
     */
    private List<MatchRemoteControl> matchedRemotes = new ArrayList<>();
    /**
     * Details of the confirmed candidate, assigned by requestRemoteDetails before it posts message
     * 1.
     */
    private RemoteControl remoteControl = null;
    /**
     * Candidate currently under test, set on each power press while unmatched; the yes button
     * requests details for this one.
     */
    private MatchRemoteControl selectedMatch = null;
    /**
     * Number of candidates; it stays 0 if MatchThread fails, and the power button then shows the
     * unsupported-brand toast.
     */
    private int matchCount;
    /**
     * Position of the candidate under test counted from 1, or 0 before the first power press. With
     * matchCount 3: power makes it 1 and tests element 0, each no adds 1, and a fourth no makes it
     * 4, above matchCount, so the next power press wraps it to 0 and then to 1.
     */
    private int keyIndex = 0;

    /**
     * commandBeans is the list handed to the adapter and holds keys without a dedicated button;
     * allBeans holds the keys that have a dedicated button and is what every button handler
     * searches. Both are cleared and refilled on message 1.
     */
    private ProjectorAdapter projectorAdapter;
    private List<ProjectorBean> commandBeans = new ArrayList<>();
    private List<ProjectorBean> allBeans = new ArrayList<>();

    /**
     * False while stepping through candidates; true once details are parsed, which turns the power
     * button from testing a candidate into sending the remote's own power key. Message 2 sets it
     * back to false.
     */
    private boolean matched = false;
    Vibrator vibrator;

    /**
     * Created on the thread that constructs the activity, so handleMessage runs there and may
     * touch views, unlike the worker threads that post to it.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Candidates loaded: the title shows the model of the candidate at keyIndex, which
                // is 0 at this point, and the prompt starts at 1/matchCount asking the user to aim
                // the phone at the device and press the flashing key.
                case 0: {
                    if (matchedRemotes != null) {
                        matchCount = matchResult.getRs().size();
                        if (matchCount > 0) {
                            title_name.setText(deviceName + "-" + matchedRemotes.get(keyIndex).getBeRmodel());
                        }
                        tc_tips_1.setText("1/" + matchCount + "\n请将手机对准" + typeName + "\n点击正在闪烁的按键");
                    }
                }
                break;
                // Details loaded: swap the normal dial for the pressed dial, hide the matching
                // prompts, and stop the flashing power animation before restoring the plain icon.
                case 1: {
                    if (remoteControl != null) {
                        roundMenuView.setVisibility(View.GONE);
                        roundMenuViewPress.setVisibility(View.VISIBLE);
                        linear_match_tip.setVisibility(View.GONE);
                        rel_tip.setVisibility(View.GONE);

                        powerAnimation.stop();
                        img_power.setImageResource(R.drawable.ic_power);
                        // The command string is a JSON object whose values are themselves JSON
                        // text; each inner object carries a key label under kn and a code under
                        // src.
                        String commandStr = remoteControl.getRcCommand();
                        commandBeans.clear();
                        allBeans.clear();
                        try {
                            JSONObject jsonObject = new JSONObject(commandStr);
                            Iterator<String> iterator = jsonObject.keys();
                            while (iterator.hasNext()) {
                                String key = iterator.next();
                                String srcJson = jsonObject.getString(key);
                                JSONObject srcObject = new JSONObject(srcJson);
                                Iterator<String> iteratorSrc = srcObject.keys();
                                ProjectorBean projectorBean = new ProjectorBean();
                                // The local names are crossed: src receives the kn label and kn
                                // receives the src code, and the setters below put each back under
                                // its own name. Only the label is trimmed, so the comparisons
                                // below ignore surrounding spaces.
                                String src = null;
                                String kn = null;
                                while (iteratorSrc.hasNext()) {
                                    String keySrc = iteratorSrc.next();
                                    String valueSrc = srcObject.getString(keySrc);
                                    LogUtils.logD(keySrc, valueSrc);
                                    if (keySrc.equals("kn")) {
                                        src = valueSrc;
                                        src = src.trim();
                                    }
                                    if (keySrc.equals("src")) {
                                        kn = valueSrc;
                                    }
                                }
                                // Labels in this fixed set (volume and channel up and down, menu,
                                // mute, the four directions, OK, power, input source, back, home,
                                // exit) have their own controls; any other label becomes a grid
                                // item.
                                if (!src.equals("音量加")
                                        & !src.equals("音量减")
                                        & !src.equals("菜单")
                                        & !src.equals("静音")
                                        & !src.equals("上")
                                        & !src.equals("下")
                                        & !src.equals("右")
                                        & !src.equals("左")
                                        & !src.equals("OK")
                                        & !src.equals("电源")
                                        & !src.equals("输入源")
                                        & !src.equals("返回")
                                        & !src.equals("主页")
                                        & !src.equals("返回")
                                        & !src.equals("频道加")
                                        & !src.equals("频道减")
                                        & !src.equals("退出")) {
                                    projectorBean.setKn(src);
                                    projectorBean.setSrc(kn);
                                    commandBeans.add(projectorBean);
                                } else {
                                    // Each fixed key present in the remote switches its button to
                                    // the pressed drawable, so buttons for keys the remote lacks
                                    // keep their normal look.
                                    if (src.equals("菜单")) {
                                        img_menu.setImageResource(R.drawable.ic_menu_press);
                                    }
                                    if (src.equals("音量加")) {
                                        tc_sound.setTextColor(getResources().getColor(R.color.colorPrimary));
                                        relative_sound.setBackgroundResource(R.drawable.shape_vol);
                                        img_sound_add.setImageResource(R.drawable.ic_sound_add_press);
                                    }
                                    if (src.equals("音量减")) {
                                        tc_sound.setTextColor(getResources().getColor(R.color.colorPrimary));
                                        relative_sound.setBackgroundResource(R.drawable.shape_vol);
                                        img_sound_sub.setImageResource(R.drawable.ic_subtract_press);
                                    }
                                    if (src.equals("频道加")) {
                                        tc_channel.setTextColor(getResources().getColor(R.color.colorPrimary));
                                        relative_channel.setBackgroundResource(R.drawable.shape_vol);
                                        img_channel_add.setImageResource(R.drawable.ic_sound_add_press);
                                    }
                                    if (src.equals("频道减")) {
                                        tc_channel.setTextColor(getResources().getColor(R.color.colorPrimary));
                                        relative_channel.setBackgroundResource(R.drawable.shape_vol);
                                        img_channel_sub.setImageResource(R.drawable.ic_subtract_press);
                                    }
                                    if (src.equals("静音")) {
                                        img_silence.setImageResource(R.drawable.ic_silence_press);
                                    }
                                    if (src.equals("输入源")) {
                                        img_input_res.setImageResource(R.drawable.ic_input_res_press);
                                    }
                                    if (src.equals("主页")) {
                                        img_home.setImageResource(R.drawable.ic_home_press);
                                    }
                                    if (src.equals("返回")) {
                                        img_return.setImageResource(R.drawable.ic_back_press);
                                    }
                                    if (src.equals("退出")) {
                                        img_exit.setImageResource(R.drawable.ic_exit_press);
                                    }
                                    if (src.equals("电源")) {
                                        img_power.setImageResource(R.drawable.ic_power_press);
                                    }
                                    projectorBean.setKn(src);
                                    projectorBean.setSrc(kn);
                                    // Every fixed key is stored, including the directions and OK
                                    // which get no highlight here, because the dial listeners look
                                    // them up in this list.
                                    allBeans.add(projectorBean);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        LogUtils.logD("eeee", commandStr);
                        // Hands the refilled list to the adapter so the grid shows the non-fixed
                        // keys.
                        projectorAdapter.setNewData(commandBeans);
                        matched = true;
                    }
                }
                break;
                // Failure from requestRemoteDetails: stay in matching mode and show a match-failed
                // toast.
                case 2: {
                    matched = false;
                    ToastUtils.showToast("匹配失败");
                }
                break;
            }
        }
    };

    @Override
    public void initContentView() {
        setContentView(R.layout.at_dvd_player);
    }

    @Override
    protected void initData() {
        // Fetches candidates off the main thread; the results arrive through handler message 0.
        new MatchThread().start();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // power_anim is an AnimationDrawable, so the icon flashes until message 1 stops it and
        // replaces the image.
        img_power.setImageResource(R.drawable.power_anim);
        powerAnimation = (AnimationDrawable) img_power.getDrawable();
        powerAnimation.start();
        typeName = getIntent().getStringExtra("typeName");
        deviceName = getIntent().getStringExtra("name");
        typeId = getIntent().getIntExtra("tid", 0);
        brandId = getIntent().getIntExtra("bid", 0);
        title_name.setText(deviceName);
        vibrator = (Vibrator) getSystemService(Service.VIBRATOR_SERVICE);
        // Three-column grid for the keys that have no dedicated button; nested scrolling is
        // disabled on it.
        GridLayoutManager mManager = new GridLayoutManager(this, 3);
        recyclerView.setLayoutManager(mManager);
        recyclerView.setNestedScrollingEnabled(false);

        // The adapter starts on the same commandBeans instance that message 1 later passes to
        // setNewData.
        projectorAdapter = new ProjectorAdapter(commandBeans);
        projectorAdapter.openLoadAnimation();
        recyclerView.setAdapter(projectorAdapter);
        setupNormalMenu();
        setupPressMenu();
        // Grid taps vibrate for 100 ms and log the tapped key's label and code.
        projectorAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ProjectorBean bean = (ProjectorBean) adapter.getItem(position);
                vibrator.vibrate(100);
                LogUtils.logD("SSS", bean.getKn() + "=" + bean.getSrc());
            }
        });
    }

    @OnClick({R.id.rl_back, R.id.img_power, R.id.tc_not, R.id.tc_sure,
            R.id.img_channel_sub, R.id.img_channel_add, R.id.img_sound_sub, R.id.img_sound_add,
            R.id.img_home, R.id.img_silence, R.id.img_menu, R.id.img_input_res, R.id.img_return})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
            // Power has three modes: with no candidates it shows the unsupported-brand toast;
            // after a match it acts as the remote's own power key; otherwise it tests a candidate
            // and shows the yes and no buttons.
            case R.id.img_power:
                if (matchCount == 0) {
                    ToastUtils.showToast("匹配失败，暂不支持该品牌");
                } else {
                    if (matched) {
                        if (CommonUtils.findSrcByKn("电源", allBeans) != null) {
                            vibrator.vibrate(100);
                            LogUtils.logD("SSS", "电源=" + CommonUtils.findSrcByKn("电源", allBeans));
                        }
                    } else {
                        // Wraps once the user has rejected every candidate, so the round starts
                        // again from the first one.
                        if (keyIndex > matchCount) {
                            keyIndex = 0;
                        }
                        vibrator.vibrate(100);
                        tc_sure.setVisibility(View.VISIBLE);
                        tc_not.setVisibility(View.VISIBLE);
                        tc_tips_1.setVisibility(View.GONE);
                        tc_tips_2.setVisibility(View.VISIBLE);
                        // keyIndex 0 means the first test, so it is advanced to 1 here; on later
                        // tests the no button has already advanced it, so it is shown as is. Both
                        // prompts ask the user to press yes if the device turned on or off.
                        if (keyIndex == 0) {
                            LogUtils.logD("SSStest", matchedRemotes.get(keyIndex).getRcCommand().get("power").getSrcCode());
                            tc_tips_2.setText((++keyIndex) + "/" + matchCount + "\n如果" + typeName + "打开或关闭,请点\n击“是”");
                        } else {
                            LogUtils.logD("SSStest", matchedRemotes.get(keyIndex - 1).getRcCommand().get("power").getSrcCode());
                            tc_tips_2.setText((keyIndex) + "/" + matchCount + "\n如果" + typeName + "打开或关闭,请点\n击“是”");
                        }
                        // keyIndex is at least 1 here, so this picks the candidate the prompt just
                        // numbered.
                        selectedMatch = matchedRemotes.get(keyIndex - 1);
                    }
                }
                break;
            // No: move to the next candidate and return to the press-the-flashing-key prompt. Past
            // the last candidate it shows the failure toast and the title reverts to the first
            // model; the next power press then wraps keyIndex.
            case R.id.tc_not:
                if (keyIndex <= matchCount) {
                    keyIndex++;
                    if (keyIndex > matchCount) {
                        ToastUtils.showToast("匹配失败");
                        title_name.setText(deviceName + "-" + matchedRemotes.get(0).getBeRmodel());
                    } else {
                        title_name.setText(deviceName + "-" + matchedRemotes.get(keyIndex - 1).getBeRmodel());
                        tc_tips_1.setText((keyIndex) + "/" + matchCount + "\n请将手机对准" + typeName + "\n点击正在闪烁的按键");
                    }
                    tc_not.setVisibility(View.GONE);
                    tc_sure.setVisibility(View.GONE);
                    tc_tips_2.setVisibility(View.GONE);
                    tc_tips_1.setVisibility(View.VISIBLE);
                    vibrator.vibrate(100);
                }
                break;
            // Yes: fetch full details for selectedMatch; the answer comes back as message 1 or 2.
            case R.id.tc_sure:
                if (keyIndex <= matchCount) {
                    requestRemoteDetails();
                }
                break;
            // Each dedicated button from here on acts only when its label was among the fixed keys
            // of the confirmed remote, and allBeans stays empty until message 1 fills it; a hit
            // vibrates for 100 ms and logs the code.
            case R.id.img_sound_add: {
                if (CommonUtils.findSrcByKn("音量加", allBeans) != null) {
                    vibrator.vibrate(100);
                    LogUtils.logD("SSS", "音量加=" + CommonUtils.findSrcByKn("音量加", allBeans));
                }
            }
            break;
            case R.id.img_sound_sub: {
                if (CommonUtils.findSrcByKn("音量减", allBeans) != null) {
                    vibrator.vibrate(100);
                    LogUtils.logD("SSS", "音量减=" + CommonUtils.findSrcByKn("音量减", allBeans));
                }
            }
            break;
            case R.id.img_channel_add: {
                if (CommonUtils.findSrcByKn("频道加", allBeans) != null) {
                    vibrator.vibrate(100);
                    Log.e("SSS", "频道加=" + CommonUtils.findSrcByKn("频道加", allBeans));
                }
            }
            break;
            case R.id.img_channel_sub: {
                if (CommonUtils.findSrcByKn("频道减", allBeans) != null) {
                    vibrator.vibrate(100);
                    LogUtils.logD("SSS", "频道减=" + CommonUtils.findSrcByKn("频道减", allBeans));
                }
            }
            break;
            case R.id.img_home: {
                if (CommonUtils.findSrcByKn("主页", allBeans) != null) {
                    vibrator.vibrate(100);
                    LogUtils.logD("SSS", "主页=" + CommonUtils.findSrcByKn("主页", allBeans));
                }
            }
            break;
            case R.id.img_silence: {
                if (CommonUtils.findSrcByKn("静音", allBeans) != null) {
                    vibrator.vibrate(100);
                    LogUtils.logD("SSS", "静音=" + CommonUtils.findSrcByKn("静音", allBeans));
                }
            }
            break;
            case R.id.img_menu: {
                if (CommonUtils.findSrcByKn("菜单", allBeans) != null) {
                    vibrator.vibrate(100);
                    LogUtils.logD("SSS", "菜单=" + CommonUtils.findSrcByKn("菜单", allBeans));
                }
            }
            break;
            case R.id.img_return: {
                if (CommonUtils.findSrcByKn("返回", allBeans) != null) {
                    vibrator.vibrate(100);
                    LogUtils.logD("SSS", "返回=" + CommonUtils.findSrcByKn("返回", allBeans));
                }
            }
            break;
            case R.id.img_input_res: {
                if (CommonUtils.findSrcByKn("输入源", allBeans) != null) {
                    vibrator.vibrate(100);
                    LogUtils.logD("SSS", "输入源=" + CommonUtils.findSrcByKn("输入源", allBeans));
                }
            }
            break;
        }
    }

    /**
     * 正常状态下的圆盘
     */
    public void setupNormalMenu() {
        // Four identical sectors with the same colours and arrow icon and no click listeners, so
        // on the normal dial only the centre button reacts.
        RoundMenuView.RoundMenuItem item1 = new RoundMenuView.RoundMenuItem();
        item1.selectSolidColor = getResources().getColor(R.color.roundColor);
        item1.solidColor = getResources().getColor(R.color.roundColor);
        item1.strokeColor = getResources().getColor(R.color.divider_line);
        item1.icon = (BitmapFactory.decodeResource(getResources(), R.drawable.ic_right));
        roundMenuView.addMenuItem(item1);
        RoundMenuView.RoundMenuItem item2 = new RoundMenuView.RoundMenuItem();
        item2.selectSolidColor = getResources().getColor(R.color.roundColor);
        item2.solidColor = getResources().getColor(R.color.roundColor);
        item2.strokeColor = getResources().getColor(R.color.divider_line);
        item2.icon = (BitmapFactory.decodeResource(getResources(), R.drawable.ic_right));
        roundMenuView.addMenuItem(item2);
        RoundMenuView.RoundMenuItem item3 = new RoundMenuView.RoundMenuItem();
        item3.selectSolidColor = getResources().getColor(R.color.roundColor);
        item3.solidColor = getResources().getColor(R.color.roundColor);
        item3.strokeColor = getResources().getColor(R.color.divider_line);
        item3.icon = (BitmapFactory.decodeResource(getResources(), R.drawable.ic_right));
        roundMenuView.addMenuItem(item3);
        RoundMenuView.RoundMenuItem item4 = new RoundMenuView.RoundMenuItem();
        item4.selectSolidColor = getResources().getColor(R.color.roundColor);
        item4.solidColor = getResources().getColor(R.color.roundColor);
        item4.strokeColor = getResources().getColor(R.color.divider_line);
        item4.icon = (BitmapFactory.decodeResource(getResources(), R.drawable.ic_right));
        roundMenuView.addMenuItem(item4);
        // Centre button of the normal dial; it looks up OK among the fixed keys, the same as the
        // pressed dial's centre.
        roundMenuView.setCoreMenu(getResources().getColor(R.color.transWhite),
                getResources().getColor(R.color.roundColor), getResources().getColor(R.color.roundColor),
                1, 0.43, BitmapFactory.decodeResource(getResources(), R.drawable.ic_ok), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (CommonUtils.findSrcByKn("OK", allBeans) != null) {
                            vibrator.vibrate(100);
                            LogUtils.logD("SSS", "OK=" + CommonUtils.findSrcByKn("OK", allBeans));
                        }
                    }
                });
    }

    /**
     * 点击状态下的圆盘
     */

    public void setupPressMenu() {
        // Sectors are added in the order down, left, up, right, each with a listener for its own
        // direction label, so moving an item moves its key along with it.
        RoundMenuView.RoundMenuItem item1 = new RoundMenuView.RoundMenuItem();
        item1.solidColor = getResources().getColor(R.color.pressMenu);
        item1.strokeColor = getResources().getColor(R.color.colorAccent);
        item1.icon = (BitmapFactory.decodeResource(getResources(), R.drawable.ic_right));
        item1.onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CommonUtils.findSrcByKn("下", allBeans) != null) {
                    vibrator.vibrate(100);
                    LogUtils.logD("SSS", "下=" + CommonUtils.findSrcByKn("下", allBeans));
                }
            }
        };
        roundMenuViewPress.addMenuItem(item1);
        RoundMenuView.RoundMenuItem item2 = new RoundMenuView.RoundMenuItem();
        item2.solidColor = getResources().getColor(R.color.pressMenu);
        item2.strokeColor = getResources().getColor(R.color.colorAccent);
        item2.icon = (BitmapFactory.decodeResource(getResources(), R.drawable.ic_right));
        item2.onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CommonUtils.findSrcByKn("左", allBeans) != null) {
                    vibrator.vibrate(100);
                    LogUtils.logD("SSS", "左=" + CommonUtils.findSrcByKn("左", allBeans));
                }
            }
        };
        roundMenuViewPress.addMenuItem(item2);

        RoundMenuView.RoundMenuItem item3 = new RoundMenuView.RoundMenuItem();
        item3.solidColor = getResources().getColor(R.color.pressMenu);
        item3.strokeColor = getResources().getColor(R.color.colorAccent);
        item3.icon = (BitmapFactory.decodeResource(getResources(), R.drawable.ic_right));
        item3.onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CommonUtils.findSrcByKn("上", allBeans) != null) {
                    vibrator.vibrate(100);
                    LogUtils.logD("SSS", "上=" + CommonUtils.findSrcByKn("上", allBeans));
                }
            }
        };
        roundMenuViewPress.addMenuItem(item3);

        RoundMenuView.RoundMenuItem item4 = new RoundMenuView.RoundMenuItem();
        item4.solidColor = getResources().getColor(R.color.pressMenu);
        item4.strokeColor = getResources().getColor(R.color.colorAccent);
        item4.icon = (BitmapFactory.decodeResource(getResources(), R.drawable.ic_right));
        item4.onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CommonUtils.findSrcByKn("右", allBeans) != null) {
                    vibrator.vibrate(100);
                    LogUtils.logD("SSS", "右=" + CommonUtils.findSrcByKn("右", allBeans));
                }
            }
        };
        roundMenuViewPress.addMenuItem(item4);

        // Centre OK on the pressed dial, with the same lookup as on the normal dial; this dial
        // only becomes visible on message 1.
        roundMenuViewPress.setCoreMenu(getResources().getColor(R.color.pressMenu),
                getResources().getColor(R.color.colorAccent), getResources().getColor(R.color.colorAccent),
                1, 0.43, BitmapFactory.decodeResource(getResources(), R.drawable.ic_ok), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (CommonUtils.findSrcByKn("OK", allBeans) != null) {
                            vibrator.vibrate(100);
                            LogUtils.logD("SSS", "OK=" + CommonUtils.findSrcByKn("OK", allBeans));
                        }
                    }
                });
    }


    /**
     * Worker that queries candidate remotes for brandId and typeId. On success it assigns the
     * shared fields and then posts message 0; on any exception it only logs, so no message is sent
     * and matchCount stays 0.
     */
    class MatchThread extends Thread {
        public MatchThread() {
        }

        @Override
        public void run() {
            Message msg = handler.obtainMessage();
            try {
                matchResult = irInterface.getRemoteMatched(brandId, typeId, 3, 1);
                matchedRemotes = matchResult.getRs();
                msg.what = 0;
                handler.sendMessage(msg);

            } catch (Exception e) {
                LogUtils.logD(logTag, "error:" + e.getMessage());
            }
        }
    }

    /**
     * Fetches the confirmed candidate's details on a new thread. Each run posts exactly one
     * message: 1 after remoteControl is set, or 2 when selectedMatch is empty or the call throws.
     */
    public void requestRemoteDetails() {
        new Thread() {
            @Override
            public void run() {
                Message msg = handler.obtainMessage();
                try {
                    // selectedMatch stays unset until the first power press in matching mode.
                    if (!Utility.isEmpty(selectedMatch)) {
                        remoteControl = irInterface.getRemoteDetails(selectedMatch.getRid(), 1);
                        msg.what = 1;
                    } else {
                        LogUtils.logD(logTag, " getDetailByRCID 没有遥控器设备对象列表");
                        msg.what = 2;
                    }

                } catch (Exception e) {
                    LogUtils.logD(logTag, "error:" + e.getMessage());
                    msg.what = 2;
                }
                // Sent after the field assignments in both paths, so the handler sees the values
                // this thread wrote.
                handler.sendMessage(msg);
            }
        }.start();
    }
}
