/*
 * Shows the list of timers for one station, whose id arrives in the "sta" extra, and fetches it
 * through the presenter with a token read from shared preferences. initView sets up the refresh
 * gesture, the adapter and a long-press delete menu. initData, pull-to-refresh and every
 * TimerNoteRefreshEvent all call getTimingList, and the reply arrives in onTimingsLoaded. The row
 * switch sends saveTiming and stores its row in clickedPosition, so onTimingActionDone can flip
 * that row locally; deleting goes through updateTimingState and onTimingsPageLoaded. The activity
 * is registered on EventBus from initView until onDestroy, and each successful load posts a
 * StatusEvent saying whether any timer is set.
 */
package com.smarthome.com.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.smarthome.com.R;
import com.smarthome.com.app.event.TimerNoteRefreshEvent;
import com.smarthome.com.app.event.StatusEvent;
import com.smarthome.com.app.bean.TimingListBean;
import com.smarthome.com.base.BaseActivity;
import com.smarthome.com.base.BaseContract;
import com.smarthome.com.base.BaseResponse;
import com.smarthome.com.base.SingleBaseResponse;
import com.smarthome.com.contract.TimingPageContract;
import com.smarthome.com.presenter.TimingListPresenter;
import com.smarthome.com.ui.adapter.TimingListAdapter;
import com.smarthome.com.ui.view.LongPressMenu;
import com.smarthome.com.util.SharedPrefUtils;
import com.smarthome.com.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 定时器列表
 */
