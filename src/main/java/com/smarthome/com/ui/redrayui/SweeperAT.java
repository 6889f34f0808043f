/*
 * Drives an infrared remote screen in two phases, matching and then control. initData starts a
 * background fetch of candidate remotes for the bid and tid extras, and the handler brings results
 * back to the UI thread as message codes 0 (candidates loaded), 1 (key details loaded) or 2
 * (failure). While matching, power taps step through the candidates with currentIndex, the yes and
 * no buttons confirm or skip, and confirming fetches the chosen remote's keys. Once keys arrive,
 * the dial, power and home keys fill allKeys, every other key fills gridKeys for the grid, and
 * matched becomes true.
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
import com.smarthome.com.util.CommonUtils;
import com.smarthome.com.util.LogUtils;
import com.smarthome.com.util.ToastUtils;
import com.smarthome.com.ui.adapter.ProjectorAdapter;
import com.smarthome.com.ui.view.RoundMenuView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SweeperAT extends BaseActivity {
    @BindView(R.id.rl_back)
    RelativeLayout rl_back;
    @BindView(R.id.title_name)
    TextView title_name;
    @BindView(R.id.roundMenuView)
    RoundMenuView roundMenuView;
    @BindView(R.id.roundMenuViewPress)
    RoundMenuView roundMenuViewPress;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.img_power)
    ImageView img_power;
    @BindView(R.id.ic_home)
    ImageView ic_home;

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
     * Position of the candidate being tried. It is 0 before the first power tap, then counts from
     * 1, and any value above matchCount means every candidate was rejected.
     */
    private int currentIndex = 0;
    Vibrator vibrator;
    private String tag = CameraDetailsAT.class.getSimpleName();

    private int tid;
    private int bid;
    /**
     * Set only by handler message 0 from the candidate list size. It stays 0 if the match fetch
     * throws, which makes every power tap show the unsupported-brand toast.
     */
    private int matchCount;
    private String name;
    private String typeName;
    private MatchRemoteControlResult matchResult = null;
    /**
     * Replaced from the background thread by MatchThread, then read on the UI thread once message
     * 0 arrives.
     */
    private List<MatchRemoteControl> matchedRemotes = new ArrayList<>();
    private RemoteControl remoteDetail = null;
    /**
     * The candidate chosen by the latest power tap; requestRemoteDetails fetches key details for
     * this remote when the user confirms.
     */
    private MatchRemoteControl selectedRemote = null;

    /**
     * Keys shown in the grid; the adapter is built on this same list and refreshed with it after
     * parsing.
     */
    private List<ProjectorBean> gridKeys = new ArrayList<>();
    /**
     * Only the fixed-name keys (directions, OK, power, home); every dial and button handler looks
     * up codes here by name, so they find nothing until details load.
     */
    private List<ProjectorBean> allKeys = new ArrayList<>();
    private ProjectorAdapter adapter;
    /**
     * Set true by message 1 and false by message 2; it moves the power button from stepping
     * through candidates to acting as a power key.
     */
    private boolean matched = false;
    private AnimationDrawable powerAnim;


    /**
     * Each branch depends on the matching state in currentIndex, matchCount and matched, so the
     * order of taps matters.
     */
    @OnClick({R.id.rl_back, R.id.img_power, R.id.tc_sure, R.id.tc_not, R.id.ic_home})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.img_power:
                // No candidates were loaded, either because none matched or because the fetch
                // failed, so nothing can be tried.
                if (0 == matchCount) {
                    ToastUtils.showToast("匹配失败，暂不支持该品牌");
                    break;
                }
                // After a successful match the power button only looks up the power key and, if it
                // exists, vibrates and logs its code.
                if (matched) {
                    String keyStr = CommonUtils.findSrcByKn("电源", allKeys);
                    if (null != keyStr) {
                        vibrator.vibrate(100);
                        LogUtils.logD("SSS", "电源="+CommonUtils.findSrcByKn("电源", allKeys));
                    }
                } else {
                    // Restarts the cycle after all candidates were rejected; with currentIndex
                    // reset to 0, the next branch shows the first candidate again.
                    if (currentIndex > matchCount) {
                        currentIndex = 0;
                    }
                    vibrator.vibrate(100);
                    tc_sure.setVisibility(View.VISIBLE);
                    tc_not.setVisibility(View.VISIBLE);
                    tc_tips_1.setVisibility(View.GONE);
                    tc_tips_2.setVisibility(View.VISIBLE);
                    // Example with 3 candidates: the first tap moves currentIndex from 0 to 1,
                    // shows "1/3" and selects candidate 0. After a "no" moves it to 2, the next
                    // tap shows "2/3" and selects candidate 1 without incrementing.
                    if (0 == currentIndex) {
                        LogUtils.logD("SSStest", ((KeyCode) matchedRemotes.get(currentIndex).getRcCommand().get("power")).getSrcCode());
                        tc_tips_2.setText((++currentIndex) + "/" + matchCount + "\n如果" + typeName + "打开或关闭,请点\n击“是”");
                    } else {
                        LogUtils.logD("SSStest", ((KeyCode) matchedRemotes.get(currentIndex - 1).getRcCommand().get("power")).getSrcCode());
                        tc_tips_2.setText((currentIndex) + "/" + matchCount + "\n如果" + typeName + "打开或关闭,请点\n击“是”");
                    }
                    // currentIndex is at least 1 here, so the 1-based position maps to list index
                    // currentIndex - 1.
                    selectedRemote = matchedRemotes.get(currentIndex - 1);
                }

                break;


            case R.id.tc_not:
                // "No" advances to the next candidate and resets the tips so the user presses
                // power again. Once currentIndex passes matchCount, this guard blocks further "no"
                // taps until a power tap resets the cycle.
                if (currentIndex <= matchCount) {
                    currentIndex++;
                    // When all candidates are rejected, the title falls back to the first
                    // candidate's model.
                    if (currentIndex > matchCount) {
                        ToastUtils.showToast("匹配失败");
                        title_name.setText(name + "-" + matchedRemotes.get(0).getBeRmodel());
                    } else {
                        tc_tips_1.setText((currentIndex) + "/" + matchCount + "\n请将手机对准" + typeName + "\n点击正在闪烁的按键");
                        title_name.setText(name + "-" + matchedRemotes.get(currentIndex - 1).getBeRmodel());
                    }
                    tc_not.setVisibility(View.GONE);
                    tc_sure.setVisibility(View.GONE);
                    tc_tips_2.setVisibility(View.GONE);
                    tc_tips_1.setVisibility(View.VISIBLE);
                    vibrator.vibrate(100);

                }
                break;

            case R.id.tc_sure:
                // Confirms the candidate held in selectedRemote; the handler then takes message 1
                // or 2.
                if (currentIndex <= matchCount) {
                    requestRemoteDetails();
                }
                break;
            case R.id.ic_home:
                // Home uses the same name lookup as power and does nothing if the loaded remote
                // has no home key.
                String homeStr = CommonUtils.findSrcByKn("主页", allKeys);
                if (null != homeStr) {
                    vibrator.vibrate(100);
                    LogUtils.logD("SSS", "主页="+homeStr);
                }
                break;

        }

    }

    /**
     * Builds the dial shown while matching. Its four items get no click listeners, so only the
     * centre OK reacts.
     */
    public void initTopMenu() {
        RoundMenuView.RoundMenuItem item = new RoundMenuView.RoundMenuItem();

        item.solidColor = getResources().getColor(R.color.roundColor);
        item.selectSolidColor = getResources().getColor(R.color.roundColor);
        item.strokeColor = getResources().getColor(R.color.divider_line);
        item.icon = BitmapFactory.decodeResource(getResources(), R.drawable.ic_right);

        roundMenuView.addMenuItem(item);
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

        // The OK lookup searches allKeys, which is empty during matching, so a tap here does
        // nothing until key details have loaded.
        roundMenuView.setCoreMenu(getResources().getColor(R.color.transWhite), getResources().getColor(R.color.roundColor), getResources().getColor(R.color.roundColor), 1, 0.43, BitmapFactory.decodeResource(getResources(), R.drawable.ic_ok), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String keyStr = CommonUtils.findSrcByKn("OK", allKeys);
                if (null != keyStr) {
                    vibrator.vibrate(100);
                    LogUtils.logD("SSS", "OK="+CommonUtils.findSrcByKn("OK", allKeys));
                }

            }
        });

    }


    /**
     * Builds the dial shown after a match. Items are added in the order down, left, up, right, and
     * each one vibrates and logs the code found for its key name.
     */
    public void initPressMenu() {
        RoundMenuView.RoundMenuItem item = new RoundMenuView.RoundMenuItem();

        item.selectSolidColor = getResources().getColor(R.color.pressMenu);
        item.strokeColor = getResources().getColor(R.color.colorAccent);
        item.icon = BitmapFactory.decodeResource(getResources(), R.drawable.ic_right);
        item.onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String keyStr = CommonUtils.findSrcByKn("下", allKeys);
                if (null != keyStr) {
                    vibrator.vibrate(100);
                    LogUtils.logD("SSS", "下="+CommonUtils.findSrcByKn("下", allKeys));
                }

            }
        };

        roundMenuViewPress.addMenuItem(item);
        RoundMenuView.RoundMenuItem item1 = new RoundMenuView.RoundMenuItem();

        item1.selectSolidColor = getResources().getColor(R.color.pressMenu);
        item1.strokeColor = getResources().getColor(R.color.colorAccent);
        item1.icon = BitmapFactory.decodeResource(getResources(), R.drawable.ic_right);
        item1.onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String keyStr = CommonUtils.findSrcByKn("左", allKeys);
                if (null != keyStr) {
                    vibrator.vibrate(100);
                    LogUtils.logD("SSS", "左="+CommonUtils.findSrcByKn("左", allKeys));
                }

            }
        };

        roundMenuViewPress.addMenuItem(item1);
        RoundMenuView.RoundMenuItem item2 = new RoundMenuView.RoundMenuItem();

        item2.selectSolidColor = getResources().getColor(R.color.pressMenu);
        item2.strokeColor = getResources().getColor(R.color.colorAccent);
        item2.icon = BitmapFactory.decodeResource(getResources(), R.drawable.ic_right);
        item2.onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String keyStr = CommonUtils.findSrcByKn("上", allKeys);
                if (null != keyStr) {
                    vibrator.vibrate(100);
                    LogUtils.logD("SSS", "上="+CommonUtils.findSrcByKn("上", allKeys));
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
            public void onClick(View view) {
                String keyStr = CommonUtils.findSrcByKn("右", allKeys);
                if (null != keyStr) {
                    vibrator.vibrate(100);
                    LogUtils.logD("SSS", "右="+CommonUtils.findSrcByKn("右", allKeys));
                }

            }
        };

        roundMenuViewPress.addMenuItem(item3);

        roundMenuViewPress.setCoreMenu(getResources().getColor(R.color.pressMenu), getResources().getColor(R.color.colorAccent), getResources().getColor(R.color.colorAccent), 1, 0.43, BitmapFactory.decodeResource(getResources(), R.drawable.ic_ok), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String keyStr = CommonUtils.findSrcByKn("OK", allKeys);
                if (null != keyStr) {
                    vibrator.vibrate(100);
                    LogUtils.logD("SSS", "OK="+CommonUtils.findSrcByKn("OK", allKeys));
                }

            }
        });

    }

    /**
     * Fetches candidate remotes for the brand in bid and the type in tid on a background thread.
     */
    class MatchThread extends Thread {
        public MatchThread() {
        }

        @Override
        public void run() {
            Message msg = handler.obtainMessage();
            try {
                // Both fields are assigned before the message is sent, so the UI-thread handler
                // sees the new list when it runs message 0.
                matchResult = irInterface.getRemoteMatched(bid, tid, 3, 1);

                matchedRemotes = matchResult.getRs();
                msg.what = 0;
                handler.sendMessage(msg);
            } catch (Exception e) {
                LogUtils.logD(tag, "error:" + e.getMessage());
            }

        }
    }

    /**
     * Runs on the UI thread, where view updates are allowed. Background threads communicate with
     * it only through msg.what codes.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case 0:
                    // currentIndex is still 0 at this point, so the title shows the first
                    // candidate's model. The "1/N" tip is set even when N is 0.
                    if (null != matchedRemotes) {

                        matchCount = matchResult.getRs().size();
                        if (matchCount > 0) {
                            title_name.setText(name + "-" + matchedRemotes.get(currentIndex).getBeRmodel());
                        }
                        tc_tips_1.setText("1" + "/" + matchCount + "\n请将手机对准" + typeName + "\n点击正在闪烁的按键");


                    }
                    break;
                // Switches from the matching dial to the control dial, hides the matching tips and
                // stops the power animation.
                case 1:
                    roundMenuView.setVisibility(View.GONE);
                    roundMenuViewPress.setVisibility(View.VISIBLE);
                    linear_match_tip.setVisibility(View.GONE);

                    powerAnim.stop();
                    ic_home.setImageResource(R.drawable.ic_home);

                    if (null != remoteDetail) {

                        // rcCommand is a JSON object whose values are JSON strings; each inner
                        // object supplies a key name under "kn" and its code under "src". Other
                        // inner fields are only logged.
                        String codeStr = remoteDetail.getRcCommand();
                        gridKeys.clear();
                        allKeys.clear();

                        try {
                            JSONObject jsonObject = new JSONObject(codeStr);
                            Iterator it = jsonObject.keys();
                            while (it.hasNext()) {
                                String key = (String) it.next();
                                String innerStr = jsonObject.getString(key);
                                JSONObject innerObject = new JSONObject(innerStr);
                                Iterator innerIt = innerObject.keys();
                                ProjectorBean bean = new ProjectorBean();
                                String srcCode = null;
                                String kn=null;
                                while (innerIt.hasNext()) {
                                    String innerKey = (String) innerIt.next();
                                    String value = innerObject.getString(innerKey);
                                    LogUtils.logD(innerKey, value);
                                    if(innerKey.equals("kn")){
                                        kn=value.trim();
                                    }
                                    if(innerKey.equals("src")){
                                        srcCode=value;
                                    }

                                }
                                //方向、OK、电源和主页键归圆盘菜单，其余按键放入网格
                                if(kn.equals("上")|kn.equals("下")|kn.equals("右")|kn.equals("左")|kn.equals("OK")|kn.equals("电源")|kn.equals("主页")){
                                    if(kn.equals("电源")){

                                        // The power and home icons change to their pressed style
                                        // only when the loaded remote defines those keys.
                                        img_power.setImageResource(R.drawable.ic_power_press);
                                    }
                                    if(kn.equals("主页")){

                                        ic_home.setImageResource(R.drawable.ic_home_press);
                                    }
                                    // A bean is built from the kn and src values found in the
                                    // inner object; either one stays null if its field is absent.
                                    bean.setKn(kn);
                                    bean.setSrc(srcCode);
                                    allKeys.add(bean);
                                }else {
                                    bean.setKn(kn);
                                    bean.setSrc(srcCode);
                                    gridKeys.add(bean);
                                }

                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        // Refreshes the grid with the parsed keys, and marks the screen as matched
                        // only when remoteDetail was non-null.
                        adapter.setNewData(gridKeys);
                        matched = true;

                    }

                    break;

                // Failure leaves matching state and currentIndex as they were, so the user can
                // keep stepping through candidates.
                case 2:
                    ToastUtils.showToast("匹配失败");
                    matched = false;

                    break;

            }
        }
    };


    /**
     * Fetches the selected candidate's key details off the UI thread and always posts exactly one
     * message: 1 when the details were fetched, or 2 when no remote is selected or the call
     * throws.
     */
    public void requestRemoteDetails() {

        new Thread() {
            @Override
            public void run() {
                Message msg = handler.obtainMessage();
                try {
                    if (!Utility.isEmpty(selectedRemote)) {
                        //发送请求远程详细按键参数信息
                        remoteDetail = irInterface.getRemoteDetails(selectedRemote.getRid(), 1);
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


    @Override
    public void initContentView() {
        setContentView(R.layout.at_sweeper);
    }

    @Override
    protected void initData() {
        new MatchThread().start();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // The animated power icon prompts taps during matching; handler message 1 stops it.
        img_power.setImageResource(R.drawable.power_anim);
        powerAnim = (AnimationDrawable) img_power.getDrawable();
        powerAnim.start();

        name = getIntent().getStringExtra("name");
        typeName = getIntent().getStringExtra("typeName");
        // Missing extras default to 0 and are passed to the match request as they are.
        tid = getIntent().getIntExtra("tid", 0);
        bid = getIntent().getIntExtra("bid", 0);
        title_name.setText(name);
        vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);

        GridLayoutManager manager = new GridLayoutManager(this, 3);
        recyclerView.setLayoutManager(manager);
        // Uses three grid columns; the adapter holds gridKeys, which stays empty until message 1
        // fills it.
        adapter = new ProjectorAdapter(gridKeys);
        adapter.openLoadAnimation();
        recyclerView.setAdapter(adapter);
        initTopMenu();
        initPressMenu();

        // Grid taps vibrate and log the key as name=code.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View v, int position) {
                ProjectorBean bean = (ProjectorBean) adapter.getItem(position);
                vibrator.vibrate(100);
                String codeValue = bean.getKn() + "=" + bean.getSrc();
                LogUtils.logD("SSS", codeValue);
            }
        });


    }
}
