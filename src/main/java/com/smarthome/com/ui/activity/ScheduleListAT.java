/*
 * Shows the user's schedules in a pull-to-refresh list. It fetches them through
 * ScheduleListPresenter and copies each successful fetch into a Room table keyed by the saved
 * phone number. Presenter replies arrive in onScheduleListLoaded, onScheduleUpdated and
 * onScheduleStatusChanged, which change scheduleList and the adapter. When a fetch yields null and
 * nothing is on screen, the list is rebuilt from that cache instead. Tapping a row opens its
 * details, the row switch toggles its status and a long press offers deletion, while a broadcast,
 * two EventBus events and pull-to-refresh each start a new fetch.
 */
package com.smarthome.com.ui.activity;

import android.arch.persistence.room.Room;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.smarthome.com.R;
import com.smarthome.com.app.event.DeviceAddedEvent;
import com.smarthome.com.app.event.ScheduleRefreshEvent;
import com.smarthome.com.app.bean.ScheduleListBean;
import com.smarthome.com.base.BaseActivity;
import com.smarthome.com.base.BaseContract;
import com.smarthome.com.base.BaseResponse;
import com.smarthome.com.base.SingleBaseResponse;
import com.smarthome.com.contract.ScheduleListContract;
import com.smarthome.com.db.CaCheDataBase;
import com.smarthome.com.db.entity.TimerDataBean;
import com.smarthome.com.presenter.ScheduleListPresenter;
import com.smarthome.com.ui.adapter.ScheduleListAdapter;
import com.smarthome.com.ui.view.LongPressMenu;
import com.smarthome.com.util.SharedPrefUtils;
import com.smarthome.com.util.ToastUtils;
import com.smarthome.com.voice.ChatApp;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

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
 * 日程列表
 */
public class ScheduleListAT extends BaseActivity implements OnRefreshLoadMoreListener, ScheduleListContract.View {


    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    RefreshLayout mRefreshLayout;
    @BindView(R.id.rl_back)
    RelativeLayout rl_back;
    @BindView(R.id.right_name)
    TextView right_name;
    /*刷新头部*/
    private ClassicsHeader refreshHeader;
    private Drawable progressDrawable;
    /*日程数据*/
    private List<ScheduleListBean> scheduleList = new ArrayList<>();
    /*adapter*/
    private ScheduleListAdapter scheduleAdapter;
    /*access*/
    private String accessToken;
    /*点击的position*/
    private int clickedPosition;

    /**
     * Cache rows built from the latest successful fetch and written to Room by a background task;
     * on the offline path it is replaced by the list read back from Room.
     */
    private List<TimerDataBean> cachedEntities = new ArrayList<>();
    @BindView(R.id.title_name)
    TextView title_name;

