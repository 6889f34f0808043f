/*
 * Lets the user pick or type a device name from a grid of twenty preset icons and labels, built
 * from two matching arrays. Tapping a preset copies its label into the name field. The footer's
 * next button checks the name, then passes it to AddSceneAT together with the station id, type and
 * random string from the incoming intent. The activity is registered on EventBus from initView
 * until onDestroy, and closes on a DeviceAddedEvent when the is_smart_match preference is false.
 */
package com.smarthome.com.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.smarthome.com.R;
import com.smarthome.com.app.event.DeviceAddedEvent;
import com.smarthome.com.app.bean.UpdateNameBean;
import com.smarthome.com.base.BaseActivity;
import com.smarthome.com.ui.adapter.DividerItemDecoration;
import com.smarthome.com.ui.adapter.UpdateNameAdapter;
import com.smarthome.com.util.CommonUtils;
import com.smarthome.com.util.SharedPrefUtils;
import com.smarthome.com.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UpdateNameAT extends BaseActivity {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.rl_back)
    RelativeLayout rl_back;
    @BindView(R.id.title_name)
    TextView title_name;
    @BindView(R.id.equi_name)
    EditText equi_name;
    private UpdateNameAdapter adapter;

    private TextView nextButton;
    private View headerView;
    private String staId;
    private int type;
    private String randomCode;

    /**
     * iconIds and nameLabels go together: index i of each describes the same preset, so both must
     * keep the same length and order.
     */
    private int[] iconIds = new int[]{R.drawable.bt_fridge_gray, R.drawable.bt_socket_gray,
            R.drawable.bt_curtain_gray, R.drawable.bt_light_gray, R.drawable.bt_ricecooker_gray,
            R.drawable.bt_comp_gray, R.drawable.bt_tv_gray, R.drawable.bt_fan_gray,
            R.drawable.bt_humidifie_gray, R.drawable.bt_aircond_gray, R.drawable.bt_aircle_gray,
            R.drawable.bt_router_gray, R.drawable.  bt_heater_gray, R.drawable.bt_camera_gray,
            R.drawable.bt_kettle_gray, R.drawable.bt_projection_gray, R.drawable.bt_microwave_gray,
            R.drawable.bt_wasmac_gray, R.drawable.bt_sound_gray, R.drawable.bt_ckhood_gray};

    private String[] nameLabels = new String[]{"冰箱", "插座", "窗帘", "灯", "电饭煲",
            "电脑", "电视","风扇", "加湿器", "空调", "净化器", "路由器", "热水器", "摄像头",
            "水壶", "投影仪", "微波炉", "洗衣机", "音响", "油烟机"};

    private View createFooterView(View.OnClickListener listener) {
        // The footer is inflated against the recycler's parent but not attached, so the adapter
        // can place it.
        View footerView = getLayoutInflater().inflate(R.layout.sure_header_view, (ViewGroup) recyclerView.getParent(), false);
        nextButton = (TextView) footerView.findViewById(R.id.btn_next);
        nextButton.setVisibility(View.VISIBLE);
        nextButton.setText("下一步");
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The name is trimmed before checking. An empty name shows a toast and stops
                // there.
                String name = equi_name.getText().toString().trim();
                if (name.length() == 0) {
                    ToastUtils.showLongToast("暂未输入名称");
                } else {
                    // CommonUtils.checkNameLength decides with bounds 1 and 4. When it returns
                    // false, nothing more happens here.
                    if (CommonUtils.checkNameLength(name, 1, 4)) {
                        Intent intent = new Intent();
                        intent.setClass(UpdateNameAT.this, AddSceneAT.class);
                        intent.putExtra("sta", staId);
                        intent.putExtra("name", name);
                        intent.putExtra("randomString", randomCode);
                        intent.putExtra("type", type);
                        startActivity(intent);
                    }
                }

            }
        });
        return footerView;
    }

    private List<UpdateNameBean> buildNameItems() {
        List<UpdateNameBean> items = new ArrayList<UpdateNameBean>();
        // The loop runs over iconIds.length and reads nameLabels at the same index, so a shorter
        // nameLabels would throw.
        for (int i = 0; i < iconIds.length; i++) {
            UpdateNameBean item = new UpdateNameBean();
            item.setImg(iconIds[i]);
            item.setStr(nameLabels[i]);
            items.add(item);
        }
        return items;
    }

    private View.OnClickListener createRemoveFooterListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Removes the footer view that received the click.
                adapter.removeFooterView(view);
            }
        };
    }

    @OnClick({R.id.rl_back})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBusReceive(DeviceAddedEvent de) {
        // The default is true, so the screen only closes when the preference was stored as false.
        boolean is_smart_match = (boolean) SharedPrefUtils.getSharedPreference(this, "is_smart_match", true);
        if (!is_smart_match) {
            finish();
        }
    }

    @Override
    public void initContentView() {
        setContentView(R.layout.at_update_name);
    }

    @Override
    protected void initData() {
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        staId = getIntent().getStringExtra("sta");
        // type is 1 when the intent does not carry it.
        type = getIntent().getIntExtra("type", 1);
        randomCode = getIntent().getStringExtra("randomString");
        title_name.setText("修改名称");
        adapter = new UpdateNameAdapter(buildNameItems());
        // The presets are laid out in three columns.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.addItemDecoration(new DividerItemDecoration(this, 1, getResources().getColor(R.color.colorBackground)));
        // The view built here becomes the adapter's footer at index 0 below, so the next button
        // sits after the grid.
        headerView = createFooterView(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                adapter.addFooterView(createFooterView(createRemoveFooterListener()), 0);
            }
        });
        // The filter is set on the name field before any text is entered or copied in.
        CommonUtils.setSpecialCharFilter(equi_name);
        adapter.addFooterView(headerView, 0);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                UpdateNameBean item = (UpdateNameBean) adapter.getItem(position);
                equi_name.setText(item.getStr());
                // The cursor is placed at the end of the copied label so typing continues after
                // it.
                equi_name.setSelection(item.getStr().length());
            }
        });
    }

    @Override
    public void onDestroy() {
        // Unregisters before super.onDestroy, pairing with the register call in initView.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
