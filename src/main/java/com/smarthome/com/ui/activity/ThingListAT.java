/*
 * Shows the notes returned for the stored token in a pull-to-refresh, paged list, and mirrors the
 * latest first page into a local Room table so it can still be shown when the list request yields
 * no response. initView sets up the header, adapter, empty view and click handlers, and initData
 * opens the database, reads the phone and asks the presenter for page 1. The presenter answers
 * through onThingListLoaded and onMoreThingsLoaded, which feed the adapter. The page field is
 * shared by refresh, load-more and the event-bus refresh. A long-press delete stores its row in
 * deletePosition for onThingActionDone to remove.
 */
package com.smarthome.com.ui.activity;

import android.arch.persistence.room.Room;
import android.content.Intent;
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
import com.smarthome.com.app.bean.ThingListBean;
import com.smarthome.com.app.event.TimerNoteRefreshEvent;
import com.smarthome.com.base.BaseActivity;
import com.smarthome.com.base.BaseContract;
import com.smarthome.com.base.BaseResponse;
import com.smarthome.com.base.SingleBaseResponse;
import com.smarthome.com.db.CaCheDataBase;
import com.smarthome.com.db.entity.RoomDataBean;
import com.smarthome.com.contract.ThingListContract;
import com.smarthome.com.presenter.ThingListPresenter;
import com.smarthome.com.ui.adapter.ThingListAdapter;
import com.smarthome.com.ui.view.CustomLoadMoreView;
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
 * Acts both as the refresh listener of the layout and as the view that the presenter calls back
 * with list and action results.
 */
