/*
 * Shows the user's own devices so one can be picked and passed to the next step of sharing.
 * initView wires the pull-to-refresh header, the adapter over equipmentList and a footer holding
 * the next button, and initData asks the presenter for the device list. The presenter answers
 * through onEquipmentListLoaded, which keeps only devices whose owner matches the stored user id.
 * Tapping a row flags it and records its sta in selectedSta. The next button forwards that sta to
 * OneKeyAddChildAT, or asks the user to pick a device if none was chosen.
 */
package com.smarthome.com.ui.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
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
import com.smarthome.com.app.bean.EquipmentListBean;
import com.smarthome.com.base.BaseActivity;
import com.smarthome.com.base.BaseContract;
import com.smarthome.com.base.BaseResponse;
import com.smarthome.com.contract.EquipmentListContract;
import com.smarthome.com.presenter.EquipmentListPresenter;
import com.smarthome.com.ui.adapter.OnekeyShareAdapter;
import com.smarthome.com.util.SharedPrefUtils;
import com.smarthome.com.util.ToastUtils;
import com.smarthome.com.voice.ChatApp;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Random;

public class OnekeyShareAT extends BaseActivity implements OnRefreshLoadMoreListener, EquipmentListContract.View {
    @BindView(R.id.rl_back)
    RelativeLayout rl_back;
    @BindView(R.id.title_name)
    TextView title_name;
    @BindView(R.id.refreshLayout)
    RefreshLayout mRefreshLayout;   //        下拉刷新
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    //        适配器
    private OnekeyShareAdapter adapter;
    //    服务器数据
    private List<EquipmentListBean> equipmentList = new ArrayList<>();
    //    token
    private String token;
    //    列表底部视图
    private View footerView;
    //    下一步按钮
    private TextView nextButton;

    //    记录选中设备的sta
    private String selectedSta = null;
    //    用户id
    private String userId = null;
    //   下拉刷新头部
    private ClassicsHeader refreshHeader;
    //   下拉刷新进度图
    private Drawable progressDrawable;

