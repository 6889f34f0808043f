/*
 * Shows one smart device's detail screen: its power state, a paged switch history, and entries to
 * the rename, share, timing, delay and charge-protection screens. initView reads the device key,
 * title and initial online and power flags from the intent. initData asks DeviceTimingPresenter
 * for the details, the first log page, the delay details and the timing list, and each answer
 * comes back through a contract callback that updates labels and fields. Live changes arrive over
 * EventBus: MQTT messages for this device switch between the on, off and offline looks and prepend
 * history rows, while StatusEvent overwrites the status labels. The string switchState, shared by
 * those callbacks and the toggle click, decides whether a tap stops the device, starts it or is
 * refused.
 */
package com.smarthome.com.ui.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.smarthome.com.R;
import com.smarthome.com.app.MQTTService;
import com.smarthome.com.app.event.DeviceAddedEvent;
import com.smarthome.com.app.event.StatusEvent;
import com.smarthome.com.app.bean.DelayDetailsBean;
import com.smarthome.com.app.bean.EquipDetailsBean;
import com.smarthome.com.app.bean.EquipLogBean;
import com.smarthome.com.app.bean.MQTTMessage;
import com.smarthome.com.app.bean.TimingListBean;
import com.smarthome.com.base.BaseActivity;
import com.smarthome.com.base.BaseContract;
import com.smarthome.com.base.BaseResponse;
import com.smarthome.com.base.SingleBaseResponse;
import com.smarthome.com.contract.EquipTimingContract;
import com.smarthome.com.presenter.DeviceTimingPresenter;
import com.smarthome.com.ui.dialog.NameInputDialog;
import com.smarthome.com.ui.dialog.TipsDialog;
import com.smarthome.com.util.CommonUtils;
import com.smarthome.com.util.SharedPrefUtils;
import com.smarthome.com.util.LogUtils;
import com.smarthome.com.util.ToastUtils;
import com.smarthome.com.ui.adapter.EquipLogAdapter;
import com.smarthome.com.ui.view.CustomLoadMoreView;
import com.smarthome.com.ui.view.LoadingView;
import com.smarthome.com.voice.ChatApp;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as its own refresh and load-more listener and as the presenter's view, so every result
 * DeviceTimingPresenter delivers lands in one of the callbacks below.
 */
