/*
 * Shows the user's scenes in a pull-to-refresh list and lets the user run, stop and delete them.
 * It also mirrors the list into a local Room table, keyed by the saved phone, so the rows can be
 * shown when the network request fails. initView registers for EventBus events and builds the
 * header and adapter, then initData opens the database and asks the presenter for the list. Each
 * presenter callback takes a flag: 1 shows the loading indicator, 2 carries a server response
 * where code 1 means success, and 3 carries an error message. Adapter positions are the data index
 * plus one because of the header view.
 */
package com.smarthome.com.ui.fragment;

import android.arch.persistence.room.Room;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.smarthome.com.app.event.ModeRefreshEvent;
import com.smarthome.com.app.bean.UseModeListBean;
import com.smarthome.com.base.BaseContract;
import com.smarthome.com.base.BaseFragment;
import com.smarthome.com.base.BaseResponse;
import com.smarthome.com.base.SingleBaseResponse;
import com.smarthome.com.contract.UseModeListContract;
import com.smarthome.com.presenter.UseModeListPresenter;
import com.smarthome.com.db.CaCheDataBase;
import com.smarthome.com.db.entity.GroupDataBean;
import com.smarthome.com.util.SharedPrefUtils;
import com.smarthome.com.util.ToastUtils;
import com.smarthome.com.ui.dialog.TipsDialog;
import com.smarthome.com.ui.activity.AddUseModeAT;
import com.smarthome.com.ui.activity.UseModeDetailsAT;
import com.smarthome.com.ui.adapter.UseModeAdapter;
import com.smarthome.com.ui.view.LongPressMenu;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UseModeFrag extends BaseFragment implements OnRefreshLoadMoreListener, UseModeListContract.View {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    RefreshLayout mRefreshLayout;

    @BindView(R.id.iv_add)
    ImageView iv_add;
    @BindView(R.id.tv_edit)
    TextView tv_edit;
    private UseModeAdapter adapter;
    /**
     * Rows by data index; the execute and stop callbacks read it through position. Each successful
     * load replaces the whole list.
     */
    private List<UseModeListBean> modes = new ArrayList<>();
    /**
     * Database copies of modes, rebuilt after each successful load and replaced when the cache is
     * read back.
     */
    private List<GroupDataBean> cachedModes = new ArrayList<>();

    /**
     * True while the label reads 编辑 and no row is marked chosen; OnClick flips it.
     */
    private boolean editing = true;//默认编辑
    private TipsDialog dialog;
    private int position;
    private String token;

    private long lastEventTime = 0;//上次接收事件的时间戳
    private ClassicsHeader header;
    private Drawable progressDrawable;
    /**
     * Built in initData; every query on it is run on the io scheduler, since Room rejects
     * main-thread queries by default.
     */
    private CaCheDataBase database;
    /**
     * Key for this user's cached rows; it is also written into each cached row's extra field.
     */
    private String phone;

    /**
     * Inflates the header with the recycler's parent as layout parent but without attaching it, so
     * the view gets correct layout params and the adapter can add it itself. It then swaps in the
     * scene background.
     */
    private View createHeaderView(View.OnClickListener onClickListener) {
        View view = getActivity().getLayoutInflater().inflate(R.layout.home_header_view, (ViewGroup) recyclerView.getParent(), false);
        LinearLayout linearLayout = view.findViewById(R.id.linear_bg);
        linearLayout.setBackgroundResource(R.drawable.head_scene_bg);
        return view;
    }

    /**
     * Arguments are an empty Bundle; the fragment reads its token and phone from shared
     * preferences instead.
     */
    public static UseModeFrag newInstance() {
        Bundle args = new Bundle();

        UseModeFrag fragment = new UseModeFrag();
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Returns a listener that removes whichever view was clicked from the adapter's header views.
     */
    private View.OnClickListener createHeaderRemover() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                adapter.removeHeaderView(view);
            }
        };
    }

    /**
     * Must run after the views are bound and the layout manager is set, since it attaches the
     * adapter to recyclerView and inflates against its parent.
     */
    private void setupAdapter() {
        adapter = new UseModeAdapter(modes);
        adapter.openLoadAnimation();
        recyclerView.setAdapter(adapter);

        // Keeps up to 100 off-screen rows as views, so scrolling back does not rebind them.
        recyclerView.setItemViewCacheSize(100);

        adapter.bindToRecyclerView(recyclerView);
        // A row tap opens the detail screen with the scene id passed as the "id" extra.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                UseModeListBean bean = (UseModeListBean) adapter.getItem(i);
                Intent intent = new Intent();
                intent.setClass(getContext(), UseModeDetailsAT.class);
                intent.putExtra("id",bean.getId());
                startActivity(intent);
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int i) {
                if (view != null) {
                    UseModeListBean bean;

                    bean = (UseModeListBean) adapter.getItem(i);
                    // The delete icon goes through the confirm dialog; the switch runs or stops
                    // the scene depending on its current state.
                    switch (view.getId()) {
                        case R.id.img_delect:
                            deleteMode(i);
                            break;
                        case R.id.btn_swith:
                            // Saved before the request so that onExecuteResult and
                            // onStopResult know which row to update.
                            position = i;
                            // An active scene with trigger 1 cannot be stopped from here, so the
                            // toast only asks the user to refresh. Any other active scene is
                            // stopped, and an inactive one is executed.
                            if (bean.getIs_activate() == 1) {
                                if (bean.getTrigger() == 1) {
                                    ToastUtils.showToast("手动只能打开不能关闭,请下拉刷新重试");
                                } else {
                                    ((UseModeListPresenter) mPresenter).stop(token, bean.getId());
                                }
                            } else {
                                ((UseModeListPresenter) mPresenter).execute(token, bean.getId());
                            }
                            break;
                        default:
                            break;
                    }
                }
            }
        });

        View headerView = createHeaderView(v -> adapter.addHeaderView(createHeaderView(createHeaderRemover()), 0));
        // This header sits at adapter position 0, so data row i is adapter item i + 1 in every
        // notifyItemChanged call.
        adapter.addHeaderView(headerView);

        //创建空布局
        View emptyView = LayoutInflater.from(getContext()).
                inflate(R.layout.recycler_view_home_empty_layout, null, false);
        // Shown by the adapter when there is no data; both the image and the text open the
        // add-scene screen.
        emptyView.findViewById(R.id.image_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setClass(getContext(), AddUseModeAT.class);
                startActivity(intent);
            }
        });
        ((TextView) emptyView.findViewById(R.id.text_view)).setText("您还没有场景，点击添加");
        emptyView.findViewById(R.id.text_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setClass(getContext(), AddUseModeAT.class);
                startActivity(intent);
            }
        });
        adapter.setEmptyView(emptyView);

        // A long press shows a one-item menu whose only entry deletes the row through the same
        // confirm dialog.
        adapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                final List<String> items = new ArrayList<>();
                items.add("删除");
                LongPressMenu longPressMenu = new LongPressMenu(view.getContext());
                longPressMenu.setCancelable(false);
                longPressMenu.setDividerHeight(50f);
                // Anchored at the horizontal centre and top edge of the pressed row.
                longPressMenu.show(view, position, view.getLeft() + view.getWidth() / 2, view.getTop(), items, new LongPressMenu.ItemActionListener() {
                    @Override
                    public void onItemSelected(View parent, int dataPosition, int itemPosition) {
                        if ("删除".equals(items.get(itemPosition))) {
                            deleteMode(dataPosition);
                        }
                    }

                    @Override
                    public boolean onItemPrepare(View parent, View view, int position) {
                        return true;
                    }
                });
                // Returning true consumes the long press.
                return true;
            }
        });
    }

    /**
     * Marks every row chosen and refreshes each one with the header offset; for example, data row
     * 0 is refreshed as adapter item 1.
     */
    private void selectAll() {
        if (modes != null) {
            for (int i = 0; i < modes.size(); i++) {
                modes.get(i).setChoose(true);
                adapter.notifyItemChanged(i + 1);
            }
        }
    }

    /**
     * Mirror of selectAll: clears the chosen mark on every row and refreshes each one at i + 1.
     */
    private void deselectAll() {
        if (modes != null) {
            for (int i = 0; i < modes.size(); i++) {
                modes.get(i).setChoose(false);
                adapter.notifyItemChanged(i + 1);
            }
        }
    }

    @OnClick({R.id.tv_edit, R.id.iv_add})
    public void OnClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.tv_edit:
                // The first tap marks all rows and shows 完成; the next tap clears them and shows 编辑
                // again.
                if (editing) {
                    selectAll();
                    editing = false;
                    tv_edit.setText("完成");
                } else {
                    //完成->取消选择
                    deselectAll();
                    editing = true;
                    tv_edit.setText("编辑");
                }
                break;
            case R.id.iv_add:
                intent = new Intent();
                intent.setClass(getContext(), AddUseModeAT.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * Asks for confirmation before deleting row i. The scene at i is captured when the dialog
     * opens, and its current position is found again when the user confirms; that position goes
     * as pos to executeAt, and on success onExecuteAtResult removes that index.
     */
    public void deleteMode(int i) {
        UseModeListBean bean;
        dialog = new TipsDialog(getActivity());
        // The scene is captured now, when the dialog opens, so a later change to the list does not
        // change which scene the text names.
        bean = adapter.getData().get(i);
        dialog.setTexts("删除场景", "确定删除场景\"" + bean.getName() + "\"吗？", "确定", "取消");
        dialog.show();
        dialog.setListener(new TipsDialog.TipsListener() {
            @Override
            public void onTipsResult(boolean which) {
                if (which) {
                    List<UseModeListBean> data = adapter.getData();
                    for (int k = 0; k < data.size(); k++) {
                        // Ids are compared as strings, so the match works whatever type getId
                        // returns.
                        if (String.valueOf(bean.getId()).equals(String.valueOf(data.get(k).getId()))) {
                            ((UseModeListPresenter) mPresenter).executeAt(token, bean.getId(), k);
                            // Only the first match is sent. If the scene has left the list
                            // meanwhile, no request is made.
                            break;
                        }
                    }
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_use_mode;
    }

    @Override
    public BaseContract.BasePresenter getPresenter() {
        // Returns a new presenter on every call.
        return createPresenter();
    }

    /**
     * Load-more is disabled on the refresh layout in initView; if it ever fires, it is finished at
     * once.
     */
    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        mRefreshLayout.finishLoadMore();
    }

    @Override
    protected void initData() {
        // Opens the "room.db" database each time initData runs.
        database = Room.databaseBuilder(getContext(), CaCheDataBase.class, "room.db").build();
        // Falls back to an empty string when no phone is saved; that value then keys the cache.
        phone = (String) SharedPrefUtils.getSharedPreference(ChatApp.getInstance(), "phone", "");
        ((UseModeListPresenter) mPresenter).loadUseModes(token);
    }

    /**
     * Handles the list request. On success it replaces the rows and rewrites the cache. On a
     * failed request with nothing shown, it fills the list from the cache. It finishes the
     * pull-to-refresh in cases 2 and 3.
     */
    @Override
    public void onUseModeListResult(BaseResponse<UseModeListBean> responseBody, int flag, String errorMessage) {
        switch (flag) {
            case 1:
                showLoading();
                break;
            case 2:
                if (responseBody.getCode() == 1) {
                    //成功
                    if (responseBody.getResult() != null) {
                        tv_edit.setVisibility(View.VISIBLE);
                        // The list is replaced rather than merged, so position and pos refer to
                        // the new rows from here on.
                        modes = responseBody.getResult();
                        adapter.setNewData(modes);

                        cachedModes.clear();
                        for (int i = 0; i < modes.size(); i++) {
                            UseModeListBean bean = modes.get(i);
                            GroupDataBean dataBean = new GroupDataBean();
                            // GroupDataBean fields are reused to hold scene values (desc holds the
                            // id, sta the user id, and so on). The read-back in the error case
                            // reverses this exact mapping, so both must change together.
                            dataBean.setDesc(bean.getId());
                            dataBean.setName(bean.getName());
                            dataBean.setSta(bean.getUser_id());
                            dataBean.setCode(bean.getCreate_time());
                            dataBean.setNickName(bean.getEnd_time());
                            dataBean.setCount(bean.getIs_activate());
                            dataBean.setPassword(bean.getWkocc());
                            dataBean.setStatus(bean.getIs_original());
                            dataBean.setFlag(bean.getMarket_id());
                            dataBean.setSceneName(bean.getIs_push());
                            dataBean.setType(bean.getSort());
                            dataBean.setSceneId(bean.getStart_time());
                            dataBean.setPriority(bean.getTrigger());
                            dataBean.setExtra(phone);
                            cachedModes.add(dataBean);
                        }

                        //更新到数据库
                        Observable.create(new ObservableOnSubscribe<String>() {
                            @Override
                            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                                // Runs on the io thread: it deletes each cached row for this phone
                                // and then inserts the new list, replacing this user's cache.
                                List<GroupDataBean> groupDataBeans = database.userDao().queryByPhone(phone);
                                for (int i = 0; i < groupDataBeans.size(); i++) {
                                    GroupDataBean groupDataBean = groupDataBeans.get(i);
                                    database.userDao().delete(groupDataBean);
                                }
                                database.userDao().insert(cachedModes);
                            }
                        })
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe();
                    } else {
                        // A null result is treated as no scenes: edit mode is reset and hidden,
                        // the list is emptied, and the cached rows for this phone are deleted.
                        editing = true;
                        tv_edit.setText("编辑");
                        tv_edit.setVisibility(View.GONE);
                        modes = new ArrayList<>();
                        adapter.setNewData(modes);
                        selectAll();
                        Observable.create(new ObservableOnSubscribe<String>() {
                            @Override
                            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                                List<GroupDataBean> groupDataBeans = database.userDao().queryByPhone(phone);
                                for (int i = 0; i < groupDataBeans.size(); i++) {
                                    GroupDataBean groupDataBean = groupDataBeans.get(i);
                                    database.userDao().delete(groupDataBean);
                                }
                            }
                        })
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe();
                    }
                    // Re-applies the current edit state to the new rows so their chosen marks
                    // match the label.
                    if (!editing) {
                        selectAll();
                        tv_edit.setText("完成");
                    } else {
                        deselectAll();
                        tv_edit.setText("编辑");
                    }
                } else {
                    // A code other than 1 leaves the list and cache untouched; it only resets edit
                    // mode and shows the server message.
                    editing = true;
                    tv_edit.setText("编辑");
                    tv_edit.setVisibility(View.GONE);
                    ToastUtils.showToast(responseBody.getMsg());
                }
                // The refresh spinner is stopped for both success and server-error responses.
                mRefreshLayout.finishRefresh();
                closeLoading();
                break;
            case 3:
                // On a request error the message is shown first; the cache is read only if nothing
                // is on screen.
                ToastUtils.showToast(errorMessage);
                mRefreshLayout.finishRefresh();
                closeLoading();
                //请求失败且列表为空时：显示本地数据库缓存的数据
                if (modes == null || modes.size() == 0) {
                    // Only reached when modes is empty, so the cached rows become the whole list.
                    Observable.create(new ObservableOnSubscribe<String>() {
                        @Override
                        public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                            // The query runs on the io thread; the rows are sent as a JSON string
                            // because the observable carries String, and they are parsed back on
                            // the main thread.
                            List<GroupDataBean> groupDataBeans = database.userDao().queryByPhone(phone);
                            emitter.onNext(new Gson().toJson(groupDataBeans));
                        }
                    })
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Consumer<String>() {
                                @Override
                                public void accept(String json) throws Exception {
                                    cachedModes.clear();
                                    // Replaces cachedModes with the list parsed from the JSON.
                                    cachedModes = new Gson().fromJson(json, new TypeToken<List<GroupDataBean>>() {
                                    }.getType());
                                    // Reverses the field mapping used when saving, turning each
                                    // cached row back into a scene.
                                    for (int i = 0; i < cachedModes.size(); i++) {
                                        GroupDataBean bean = cachedModes.get(i);
                                        UseModeListBean dataBean = new UseModeListBean();
                                        dataBean.setId(bean.getDesc());
                                        dataBean.setName(bean.getName());
                                        dataBean.setUser_id(bean.getSta());
                                        dataBean.setCreate_time(bean.getCode());
                                        dataBean.setEnd_time(bean.getNickName());
                                        dataBean.setIs_activate(bean.getCount());
                                        dataBean.setWkocc(bean.getPassword());
                                        dataBean.setIs_original(bean.getStatus());
                                        dataBean.setMarket_id(bean.getFlag());
                                        dataBean.setIs_push(bean.getSceneName());
                                        dataBean.setSort(bean.getType());
                                        dataBean.setStart_time(bean.getSceneId());
                                        dataBean.setTrigger(bean.getPriority());
                                        modes.add(dataBean);
                                    }
                                    // The edit label is shown again because cached rows are now
                                    // visible.
                                    tv_edit.setVisibility(View.VISIBLE);
                                    adapter.setNewData(modes);
                                }
                            });
                }
                break;
            default:
                // Any other flag only closes the loading indicator.
                closeLoading();
        }
    }

    /**
     * pos is the index deleteMode found when the user confirmed; on success that row is removed.
     */
    @Override
    public void onExecuteAtResult(SingleBaseResponse singleBaseResponse, int pos, int flag, String errorMessage) {
        switch (flag) {
            case 1:
                showLoading();
                break;
            case 2:
                if (singleBaseResponse.getCode() == 1) {
                    adapter.remove(pos);
                    adapter.notifyItemChanged(pos + 1);
                    ToastUtils.showToast("删除成功");
                    // After the last scene is removed, the edit label is hidden and set to 完成.
                    if (adapter.getData().size() == 0) {
                        tv_edit.setVisibility(View.GONE);
                        selectAll();
                        tv_edit.setText("完成");
                    }
                } else {
                    ToastUtils.showToast(singleBaseResponse.getMsg());
                }
                closeLoading();
                break;
            case 3:
                ToastUtils.showToast(errorMessage);
                closeLoading();
                break;
            default:
                closeLoading();
        }
    }

    /**
     * Uses the position saved when the switch was pressed to update the same row.
     */
    @Override
    public void onExecuteResult(SingleBaseResponse singleBaseResponse, int flag, String errorMessage) {
        switch (flag) {
            case 1:
                showLoading();
                break;
            case 2:
                if (singleBaseResponse.getCode() == 1) {
                    modes.get(position).setIs_activate(1);
                    adapter.notifyItemChanged(position + 1);
                    // Trigger 1 scenes also get a success toast and are flagged as executed by
                    // hand.
                    if (modes.get(position).getTrigger() == 1) {
                        ToastUtils.showToast("开启成功");
                        modes.get(position).setHandeExcute(true);
                    }
                } else {
                    ToastUtils.showToast(singleBaseResponse.getMsg());
                }
                closeLoading();
                break;
            case 3:
                ToastUtils.showToast(errorMessage);
                closeLoading();
                break;
            default:
                closeLoading();
        }
    }

    /**
     * Pull-to-refresh reloads the whole list; the result arrives in onUseModeListResult, which
     * ends the refresh.
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        //下拉刷新：重新请求列表
        ((UseModeListPresenter) mPresenter).loadUseModes(token);
        // Turns on the adapter's own load-more, which is separate from the refresh layout's
        // load-more disabled in initView.
        adapter.setEnableLoadMore(true);
    }

    public UseModeListPresenter createPresenter() {
        return new UseModeListPresenter();
    }

    /**
     * Uses the position saved when the switch was pressed, marking that row inactive on success.
     */
    @Override
    public void onStopResult(SingleBaseResponse singleBaseResponse, int flag, String errorMessage) {
        switch (flag) {
            case 1:
                showLoading();
                break;
            case 2:
                if (singleBaseResponse.getCode() == 1) {
                    modes.get(position).setIs_activate(0);
                    adapter.notifyItemChanged(position + 1);
                } else {
                    ToastUtils.showToast(singleBaseResponse.getMsg());
                }
                closeLoading();
                break;
            case 3:
                ToastUtils.showToast(errorMessage);
                closeLoading();
                break;
            default:
                closeLoading();
        }
    }

    /**
     * Registers for events, reads the token, configures the refresh header and then builds the
     * adapter. It must run before initData, which uses the token.
     */
    @Override
    protected void initView(View v) {
        // Paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        // Falls back to the literal "token" when none is saved.
        token = (String) SharedPrefUtils.getSharedPreference(getContext(), "token", "token");

        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setOnRefreshLoadMoreListener(this);

        // Assumes the layout's refresh header is a ClassicsHeader; the cast fails otherwise.
        header = (ClassicsHeader) mRefreshLayout.getRefreshHeader();
        header.setLastUpdateTime(new Date(System.currentTimeMillis()));
        header.setTimeFormat(new SimpleDateFormat("更新于 MM-dd HH:mm", Locale.CHINA));
        header.setSpinnerStyle(SpinnerStyle.Translate);

        // If the progress view shows a LayerDrawable, only its first layer is kept.
        progressDrawable = header.getProgressView().getDrawable();

        if (progressDrawable instanceof LayerDrawable) {
            LayerDrawable layerDrawable = (LayerDrawable) progressDrawable;
            progressDrawable = layerDrawable.getDrawable(0);
        }

        // Set before setupAdapter so the adapter attaches to a configured list.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        setupAdapter();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Reloads at most once per second. For example, with events at 0 ms, 500 ms and 1200 ms, the
     * first and third reload and the second is ignored, because lastEventTime moves only when a
     * reload happens.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBusReceive(DeviceAddedEvent deviceAddedEvent) {
        //1秒内重复收到的事件只刷新一次
        if (lastEventTime == 0) {
            ((UseModeListPresenter) mPresenter).loadUseModes(token);
            lastEventTime = System.currentTimeMillis();
        } else if (System.currentTimeMillis() - lastEventTime >= 1000) {
            ((UseModeListPresenter) mPresenter).loadUseModes(token);
            lastEventTime = System.currentTimeMillis();
        }
    }

    /**
     * Every mode-refresh event reloads the list, with no throttling.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBusReceive(ModeRefreshEvent modeRefreshEvent) {
        ((UseModeListPresenter) mPresenter).loadUseModes(token);
    }
}