    //    创建带下一步按钮的视图
    private View createHeaderView(View.OnClickListener clickListener) {
        // Inflates against the list's parent without attaching, so layout params come from that
        // parent while the adapter decides where the view goes. The button found inside is stored
        // in nextButton, which onEquipmentListLoaded later shows; each call replaces that
        // reference.
        View headerView = getLayoutInflater().inflate(
                R.layout.sure_header_view,
                (ViewGroup) recyclerView.getParent(),
                false);

        nextButton = (TextView) headerView.findViewById(R.id.btn_next);
        nextButton.setText("下一步");
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // selectedSta stays null until a row is tapped and nothing here resets it, so
                // after a tap the button keeps the last choice even across refreshes.
                if (selectedSta != null) {

                    Intent intent = new Intent();
                    intent.setClass(OnekeyShareAT.this, OneKeyAddChildAT.class);
                    // The chosen device reaches the next screen only as its sta string under the
                    // key "sta".
                    intent.putExtra("sta", selectedSta);
                    startActivity(intent);
                } else {
                    ToastUtils.showToast("请选择要分享的设备");
                }
            }
        });
        return headerView;
    }

    //    点击后移除底部视图
    private View.OnClickListener createFooterClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The view given to the listener is the clicked footer itself, so a click removes
                // just that footer.
                adapter.removeFooterView(view);
            }
        };
    }

    //    将列表中的删除区域隐藏
    private void clearDeleteState() {
        // Runs before a row is flagged, so that at most one row shows its delete area; the notify
        // redraws every row.
        for (int i = 0; i != equipmentList.size(); ++i) {
            equipmentList.get(i).setEnableDelete(false);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void initContentView() {
        setContentView(R.layout.at_one_key_share);
    }

    @Override
    protected void initData() {
        ((EquipmentListPresenter) mPresenter).loadEquipmentList(token);
    }

    @Override
    public BaseContract.BasePresenter getPresenter() {
        return createPresenter();
    }

    public EquipmentListPresenter createPresenter() {
        return new EquipmentListPresenter();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        title_name.setText("设备列表");
        // Read through the application context, with "user_id" as the fallback.
        // onEquipmentListLoaded calls equals on this value, so it must not be null.
        userId = (String) SharedPrefUtils.getSharedPreference(ChatApp.getInstance(), "user_id", "user_id");
        token = (String) SharedPrefUtils.getSharedPreference(this, "token", "token");
        //        禁止下拉
        mRefreshLayout.setEnableLoadMore(false);
        //        刷新事件监听
        mRefreshLayout.setOnRefreshLoadMoreListener(this);
        //        设置下拉头部样式
        int lastUpdateTime = new Random().nextInt(7 * 24 * 60 * 60 * 1000);
        refreshHeader = (ClassicsHeader) mRefreshLayout.getRefreshHeader();
        // The random bound is 7*24*60*60*1000 = 604,800,000 ms, one week, which fits in an int.
        // The header therefore shows a time between now and seven days ago.
        refreshHeader.setLastUpdateTime(new Date(System.currentTimeMillis() - lastUpdateTime));
        refreshHeader.setTimeFormat(new SimpleDateFormat("更新于 MM-dd HH:mm", Locale.CHINA));
        //        SpinnerStyle.Translate: 这个Header是平移的
        refreshHeader.setSpinnerStyle(SpinnerStyle.Translate);
        // Only the first layer is kept when the progress view's drawable is layered.
        progressDrawable = ((ClassicsHeader) refreshHeader).getProgressView().getDrawable();
        if (progressDrawable instanceof LayerDrawable) {
            progressDrawable = ((LayerDrawable) progressDrawable).getDrawable(0);
        }

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter holds equipmentList itself, so changing that list in place and then calling
        // notify is enough to redraw it.
        adapter = new OnekeyShareAdapter(equipmentList);

        adapter.openLoadAnimation();

        footerView = createHeaderView(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                adapter.addFooterView(createHeaderView(createFooterClickListener()), 0);
            }
        });
        // Index 0 puts the next-button view first among footers, below the device rows.
        adapter.addFooterView(footerView, 0);
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                EquipmentListBean equipmentListBean = (EquipmentListBean) adapter.getItem(position);
                clearDeleteState();
                // position indexes equipmentList directly because the adapter's data is that same
                // list. The flag is set after the reset so only this row keeps it. Example: after
                // row 0 was chosen, tapping row 2 clears row 0, flags row 2, and makes row 2's sta
                // the selection.
                equipmentList.get(position).setEnableDelete(true);
                selectedSta = equipmentListBean.getSta();
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        // Load-more is switched off in initView, so this only closes the load-more state without
        // fetching.
        mRefreshLayout.finishLoadMore();
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        ((EquipmentListPresenter) mPresenter).loadEquipmentList(token);
        // This is the adapter's own load-more switch, separate from the refresh layout's switch
        // turned off in initView.
        adapter.setEnableLoadMore(true);
    }

    @Override
    public void onEquipmentListLoaded(BaseResponse<EquipmentListBean> equipmentListBeans) {
        // Code 1 is handled as success. Any other code only shows the server's message; null (a
        // failed request, already toasted by the presenter) keeps the list.
        if (equipmentListBeans == null) {
            mRefreshLayout.finishRefresh();
        } else if (equipmentListBeans.getCode() == 1) {
            if (equipmentListBeans.getResult() != null) {
                equipmentList.clear();
                for (int i = 0; i < equipmentListBeans.getResult().size(); i++) {
                    String equipmentUserId = equipmentListBeans.getResult().get(i).getUser_id();
                    // equals is called on the stored id, so a device with a null owner just fails
                    // the match. Example: for owners "7", "9", "7" and stored id "7", the first
                    // and third devices are kept.
                    if (userId.equals(equipmentUserId)){
                        // Matches replace what was listed, so a refresh lists each device once.
                        equipmentList.add(equipmentListBeans.getResult().get(i));
                    }
                }
                if (equipmentList.size()>0){
                    // The button is only ever shown here. Once a load contains at least one owned
                    // device, it stays visible.
                    nextButton.setVisibility(View.VISIBLE);
                }
                // Passing the same instance keeps the adapter's data and equipmentList as one
                // list, which the row click handler relies on.
                adapter.setNewData(equipmentList);
            } else {
                // A success response without a result leaves the current rows alone and hides the
                // footer that holds the next button.
                footerView.setVisibility(View.GONE);
            }
            mRefreshLayout.finishRefresh();
        } else {
            ToastUtils.showToast(equipmentListBeans.getMsg());
            mRefreshLayout.finishRefresh();
        }
    }

    @OnClick({R.id.rl_back})
    public void OnClick(View view){
        switch (view.getId()){
            case R.id.rl_back:
                finish();
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
