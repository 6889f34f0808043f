/*
 * Builds and saves a scene: the user names it, picks an execution condition in ExecuteAT and
 * assembles an ordered list of device actions chosen in AddEquipAT. Both of those screens answer
 * through EventBus, so their results arrive here as ExecuteBean and AddUseModeBean events rather
 * than as activity results. The subscription opens in initView and closes in onDestroy. Before
 * AddEquipAT is launched, a row or footer click records editMode and selectedPosition, and the
 * device event reads them to append, insert or replace a row. Saving checks the name, the
 * condition and the device list, then hands the fields and the JSON from buildTimeJson to
 * ConfigPresenter, whose outcome comes back through onResultFailed.
 */
package com.smarthome.com.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.TimePickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.smarthome.com.R;
import com.smarthome.com.app.event.ModeRefreshEvent;
import com.smarthome.com.app.bean.AddUseModeBean;
import com.smarthome.com.app.bean.ExecuteBean;
import com.smarthome.com.base.BaseActivity;
import com.smarthome.com.base.BaseContract;
import com.smarthome.com.base.SingleBaseResponse;
import com.smarthome.com.contract.ResultContract;
import com.smarthome.com.presenter.ConfigPresenter;
import com.smarthome.com.ui.adapter.AddUseModeAdapter;
import com.smarthome.com.ui.dialog.TipsDialog;
import com.smarthome.com.util.CommonUtils;
import com.smarthome.com.util.KeyboardUtils;
import com.smarthome.com.util.SharedPrefUtils;
import com.smarthome.com.util.ToastUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AddUseModeAT extends BaseActivity implements ResultContract.View {
    @BindView(R.id.tc_timing)
    TextView tc_timing;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.linear_select)
    LinearLayout linear_select;
    @BindView(R.id.tc_select)
    TextView tc_select;
    @BindView(R.id.tc_time)
    TextView tc_time;
    @BindView(R.id.tc_wkocc)
    TextView tc_wkocc;
    @BindView(R.id.rl_back)
    RelativeLayout rl_back;
    @BindView(R.id.title_name)
    TextView title_name;
    @BindView(R.id.right_name)
    TextView tv_finish;
    @BindView(R.id.mode_name)
    EditText mode_name;

    private AddUseModeAdapter adapter;
    private boolean enabled = false;
    private int sequence = 0;
    /**
     * Device actions in run order. The adapter is built on this list and given it again through
     * setNewData, so changes here followed by notifyDataSetChanged update the rows.
     */
    private List<AddUseModeBean> modeBeans = new ArrayList<>();
    /**
     * Keeps its last value until the next click sets it again; every footer click resets it to 1.
     */
    private int editMode = 1;// 1追加,2插入,3替换
    /**
     * Row index of the last clicked child view; the time picker, the delete dialog and the device
     * event all act on it.
     */
    private int selectedPosition;
    private TimePickerView timePicker;
    private String selectedTime;
    private TipsDialog confirmDialog;

    public ConfigPresenter createPresenter() {
        return new ConfigPresenter();
    }

    @Override
    public BaseContract.BasePresenter getPresenter() {
        return createPresenter();
    }

    @Override
    public void initContentView() {
        setContentView(R.layout.at_add_use_mode);
    }

    @Override
    protected void initData() {
    }

    /**
     * Stays null until an ExecuteBean arrives, and save refuses to proceed while it is null; it is
     * set to 1 for manual and 2 otherwise.
     */
    private Integer trigger = null;
    /**
     * Only the automatic branch writes it, so choosing manual keeps whatever value was there
     * before.
     */
    private String startTime = null;
    /**
     * Seven-character day string taken from the condition event; the manual branch sets it to
     * "0000000".
     */
    private String weekOcc = null;
    private String token;
    /**
     * Last condition received; it goes back to ExecuteAT as the "event" extra and is null before
     * any condition is chosen.
     */
    private ExecuteBean executeBean;

    @Override
    public void initView(Bundle savedInstanceState) {
        tv_finish.setVisibility(View.VISIBLE);
        tv_finish.setText("保存");
        title_name.setText("添加场景");
        // Session token read from preferences under key "token" and sent with the save request.
        token = (String) SharedPrefUtils.getSharedPreference(this, "token", "token");
        // Registration has to happen before any return from AddEquipAT or ExecuteAT, because their
        // results arrive only as events.
        EventBus.getDefault().register(this);
        CommonUtils.setSpecialCharFilter(mode_name);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new AddUseModeAdapter(modeBeans);
        adapter.openLoadAnimation();
        recyclerView.setAdapter(adapter);
        View headView = createFooterView(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adapter.addFooterView(createFooterView(createFooterRemoveListener()), 0);
            }
        });
        // The footer at index 0 starts the append flow through the click handler that
        // createFooterView installs.
        adapter.addFooterView(headView, 0);
        adapter.setNewData(modeBeans);
        initTimePicker();
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                AddUseModeBean item = (AddUseModeBean) adapter.getItem(position);
                switch (view.getId()) {
                    case R.id.status:
                        KeyboardUtils.hideSoftInput(view, AddUseModeAT.this);
                        // 隐藏软键盘
                        selectedPosition = position;
                        // Toggles between 0 and 1: a state of 0 becomes 1, and any other value
                        // becomes 0.
                        modeBeans.get(selectedPosition).setState(item.getState() == 0 ? 1 : 0);
                        adapter.notifyDataSetChanged();
                        break;
                    case R.id.linear_insert:
                        selectedPosition = position;
                        // Insert: the next chosen device goes in at this row and pushes the
                        // current row down.
                        editMode = 2;
                        Intent intent = new Intent();
                        intent.setClass(AddUseModeAT.this, AddEquipAT.class);
                        startActivity(intent);// 选择设备后根据editMode处理数据
                        break;
                    case R.id.linear_change:
                        selectedPosition = position;
                        // Replace: the next chosen device overwrites this row.
                        editMode = 3;
                        Intent intent2 = new Intent();
                        intent2.setClass(AddUseModeAT.this, AddEquipAT.class);
                        startActivity(intent2);// 选择设备后根据editMode处理数据
                        break;
                    case R.id.linear_space:
                        selectedPosition = position;
                        // The time picked here becomes the delay of the following row, not of this
                        // one (see initTimePicker).
                        timePicker.show();
                        break;
                    case R.id.linear_delete:
                        selectedPosition = position;
                        showDeleteDialog("确定在此列表删除设备\"" + item.getName() + "\"吗？");
                        break;
                }
            }

        });
    }

    private void showDeleteDialog(String message) {
        confirmDialog = new TipsDialog(this);
        confirmDialog.setTexts("删除设备", message, "确定", "取消");
        confirmDialog.showDialog();
        confirmDialog.setListener(new TipsDialog.TipsListener() {
            @Override
            public void onTipsResult(boolean isOk) {
                if (isOk) {
                    // selectedPosition is read when the user confirms, not when the dialog opens.
                    adapter.remove(selectedPosition);
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * 生成footerview
     */
    private View createFooterView(View.OnClickListener listener) {
        // Inflated with the RecyclerView's parent only for layout params and left unattached; the
        // adapter attaches it.
        View view = getLayoutInflater().inflate(R.layout.home_footer_view, (ViewGroup) recyclerView.getParent(), false);
        TextView tv = (TextView) view.findViewById(R.id.tv);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each footer built here opens AddEquipAT in append mode when clicked.
                editMode = 1;
                Intent intent = new Intent();
                intent.setClass(AddUseModeAT.this, AddEquipAT.class);
                startActivity(intent);
            }
        });
        return view;
    }

    private View.OnClickListener createFooterRemoveListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removes the clicked footer view itself.
                adapter.removeFooterView(v);
            }
        };
    }

    /**
     * Only the hour, minute and second wheels are shown (setType), so the picked value is used as
     * a duration and its date part is ignored.
     */
    private void initTimePicker() {
        Calendar selectedDate = Calendar.getInstance();
        selectedDate.set(2018, 1, 23, 0, 0, 0);
        Calendar startDate = Calendar.getInstance();
        startDate.set(2014, 1, 23);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2027, 2, 28);
        // 时间选择器
        timePicker = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {// 选中事件回调
                selectedTime = CommonUtils.formatDate(date, "HH:mm:ss");
                String hour = CommonUtils.formatDate(date, "HH");
                String minute = CommonUtils.formatDate(date, "mm");
                String second = CommonUtils.formatDate(date, "ss");
                // Example: picking 00:01:30 on row 2 of 4 gives 0*3600 + 1*60 + 30 = 90 seconds,
                // stored on row 3. On the last row nothing is stored, and the list is only
                // refreshed.
                if (selectedPosition + 1 != modeBeans.size()) {// 若选择的不是最后一个设备,则设置下一个设备的延时秒数
                    modeBeans.get(selectedPosition + 1).setTime(Integer.parseInt(hour) * 3600 + Integer.parseInt(minute) * 60 + Integer.parseInt(second));
                }
                adapter.notifyDataSetChanged();

            }
        }).setDate(selectedDate).setRangDate(startDate, endDate).setLayoutRes(R.layout.pickerview_custom_time, new com.bigkoo.pickerview.listener.CustomListener() {
            @Override
            public void customLayout(View v) {
                TextView tvSubmit = (TextView) v.findViewById(R.id.tv_finish);
                ImageView ivCancel = (ImageView) v.findViewById(R.id.iv_cancel);
                tvSubmit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // returnData fires onTimeSelect with the current wheel values before the
                        // picker closes; cancel only dismisses it.
                        timePicker.returnData();
                        timePicker.dismiss();
                    }
                });
                ivCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        timePicker.dismiss();
                    }
                });
            }
        }).setType(new boolean[]{false, false, false, true, true, true})// 代表年-月-日-时-分-秒
        .setLabel("年", "月", "日", "小时", "分钟", "秒").isCenterLabel(false).setDividerColor(0xFF24AD9D).build();
    }

    @OnClick({R.id.rl_back, R.id.right_name, R.id.linear_select})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.linear_select:
                Intent intent = new Intent();
                intent.setClass(AddUseModeAT.this, ExecuteAT.class);
                intent.putExtra("event", executeBean);
                startActivity(intent);
                break;
            case R.id.rl_back:
                finish();
                break;
            case R.id.right_name:
                // 保存场景
                String name = mode_name.getText().toString().trim();
                // The check runs after trim, so a name made only of whitespace counts as empty.
                if (name.equals("")) {
                    ToastUtils.showToast("请填写模式名称");
                    return;
                }

                if (trigger == null) {
                    ToastUtils.showToast("执行条件未选择");
                    return;
                }

                // "[]" means modeBeans is empty.
                if (buildTimeJson().equals("[]")) {
                    ToastUtils.showToast("未添加设备");
                    return;
                }

                if (CommonUtils.checkNameLength(name, 2, 6)) {
                    ((ConfigPresenter) mPresenter).saveConfig(token, name, trigger, trigger == 1 ? 0 : 1, startTime, sequence, weekOcc, buildTimeJson());
                }
                break;
        }
    }

    @Override
    public void onResultFailed(SingleBaseResponse data, int whereFrom, String msg) {
        // whereFrom selects the phase: 1 shows the loading indicator, 2 carries the server reply,
        // and 3 carries a failure message.
        switch (whereFrom) {
            case 1:
                showLoading();
                break;
            case 2:
                closeLoading();
                // Only code 1 counts as success: it posts ModeRefreshEvent to any subscriber and
                // closes this screen. Any other code shows the server message.
                if (data.getCode() == 1) {
                    EventBus.getDefault().post(new ModeRefreshEvent());
                    ToastUtils.showCustomToast("添加成功", R.drawable.ic_success);
                    finish();
                } else {
                    ToastUtils.showToast(data.getMsg());
                }
                break;
            case 3:
                closeLoading();
                ToastUtils.showToast(msg);
                break;
        }

    }

    /**
     * Serializes modeBeans in order as objects with after (delay in seconds), sta and state, for
     * example [{"after":0,...},{"after":90,...}]. The first row's delay is set to 0 before
     * serializing, so a delay stored on that row is not sent. An empty list yields "[]".
     */
    public String buildTimeJson() {
        JSONArray timeJsonArray = new JSONArray();
        for (int i = 0; i < modeBeans.size(); i++) {
            modeBeans.get(0).setTime(0);
            JSONObject json = new JSONObject();
            try {
                json.put("after", modeBeans.get(i).getTime());
                json.put("sta", modeBeans.get(i).getSta());
                json.put("state", modeBeans.get(i).getState());
                timeJsonArray.put(json);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return timeJsonArray.toString();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register in initView; without it the bus would keep delivering events to the
        // destroyed activity.
        EventBus.getDefault().unregister(this); // 取消注册
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBusReceive(AddUseModeBean eventAddUse) {
        // Delivered on the main thread (ThreadMode.MAIN) because it changes the adapter.
        if (editMode == 1) {
            modeBeans.add(eventAddUse);
            adapter.notifyDataSetChanged();
        } else if (editMode == 2) {
            modeBeans.add(selectedPosition, eventAddUse);
            adapter.notifyDataSetChanged();
        } else {
            modeBeans.set(selectedPosition, eventAddUse);
            adapter.notifyDataSetChanged();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBusReceive(ExecuteBean eventExecute) {
        this.executeBean = eventExecute;
        // Swaps the tc_select placeholder for the chosen condition.
        tc_timing.setVisibility(View.VISIBLE);
        tc_select.setVisibility(View.GONE);

        if (eventExecute.getTrigger() == 1) {// 手动执行
            tc_time.setText("");
            tc_wkocc.setText("");
            trigger = 1;
            tc_timing.setText("手动执行");
            weekOcc = "0000000";
        } else {
            trigger = 2;
            tc_time.setVisibility(View.VISIBLE);
            tc_wkocc.setVisibility(View.VISIBLE);
            tc_timing.setText("自动执行");
            startTime = eventExecute.getStart_time();
            tc_time.setText(startTime);
            weekOcc = eventExecute.getWkocc();
            // "1111111" is shown as 每天; any other string goes through formatWeekdays.
            if (eventExecute.getWkocc().equals("1111111")) {
                tc_wkocc.setText("每天");
            } else {
                tc_wkocc.setText(CommonUtils.formatWeekdays(eventExecute.getWkocc()));
            }
        }
    }
}
