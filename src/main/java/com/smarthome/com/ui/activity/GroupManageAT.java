/*
 * Lists the user's groups and lets them be added, renamed and deleted through ScenePresenter,
 * whose replies arrive in the on... callbacks. initView registers with EventBus and reads the
 * current group id and the stored token. initData builds the Room database and requests the list.
 * If a null list reply arrives while nothing is shown, the rows are rebuilt from SceneDataBean
 * entries cached for the stored phone. A long-press records selectedPosition and selectedSceneId.
 * onSceneDeleted and onSceneSelected later use them to update the list and choose which EventBus
 * event to post.
 */
package com.smarthome.com.ui.activity;

import android.arch.persistence.room.Room;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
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
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.smarthome.com.R;
import com.smarthome.com.app.event.AreaAddedEvent;
import com.smarthome.com.app.event.DeviceAddedEvent;
import com.smarthome.com.app.event.SceneSelectedEvent;
import com.smarthome.com.app.bean.RegisterEquipBean;
import com.smarthome.com.app.bean.SceneBean;
import com.smarthome.com.app.bean.SceneListBean;
import com.smarthome.com.base.BaseActivity;
import com.smarthome.com.base.BaseContract;
import com.smarthome.com.base.BaseResponse;
import com.smarthome.com.base.SingleBaseResponse;
import com.smarthome.com.contract.SceneContract;
import com.smarthome.com.db.CaCheDataBase;
import com.smarthome.com.db.entity.SceneDataBean;
import com.smarthome.com.presenter.ScenePresenter;
import com.smarthome.com.ui.adapter.SceneAdapter;
import com.smarthome.com.ui.dialog.NameInputDialog;
import com.smarthome.com.ui.dialog.TipsDialog;
import com.smarthome.com.ui.view.LongPressMenu;
import com.smarthome.com.util.CommonUtils;
import com.smarthome.com.util.SharedPrefUtils;
import com.smarthome.com.util.ToastUtils;
import com.smarthome.com.voice.ChatApp;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

