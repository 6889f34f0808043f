/*
 * Lists the two device kinds that can be added and sends the chosen one into Wi-Fi setup. initView
 * builds a three-column grid and an adapter over equipList. initData fills that list with types 1
 * and 2 and passes it to the adapter, so it depends on initView having run first. A tap checks
 * whether Wi-Fi is connected and opens SmartMatchHaveWifiAT or SmartMatchNoWifiAT, passing the
 * item's name and type as extras.
 */
package com.smarthome.com.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.smarthome.com.R;
import com.smarthome.com.app.event.DeviceAddedEvent;
import com.smarthome.com.app.bean.EquipBean;
import com.smarthome.com.base.BaseActivity;
import com.smarthome.com.util.NetworkUtil;
import com.smarthome.com.util.SharedPrefUtils;
import com.smarthome.com.util.LogUtils;
import com.smarthome.com.ui.adapter.EquipSelectAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SmartMatchSelectEquipAT extends BaseActivity {

    @BindView(R.id.rl_back)
    RelativeLayout rl_back;
    @BindView(R.id.title_name)
    TextView title_name;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private EquipSelectAdapter adapter;
    /**
     * The same list object is given to the adapter in initView and filled in initData.
     */
    private List<EquipBean> equipList = new ArrayList<>();
    /**
     * TAG
     */
    private String tag = SmartMatchSelectEquipAT.class.getSimpleName();

    @OnClick({R.id.rl_back})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBusReceive(DeviceAddedEvent event) {
        boolean is_smart_match = (boolean) SharedPrefUtils.getSharedPreference(this, "is_smart_match", true);
        if (!is_smart_match) {
            finish();
        }
        LogUtils.logD("SmartMatchSelectEquipAT", "SmartMatchSelectEquipAT");
    }

    @Override
    public void initContentView() {
        setContentView(R.layout.at_smart_match_select_equip);
    }

    @Override
    protected void initData() {
        // Clearing first means a repeat call still leaves exactly the two entries, not four.
        equipList.clear();
        EquipBean equipBean = new EquipBean();
        // The type number set here travels through both Wi-Fi screens as the "type" extra.
        equipBean.setType(1);
        equipBean.setName("智能插座");
        equipList.add(equipBean);
        equipBean = new EquipBean();
        equipBean.setType(2);
        equipBean.setName("入墙插座");
        equipList.add(equipBean);
        adapter.setNewData(equipList);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        title_name.setText("选择设备");
        // With three columns and two items, the grid shows a single row with the third cell empty.
        GridLayoutManager manager = new GridLayoutManager(this, 3);
        recyclerView.setLayoutManager(manager);
        adapter = new EquipSelectAdapter(equipList);
        adapter.openLoadAnimation();
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The clicked item is read back from the adapter by position, so its name and type
                // match what was shown.
                EquipBean equipBean = (EquipBean) adapter.getItem(position);
                boolean isWifiConnected = NetworkUtil.isWifiConnected(SmartMatchSelectEquipAT.this);
                Intent intent = new Intent();
                intent.putExtra("name", equipBean.getName());
                intent.putExtra("type", equipBean.getType());
                // A connected phone goes straight to the password screen; otherwise the no-Wi-Fi
                // screen first brings Wi-Fi up and then opens the password screen.
                if (isWifiConnected) {
                    intent.setClass(SmartMatchSelectEquipAT.this, SmartMatchHaveWifiAT.class);
                    startActivity(intent);
                } else {
                    intent.setClass(SmartMatchSelectEquipAT.this, SmartMatchNoWifiAT.class);
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
