/*
 * Loads one scene mode by its id, lets the user edit its name, trigger and ordered device tasks,
 * and saves the result through UseModePresenter. initView reads the token and mode id, builds the
 * task list adapter and registers for EventBus. initData then asks the presenter for the details,
 * which come back in onUseModeDetailsLoaded and fill the shared tasks list. Devices added on other
 * screens arrive as AddUseModeBean events, and trigger choices arrive as ExecuteBean events. The
 * position and editMode fields must be set before those screens are opened, because the event
 * handlers read them to decide where the change goes.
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
import com.smarthome.com.app.bean.UseModeDetailsBean;
import com.smarthome.com.base.BaseActivity;
import com.smarthome.com.base.BaseContract;
import com.smarthome.com.base.SingleBaseResponse;
import com.smarthome.com.contract.UseModeDetailsContract;
import com.smarthome.com.presenter.UseModePresenter;
import com.smarthome.com.util.KeyboardUtils;
import com.smarthome.com.util.SharedPrefUtils;
import com.smarthome.com.util.ToastUtils;
import com.smarthome.com.util.CommonUtils;
import com.smarthome.com.ui.dialog.ExecuteChoiceDialog;
import com.smarthome.com.ui.dialog.TipsDialog;
import com.smarthome.com.ui.adapter.UseModeDetailsAdapter;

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

/**
 * 场景模式编辑
 */