//分组管理
public class GroupManageAT extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, SceneContract.View {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.rl_back)
    RelativeLayout rl_back;
    @BindView(R.id.title_name)
    TextView title_name;
    @BindView(R.id.img_seting)
    ImageView img_seting;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    /**
     * The list given to the adapter. A server reply replaces it and the cache fallback appends to
     * it, so onSceneDeleted removes rows from whichever list is current.
     */
    private List<SceneListBean> scenes = new ArrayList<>();
    private List<SceneDataBean> sceneEntities = new ArrayList<>();
    private SceneAdapter adapter;
    /**
     * Set when a menu item is chosen and read by onSceneDeleted. A later long-press before the
     * delete reply arrives overwrites it.
     */
    private int selectedPosition;
    private CaCheDataBase database;
    private String phone;
    private String[] menuItems = {"修改", "删除"};

    private void setupAdapter() {
        adapter = new SceneAdapter(scenes);
        adapter.openLoadAnimation();
        recyclerView.setAdapter(adapter);
        adapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                // 显示菜单
                final List<String> items = new ArrayList<>();
                items.add("修改");
                items.add("删除");
                LongPressMenu longPressMenu = new LongPressMenu(view.getContext());
                longPressMenu.setCancelable(false);
                longPressMenu.setRadius(50.0F);
                // The menu is anchored at the horizontal centre and top edge of the row, in the
                // coordinates of the row's parent.
                longPressMenu.show(view, position,view.getLeft()+view.getWidth() / 2,view.getTop(), items, new LongPressMenu.ItemActionListener() {
                    @Override
                    public boolean onItemPrepare(View v, View target, int position) {
                        return true;
                    }

                    @Override
                    public void onItemSelected(View v, int pos, int menuPos) {
                        selectedPosition = pos;
                        // 处理菜单操作
                        selectedSceneId = ((SceneListBean) GroupManageAT.this.adapter.getItem(pos)).getId();
                        if ("修改".equals(items.get(menuPos))) {
                            showRenameDialog(pos);
                        } else if ("删除".equals(items.get(menuPos))) {
                            confirmDelete(pos);
                        }
                    }
                });
                // Returning true consumes the long-press, so it is not also treated as a normal
                // click.
                return true;
            }
        });
    }


    private String selectedSceneId;

    @OnClick({R.id.rl_back, R.id.img_seting})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.img_seting:
                // Replaces the dialog built in initView on every tap. onSceneLoaded dismisses
                // whichever instance is current.
                addDialog = new NameInputDialog(this);
                addDialog.setTitle("添加分组");
                addDialog.show();
                addDialog.setListener(new NameInputDialog.NameListener() {
                    @Override
                    public void onNameConfirmed(String groupName) {
                        // Names outside the 2 to 6 bounds send no request and leave the dialog
                        // open.
                        if (CommonUtils.checkNameLength(groupName, 2, 6)) {
                            // Kept so onSceneLoaded can put the name into the AreaAddedEvent,
                            // since that reply is not read for a name.
                            newGroupName = groupName;
                            ((ScenePresenter) mPresenter).loadScene(token,groupName);
                        }
                    }
                });
                break;
        }
    }

    private String token, groupId, newGroupName;
    private NameInputDialog renameDialog;
    private TipsDialog confirmDialog;


    @Override
    public void initView(Bundle savedInstanceState) {
        // Paired with the unregister call in onDestroy. Without it, eventBusReceive would never
        // run.
        EventBus.getDefault().register(this);
        Intent initIntent = getIntent();
        if (initIntent != null) {
            // Id of the group this screen was opened for. Rename and delete replies compare
            // selectedSceneId against it to pick which event to post.
            groupId = initIntent.getStringExtra("id");
        }
        // Falls back to the literal "token" when nothing is stored, and every presenter call here
        // sends this value.
        token = (String) SharedPrefUtils.getSharedPreference(this, "token", "token");
        img_seting.setVisibility(View.VISIBLE);
        title_name.setText("管理分组");
        swipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorPrimary), Color.RED, Color.YELLOW, Color.GREEN);
        swipeRefreshLayout.setOnRefreshListener(this);
        addDialog = new NameInputDialog(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        setupAdapter();
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        // Used only by the cache fallback in onSceneListLoaded. That fallback queries on the io
        // scheduler, because Room rejects main-thread queries by default.
        database = Room.databaseBuilder(this,
                CaCheDataBase.class,
                "room.db").build();
        // Key for the cache lookup; it defaults to an empty string when no phone is stored.
        phone = (String) SharedPrefUtils.getSharedPreference(ChatApp.getInstance(), "phone", "");
        ((ScenePresenter) mPresenter).loadScenes(token);
        
    }

    private NameInputDialog addDialog;

    public ScenePresenter createPresenter() {
        return new ScenePresenter();
    }

    @Override
    public BaseContract.BasePresenter getPresenter() {
        return createPresenter();
    }

    @Override
    public void initContentView() {
        setContentView(R.layout.at_group_manage);
    }

    @Override
    public void onRefresh() {
        ((ScenePresenter) mPresenter).loadScenes(token);
        // The spinner is hidden straight away, not when the reloaded list arrives.
        swipeRefreshLayout.setRefreshing(false);
        adapter.setEnableLoadMore(true);
    }

    public void confirmDelete(int position) {
        final SceneListBean scene = adapter.getItem(position);
        // Deletion is offered only for a group with no devices. Otherwise an explanatory dialog
        // opens with no listener attached, so no delete request can be sent from it.
        if (scene.getEquipment_count() < 1) {
            confirmDialog = new TipsDialog(this);
            confirmDialog.setTexts("删除分组", "确定要删除\"" + scene.getName() + "\"分组吗？", "确定", "取消");
            confirmDialog.show();
            confirmDialog.setListener(new TipsDialog.TipsListener() {
                @Override
                public void onTipsResult(boolean clickOk) {
                    if (clickOk) {
                        ((ScenePresenter) mPresenter).deleteScene(token, scene.getId());
                    }
                }
            });
        } else {
            confirmDialog = new TipsDialog(this);
            confirmDialog.show();
            confirmDialog.setTexts("提示", "\"" + scene.getName() + "\"分组内有" + scene.getEquipment_count() + "个设备，请先删除分组内所有设备，再删除该分组", "确定", "取消");

        }
    }

    @Override
    public void onSceneListLoaded(BaseResponse<SceneListBean> response) {
        // A null reply falls back to the cache only while the list is empty, so a failed refresh
        // never appends cached rows onto rows already shown.
        if (response == null) {
            if (scenes == null || scenes.size() == 0) {
                Observable.create(new ObservableOnSubscribe<String>() {
                    @Override
                    public void subscribe(ObservableEmitter<String> e) throws Exception {
                        // Runs on Schedulers.io(). The rows are passed to the main thread as JSON
                        // and decoded again there.
                        List<SceneDataBean> dataBeans = database.deviceDao().queryByMobile(phone);
                        String deviceList = new Gson().toJson(dataBeans);
                        e.onNext(deviceList);
                    }
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String deviceList) throws Exception {
                        sceneEntities.clear();
                        // Replaces the list object cleared on the line above, so sceneEntities
                        // always holds just this query's rows.
                        sceneEntities = new Gson().fromJson(deviceList, new TypeToken<List<SceneDataBean>>() {
                        }.getType());
                        for (int i = 0; i < sceneEntities.size(); i++) {
                            SceneDataBean sceneDataBean = sceneEntities.get(i);
                            SceneListBean sceneListBean = new SceneListBean();
                            // Cached columns are mapped onto list fields: desc becomes the id, sta
                            // the user id, type the create time, priority the online count, and
                            // count the device count.
                            sceneListBean.setId(sceneDataBean.getDesc());
                            sceneListBean.setName(sceneDataBean.getName());
                            sceneListBean.setUser_id(sceneDataBean.getSta());
                            sceneListBean.setCreate_time(sceneDataBean.getType());
                            sceneListBean.setEquipment_online_count(sceneDataBean.getPriority());
                            sceneListBean.setEquipment_count(sceneDataBean.getCount());
                            scenes.add(sceneListBean);
                        }
                        adapter.setNewData(scenes);
                    }
                });
            }
        } else {
            if (response.getCode() == 1) {
                if (response.getResult() != null) {
                    // Replaces the list reference. A success reply with a null result keeps the
                    // rows already shown.
                    scenes = response.getResult();
                    adapter.setNewData(scenes);
                }
            } else {
                ToastUtils.showToast(response.getMsg());
            }
        }

    }

    @Override
    public void onEquipRegistered(SingleBaseResponse<RegisterEquipBean> registerEquipBean) {
        if (registerEquipBean.getCode() == 1) {
            EventBus.getDefault().post(new DeviceAddedEvent());
            ToastUtils.showCustomToast("添加设备成功", R.drawable.ic_success);
            finish();

        } else {
            ToastUtils.showLongToast(registerEquipBean.getMsg());
        }
    }

    @Override
    public void onSceneSelected(SingleBaseResponse singleBaseResponse, SceneListBean sceneListBean, int position) {
        if (singleBaseResponse.getCode() == 1) {
            adapter.setData(position, sceneListBean);
            // If the renamed group is the one this screen was opened for, the new name is
            // broadcast. Otherwise a generic device refresh is posted.
            if (selectedSceneId.equals(groupId)) {
                SceneSelectedEvent sceneEvent = new SceneSelectedEvent();
                sceneEvent.setSceneName(sceneListBean.getName());
                EventBus.getDefault().post(sceneEvent);
            } else {
                EventBus.getDefault().post(new DeviceAddedEvent());
            }
            // The rename dialog closes only on success, so a failed rename can be retried without
            // reopening it.
            renameDialog.dismiss();
        } else {
            ToastUtils.showToast(singleBaseResponse.getMsg());
        }
    }


    public void showRenameDialog(final int position) {
        renameDialog = new NameInputDialog(this);
        renameDialog.setTitle("修改分组");
        renameDialog.show();
        renameDialog.setListener(new NameInputDialog.NameListener() {
            @Override
            public void onNameConfirmed(String newName) {
                if (CommonUtils.checkNameLength(newName, 2, 6)) {
                    ((ScenePresenter) mPresenter).renameScene(token, adapter.getItem(position), newName, position);
                }

            }
        });
    }

    @Override
    public void onSceneDeleted(SingleBaseResponse singleBaseResponse) {
        if (singleBaseResponse.getCode() == 1) {
            // Removes the row chosen at long-press time, then redraws. If the deleted group was
            // the one this screen was opened for, a fixed name is broadcast so listeners leave it.
            scenes.remove(selectedPosition);
            adapter.notifyDataSetChanged();
            if (selectedSceneId.equals(groupId)) {
                SceneSelectedEvent sceneEvent = new SceneSelectedEvent();
                sceneEvent.setSceneName("全部设备");
                EventBus.getDefault().post(sceneEvent);
            } else {
                EventBus.getDefault().post(new DeviceAddedEvent());
            }
        } else {
            ToastUtils.showToast(singleBaseResponse.getMsg());
        }
    }

    @Override
    public void onSceneLoaded(SingleBaseResponse<SceneBean> sceneBean) {
        // On success the typed name is broadcast. This activity receives that event too, through
        // eventBusReceive, which reloads the list.
        if (sceneBean.getCode() == 1) {
            AreaAddedEvent event = new AreaAddedEvent();
            event.setName(newGroupName);
            EventBus.getDefault().post(event);
            addDialog.dismiss();
        } else {
            ToastUtils.showToast(sceneBean.getMsg());
        }
    }

    /**
     * Runs on the main thread. Since onSceneLoaded posts this event itself, adding a group here
     * both reloads the list and posts a DeviceAddedEvent.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBusReceive(AreaAddedEvent event) {
        ((ScenePresenter) mPresenter).loadScenes(token);
        EventBus.getDefault().post(new DeviceAddedEvent());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);

    }
}