public class EquipDetailsAT extends BaseActivity implements OnRefreshLoadMoreListener, EquipTimingContract.View {
    @BindView(R.id.open_equip)
    ImageView open_equip;
    @BindView(R.id.open_equip_2)
    ImageView open_equip_2;
    @BindView(R.id.loading_view)
    LoadingView loading_view;
    @BindView(R.id.linear_share)
    LinearLayout linear_share;
    @BindView(R.id.rl_back)
    RelativeLayout rl_back;
    @BindView(R.id.setting)
    ImageView setting;
    @BindView(R.id.tittle)
    TextView tittle;
    @BindView(R.id.dtl_bt_pull_down)
    ImageView dtl_bt_pull_down;
    @BindView(R.id.record_history)
    LinearLayout record_history;
    @BindView(R.id.linear_share_2)
    LinearLayout linear_share_2;
    @BindView(R.id.loading_view_2)
    LoadingView loading_view_2;
    @BindView(R.id.refreshLayout)
    RefreshLayout mRefreshLayout;
    @BindView(R.id.edit_name)
    ImageView edit_name;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.btn_delay)
    LinearLayout btn_delay;
    @BindView(R.id.btn_timing)
    LinearLayout btn_timing;
    @BindView(R.id.btn_timing_2)
    LinearLayout btn_timing_2;
    @BindView(R.id.btn_delay_2)
    LinearLayout btn_delay_2;
    @BindView(R.id.chargeProtection)
    LinearLayout chargeProtection;
    @BindView(R.id.chargeProtection_2)
    LinearLayout chargeProtection_2;
    @BindView(R.id.rel)
    RelativeLayout rel;
    @BindView(R.id.img_bg)
    ImageView img_bg;
    @BindView(R.id.tc_clear)
    TextView tc_clear;
    @BindView(R.id.img_refresh)
    ImageView img_refresh;
    @BindView(R.id.tv_status)
    TextView tv_status;
    @BindView(R.id.tv_timing_status)
    TextView tv_timing_status;
    @BindView(R.id.tv_charge_state)
    TextView tv_charge_state;
    @BindView(R.id.ll_buttom)
    LinearLayout ll_buttom;
    @BindView(R.id.tv_delay_status)
    TextView tv_delay_status;
    @BindView(R.id.tv_share)
    TextView tv_share;

    private String version;
    /**
     * Device key from the "sta" intent extra; it goes with every presenter request and is compared
     * against the third segment of MQTT topics.
     */
    private String deviceId = null;
    /**
     * Session token read from shared preferences in initView and sent with each presenter request.
     */
    private String token = null;
    /**
     * Holds the action the next tap performs: "0" means the device shows on (a tap stops it), "1"
     * means it shows off (a tap starts it), and "2" means offline; while it is still null, a tap
     * only shows a failure toast.
     */
    private String switchState = null;
    /**
     * Owner id from the details response; it stays null until onEquipDetailsLoaded succeeds, so
     * until then a share tap does nothing and a rename first shows the warning.
     */
    private String ownerId = null;
    private TipsDialog clearDialog;
    private boolean busy = true;
    private TipsDialog confirmDialog;
    private ClassicsHeader refreshHeader;
    private Drawable progressDrawable;
    private EquipLogAdapter logAdapter;
    /**
     * Rows of the switch history; initView hands this list to the adapter, and later in-place
     * edits (clearing, inserting at index 0) are shown only through notifyDataSetChanged.
     */
    private List<EquipLogBean> logList = new ArrayList<>();
    /**
     * Page number for the log request; onRefresh resets it to 1 and each load-more bumps it before
     * fetching, so two scrolls to the end request page 3.
     */
    private int pageIndex = 1;
    /**
     * True while the history panel is collapsed and the device image is shown; the record_history
     * click reads it to pick the direction of the toggle and then flips it.
     */
    private boolean historyExpanded = true;
    private NameInputDialog renameDialog;
    private String equipId;
    private String ownerPhone;
    private String nickName;
    private String sceneId;
    private String title;
    private boolean noDelay = true;
    private int equipType;
    private boolean powerOn;
    /**
     * Seeded from the "isOnline" extra and afterwards changed only by "connect" and "disconnect"
     * MQTT payloads for this device.
     */
    private boolean online;

    /**
     * Builds a fresh dialog on each call and keeps it in renameDialog, which onTextResult
     * dismisses once the rename request answers.
     */
    private void showRenameDialog() {
        renameDialog = new NameInputDialog(this);
        renameDialog.setTitle("修改设备名称");
        renameDialog.show();
        renameDialog.setListener(new NameInputDialog.NameListener() {
            @Override
            public void onNameConfirmed(String name) {
                // A name is sent only when checkNameLength accepts it with bounds 1 and 4. The
                // request carries equipId from the "id" extra plus sceneId and equipType from the
                // details response, so those are null or 0 if the details have not loaded yet.
                if (CommonUtils.checkNameLength(name, 1, 4)) {
                    ((DeviceTimingPresenter) mPresenter).addDelayTask(token, equipId, name, sceneId, equipType);
                }
            }
        });
    }

    @OnClick({R.id.edit_name, R.id.rl_back, R.id.setting, R.id.open_equip, R.id.loading_view, R.id.linear_share, R.id.chargeProtection,
            R.id.linear_share_2, R.id.open_equip_2, R.id.loading_view_2, R.id.btn_delay, R.id.btn_timing, R.id.btn_delay_2,
            R.id.tc_clear, R.id.record_history, R.id.img_refresh, R.id.btn_timing_2, R.id.chargeProtection_2})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.edit_name:
                String userId = (String) SharedPrefUtils.getSharedPreference(ChatApp.getInstance(), "user_id", "user_id");
                // While ownerId is still null the ids cannot match, so the warning about duplicate
                // names and failed voice wake-up is shown before renaming.
                if (!userId.equals(ownerId)) {
                    confirmDialog = new TipsDialog(this);
                    confirmDialog.setTexts("提示", "改名可能导致设备重名,语音唤醒失败", "继续改名", "放弃改名");
                    confirmDialog.show();
                    confirmDialog.setListener(new TipsDialog.TipsListener() {
                        @Override
                        public void onTipsResult(boolean confirmed) {
                            if (confirmed) {
                                showRenameDialog();
                            }

                        }
                    });

                } else {
                    showRenameDialog();
                }
                break;
            case R.id.rl_back:
                finish();
                break;
            // A tap on a visible spinner only explains that a switch request is still in progress.
            case R.id.loading_view:
            case R.id.loading_view_2:
                ToastUtils.showToast("正在打开或关闭请稍后再试");
                break;
            // version comes from the details response and is null if that call has not succeeded
            // yet.
            case R.id.setting:
                Intent intent = new Intent();
                intent.setClass(this, EquipInfoAT.class);
                intent.putExtra("sta", deviceId);
                intent.putExtra("version", version);
                startActivity(intent);
                break;
            // Both toggle images share one path; the request chosen depends on switchState, not on
            // which image was tapped.
            case R.id.open_equip_2:
            case R.id.open_equip:
                // 判断服务是否开启
                if (CommonUtils.isServiceRunning(this, MQTTService.class.getName())) {
                    // The service check only feeds LogUtils.logD. The switch request below runs
                    // either way.
                    LogUtils.logD("eee", "服务正在运行");
                } else {
                    LogUtils.logD("eee", "服务已关闭");
                }
                // 判断设备是否在线
                if (switchState != null) {
                    // The status text is hidden again at once; the outcome comes back through the
                    // presenter callbacks, which repaint the switch.
                    switch (switchState) {
                        case "0":
                            tv_status.setText("请稍后...");
                            tv_status.setVisibility(View.GONE);
                            ((DeviceTimingPresenter) mPresenter).stopTask(token, deviceId);
                            break;
                        case "1":
                            tv_status.setText("请稍后...");
                            tv_status.setVisibility(View.GONE);
                            ((DeviceTimingPresenter) mPresenter).startTask(token, deviceId);
                            break;
                        // An offline device ("2") reaches this branch and no request is sent.
                        default:
                            ToastUtils.showToast("设备下线请接入电源");
                            break;
                    }
                } else {
                    ToastUtils.showToast("打开或关闭失败");
                }
                break;
            case R.id.linear_share:
            case R.id.linear_share_2:
                String user_id = (String) SharedPrefUtils.getSharedPreference(ChatApp.getInstance(), "user_id", "user_id");
                // With ownerId still null the tap does nothing, not even a toast; only the owner
                // reaches the share list, which receives the owner's nickname and phone from the
                // details response.
                if (ownerId != null) {
                    if (ownerId.equals(user_id)) {

                        Intent intent1 = new Intent();
                        intent1.setClass(this, ShareListAT.class);
                        intent1.putExtra("sta", deviceId);
                        intent1.putExtra("nick_name", nickName);
                        intent1.putExtra("phone", ownerPhone);
                        startActivity(intent1);
                    } else {
                        ToastUtils.showToast("不是设备拥有者不能分享");
                    }
                }
                break;
            case R.id.chargeProtection:
            case R.id.chargeProtection_2:
                // The charge, delay and timing screens each receive only the device key as "sta".
                Intent intent2 = new Intent(this, ChargeProtectionActivity.class);
                intent2.putExtra("sta", deviceId);
                startActivity(intent2);
                break;
            case R.id.btn_delay_2:
            case R.id.btn_delay:
                Intent intent4 = new Intent();
                intent4.setClass(this, AddDelayAT.class);
                intent4.putExtra("sta", deviceId);
                startActivity(intent4);
                break;
            case R.id.btn_timing:
            case R.id.btn_timing_2:
                Intent intent5 = new Intent();
                intent5.setClass(this, TimingListAT.class);
                intent5.putExtra("sta", deviceId);
                startActivity(intent5);
                break;
            case R.id.record_history:
                // The first tap hides the device image and shows the log list with its clear,
                // collapse and refresh controls; the next tap restores the image view.
                if (historyExpanded) {
                    historyExpanded = false;
                    rel.setVisibility(View.GONE);
                    img_bg.setVisibility(View.GONE);
                    tc_clear.setVisibility(View.VISIBLE);
                    dtl_bt_pull_down.setVisibility(View.VISIBLE);
                    img_refresh.setVisibility(View.VISIBLE);
                    mRefreshLayout.getLayout().setVisibility(View.VISIBLE);
                    ll_buttom.setVisibility(View.VISIBLE);
                } else {
                    ll_buttom.setVisibility(View.GONE);
                    rel.setVisibility(View.VISIBLE);
                    mRefreshLayout.getLayout().setVisibility(View.GONE);
                    img_bg.setVisibility(View.VISIBLE);
                    historyExpanded = true;
                    tc_clear.setVisibility(View.INVISIBLE);
                    dtl_bt_pull_down.setVisibility(View.GONE);
                    img_refresh.setVisibility(View.INVISIBLE);
                }
                break;
            case R.id.tc_clear:
                // The history is cleared only after the user confirms; cancelling sends no
                // request.
                clearDialog = new TipsDialog(this);
                clearDialog.setTexts("清除", "确定要清除历史记录吗？", "确定", "取消");
                clearDialog.show();
                clearDialog.setListener(new TipsDialog.TipsListener() {
                    @Override
                    public void onTipsResult(boolean confirmed) {
                        if (confirmed) {
                            ((DeviceTimingPresenter) mPresenter).getEquipStatus(token, deviceId);
                        }
                    }
                });
                break;
            case R.id.img_refresh:
                // Manual refresh reuses onRefresh, so it also resets paging to the first page.
                onRefresh(mRefreshLayout);
                break;
            default:
                break;
        }
    }

    /**
     * Each call builds a new presenter; getPresenter delegates here.
     */
    public DeviceTimingPresenter createPresenter() {

        return new DeviceTimingPresenter();
    }

    /**
     * Load-more on the refresh layout is disabled in initView and paging runs through the
     * adapter's listener, so this only closes any load-more state.
     */
    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        mRefreshLayout.finishLoadMore();
    }

    /**
     * Walks every timing entry: charge-protection entries (is_charge 1) set the charge label from
     * their state (0 shows 关闭, anything else 开启), and any other entry marks timing as set. With
     * several charge entries the last one wins; an empty non-null list changes no label, while a
     * null result resets both labels.
     */
    @Override
    public void onTimingListLoaded(BaseResponse<TimingListBean> response) {
        if (response.getCode() == 1) {
            if (response.getResult() != null) {
                List<TimingListBean> list = response.getResult();
                for (int i = 0; i < list.size(); i++) {
                    TimingListBean timingBean = list.get(i);
                    if (timingBean.getIs_charge() == 1) {
                        if (timingBean.getState() == 0) {
                            tv_charge_state.setText("关闭");
                        } else {
                            tv_charge_state.setText("开启");
                        }
                    } else {
                        tv_timing_status.setText("已设置");
                    }
                }
            } else {
                tv_timing_status.setText("未设置");
                tv_charge_state.setText("关闭");
            }
        } else {
            ToastUtils.showToast(response.getMsg());
        }
    }


    /**
     * With code 1, a null result means no delay task, and noDelay records that; a failed request
     * also shows the delay as unset.
     */
    @Override
    public void onDelayDetailsLoaded(SingleBaseResponse<DelayDetailsBean> response) {
        if (response.getCode() == 1) {
            if (response.getResult() == null) {
                noDelay = true;
                tv_delay_status.setText("未设置");
            } else {
                noDelay = false;
                tv_delay_status.setText("已设置");
            }
        } else {
            ToastUtils.showToast(response.getMsg());
            tv_delay_status.setText("未设置");
        }

    }

    @Override
    public void onTimingActionFailed(SingleBaseResponse response, int type, String msg) {
        // type: 1 = request started, 2 = response received, 3 = request failed
        switch (type) {
            case 1:
                showLoading();
                break;
            case 2:
                // Success paints the on state and sets switchState to "0", so the next tap sends
                // stopTask.
                if (response.getCode() == 1) {
                    tv_status.setVisibility(View.INVISIBLE);
                    long currentTime = System.currentTimeMillis();
                    String Time = currentTime + "";
                    Time = Time.substring(0, Time.length() - 3);
                    EquipLogBean log = new EquipLogBean();
                    log.setCreate_time(Time);
                    log.setStatus("1");
                    logAdapter.notifyDataSetChanged();
                    switchState = "0";
                    img_bg.setImageResource(R.drawable.bg_on);
                    open_equip.setImageResource(R.drawable.dtl_bt_on);
                    open_equip_2.setImageResource(R.drawable.dtl_bt_on_round);
                    busy = true;

                } else {
                    tv_status.setVisibility(View.INVISIBLE);
                    busy = true;
                    ToastUtils.showToast(response.getMsg());
                }
                // Both result codes end by hiding the spinners that showLoading started for type
                // 1.
                closeLoading();
                break;
            case 3:
                closeLoading();
                ToastUtils.showToast(msg);
                break;
            default:
                break;
        }

    }

    /**
     * On success the new name replaces the title and a DeviceAddedEvent is posted on the default
     * bus. Dismissing renameDialog relies on showRenameDialog having created it.
     */
    @Override
    public void onTextResult(SingleBaseResponse response, String text) {
        if (response.getCode() == 1) {
            ToastUtils.showToast("修改成功");
            tittle.setText(text);
            EventBus.getDefault().post(new DeviceAddedEvent());
        } else {
            ToastUtils.showToast(response.getMsg());
        }
        renameDialog.dismiss();
    }

    /**
     * Resets paging to page 1 and turns adapter load-more back on, since loadMoreEnd in
     * onEquipLogPageLoaded may have ended it.
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        pageIndex = 1;
        ((DeviceTimingPresenter) mPresenter).getEquipLogs(token, deviceId, pageIndex, 10, "up");
        logAdapter.setEnableLoadMore(true);
    }

    @Override
    public void onEquipLogLoaded(BaseResponse<EquipLogBean> response) {
        // finishRefresh runs before any check, so the header stops even when the response is null.
        mRefreshLayout.finishRefresh();
        if (response != null) {
            if (response.getCode() == 1) {
                if (response.getResult() != null) {
                    // The returned page replaces logList and goes to the adapter, so later
                    // in-place edits of logList act on this list; a null result keeps the old
                    // rows.
                    logList = response.getResult();
                    logAdapter.setNewData(logList);
                }
            } else {
                ToastUtils.showToast(response.getMsg());
            }

        }

    }

    /**
     * With code 1 this expects a non-null result and user; it fills the fields that rename, share
     * and the settings screen use, and the server name replaces the title from the intent.
     */
    @Override
    public void onEquipDetailsLoaded(SingleBaseResponse<EquipDetailsBean> response) {

        if (response.getCode() == 1) {
            ownerId = response.getResult().getUser_id();
            nickName = response.getResult().getUser().getNick_name();
            ownerPhone = response.getResult().getUser().getMobile();
            version = response.getResult().getVersion();
            sceneId = response.getResult().getScene_id();
            title = response.getResult().getName();
            equipType = response.getResult().getType();
            tittle.setText(title);
            String userId = (String) SharedPrefUtils.getSharedPreference(ChatApp.getInstance(), "user_id", "user_id");
            if (userId.equals(ownerId)) {
                tv_share.setText("可分享");

            } else {
                tv_share.setText("不可分享");

            }
        } else {
            tv_share.setText("不可分享");
            ToastUtils.showToast(response.getMsg());
        }

    }

    /**
     * Counterpart of onTimingActionFailed for the off state: success shows the off images and sets
     * switchState to "1", so the next tap sends startTask.
     */
    @Override
    public void onEquipFailed(SingleBaseResponse response, int type, String msg) {
        // type: 1 = request started, 2 = response received, 3 = request failed
        switch (type) {
            case 1:
                showLoading();
                break;
            case 2:
                if (response.getCode() == 1) {

                    tv_status.setVisibility(View.INVISIBLE);
                    long currentTime = System.currentTimeMillis();
                    String Time = currentTime + "";
                    Time = Time.substring(0, Time.length() - 3);
                    EquipLogBean log = new EquipLogBean();
                    log.setCreate_time(Time + "");
                    log.setStatus("0");
                    logAdapter.notifyDataSetChanged();
                    switchState = "1";
                    img_bg.setImageResource(R.drawable.bg_off);
                    open_equip.setImageResource(R.drawable.dtl_bt_off);
                    open_equip_2.setImageResource(R.drawable.dtl_bt_off_round);
                    busy = true;
                } else {
                    tv_status.setVisibility(View.INVISIBLE);
                    busy = true;
                    ToastUtils.showToast(response.getMsg());
                }
                closeLoading();
                break;
            case 3:
                closeLoading();
                ToastUtils.showToast(msg);
                break;
            default:
                break;
        }

    }

    @Override
    public void onEquipLogPageLoaded(BaseResponse<EquipLogBean> response) {
        // loadMoreEnd runs before the result is checked, so a failed or null page leaves the list
        // marked as ended; a good page is appended and the state set to complete.
        logAdapter.loadMoreEnd();
        if (response != null) {
            if (response.getCode() == 1) {
                if (response.getResult() != null) {
                    logAdapter.addData(response.getResult());
                    logAdapter.loadMoreComplete();
                }
            } else {
                ToastUtils.showToast(response.getMsg());
            }
        }

    }

    @Override
    public void onEquipActionDone(SingleBaseResponse response) {
        if (response.getCode() == 1) {
            // Code 1 empties logList in place; the list shows empty only while the adapter holds
            // this same list object.
            logList.clear();
            logAdapter.notifyDataSetChanged();
        } else {
            ToastUtils.showToast(response.getMsg());
        }
    }

    /**
     * 关闭进度条
     */
    @Override
    public void closeLoading() {
        // Acts only when the first spinner is visible, then hides and stops both, since
        // showLoading always starts them together.
        if (loading_view.getVisibility() == View.VISIBLE) {
            loading_view.setVisibility(View.GONE);
            loading_view.stop();
            loading_view_2.setVisibility(View.GONE);
            loading_view_2.stop();
        }
    }

    /**
     * 打开进度条
     */
    @Override
    public void showLoading() {
        loading_view.setVisibility(View.VISIBLE);
        loading_view.start();
        loading_view_2.setVisibility(View.VISIBLE);
        loading_view_2.start();
    }

    /**
     * Delivered on the main thread; each non-null field of the event overwrites its label, and
     * null fields leave the label as it is.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBusReceive(StatusEvent event) {
        if (event.getChargeState() != null) {
            tv_charge_state.setText(event.getChargeState());
        }
        if (event.getDelayStatus() != null) {
            tv_delay_status.setText(event.getDelayStatus());
        }
        if (event.getTimingStatus() != null) {
            tv_timing_status.setText(event.getTimingStatus());
        }
    }

    /**
     * Runs on the main thread for every MQTTMessage posted to the bus, but only acts on topics
     * whose third segment equals deviceId.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMqttMessage(MQTTMessage message) {
        if (message.getTopic() != null) {
            // For example, "a/b/X/c" splits into four parts and gives uuid "X"; a topic with three
            // or fewer parts leaves uuid empty.
            String[] str = message.getTopic().split("/");
            String uuid = "";
            if (str.length > 3) {
                uuid = str[2];
            }
            if (uuid.equals(deviceId)) {

                if ("connect".equals(message.getMessage())) {
                    online = true;
                }
                if ("disconnect".equals(message.getMessage())) {
                    online = false;

                }
                // "connect" and "disconnect" only change the flag; while offline, every message
                // for this device, including a power value, redraws the offline look and sets
                // switchState to "2".
                if (online) {
                    if ("0".equals(message.getMessage())) {
                        tv_status.setVisibility(View.INVISIBLE);
                        // A row is prepended only when the list is empty or the newest row has a
                        // different status, so a repeated "0" report adds nothing.
                        if (logList.size() == 0 || !message.getMessage().equals(logList.get(0).getStatus())) {
                            long currentTime = System.currentTimeMillis();
                            String Time = currentTime + "";
                            // Dropping the last three digits of the millisecond clock gives whole
                            // seconds: 1234567890123 becomes "1234567890".
                            Time = Time.substring(0, Time.length() - 3);
                            EquipLogBean log = new EquipLogBean();
                            log.setCreate_time(Time + "");
                            log.setStatus(message.getMessage());
                            logList.add(0, log);
                            logAdapter.notifyDataSetChanged();
                        }
                        // Payload "0" means off, so switchState becomes "1" and the next tap
                        // starts the device.
                        switchState = "1";
                        img_bg.setImageResource(R.drawable.bg_off);
                        open_equip.setImageResource(R.drawable.dtl_bt_off);
                        open_equip_2.setImageResource(R.drawable.dtl_bt_off_round);
                        busy = true;
                    }
                    if ("1".equals(message.getMessage())) {
                        tv_status.setVisibility(View.INVISIBLE);
                        if (logList.size() == 0 || !message.getMessage().equals(logList.get(0).getStatus())) {
                            long currentTime = System.currentTimeMillis();
                            String Time = currentTime + "";
                            Time = Time.substring(0, Time.length() - 3);
                            EquipLogBean log = new EquipLogBean();
                            log.setCreate_time(Time + "");
                            log.setStatus(message.getMessage());
                            logList.add(0, log);
                            logAdapter.notifyDataSetChanged();
                        }
                        // Payload "1" means on, so switchState becomes "0" and the next tap stops
                        // the device.
                        switchState = "0";
                        img_bg.setImageResource(R.drawable.bg_on);
                        open_equip.setImageResource(R.drawable.dtl_bt_on);
                        open_equip_2.setImageResource(R.drawable.dtl_bt_on_round);
                        busy = true;

                    }
                } else {
                    switchState = "2";
                    img_bg.setImageResource(R.drawable.bg_off);
                    open_equip.setImageResource(R.drawable.dtl_bt_unline);
                    open_equip_2.setImageResource(R.drawable.dtl_bt_unline_round);
                }

            }
        }
    }

    /**
     * Returns a newly built presenter on every call rather than mPresenter.
     */
    @Override
    public BaseContract.BasePresenter getPresenter() {
        return createPresenter();
    }

    @Override
    public void initContentView() {
        setContentView(R.layout.at_equip_details);
    }

    /**
     * Sends the four initial requests with the token and deviceId that initView reads; sent before
     * those are set, they would carry nulls. The log request asks for page 1 with 10 rows, the
     * same as onRefresh.
     */
    @Override
    protected void initData() {
        ((DeviceTimingPresenter) mPresenter).getEquipDetails(token, deviceId);
        ((DeviceTimingPresenter) mPresenter).getEquipLogs(token, deviceId, 1, 10, "up");
        ((DeviceTimingPresenter) mPresenter).getDelayDetails(token, deviceId);
        ((DeviceTimingPresenter) mPresenter).getTimingList(token, deviceId);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroy; the MQTTMessage and StatusEvent
        // subscribers below depend on it.
        EventBus.getDefault().register(this);
        token = (String) SharedPrefUtils.getSharedPreference(this, "token", "token");
        deviceId = getIntent().getStringExtra("sta");
        title = getIntent().getStringExtra("title");
        equipId = getIntent().getStringExtra("id");
        tittle.setText(title);
        powerOn = getIntent().getBooleanExtra("status", false);
        online = getIntent().getBooleanExtra("isOnline", false);
        // Offline wins over the power flag: "status" is consulted only when "isOnline" is true.
        if (online) {
            if (powerOn) {
                switchState = "0";
                img_bg.setImageResource(R.drawable.bg_on);
                open_equip.setImageResource(R.drawable.dtl_bt_on);
                open_equip_2.setImageResource(R.drawable.dtl_bt_on_round);
            } else {
                switchState = "1";
                img_bg.setImageResource(R.drawable.bg_off);
                open_equip.setImageResource(R.drawable.dtl_bt_off);
                open_equip_2.setImageResource(R.drawable.dtl_bt_off_round);
            }

        } else {
            switchState = "2";
            img_bg.setImageResource(R.drawable.bg_off);
            open_equip.setImageResource(R.drawable.dtl_bt_unline);
            open_equip_2.setImageResource(R.drawable.dtl_bt_unline_round);
        }

        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setOnRefreshLoadMoreListener(this);
        Random rand = new Random();
        // Seven days in milliseconds is 604,800,000, below Integer.MAX_VALUE, so the int cannot
        // overflow; the header's last-update time becomes a random moment up to a week before now.
        int range = 7 * 24 * 60 * 60 * 1000;
        int updateTime = rand.nextInt(range);
        refreshHeader = (ClassicsHeader) mRefreshLayout.getRefreshHeader();
        refreshHeader.setLastUpdateTime(new Date(System.currentTimeMillis() - updateTime));
        refreshHeader.setTimeFormat(new SimpleDateFormat("更新于 MM-dd HH:mm", Locale.CHINA));
        refreshHeader.setSpinnerStyle(SpinnerStyle.Translate);
        progressDrawable = refreshHeader.getProgressView().getDrawable();
        // When the progress view's drawable is layered, only its first layer is kept.
        if (progressDrawable instanceof LayerDrawable) {
            progressDrawable = ((LayerDrawable) progressDrawable).getDrawable(0);
        }

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is built over logList, so the rows it first shows and the rows that MQTT
        // messages insert use that list.
        logAdapter = new EquipLogAdapter(logList);
        logAdapter.openLoadAnimation();
        logAdapter.setLoadMoreView(new CustomLoadMoreView());
        logAdapter.setEnableLoadMore(true);
        logAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        recyclerView.setAdapter(logAdapter);
        // Scrolling to the end bumps pageIndex before the request, asking for the next 10 rows
        // with direction "down"; results arrive in onEquipLogPageLoaded.
        logAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                pageIndex++;
                ((DeviceTimingPresenter) mPresenter).getEquipLogs(token, deviceId, pageIndex, 10, "down");

            }
        }, recyclerView);

    }

    @Override
    protected void onDestroy() {
        // Unregisters before super so the bus drops its reference to this activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides the spinners whenever the screen leaves the foreground, so they do not keep
        // running after the user has moved away.
        closeLoading();

    }
}