public class TimingListAT extends BaseActivity implements TimingPageContract.View, SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.img_seting)
    ImageView setting;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.rl_back)
    RelativeLayout rl_back;
    @BindView(R.id.title_name)
    TextView title_name;
    private TimingListAdapter adapter;
    private String token;
    private String staId;
    private boolean loaded = true;
    /**
     * The adapter is built on this list. onTimingsLoaded clears and refills it in place, and
     * onTimingActionDone indexes it by clickedPosition, so it always holds the filtered rows that
     * are on screen.
     */
    private List<TimingListBean> timingList = new ArrayList<>();
    private Handler handler = new Handler();

    @OnClick({R.id.rl_back, R.id.img_seting})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            // Opens AddTimingAT for the same station, passing the id again under "sta".
            case R.id.img_seting:
                Intent intent = new Intent();
                intent.setClass(this, AddTimingAT.class);
                intent.putExtra("sta", staId);
                startActivity(intent);
                break;
        }
    }

    public TimingListPresenter createPresenter() {
        return new TimingListPresenter();
    }

    @Override
    public void initContentView() {
        setContentView(R.layout.at_timing_list);
    }

    @Override
    protected void initData() {
        ((TimingListPresenter) mPresenter).getTimingList(token, staId);
    }

    private void initAdapter() {
        adapter = new TimingListAdapter(timingList);
        adapter.openLoadAnimation();
        recyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view == null) {
                    return;
                }
                // The row's current state picks the value to send. State 1 sends 0 and any other
                // state sends 1, while start, end, wkocc and loop are sent again unchanged.
                TimingListBean timing = (TimingListBean) adapter.getItem(position);
                switch (view.getId()) {
                    case R.id.btn_swith: {
                        // The row is stored before the request so the reply handler knows which
                        // row to flip. A second toggle before the first reply replaces the stored
                        // row.
                        clickedPosition = position;
                        if (timing.getState() == 1) {
                            ((TimingListPresenter) mPresenter).saveTiming(token, timing.getId(), timing.getStart(), timing.getEnd(),
                                    timing.getWkocc(), timing.getLoop(), 0);
                        } else {
                            ((TimingListPresenter) mPresenter).saveTiming(token, timing.getId(), timing.getStart(), timing.getEnd(),
                                    timing.getWkocc(), timing.getLoop(), 1);
                        }
                        break;
                    }
                    default:
                        break;
                }
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens AddTimingDetailsAT with only the timer's id, read from the tapped row.
                TimingListBean timing = (TimingListBean) adapter.getItem(position);
                Intent intent = new Intent();
                intent.setClass(TimingListAT.this, AddTimingDetailsAT.class);
                intent.putExtra("id", timing.getId());
                startActivity(intent);
            }
        });
    }

    /**
     * Index of the last row whose switch was tapped. The child-click listener writes it and
     * onTimingActionDone reads it.
     */
    private int clickedPosition;

    @Override
    public void initView(Bundle savedInstanceState) {
        title_name.setText("定时任务");
        setting.setVisibility(View.VISIBLE);
        EventBus.getDefault().register(this);
        // When no token is stored, the literal "token" is used instead.
        token = (String) SharedPrefUtils.getSharedPreference(this, "token", "token");
        swipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorPrimary), Color.RED, Color.YELLOW, Color.GREEN);
        swipeRefreshLayout.setOnRefreshListener(this);
        staId = getIntent().getStringExtra("sta");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        initAdapter();
        recyclerView.setAdapter(adapter);
        adapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, final int position) {
                // The menu has one entry. The choice is matched by its label text, not by its
                // index.
                final List<String> labels = new ArrayList();
                labels.add("删除");
                LongPressMenu ship = new LongPressMenu(view.getContext());
                ship.setIndicatorEnabled(false);
                ship.setTextSize(50.0F);
                // The popup is anchored at the horizontal centre and top edge of the pressed row;
                // for example, a row at left 0 with width 1080 anchors at x 540.
                ship.show(view, position, view.getLeft() + view.getWidth() / 2, view.getTop(), labels,
                        new LongPressMenu.ItemActionListener() {
                            @Override
                            public void onItemSelected(View v, int itemPosition, int index) {
                                if ("删除".equals(labels.get(index))) {
                                    ((TimingListPresenter) mPresenter).updateTimingState(token,
                                            TimingListAT.this.adapter.getData().get(itemPosition).getId(), itemPosition);
                                }
                            }

                            @Override
                            public boolean onItemPrepare(View v, View item, int index) {
                                return true;
                            }
                        });
                // Returning true consumes the long press, so the normal item click does not fire
                // as well.
                return true;
            }
        });

    }

    @Override
    public void onRefresh() {
        ((TimingListPresenter) mPresenter).getTimingList(token, staId);
        // The spinner is hidden right away, not when the reply arrives.
        swipeRefreshLayout.setRefreshing(false);
        adapter.setEnableLoadMore(true);
    }

    @Override
    public void onTimingsLoaded(BaseResponse<TimingListBean> br) {
        // A null reply is ignored. Code 1 means success, and any other code shows the server
        // message.
        if (br == null) {
            return;
        }
        if (br.getCode() == 1) {
            // The list is cleared even when the result is null, so a successful reply with no
            // result empties the screen.
            timingList.clear();
            if (br.getResult() != null) {
                List<TimingListBean> resultList = br.getResult();
                for (int i = 0; i < resultList.size(); i++) {
                    // Only entries with is_charge 0 are kept; for example, three timers with
                    // is_charge 0, 1, 0 leave two rows.
                    if (resultList.get(i).getIs_charge() == 0) {
                        timingList.add(resultList.get(i));
                    }
                }
                loaded = true;
            }
            adapter.setNewData(timingList);
            StatusEvent se = new StatusEvent();
            // Reports the set label when at least one filtered timer remains and the not-set label
            // otherwise.
            se.setTimingStatus(timingList.size() != 0 ? "已设置" : "未设置");
            EventBus.getDefault().post(se);
        } else {
            ToastUtils.showToast(br.getMsg());
        }
    }

    @Override
    public void onTimingsPageLoaded(BaseResponse<TimingListBean> br, int position) {
        if (br.getCode() == 1) {
            // The row is removed at once, and the list is then fetched again so the screen matches
            // the server.
            adapter.remove(position);
            adapter.notifyItemChanged(position);
            ((TimingListPresenter) mPresenter).getTimingList(token, staId);
            ToastUtils.showToast("删除成功");
        } else {
            ToastUtils.showToast(br.getMsg());
        }
    }

    @Override
    public void onTimingActionDone(SingleBaseResponse br) {
        if (br.getCode() == 1) {
            // Flips the stored row locally instead of reloading: 1 becomes 0, and any other value
            // becomes 1.
            if (timingList.get(clickedPosition).getState() == 1) {
                timingList.get(clickedPosition).setState(0);
            } else {
                timingList.get(clickedPosition).setState(1);
            }
            adapter.notifyItemChanged(clickedPosition);
        } else {
            ToastUtils.showToast(br.getMsg());
        }
    }

    @Override
    public BaseContract.BasePresenter getPresenter() {
        // Each call returns a new TimingListPresenter.
        return createPresenter();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView.
        EventBus.getDefault().unregister(this);
    }

    //event
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBusReceive(TimerNoteRefreshEvent re) {
        ((TimingListPresenter) mPresenter).getTimingList(token, staId);
    }
}
