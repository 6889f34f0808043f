/*
 * Lists appliance types in a three-column grid and opens the brand list for the one tapped.
 * initView sets up the adapter, shows the loading indicator and starts FetchDeviceTypesThread.
 * That thread calls irInterface.getDeviceType off the main thread, stores the result list in
 * deviceTypes, and sends handler a message whose what is 0 on success or 1 on any exception. The
 * handler, on the main thread, hides the loading indicator and either fills the adapter or shows a
 * toast.
 */
package com.smarthome.com.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alraren.sdk.ir.model.DeviceType;
import com.alraren.sdk.ir.model.DeviceTypeResult;
import com.smarthome.com.R;
import com.smarthome.com.base.BaseActivity;
import com.smarthome.com.util.LogUtils;
import com.smarthome.com.util.ToastUtils;
import com.smarthome.com.ui.adapter.DeviceTypeAdapter;

import java.util.ArrayList;
import java.util.List;

public class DeviceTypeAT extends BaseActivity {
    private String tag = DeviceTypeAT.class.getSimpleName();
    @BindView(R.id.rl_back)
    RelativeLayout rl_back;
    @BindView(R.id.title_name)
    TextView title_name;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private List<DeviceType> deviceTypes = new ArrayList<>();

    /**
     * Created while the activity is constructed, so messages are handled on the main thread. The
     * fetch thread is started only after adapter is assigned in initView, so adapter is set by the
     * time a message arrives.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            closeLoading();
            switch (msg.what) {
                case 0: // 成功
                    // getRs may have replaced the list with null, in which case an empty-data
                    // toast is shown instead.
                    if (deviceTypes != null) {
                        adapter.setNewData(deviceTypes);
                    } else {
                        ToastUtils.showToast("数据为空");
                    }
                    break;
                default:
                    ToastUtils.showToast("链接服务器出错");
            }
        }
    };
    private DeviceTypeAdapter adapter;

    @OnClick({R.id.rl_back})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    public void initContentView() {
        setContentView(R.layout.at_device_type);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        title_name.setText("选择家电");
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        recyclerView.setLayoutManager(gridLayoutManager);
        adapter = new DeviceTypeAdapter(deviceTypes);
        adapter.openLoadAnimation();
        recyclerView.setAdapter(adapter);
        showLoading();
        new FetchDeviceTypesThread().start();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped type's tid and name go to BrandByTypeAT under the keys "tid" and
                // "tittle".
                DeviceType deviceType = (DeviceType) adapter.getItem(position);
                Intent intent = new Intent();
                intent.setClass(DeviceTypeAT.this, BrandByTypeAT.class);
                intent.putExtra("tid", deviceType.getTid());
                intent.putExtra("tittle", deviceType.getName());
                startActivity(intent);
            }
        });
    }

    class FetchDeviceTypesThread extends Thread {
        public FetchDeviceTypesThread() {

        }

        @Override
        public void run() {
            Message msg = handler.obtainMessage();
            try {
                DeviceTypeResult deviceTypeResult = irInterface.getDeviceType();
                deviceTypes = deviceTypeResult.getRs();
                msg.what = 0;
            } catch (Exception e) {
                msg.what = 1;
                LogUtils.logD(tag, "error:" + e.getMessage());
            }
            // Sent whether the call succeeded or threw, so the handler closes the loading
            // indicator in both cases.
            handler.sendMessage(msg);
        }
    }
}
