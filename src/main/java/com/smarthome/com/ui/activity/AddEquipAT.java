/*
 * Shows the user's equipment in a pull-to-refresh list and sends the tapped entry out as an event.
 * initView reads the token and sets up the header and the adapter. initData and each pull-down
 * pass that token to loadEquipmentList. The presenter answers through onEquipmentListLoaded, which
 * swaps the adapter data and ends the refresh. Load-more is switched off on the refresh layout.
 */
package com.smarthome.com.ui.activity;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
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
import com.smarthome.com.app.bean.AddUseModeBean;
import com.smarthome.com.app.bean.EquipmentListBean;
import com.smarthome.com.base.BaseActivity;
import com.smarthome.com.base.BaseContract;
import com.smarthome.com.base.BaseResponse;
import com.smarthome.com.contract.EquipmentListContract;
import com.smarthome.com.presenter.EquipmentListPresenter;
import com.smarthome.com.util.SharedPrefUtils;
import com.smarthome.com.util.ToastUtils;
import com.smarthome.com.ui.adapter.OnekeyShareAdapter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;

/**
 * Lists equipment. Tapping an entry passes its sta and name on in an AddUseModeBean through
 * EventBus, then closes the screen.
 */
public class AddEquipAT extends BaseActivity implements OnRefreshLoadMoreListener, EquipmentListContract.View {
    /**
     * First layer of the header's progress image, or the image itself when it is not a
     * LayerDrawable; set in initView.
     */
    private Drawable progressDrawable;
    @BindView(R.id.rl_back)
    RelativeLayout rl_back;
    @BindView(R.id.title_name)
    TextView title_name;
    @BindView(R.id.refreshLayout)
    RefreshLayout mRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private ClassicsHeader classicsHeader;
    private OnekeyShareAdapter equipAdapter;
    /**
     * A successful load replaces this list instead of changing it. The item click and
     * clearDeleteFlags index into it by adapter position.
     */
    private List<EquipmentListBean> equipmentList = new ArrayList<>();
    private String token;

    @OnClick({R.id.rl_back})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
        }
    }

    public EquipmentListPresenter createPresenter() {
        return new EquipmentListPresenter();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        mRefreshLayout.finishLoadMore();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        //加载数据
        ((EquipmentListPresenter) mPresenter).loadEquipmentList(token);
        equipAdapter.setEnableLoadMore(true);
    }

    @Override
    public void onEquipmentListLoaded(BaseResponse<EquipmentListBean> equipmentList) {
        if (equipmentList == null) {
            equipAdapter.setNewData(this.equipmentList);
            mRefreshLayout.finishRefresh();
        } else {
            if (equipmentList.getCode() == 1) {
                if (equipmentList.getResult() != null) {
                    this.equipmentList = equipmentList.getResult();
                    equipAdapter.setNewData(this.equipmentList);
                }
                mRefreshLayout.finishRefresh();
            } else {
                ToastUtils.showToast(equipmentList.getMsg());
                mRefreshLayout.finishRefresh();
            }

        }
    }

    @Override
    public BaseContract.BasePresenter getPresenter() {
        // Each call builds a new EquipmentListPresenter.
        return createPresenter();
    }

    @Override
    public void initContentView() {
        setContentView(R.layout.at_add_equip);
    }

    @Override
    protected void initData() {
        //加载数据
        ((EquipmentListPresenter) mPresenter).loadEquipmentList(token);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        title_name.setText("添加设备");
        // The token is read before the refresh listener is registered below, because onRefresh
        // passes it straight to the presenter.
        token = (String) SharedPrefUtils.getSharedPreference(this, "token", "token");
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setOnRefreshLoadMoreListener(this);

        Random r = new Random();
        // The header's last-update time is a random moment within the past week. The bound is
        // 7*24*60*60*1000 = 604,800,000 ms, which fits in an int, so rand lies in [0,
        // 604,799,999].
        int rand = r.nextInt(7 * 24 * 60 * 60 * 1000);
        classicsHeader = (ClassicsHeader) mRefreshLayout.getRefreshHeader();
        classicsHeader.setLastUpdateTime(new Date(System.currentTimeMillis() - rand));
        classicsHeader.setTimeFormat(new SimpleDateFormat("更新于 MM-dd HH:mm", Locale.CHINA));
        classicsHeader.setSpinnerStyle(SpinnerStyle.Translate);
        progressDrawable = classicsHeader.getProgressView().getDrawable();
        if (progressDrawable instanceof LayerDrawable) {
            progressDrawable = ((LayerDrawable) progressDrawable).getDrawable(0);
        }

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts on the same list object as equipmentList until a load replaces the
        // field.
        equipAdapter = new OnekeyShareAdapter(equipmentList);
        //设置动画
        equipAdapter.openLoadAnimation();
        recyclerView.setAdapter(equipAdapter);
        equipAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                EquipmentListBean sceneInfo = (EquipmentListBean) adapter.getItem(position);
                // Only the tapped entry is left with enableDelete set: all flags are cleared
                // first, then this one is set and the list is redrawn.
                clearDeleteFlags();
                equipmentList.get(position).setEnableDelete(true);
                adapter.notifyDataSetChanged();

                AddUseModeBean modeBean = new AddUseModeBean();
                // The tapped entry's sta and name are carried in the event, and finish then closes
                // the screen.
                modeBean.setSta(sceneInfo.getSta());
                modeBean.setName(sceneInfo.getName());
                EventBus.getDefault().post(modeBean);

                finish();
            }
        });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * 清除删除标志
     */
    private void clearDeleteFlags() {
        // Resets every entry in equipmentList and redraws the list; it is called only from the
        // item click, just before one flag is set again.
        for (int i = 0; i < equipmentList.size(); i++) {
            equipmentList.get(i).setEnableDelete(false);
        }
        equipAdapter.notifyDataSetChanged();
    }


}