public class ThingListAT extends BaseActivity implements OnRefreshLoadMoreListener, ThingListContract.View {
    @BindView(R.id.rl_back)
    RelativeLayout rl_back;
    @BindView(R.id.title_name)
    TextView title_name;
    @BindView(R.id.refreshLayout)
    RefreshLayout mRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.right_name)
    TextView right_name;

    private LinearLayoutManager layoutManager;
    private String token;
    /**
     * The page number starts at 1; refresh and the event reset it to 1, load-more raises it before
     * each request, and a failed load-more lowers it again.
     */
    private int page = 1;
    /**
     * This list is replaced rather than changed in place on a successful first-page load, so each
     * new list is handed to the adapter through setNewData.
     */
    private List<ThingListBean> things = new ArrayList<>();
    private ThingListAdapter adapter;
    private ClassicsHeader header;
    private Drawable progressDrawable;
    private CaCheDataBase database;
    /**
     * Holds the rows last built for or read from the cache; the write that runs on the io thread
     * reads this field after onThingListLoaded has returned.
     */
    private List<RoomDataBean> entities = new ArrayList<>();
    private String phone;
    /**
     * Adapter position of the row picked for deletion; it is only used when onThingActionDone
     * reports success, so a second long-press before that overwrites it.
     */
    private int deletePosition = 0;

    @OnClick({R.id.rl_back, R.id.right_name})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.right_name:
                Intent intent = new Intent();
                intent.putExtra("type", "add");
                intent.setClass(ThingListAT.this, AddThingAT.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * Returns a new presenter on every call; getPresenter delegates here.
     */
    public ThingListPresenter createPresenter() {
        return new ThingListPresenter();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The layout's own load-more is turned off in initView, so this only closes its indicator;
        // paging runs through the adapter's load-more listener instead.
        mRefreshLayout.finishLoadMore();
    }

    @Override
    public void onThingListLoaded(BaseResponse<ThingListBean> response) {
        // A null response is handled as no result: the list already shown is kept if it has items,
        // otherwise the cached rows for this phone are shown, and both paths end load-more.
        if (response != null) {
            // Code 1 means success; a null result becomes an empty list so the adapter shows its
            // empty view.
            if (response.getCode() == 1) {
                things = response.getResult();
                if (response.getResult() == null) {
                    things = new ArrayList<>();
                }
                adapter.setNewData(things);
                // The cache is rebuilt only from the items in this response, so pages added later
                // by load-more are never cached.
                entities.clear();
                for (int m = 0; m < things.size(); m++) {
                    ThingListBean bean = things.get(m);
                    RoomDataBean entity = new RoomDataBean();
                    // Cache column mapping: sceneName holds create_time, sceneId the goods, mobile
                    // the id, sta the user id, nickName the where, and name the phone.
                    entity.setSceneName(bean.getCreate_time());
                    entity.setSceneId(bean.getGoods());
                    entity.setMobile(bean.getId());
                    entity.setSta(bean.getUser_id());
                    entity.setNickName(bean.getWhere());
                    entity.setName(phone);
                    entities.add(entity);
                }
                // On an io thread, every cached row for the current phone is deleted before the
                // new entities are inserted, so the table mirrors the latest first page; nothing
                // is emitted and no result is observed.
                Observable.create(new ObservableOnSubscribe<String>() {
                    @Override
                    public void subscribe(ObservableEmitter<String> e) throws Exception {
                        List<RoomDataBean> beans = database.modeDao().queryByPhone(phone);
                        for (int m = 0; m < beans.size(); m++) {
                            RoomDataBean bean = beans.get(m);
                            database.modeDao().delete(bean);
                        }
                        database.modeDao().insert(entities);
                    }
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe();
                mRefreshLayout.finishRefresh();
            } else {
                ToastUtils.showToast(response.getMsg());
                mRefreshLayout.finishRefresh();
            }
        } else {
            if (things != null && things.size() != 0) {
                adapter.setNewData(things);
                adapter.setEnableLoadMore(false);
                mRefreshLayout.finishRefresh();
                adapter.loadMoreEnd();
            } else {
                // Reads the cache on an io thread, passes it to the main thread as a JSON string
                // and parses it back into RoomDataBean objects there, then maps each row into a
                // ThingListBean by reversing the cache column mapping; the phone held in name is
                // not copied back.
                Observable.create(new ObservableOnSubscribe<String>() {
                    @Override
                    public void subscribe(ObservableEmitter<String> e) throws Exception {
                        List<RoomDataBean> beans = database.modeDao().queryByPhone(phone);
                        Gson gson = new Gson();
                        String toJson = gson.toJson(beans);
                        e.onNext(toJson);
                    }
                }).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        entities.clear();
                        Gson gson = new Gson();
                        entities = gson.fromJson(s, new TypeToken<List<RoomDataBean>>() {
                        }.getType());
                        for (int m = 0; m < entities.size(); m++) {
                            RoomDataBean bean = entities.get(m);
                            ThingListBean item = new ThingListBean();
                            item.setCreate_time(bean.getSceneName());
                            item.setGoods(bean.getSceneId());
                            item.setId(bean.getMobile());
                            item.setUser_id(bean.getSta());
                            item.setWhere(bean.getNickName());
                            things.add(item);
                        }
                        adapter.setNewData(things);
                        adapter.setEnableLoadMore(false);
                        mRefreshLayout.finishRefresh();
                        adapter.loadMoreEnd();
                    }
                });
            }
        }
    }

    @Override
    public void onThingActionDone(SingleBaseResponse response) {
        if (response != null) {
            if (response.getCode() == 1) {
                // Removes the row recorded by the long-press menu; for example, a delete chosen on
                // row 2 removes item 2 and moves the later rows up.
                adapter.remove(deletePosition);
                adapter.notifyItemChanged(deletePosition);
            } else {
                ToastUtils.showToast(response.getMsg());
            }
        }
    }

    @Override
    public void onThingFailed(SingleBaseResponse response, int code, String msg) {

    }

    /**
     * 刷新
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Resetting to 1 makes the next load-more ask for page 2; pulls from the top pass "up",
        // while load-more passes "down".
        page = 1;
        ((ThingListPresenter) mPresenter).getThingList(token, page, 10, "up");
        // Turned back on because a null result in onMoreThingsLoaded ends the adapter's load-more.
        adapter.setEnableLoadMore(true);
    }

    @Override
    public void onMoreThingsLoaded(BaseResponse<ThingListBean> response) {
        // A successful result appends its items and a null result ends paging. A failure rolls
        // page back: if page 3 fails, page returns to 2, so the next load-more asks for 3 again.
        if (response != null) {
            if (response.getCode() == 1) {
                if (response.getResult() == null) {
                    adapter.loadMoreEnd();
                } else {
                    adapter.addData(response.getResult());
                    adapter.loadMoreComplete();
                }
            } else {
                ToastUtils.showToast(response.getMsg());
                page -= 1;
                adapter.loadMoreFail();
            }
        } else {
            adapter.loadMoreEnd();
            adapter.loadMoreComplete();
        }
    }

    @Override
    public void onThingRemoveFailed(SingleBaseResponse response, int code, String msg) {

    }

    /**
     * Runs on the main thread whenever a TimerNoteRefreshEvent is posted and reloads page 1 the
     * way a pull refresh does, but without turning the adapter's load-more back on.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBusReceive(TimerNoteRefreshEvent event) {
        page = 1;
        ((ThingListPresenter) mPresenter).getThingList(token, page, 10, "up");
    }

    @Override
    public BaseContract.BasePresenter getPresenter() {
        return createPresenter();
    }

    @Override
    public void initContentView() {
        setContentView(R.layout.at_thing_list);
    }

    @Override
    protected void initData() {
        // Opens the room.db database each time initData runs; all of its queries in this class run
        // on io threads through modeDao.
        database = Room.databaseBuilder(ThingListAT.this, CaCheDataBase.class, "room.db").build();
        // The stored phone keys the cached rows that onThingListLoaded reads and writes.
        phone = (String) SharedPrefUtils.getSharedPreference(ChatApp.getInstance(), "phone", "");
        ((ThingListPresenter) mPresenter).getThingList(token, 1, 10, "up");
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroy, so eventBusReceive stops receiving once
        // the activity is gone.
        EventBus.getDefault().register(this);
        title_name.setText("记事");
        right_name.setVisibility(View.VISIBLE);
        right_name.setText("添加记事");
        // Falls back to the literal "token" when no token is stored.
        token = (String) SharedPrefUtils.getSharedPreference(this, "token", "token");
        // Only the layout's pull-to-refresh is used, because paging comes from the adapter's own
        // load-more.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setOnRefreshLoadMoreListener(this);

        // random last-update time within the past seven days
        int rand = new Random().nextInt(604800000);
        header = (ClassicsHeader) mRefreshLayout.getRefreshHeader();
        header.setLastUpdateTime(new Date(System.currentTimeMillis() - rand));
        header.setTimeFormat(new SimpleDateFormat("更新于 MM-dd HH:mm", Locale.CHINA));
        header.setSpinnerStyle(SpinnerStyle.Translate);
        // When the spinner drawable is layered, only its first layer is kept.
        progressDrawable = header.getProgressView().getDrawable();
        if (progressDrawable instanceof LayerDrawable) {
            progressDrawable = ((LayerDrawable) progressDrawable).getDrawable(0);
        }
        things = new ArrayList<>();
        layoutManager = new LinearLayoutManager(ThingListAT.this);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter starts out backed by the same list instance as things.
        adapter = new ThingListAdapter(things);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Page is raised before the request, and onMoreThingsLoaded lowers it again if the
                // server reports a failure.
                page += 1;
                ((ThingListPresenter) mPresenter).getThingList(token, page, 10, "down");
            }
        }, recyclerView);
        adapter.setEnableLoadMore(true);
        adapter.setLoadMoreView(new CustomLoadMoreView());
        adapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        recyclerView.setAdapter(adapter);
        // Both the image and the text of the empty view open AddThingAT in add mode, as the
        // right-hand title text does.
        View view = LayoutInflater.from(ThingListAT.this).inflate(R.layout.recycler_view_empty_layout, null, false);
        view.findViewById(R.id.image_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("type", "add");
                intent.setClass(ThingListAT.this, AddThingAT.class);
                startActivity(intent);
            }
        });
        ((TextView) view.findViewById(R.id.text_view)).setText("您还没有记事，点击添加");
        view.findViewById(R.id.text_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("type", "add");
                intent.setClass(ThingListAT.this, AddThingAT.class);
                startActivity(intent);
            }
        });
        adapter.setEmptyView(view);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens AddThingAT in edit mode, passing the item's id, goods and where under the
                // keys id, name and msg.
                ThingListBean bean = (ThingListBean) adapter.getItem(position);
                Intent intent = new Intent();
                intent.putExtra("type", "edit");
                intent.putExtra("id", bean.getId());
                intent.putExtra("name", bean.getGoods());
                intent.putExtra("msg", bean.getWhere());
                intent.setClass(ThingListAT.this, AddThingAT.class);
                startActivity(intent);
            }
        });
        adapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, final int position) {
                /**
                 * 弹出自定义长按菜单，需要输入 数据源（数据源中的数据为各个条目的名字），显示菜单的view，item的位置
                 */
                final List<String> menuItems = new ArrayList<>();
                // The menu has this single entry; onItemSelected matches on its text, so a change
                // to the string here must be made there too.
                menuItems.add("删除");
                //创建长按菜单
                LongPressMenu longPressMenu = new LongPressMenu(view.getContext());
                longPressMenu.setFocusable(false);
                longPressMenu.setMenuWidth(50);
                // The menu is anchored at the horizontal middle and the top edge of the pressed
                // row.
                longPressMenu.show(view, position, view.getLeft() + view.getWidth() / 2, view.getTop(), menuItems, new LongPressMenu.ItemActionListener() {
                    @Override
                    public boolean onItemPrepare(View v, View anchor, int pos) {
                        return true;
                    }

                    @Override
                    public void onItemSelected(View view, int position, int menuPostion) {
                        // Choosing the entry stores the row position and calls getThingDetails
                        // with the item's id; the row leaves the list only once onThingActionDone
                        // sees code 1.
                        if ("删除".equals(menuItems.get(menuPostion))) {
                            /**
                             * 长按菜单条目与对应item的事件处理，菜单里面如果存在多个选项，那么确定用户选择的是哪一个，只需要判断点击的菜单名字就行了
                             * view是长按时对应的itemView,position是长按时对应的item的position
                             */
                            deletePosition = position;
                            ((ThingListPresenter) mPresenter).getThingDetails(token,
                                    ((ThingListBean) ThingListAT.this.adapter.getItem(position)).getId());
                        }
                    }

                });
                // Returning true consumes the long press.
                return true;
            }
        });
    }

    @Override
    public void onDestroy() {
        // Unregisters from the event bus before the base class tears the activity down.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