public class UseModeDetailsAT extends BaseActivity implements UseModeDetailsContract.View {
    @BindView(R.id.rl_back)
    RelativeLayout rl_back;
    @BindView(R.id.linear_select)
    LinearLayout linear_select;
    @BindView(R.id.right_name)
    TextView tv_finish;
    @BindView(R.id.title_name)
    TextView title;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.mode_name)
    EditText mode_name;
    @BindView(R.id.tc_select)
    TextView tc_select;
    @BindView(R.id.tc_timing)
    TextView tc_timing;
    @BindView(R.id.tc_time)
    TextView tc_time;
    @BindView(R.id.tc_wkocc)
    TextView tc_wkocc;
    /**
     * Adapter over the same tasks list that the click handlers and event handlers change directly;
     * each change is followed by notifyDataSetChanged.
     */
    private UseModeDetailsAdapter adapter;
    private View footerView;
    private boolean enabled = true;
    /**
     * Ordered tasks of the mode; each task's after value is treated as the delay before it runs,
     * and the first task's after is kept at 0.
     */
    private List<UseModeDetailsBean.Task> tasks = new ArrayList<>();
    private String userToken, modeId;
    /**
     * Index of the row last acted on, read later by the time picker callback, the delete dialog
     * and eventBusReceive, so it must be set before each of them is reached.
     */
    private int position, editMode = 1;//1为添加；2为插入；3为设备修改
    private TimePickerView timePicker;
    /**
     * startTime and weekOccurrence stay null until details load or a trigger is chosen, and they
     * are passed to the save call as they stand.
     */
    private String selectedTime, startTime = null, weekOccurrence = null;
    private TipsDialog confirmDialog;
    private ExecuteBean executeBean;
    /**
     * executeType is 1 for manual and 2 for timed, and 0 until one is set; executeFlag keeps its
     * initial 0 in this class and is passed straight to the save call.
     */
    private int executeType, executeFlag = 0;
    /**
     * Builds a listener that removes the clicked view from the adapter's footers.
     */
    private View.OnClickListener createFooterRemoveListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adapter.removeFooterView(v);
            }
        };
    }

    /**
     * 创建尾部布局
     */
    private View createFooterView(View.OnClickListener clickListener) {
        // Inflated with the list's parent for layout params but not attached; the adapter adds it
        // as a footer.
        final View view = getLayoutInflater().inflate(R.layout.home_footer_view, (ViewGroup) recyclerView.getParent(), false);
        // A click on the footer always means append: editMode becomes 1 before AddEquipAT opens,
        // so the returned device goes to the end of the list.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editMode = 1;
                Intent intent = new Intent();
                intent.setClass(UseModeDetailsAT.this, AddEquipAT.class);
                startActivity(intent);
            }
        });
        return view;
    }

    /**
     * Dispatches the back, finish and trigger-select clicks routed here by the view binding.
     */
    @OnClick({R.id.rl_back, R.id.right_name, R.id.linear_select})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                KeyboardUtils.hideSoftInput(view, UseModeDetailsAT.this);
                finish();
                break;
            case R.id.right_name:
                // Saving needs a non-blank name and at least one task; each failed check shows a
                // toast and stops.
                String modeName = mode_name.getText().toString().trim();
                if ("".equals(modeName)) {
                    ToastUtils.showToast("名称不能为空");
                    return;
                }
                if (tasks.size() == 0) {
                    ToastUtils.showToast("设备不能为空");
                    return;
                }
                // The save is sent only when the name passes the 2 to 6 length check; the fifth
                // argument is derived from the type, so type 1 sends 0 and type 2 sends 1.
                if (CommonUtils.checkNameLength(modeName, 2, 6))
                    ((UseModePresenter) mPresenter).saveUseMode(userToken, modeName, modeId, executeType, executeType == 1 ? 0 : 1, startTime, executeFlag, weekOccurrence, buildTasksJson());
                break;
            case R.id.linear_select:
                ExecuteChoiceDialog choiceDialog = new ExecuteChoiceDialog(this);
                choiceDialog.show();
                choiceDialog.setListener(new ExecuteChoiceDialog.ExecuteListener() {
                    @Override
                    public void onExecute(int index) {
                        // Choice 0 is manual: an ExecuteBean with trigger 1 and no time is posted
                        // to this activity's own eventBusReceives instead of opening another
                        // screen.
                        if (index == 0) {
                            ExecuteBean executeBean = new ExecuteBean();
                            executeBean.setTrigger(1);
                            executeBean.setStart_time(null);
                            executeBean.setWkocc(null);
                            EventBus.getDefault().post(executeBean);
                        } else {
                            // Any other choice opens the timing screen with the current
                            // executeBean, which is still null if details have not loaded and no
                            // choice has been made.
                            Intent intent = new Intent();
                            intent.setClass(UseModeDetailsAT.this, TimingExecuteAT.class);
                            intent.putExtra("event", executeBean);
                            startActivity(intent);
                        }
                    }
                });
                break;
        }
    }

    /**
     * Asks before removing the row at position; the row is removed only on confirm.
     */
    private void showDeleteConfirm(String name) {
        confirmDialog = new TipsDialog(this);
        confirmDialog.setTexts("删除设备", name, "确定", "取消");
        confirmDialog.show();
        confirmDialog.setListener(new TipsDialog.TipsListener() {
            @Override
            public void onTipsResult(boolean isSelect) {
                if (isSelect) {
                    adapter.remove(position);
                    // Whatever row now comes first gets after reset to 0, since nothing runs
                    // before it.
                    if (tasks.size() > 0)
                        tasks.get(0).setAfter(0);
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }


    /**
     * 初始化时间选择器
     */
    private void initTimePicker() {
        // Builds the shared picker once; it is shown by the linear_space row click.
        Calendar selectedDate = Calendar.getInstance();
        selectedDate.set(2018, 1, 23, 0, 0, 0);
        Calendar startDate = Calendar.getInstance();
        startDate.set(2014, 1, 23);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2027, 2, 28);
        timePicker = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // The chosen time becomes a delay in seconds on the task after the selected row,
                // e.g. 01:30:15 gives 3600 + 1800 + 15 = 5415.
                selectedTime = CommonUtils.formatDate(date, "HH:mm:ss");
                String hour = CommonUtils.formatDate(date, "HH");
                String minute = CommonUtils.formatDate(date, "mm");
                String second = CommonUtils.formatDate(date, "ss");
                // On the last row there is no next task, so nothing is stored and only the list
                // refreshes.
                if ((position + 1) != tasks.size())
                    tasks.get(position + 1).setAfter(Integer.parseInt(hour) * 3600 + Integer.parseInt(minute) * 60 + Integer.parseInt(second));
                adapter.notifyDataSetChanged();
            }
        }).setDate(selectedDate).setRangDate(startDate, endDate).setLayoutRes(R.layout.pickerview_custom_time, new com.bigkoo.pickerview.listener.CustomListener() {
            @Override
            public void customLayout(View v) {
                // The custom layout's own buttons: submit calls returnData, which fires
                // onTimeSelect, then dismisses; cancel only dismisses.
                final TextView tvSubmit = (TextView) v.findViewById(R.id.tv_finish);
                ImageView ivCancel = (ImageView) v.findViewById(R.id.iv_cancel);
                tvSubmit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        timePicker.returnData();//提交选中的时间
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
        }).setType(new boolean[]{false, false, false, true, true, true}).setLabel("年", "月", "日", "小时", "分钟", "秒")
                .isCenterLabel(false).setDividerColor(0xFF24AD9D).build();
    }

    public UseModePresenter createPresenter() {
        return new UseModePresenter();
    }

    /**
     * Fills the screen from the server reply: the name, the trigger widgets with the matching
     * executeType and executeBean, and the task list.
     */
    @Override
    public void onUseModeDetailsLoaded(SingleBaseResponse<UseModeDetailsBean> response) {
        if (response.getCode() == 1) {
            if (response.getResult() != null) {
                mode_name.setText(response.getResult().getName());
                executeBean = new ExecuteBean();
                if (response.getResult().getTrigger() == 1) {
                    executeBean.setTrigger(1);
                    executeBean.setWkocc(null);
                    executeBean.setStart_time(null);
                    executeType = 1;
                    tc_select.setVisibility(View.GONE);
                    tc_timing.setVisibility(View.VISIBLE);
                    tc_timing.setText("手动执行");
                } else {
                    executeBean.setTrigger(2);
                    executeBean.setWkocc(response.getResult().getWkocc());
                    executeBean.setStart_time(response.getResult().getStart_time());
                    executeType = 2;
                    tc_select.setVisibility(View.GONE);
                    tc_wkocc.setVisibility(View.VISIBLE);
                    tc_timing.setVisibility(View.VISIBLE);
                    tc_time.setVisibility(View.VISIBLE);
                    tc_timing.setText("自动执行");
                    startTime = response.getResult().getStart_time();
                    tc_time.setText(response.getResult().getStart_time());
                    weekOccurrence = response.getResult().getWkocc();
                    // An all-ones week string shows the every-day label; any other string is
                    // formatted by CommonUtils.
                    if (executeBean.getWkocc().equals("1111111")) {
                        tc_wkocc.setText("每天");
                    } else {
                        tc_wkocc.setText(CommonUtils.formatWeekdays(executeBean.getWkocc()));
                    }
                }
                if (response.getResult().getTask() != null) {
                    // The fetched list replaces the field and is handed to the adapter, so later
                    // direct edits to tasks go to the fetched list.
                    tasks = response.getResult().getTask();
                    if (tasks.size() > 0)
                        tasks.get(0).setAfter(0);
                    adapter.setNewData(tasks);
                }
                // Makes the name editable and puts the cursor after its last character.
                mode_name.setFocusableInTouchMode(true);
                mode_name.setFocusable(true);
                mode_name.requestFocus();
                mode_name.setSelection(mode_name.getText().length());
            }
        } else {
            ToastUtils.showToast(response.getMsg());
        }
        // Runs on failure too, marking every task as chosen in whichever list is current.
        for (int i = 0; i < tasks.size(); i++) {
            tasks.get(i).setChoose(true);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * errorCode is used as a phase: 1 shows loading, 2 handles the save reply, and 3 shows the
     * error text.
     */
    @Override
    public void onUseModeFailed(SingleBaseResponse response, int errorCode, String errorMsg) {
        switch (errorCode) {
            case 1:
                showLoading();
                break;
            case 2:
                closeLoading();
                // Code 1 means saved: a ModeRefreshEvent is posted for other screens, then this
                // screen closes.
                if (response.getCode() == 1) {
                    ToastUtils.showCustomToast("修改成功", R.drawable.ic_success);
                    EventBus.getDefault().post(new ModeRefreshEvent());
                    finish();
                } else if (!response.getMsg().equals("fail")) {
                    ToastUtils.showToast(response.getMsg());
                }
                break;
            case 3:
                closeLoading();
                ToastUtils.showToast(errorMsg);
                break;
        }
    }

    /**
     * Turns each task into an object with after, sta and state, in list order; a task that fails
     * to serialize is skipped and the rest are still sent.
     */
    public JSONArray buildTasksJson() {
        JSONArray jsonArray = new JSONArray();
        for (int i = 0; i < tasks.size(); i++) {
            // Forces the first task's delay to 0 before writing, even if a picker or event set it.
            tasks.get(0).setAfter(0);
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("after", tasks.get(i).getAfter());
                jsonObject.put("sta", tasks.get(i).getSta());
                jsonObject.put("state", tasks.get(i).getState());
                jsonArray.put(jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return jsonArray;
    }

    /**
     * Takes a device chosen on AddEquipAT and applies it by editMode: 1 appends, 2 inserts at
     * position and shifts later rows down, and 3 replaces the row at position.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBusReceive(AddUseModeBean event) {
        UseModeDetailsBean.Task task = new UseModeDetailsBean.Task();
        UseModeDetailsBean.Task.Equipment equipment = new UseModeDetailsBean.Task.Equipment();
        task.setAfter(event.getTime());
        task.setSta(event.getSta());
        task.setState(event.getState());
        task.setChoose(true);
        equipment.setName(event.getName());
        task.setEquipment(equipment);
        if (editMode == 1) {
            tasks.add(task);
            adapter.notifyDataSetChanged();
        } else if (editMode == 2) {
            tasks.add(position, task);
            adapter.notifyDataSetChanged();
        } else {
            tasks.set(position, task);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Applies a trigger choice; manual hides the time and week views and sends seven zeros as the
     * week string.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBusReceives(ExecuteBean executeBean) {
        this.executeBean = executeBean;
        tc_timing.setVisibility(View.VISIBLE);
        tc_select.setVisibility(View.GONE);
        if (executeBean.getTrigger() == 1) {
            executeType = 1;
            tc_time.setVisibility(View.GONE);
            tc_wkocc.setVisibility(View.GONE);
            tc_timing.setText("手动执行");
            // startTime is left as it was in the manual branch.
            weekOccurrence = "0000000";
        } else {
            executeType = 2;
            tc_time.setVisibility(View.VISIBLE);
            tc_wkocc.setVisibility(View.VISIBLE);
            tc_timing.setText("自动执行");
            startTime = executeBean.getStart_time();
            tc_time.setText(startTime);
            weekOccurrence = executeBean.getWkocc();
            if (executeBean.getWkocc().equals("1111111")) {
                tc_wkocc.setText("每天");
            } else {
                tc_wkocc.setText(CommonUtils.formatWeekdays(executeBean.getWkocc()));
            }
        }
    }

    /**
     * Returns a new presenter on each call.
     */
    @Override
    public BaseContract.BasePresenter getPresenter() {
        return createPresenter();
    }

    @Override
    public void initContentView() {
        setContentView(R.layout.at_use_mode_details);
    }

    /**
     * Relies on userToken and modeId having been read in initView.
     */
    @Override
    protected void initData() {
        ((UseModePresenter) mPresenter).getUseModeDetails(userToken, modeId);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        tv_finish.setVisibility(View.VISIBLE);
        tv_finish.setText("完成");
        title.setText("场景详情");
        // Registered here and unregistered in onDestroy; the two subscribe methods only receive
        // events while the activity is registered.
        EventBus.getDefault().register(this);
        // Reads the saved token under key "token", falling back to the string "token".
        userToken = (String) SharedPrefUtils.getSharedPreference(this, "token", "token");
        modeId = getIntent().getStringExtra("id");
        CommonUtils.setSpecialCharFilter(mode_name);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new UseModeDetailsAdapter(tasks);
        adapter.openLoadAnimation();
        // The listener passed here is not the one the returned footer uses; the footer's own click
        // handler opens AddEquipAT.
        footerView = createFooterView(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                adapter.addFooterView(createFooterView(createFooterRemoveListener()), 0);
            }
        });
        adapter.addFooterView(footerView, 0);
        recyclerView.setAdapter(adapter);
        initTimePicker();
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                UseModeDetailsBean.Task task = (UseModeDetailsBean.Task) adapter.getItem(position);
                switch (view.getId()) {
                    case R.id.ll_delete:
                        // Delete removes the row at once, without the confirm dialog used by
                        // linear_delete.
                        tasks.remove(position);
                        adapter.notifyDataSetChanged();
                        break;
                    case R.id.status:
                        KeyboardUtils.hideSoftInput(view, UseModeDetailsAT.this);
                        UseModeDetailsAT.this.position = position;
                        // Flips the task's state between 0 and 1; any other value becomes 0.
                        tasks.get(UseModeDetailsAT.this.position).setState(task.getState() == 0 ? 1 : 0);
                        adapter.notifyDataSetChanged();
                        break;
                    case R.id.linear_insert:
                        UseModeDetailsAT.this.position = position;
                        editMode = 2;
                        Intent insert = new Intent();
                        insert.setClass(UseModeDetailsAT.this, AddEquipAT.class);
                        startActivity(insert);
                        break;
                    case R.id.linear_change:
                        UseModeDetailsAT.this.position = position;
                        editMode = 3;
                        Intent change = new Intent();
                        change.setClass(UseModeDetailsAT.this, AddEquipAT.class);
                        startActivity(change);
                        break;
                    // Records the row so the picker callback sets the delay of the row below it.
                    case R.id.linear_space:
                        KeyboardUtils.hideSoftInput(view, UseModeDetailsAT.this);
                        UseModeDetailsAT.this.position = position;
                        timePicker.show();
                        break;
                    case R.id.linear_delete:
                        UseModeDetailsAT.this.position = position;
                        showDeleteConfirm("确定在此列表删除设备\"" + task.getEquipment().getName() + "\"吗？");
                        break;
                }
            }
        });
        // The keyboard starts hidden even though the name field can take focus later.
        KeyboardUtils.hideSoftInput(mode_name, this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