    /**
     * Back closes the screen; the title-bar action opens AddScheduleAT with plain startActivity,
     * so no result comes back to this screen.
     */
    @OnClick({R.id.rl_back, R.id.right_name})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.right_name:
                Intent intent = new Intent();
                intent.setClass(this, AddScheduleAT.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void initContentView() {
        setContentView(R.layout.at_schedule_list);
    }

    public ScheduleListPresenter createPresenter() {
        return new ScheduleListPresenter();
    }

    /**
     * Each call builds a new ScheduleListPresenter rather than returning a stored one.
     */
    @Override
    public BaseContract.BasePresenter getPresenter() {
        return createPresenter();
    }

    /**
     * Opened in initData; every Room read and write in this class runs on Schedulers.io().
     */
    private CaCheDataBase database;
    /**
     * Saved phone number, or an empty string when none is saved; it tags each cache row and is the
     * key passed to getByPhone.
     */
    private String phone;

    @Override
    public void initView(Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroy; a matching broadcast triggers a fresh
        // fetch.
        registerReceiver(refreshReceiver, new IntentFilter("com.smartHome.refreshUserModelMessage"));

        title_name.setText("日程");
        right_name.setVisibility(View.VISIBLE);
        right_name.setText("添加日程");
        // Paired with the unregister in onDestroy so the two @Subscribe methods below receive
        // events only while the screen exists.
        EventBus.getDefault().register(this);
        // Falls back to the literal "token" when none is saved; every presenter call in this class
        // passes this value.
        accessToken = (String) SharedPrefUtils.getSharedPreference(ScheduleListAT.this, "token", "token");
        // Only pull-down refresh is enabled on the layout, so onLoadMore is normally not reached.
        mRefreshLayout.setEnableLoadMore(false);
        /*监听*/
        mRefreshLayout.setOnRefreshLoadMoreListener(this);
        /*更新时间*/
        int randomMillis = new Random().nextInt(7 * 24 * 3600000);
        // The header's last-update stamp is set to now minus a random offset below 7 × 24 ×
        // 3,600,000 = 604,800,000 ms, so it lands somewhere in the past seven days.
        refreshHeader = (ClassicsHeader) mRefreshLayout.getRefreshHeader();
        refreshHeader.setLastUpdateTime(new Date(System.currentTimeMillis() - randomMillis));
        refreshHeader.setTimeFormat(new SimpleDateFormat("更新于 MM-dd HH:mm", Locale.CHINA));
        refreshHeader.setSpinnerStyle(SpinnerStyle.Translate);
        progressDrawable = refreshHeader.getProgressView().getDrawable();
        if (progressDrawable instanceof LayerDrawable) {
            progressDrawable = ((LayerDrawable) progressDrawable).getDrawable(0);
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        scheduleAdapter = new ScheduleListAdapter(scheduleList);
        scheduleAdapter.openLoadAnimation();
        // Keeps up to 100 off-screen rows bound, so scrolling back to them does not rebind them.
        recyclerView.setItemViewCacheSize(100);
        recyclerView.setAdapter(scheduleAdapter);
        scheduleAdapter.bindToRecyclerView(recyclerView);

        // The adapter shows this view whenever its data is empty; both the image and the text open
        // AddScheduleAT, like the title-bar action.
        View emptyView = LayoutInflater.from(this).inflate(R.layout.recycler_view_empty_layout, null, false);
        emptyView.findViewById(R.id.image_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(ScheduleListAT.this, AddScheduleAT.class);
                startActivity(intent);
            }
        });
        TextView tv = (TextView) emptyView.findViewById(R.id.text_view);
        tv.setText("您还没有日程，点击添加");
        emptyView.findViewById(R.id.text_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(ScheduleListAT.this, AddScheduleAT.class);
                startActivity(intent);
            }
        });

        scheduleAdapter.setEmptyView(emptyView);
        scheduleAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view != null) {
                    ScheduleListBean scheduleListBean = (ScheduleListBean) adapter.getItem(position);
                    switch (view.getId()) {
                        case R.id.btn_swith:
                            // Remembers the row so onScheduleUpdated can flip its local status
                            // once the server accepts. The request asks for the opposite state:
                            // status 1 sends 0, and any other value sends 1.
                            clickedPosition = position;
                            if (scheduleListBean.getStatus() == 1) {
                                ((ScheduleListPresenter) mPresenter).updateScheduleState(accessToken, scheduleListBean.getId(), 0);
                            } else {
                                ((ScheduleListPresenter) mPresenter).updateScheduleState(accessToken, scheduleListBean.getId(), 1);
                            }
                            break;
                    }
                }

            }
        });
        scheduleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens ScheduleDetailsAT with the row's id under the "id" extra.
                ScheduleListBean bean = (ScheduleListBean) adapter.getItem(position);
                Intent intent = new Intent();
                intent.setClass(ScheduleListAT.this, ScheduleDetailsAT.class);
                intent.putExtra("id", bean.getId());
                startActivity(intent);
            }
        });
        /*长按删除*/
        scheduleAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                final ArrayList<String> items = new ArrayList<>();
                items.add("删除");
                LongPressMenu popupMenu = new LongPressMenu(view.getContext());
                popupMenu.setCancelable(false);
                popupMenu.setRadius(50.0F);
                // Pops the menu at the row's horizontal centre and top edge; for example, a row
                // with left 0 and width 1080 anchors at x 540.
                popupMenu.show(view, position, view.getLeft() + view.getWidth() / 2, view.getTop(), items, new LongPressMenu.ItemActionListener() {
                    @Override
                    public void onItemSelected(View anchorView, int anchorPosition, int menuItemPosition) {
                        // Matches on the entry text, not its index. The request carries the row's
                        // id and adapter position, and onScheduleStatusChanged uses that position
                        // to drop the row on success.
                        if ("删除".equals(items.get(menuItemPosition))) {
                            ((ScheduleListPresenter) mPresenter).removeSchedule(accessToken, ((ScheduleListBean) scheduleAdapter.getItem(anchorPosition)).getId(), anchorPosition);
                        }
                    }

                    @Override
                    public boolean onItemPrepare(View anchorView, View longClickView, int anchorPosition) {
                        return true;
                    }
                });
                // Returning true marks the long press as handled.
                return true;
            }
        });
    }

    @Override
    protected void initData() {
        // Builds the Room database named room.db before the first fetch, because the reply path
        // reads or writes the cache with database and phone; the fetch also relies on accessToken
        // set in initView.
        database = Room.databaseBuilder(this, CaCheDataBase.class, "room.db").build();
        phone = (String) SharedPrefUtils.getSharedPreference(ChatApp.getInstance(), "phone", "");
        ((ScheduleListPresenter) mPresenter).getScheduleList(accessToken);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        // Load-more is not supported, so any trigger is ended at once.
        mRefreshLayout.finishLoadMore();
    }

    @Override
    public void onScheduleListLoaded(BaseResponse<ScheduleListBean> baseResponse) {
        // A null response re-shows rows already on screen or, when there are none, falls back to
        // the cached rows for this phone.
        if (baseResponse == null) {

            if (scheduleList != null && scheduleList.size() != 0) {
                scheduleAdapter.setNewData(scheduleList);
                mRefreshLayout.finishRefresh();
            } else {

                // The Room read runs on an io thread, and the rows reach the main thread as a JSON
                // string that Gson turns back into a fresh TimerDataBean list.
                Observable.create(new ObservableOnSubscribe<String>() {
                    @Override
                    public void subscribe(ObservableEmitter<String> e) throws Exception {
                        List<TimerDataBean> settingEntities = database.settingDao().getByPhone(phone);
                        e.onNext(new Gson().toJson(settingEntities));
                    }
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<String>() {
                            @Override
                            public void accept(String s) throws Exception {


                                cachedEntities.clear();
                                cachedEntities = new Gson().fromJson(s, new TypeToken<List<TimerDataBean>>() {
                                }.getType());

                                // Reverses the field mapping used when caching below, so each
                                // value returns to the field it came from (password back into id,
                                // count back into status); the two mappings must stay in step.
                                for (int i = 0; i < cachedEntities.size(); i++) {

                                    TimerDataBean settingEntity = cachedEntities.get(i);

                                    ScheduleListBean scheduleBean = new ScheduleListBean();
                                    scheduleBean.setCreate_time(settingEntity.getTime());
                                    scheduleBean.setDate(settingEntity.getDesc());
                                    scheduleBean.setId(settingEntity.getPassword());
                                    scheduleBean.setIs_finish(settingEntity.getUserId());
                                    scheduleBean.setSource(settingEntity.getNickName());
                                    scheduleBean.setStatus(settingEntity.getCount());
                                    scheduleBean.setTime(settingEntity.getTitle());
                                    scheduleBean.setTo(settingEntity.getSceneName());
                                    scheduleBean.setUser_id(settingEntity.getSta());
                                    scheduleBean.setWhat(settingEntity.getSceneId());
                                    scheduleBean.setWkocc(settingEntity.getContent());

                                    // The recipient's nickname was cached in mobile, so it is
                                    // restored into a new ToUser; cached names already read 自己
                                    // where they matched the user's own.
                                    ScheduleListBean.ToUser to_user = new ScheduleListBean.ToUser();
                                    to_user.setNick_name(settingEntity.getMobile());
                                    scheduleBean.setTo_user(to_user);

                                    // Appends to scheduleList, which is empty on this path because
                                    // a non-empty list takes the branch above.
                                    scheduleList.add(scheduleBean);

                                }
                                scheduleAdapter.setNewData(scheduleList);
                                mRefreshLayout.finishRefresh();

                            }
                        });


            }


        } else if (baseResponse.getCode() == 1) {
            /*获取昵称*/
            String nickName = (String) SharedPrefUtils.getSharedPreference(ScheduleListAT.this, "nick_name", "");
            // Before display, a recipient whose nickname equals the saved nick_name is shown as
            // 自己, and any schedule with is_finish "1" gets status 0, the value the switch sends to
            // turn a schedule off.
            if (baseResponse.getResult() != null) {
                for (int i = 0; i < baseResponse.getResult().size(); i++) {
                    // Each result must carry a to_user with a nick_name and an is_finish value,
                    // since both are dereferenced here.
                    if (baseResponse.getResult().get(i).getTo_user().getNick_name().equals(nickName)) {
                        baseResponse.getResult().get(i).getTo_user().setNick_name("自己");
                    }
                    if (baseResponse.getResult().get(i).getIs_finish().equals("1")) {
                        baseResponse.getResult().get(i).setStatus(0);
                    }

                }
                // The response list replaces scheduleList, so later position-based updates index
                // into this new list.
                scheduleList = baseResponse.getResult();
                scheduleAdapter.setNewData(scheduleList);
                mRefreshLayout.finishRefresh();


                // Rebuilds the cache from the adjusted rows, so the stored copy already carries
                // the 自己 names and the status 0 changes.
                cachedEntities.clear();

                for (int i = 0; i < scheduleList.size(); i++) {

                    ScheduleListBean scheduleBean = scheduleList.get(i);
                    TimerDataBean settingEntity = new TimerDataBean();

                    settingEntity.setTime(scheduleBean.getCreate_time());
                    settingEntity.setDesc(scheduleBean.getDate());
                    settingEntity.setPassword(scheduleBean.getId());
                    settingEntity.setUserId(scheduleBean.getIs_finish());
                    settingEntity.setMobile(scheduleBean.getTo_user().getNick_name());
                    settingEntity.setNickName(scheduleBean.getSource());
                    settingEntity.setCount(scheduleBean.getStatus());
                    settingEntity.setTitle(scheduleBean.getTime());
                    settingEntity.setSceneName(scheduleBean.getTo());
                    settingEntity.setSta(scheduleBean.getUser_id());
                    settingEntity.setSceneId(scheduleBean.getWhat());
                    settingEntity.setContent(scheduleBean.getWkocc());
                    // Tags each row with the phone number that getByPhone is later called with.
                    settingEntity.setName(phone);

                    cachedEntities.add(settingEntity);
                }

                // On an io thread, deletes this phone's old cache rows one at a time and then
                // inserts the new set; the chain is subscribed only for these side effects.
                Observable.create(new ObservableOnSubscribe<String>() {
                    @Override
                    public void subscribe(ObservableEmitter<String> e) throws Exception {
                        List<TimerDataBean> settingEntities = database.settingDao().getByPhone(phone);
                        for (int i = 0; i < settingEntities.size(); i++) {
                            TimerDataBean settingEntity = settingEntities.get(i);
                            database.settingDao().delete(settingEntity);
                        }
                        database.settingDao().insertAll(cachedEntities);
                    }
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .subscribe();
            } else {
                // A success with no result clears the list and this phone's cache, so an offline
                // open does not show removed schedules.
                scheduleList.clear();
                scheduleAdapter.notifyDataSetChanged();
                // Runs the same per-row delete as above, with nothing inserted afterwards.
                Observable.create(new ObservableOnSubscribe<String>() {
                    @Override
                    public void subscribe(ObservableEmitter<String> e) throws Exception {
                        List<TimerDataBean> settingEntities = database.settingDao().getByPhone(phone);
                        for (int i = 0; i < settingEntities.size(); i++) {
                            TimerDataBean settingEntity = settingEntities.get(i);
                            database.settingDao().delete(settingEntity);
                        }
                    }
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .subscribe();
            }

        } else {
            // Any other code shows the server message and leaves the list as it is.
            ToastUtils.showToast(baseResponse.getMsg());
        }
    }

    @Override
    public void onScheduleUpdated(SingleBaseResponse singleBaseResponse) {
        // Only a reply with code 1 flips the row held in clickedPosition, from status 1 to 0 or
        // from any other status to 1; a null reply is ignored.
        if (singleBaseResponse != null) {
            if (singleBaseResponse.getCode() == 1) {
                if (scheduleList.get(clickedPosition).getStatus() == 1) {
                    scheduleList.get(clickedPosition).setStatus(0);
                    scheduleAdapter.notifyItemChanged(clickedPosition);
                } else {
                    scheduleList.get(clickedPosition).setStatus(1);
                    scheduleAdapter.notifyItemChanged(clickedPosition);
                }
            } else {
                ToastUtils.showToast(singleBaseResponse.getMsg());
            }
        }
    }

    @Override
    public void onScheduleStatusChanged(SingleBaseResponse singleBaseResponse, int position) {
        if (singleBaseResponse != null) {
            if (singleBaseResponse.getCode() == 1) {
                // On success, removes the row at the position captured when the long press
                // happened.
                scheduleAdapter.remove(position);
                scheduleAdapter.notifyItemChanged(position);
            } else {
                ToastUtils.showToast(singleBaseResponse.getMsg());
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes both registrations made in initView.
        unregisterReceiver(refreshReceiver);
        EventBus.getDefault().unregister(this);
    }

    /**
     * A broadcast with the refresh action refetches the list and turns on the adapter's load-more.
     */
    private BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("com.smartHome.refreshUserModelMessage".equals(action)) {
                ((ScheduleListPresenter) mPresenter).getScheduleList(accessToken);
                scheduleAdapter.setEnableLoadMore(true);
            }
        }
    };

    /**
     * Requests a new list and ends the pull animation straight away; the rows change later, when
     * onScheduleListLoaded runs.
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        ((ScheduleListPresenter) mPresenter).getScheduleList(accessToken);
        mRefreshLayout.finishRefresh();
        scheduleAdapter.setEnableLoadMore(true);
    }

    /**
     * Both events clear the visible list before refetching, so the empty view shows until the
     * reply arrives, and a null reply then falls back to the cache.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBusReceive(DeviceAddedEvent event) {
        scheduleList.clear();
        scheduleAdapter.notifyDataSetChanged();
        ((ScheduleListPresenter) mPresenter).getScheduleList(accessToken);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBusReceive(ScheduleRefreshEvent event) {
        scheduleList.clear();
        scheduleAdapter.notifyDataSetChanged();
        ((ScheduleListPresenter) mPresenter).getScheduleList(accessToken);
    }

}
