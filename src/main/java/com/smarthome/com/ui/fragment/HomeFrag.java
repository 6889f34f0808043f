/*
 * Drives the home screen's device grid: it loads the device list and the scene list through
 * SceneEquipPresenter, filters the grid to the selected scene, and mirrors both lists into a Room
 * cache keyed by the user's phone so that a failed request can fall back to cached rows when
 * nothing is loaded yet. Presenter callbacks arrive with invokeFrom 1 to show the loading
 * indicator, 2 with a server response whose code 1 takes the data path, and 3 with an error
 * message. sceneCallback recomputes each scene's online/total label from the shared devices and
 * scenes lists and is rerun after list loads and after MQTT connect or disconnect messages.
 * EventBus delivers MQTT connection state, which decides whether the next device load subscribes
 * topics or restarts the MQTT service, and MQTT messages, which flip the open and online flags of
 * matching devices in place. Adapter positions passed to notifyItemChanged are shifted by one for
 * the single header view.
 */
package com.smarthome.com.ui.fragment;

import android.arch.persistence.room.Room;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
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
import com.smarthome.com.app.MQTTService;
import com.smarthome.com.app.event.ConnectionEvent;
import com.smarthome.com.app.event.DeviceAddedEvent;
import com.smarthome.com.app.event.SceneSelectedEvent;
import com.smarthome.com.app.bean.EquipmentListBean;
import com.smarthome.com.app.bean.MQTTMessage;
import com.smarthome.com.app.bean.SceneListBean;
import com.smarthome.com.base.BaseContract;
import com.smarthome.com.base.BaseFragment;
import com.smarthome.com.base.BaseResponse;
import com.smarthome.com.base.SingleBaseResponse;
import com.smarthome.com.callback.EquipmentSceneCallback;
import com.smarthome.com.contract.EquipmentSceneListContract;
import com.smarthome.com.db.CaCheDataBase;
import com.smarthome.com.db.entity.EquipmentDataBean;
import com.smarthome.com.db.entity.SceneDataBean;
import com.smarthome.com.presenter.SceneEquipPresenter;
import com.smarthome.com.ui.activity.EquipDetailsAT;
import com.smarthome.com.ui.activity.GroupManageAT;
import com.smarthome.com.ui.activity.SmartMatchSelectEquipAT;
import com.smarthome.com.ui.adapter.ClassifyAdapter;
import com.smarthome.com.ui.adapter.DeviceAdapter;
import com.smarthome.com.ui.dialog.TipsDialog;
import com.smarthome.com.ui.view.DropListPopupBuilder;
import com.smarthome.com.ui.view.CustomLoadMoreView;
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

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @Class name HomeFrag
 * @Descrip 首页
 */
public class HomeFrag extends BaseFragment implements OnRefreshLoadMoreListener, EquipmentSceneListContract.View {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.img_add)
    ImageView img_add;
    @BindView(R.id.tv_classify)
    TextView tv_classify;
    @BindView(R.id.ll_classify)
    LinearLayout ll_classify;
    @BindView(R.id.refreshLayout)
    RefreshLayout mRefreshLayout;
    @BindView(R.id.tv_edit)
    TextView tv_edit;

    /**
     * Shows either devices or sceneDevices; it carries one header view at position 0, so a data
     * index i is adapter position i + 1 in every notifyItemChanged call in this class.
     */
    private DeviceAdapter deviceAdapter;
    private TipsDialog confirmDialog;
    /**
     * Set when a switch action response has code 1; cleared on refresh, on a non-1 code, and on
     * MQTT connect or disconnect messages. While set, an incoming MQTT "0" or "1" message closes
     * the loading indicator.
     */
    private boolean opPending;

    /**
     * Full device list of the last load. On success it is reassigned to the server's list object
     * and handed to the adapter, and sceneDevices holds the same item objects, so flipping a flag
     * on an entry here also changes the filtered grid.
     */
    private List<EquipmentListBean> devices = new ArrayList<>();
    //当前分组下的设备
    private List<EquipmentListBean> sceneDevices = new ArrayList<>();
    /**
     * Scene entries from the server followed by two placeholders with empty ids, "全部设备" and
     * "管理分组"; this list also backs classifyAdapter in the drop-down.
     */
    private List<SceneListBean> scenes = new ArrayList<>();
    /**
     * Room rows staged from devices before the io-thread cache write; the write reads this field
     * when it runs.
     */
    private List<EquipmentDataBean> equipmentEntities = new ArrayList<>();
    /**
     * Scene rows staged the same way; the field mapping is set in onSceneListFailed.
     */
    private List<SceneDataBean> sceneEntities = new ArrayList<>();

    //场景分类
    private ClassifyAdapter classifyAdapter;
    //下拉弹出列表
    private PopupWindow classifyPopup;
    /**
     * 1 until the first ConnectionEvent, then 2 after "connect" (the next device load subscribes
     * each device's topic) or 3 after any other status (the next device load restarts
     * MQTTService).
     */
    private int refreshMode = 1;
    /**
     * Size of devices after sceneCallback accepts a non-empty list; it is written only there.
     */
    private int deviceCount;
    /**
     * Cache partition key: every Room query, delete and insert in this class filters or stamps
     * rows with this value.
     */
    private String phone;
    /**
     * Read once in initData and passed to every presenter call.
     */
    private String token;

    /**
     * True while the grid is in normal mode; each successful device reload reapplies the matching
     * delete state from it.
     */
    private boolean notEditing = true;

    /**
     * Built in initData; every read and write on it here runs on Schedulers.io().
     */
    private CaCheDataBase cacheDatabase;
    /**
     * The scene the grid is filtered to. initView starts it as a placeholder named "全部设备" with an
     * empty id, and sceneCallback swaps in the matching entry from scenes so it carries the
     * computed label.
     */
    private SceneListBean currentScene;
    /**
     * Merges new device and/or scene lists and rebuilds scene labels. A null or empty argument
     * keeps the stored list, which lets callers refresh one side only, such as
     * onDataLoaded(devices, null) after an MQTT status change.
     */
    private EquipmentSceneCallback sceneCallback = new EquipmentSceneCallback() {
        @Override
        public void onDataLoaded(List<EquipmentListBean> deviceList, List<SceneListBean> sceneList) {
            if (deviceList != null && deviceList.size() > 0) {
                // Copying first matters because callers pass devices itself; clearing devices
                // before reading it would empty the source too.
                ArrayList<EquipmentListBean> tmp = new ArrayList<EquipmentListBean>(deviceList);
                devices.clear();
                devices.addAll(tmp);
                deviceCount = devices.size();
            }
            if (sceneList != null && sceneList.size() > 0) {
                // Same copy-before-clear for scenes, which onSceneListFailed passes in directly.
                ArrayList<SceneListBean> tmp = new ArrayList<SceneListBean>(sceneList);
                scenes.clear();
                scenes.addAll(tmp);
            }
            // Labels are rebuilt only when both lists have entries; otherwise existing old_name
            // values stay as they were.
            if (devices != null && devices.size() > 0 && scenes != null && scenes.size() > 0) {
                for (int i = 0; i < scenes.size(); i++) {
                    // Entries with an empty id are the placeholders appended by onSceneListFailed,
                    // so they get no count label; scenes whose equipment_count is below 1 keep
                    // their previous label as well.
                    if (!"".equals(scenes.get(i).getId())) {
                        if (scenes.get(i).getEquipment_count() >= 1) {
                            String name = scenes.get(i).getName();
                            // a counts online devices whose scene_id matches and is written back
                            // on every matching device, online or not, so a scene with matches but
                            // none online gets 0, while a scene with no matching device keeps its
                            // previous online count.
                            int a = 0;
                            for (int j = 0; j < devices.size(); j++) {
                                boolean belongScene = devices.get(j).getScene_id().equals(scenes.get(i).getId());
                                boolean isOnline = devices.get(j).isOnline();
                                if (belongScene && isOnline) {
                                    a++;
                                    scenes.get(i).setEquipment_online_count(a);
                                } else if (belongScene) {
                                    scenes.get(i).setEquipment_online_count(a);
                                }
                            }
                            // Label is name(online/total), with total taken from the server's
                            // equipment_count. Example: equipment_count 3 and matching devices
                            // online, offline, online give a = 2 and the label name(2/3).
                            scenes.get(i).setOld_name(name + "(" + scenes.get(i).getEquipment_online_count() + "/" + scenes.get(i).getEquipment_count() + ")");
                        }
                    }
                }
            }
            // 更新当前分组
            String currentSceneId = currentScene.getId();
            // Re-points currentScene at the entry with the same id so the header shows the fresh
            // label. An empty current id matches the first empty-id entry, which in the lists
            // built here is the appended "全部设备" placeholder unless a server scene has an empty id;
            // with no match, currentScene and the label stay unchanged.
            for (int i = 0; i < scenes.size(); i++) {
                if (currentSceneId.equals(scenes.get(i).getId())) {
                    currentScene = scenes.get(i);
                    // Placeholders and scenes without devices have no old_name, so the plain name
                    // is shown for them.
                    if (currentScene.getOld_name() != null && !"".equals(currentScene.getOld_name())) {
                        tv_classify.setText(currentScene.getOld_name());
                    } else {
                        tv_classify.setText(currentScene.getName());
                    }
                    break;
                }
            }
        }
    };

    //上次处理刷新事件的时间，1秒内的重复事件不再刷新
    private long lastEventTime = 0;

    /**
     * Inflates the header with the RecyclerView's parent so its layout params resolve, without
     * attaching it; the adapter attaches it when it is added as a header.
     */
    private View createHeaderView(View.OnClickListener headerClickListener) {
        ViewGroup parent = (ViewGroup) recyclerView.getParent();
        View view = getActivity().getLayoutInflater().inflate(R.layout.home_header_view, parent, false);
        LinearLayout headBG = (LinearLayout) view.findViewById(R.id.linear_bg);
        headBG.setBackgroundResource(R.drawable.head_home_bg);
        return view;
    }

    /**
     * Creates the fragment with an empty arguments bundle.
     */
    public static HomeFrag newInstance() {
        Bundle args = new Bundle();
        HomeFrag fragment = new HomeFrag();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Handles the edit toggle, the scene drop-down and the add button.
     */
    @OnClick({R.id.tv_edit, R.id.ll_classify, R.id.img_add})
    public void OnClick(View view) {
        switch (view.getId()) {
            //编辑
            case R.id.tv_edit:
                // Edit mode shows each device's delete control through enableDelete; the button
                // text flips between "完成" and "编辑" together with the mode.
                if (notEditing) {
                    setEditMode(true);
                    notEditing = false;
                    tv_edit.setText("完成");
                } else {
                    setEditMode(false);
                    notEditing = true;
                    tv_edit.setText("编辑");
                }
                break;
            //场景分组
            case R.id.ll_classify:
                // The popup is built only once a scene-list response or the cache fallback has
                // been handled, so before that the toast is shown instead.
                if (classifyPopup != null) {
                    classifyPopup.showAsDropDown(ll_classify);
                } else {
                    ToastUtils.showToast("没有场景分组");
                }
                break;
            //添加
            case R.id.img_add:
                // The is_smart_match flag is stored before starting SmartMatchSelectEquipAT; the
                // empty-view click handlers in initView do the same.
                SharedPrefUtils.putSharedPreference(getContext(), "is_smart_match", true);
                startActivity(new Intent(getContext(), SmartMatchSelectEquipAT.class));
                break;
        }
    }

    /**
     * Only closes the load-more footer; no paging is done.
     */
    @Override
    public void onLoadMore(final RefreshLayout mRefreshLayout) {
        mRefreshLayout.finishLoadMore();
    }

    /**
     * The device at position is captured when the dialog opens, and its current position is found
     * again when the user confirms.
     */
    private void confirmDelete(final int position) {
        final EquipmentListBean target = (EquipmentListBean) deviceAdapter.getItem(position);
        confirmDialog = new TipsDialog(getActivity());
        confirmDialog.setTexts("删除设备", "确定要删除设备\"" + target.getName() + "\"吗？", "确定", "取消");
        confirmDialog.show();
        confirmDialog.setListener(new TipsDialog.TipsListener() {
            @Override
            public void onTipsResult(boolean confirm) {
                if (confirm) {
                    List<EquipmentListBean> data = deviceAdapter.getData();
                    for (int i = 0; i < data.size(); i++) {
                        // Ids are compared as strings, so the match works whatever type getId
                        // returns. If the device has already left the adapter data, no request is
                        // sent; otherwise the index sent is its current position in the adapter
                        // data.
                        if (String.valueOf(target.getId()).equals(String.valueOf(data.get(i).getId()))) {
                            ((SceneEquipPresenter) mPresenter).cancelEquipTask(token, target.getId(), i);
                            break;
                        }
                    }
                }
            }
        });
    }

    /**
     * Sets enableDelete on every entry of devices and notifies position i + 1 for the header.
     * Positions are counted in devices, which lines up with the grid while it shows the full list.
     */
    private void setEditMode(boolean enableDelete) {
        if (devices != null) {
            for (int i = 0; i < devices.size(); i++) {
                devices.get(i).setEnableDelete(enableDelete);
                deviceAdapter.notifyItemChanged(i + 1);
            }
        }
    }


    /**
     * Returns a listener that removes the clicked view from the adapter's headers.
     */
    private View.OnClickListener createRemoveHeaderListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deviceAdapter.removeHeaderView(v);
            }
        };
    }

    /**
     * Receives the device-list request lifecycle: invokeFrom 1 shows loading, 2 carries the
     * response and 3 an error message; any other value only stops the refresh and the loading
     * indicator.
     */
    @Override
    public void onEquipmentListFailed(final BaseResponse<EquipmentListBean> value, int invokeFrom, String msg) {
        switch (invokeFrom) {
            case 1:
                showLoading();
                break;
            case 2:
                // Code 1 with a result replaces devices, refreshes the grid, updates scene labels,
                // handles MQTT and rewrites the cache; code 1 without a result empties the grid
                // and this phone's cached devices.
                if (value.getCode() == 1) {
                    //处理全部设备
                    if (value.getResult() != null) {

                        tv_edit.setVisibility(View.VISIBLE);

                        //保存设备
                        devices = value.getResult();
                        // The label text decides the filter: "全部设备" shows every device, anything
                        // else keeps only devices whose scene_id equals currentScene's id.
                        // Selecting a real scene ends with its name or name(online/total) on the
                        // label, so it never reads "全部设备".
                        if ("全部设备".equals(tv_classify.getText())) {
                            deviceAdapter.setNewData(devices);
                        } else {
                            sceneDevices.clear();
                            for (int i = 0; i < devices.size(); i++) {
                                EquipmentListBean equipmentListBean = devices.get(i);
                                if (equipmentListBean.getScene_id().equals(currentScene.getId())) {
                                    sceneDevices.add(equipmentListBean);
                                }
                            }
                            deviceAdapter.setNewData(sceneDevices);
                        }

                        //更新分组的在线设备数
                        sceneCallback.onDataLoaded(devices, null);

                        //MQTT已连接时订阅设备Topic，连接断开时重启MQTT服务
                        if (refreshMode == 2) {
                            //订阅MQTT
                            for (int i = 0; i < devices.size(); i++) {
                                //订阅Topic
                                int qos[] = {1};
                                // Topic pattern app/equipment/<sta>/# at QoS 1, one subscribe call
                                // per device; getMqttMessage later reads the third path segment of
                                // incoming topics as the device's sta.
                                String[] topic = {"app/equipment/" + devices.get(i).getSta() + "/#"};
                                MQTTService.subscribe(topic, qos);
                            }
                        } else if (refreshMode == 3) {
                            //重连MQTT
                            if (CommonUtils.isServiceRunning(getActivity(), MQTTService.class.getName())) {
                                // Restart sequence: mark the stop, stop only if the service is
                                // running, then start it unconditionally, so a service that was
                                // not running is started as well.
                                MQTTService.markIntentionalStop();
                                Intent serviceIntent = new Intent(getActivity(), MQTTService.class);
                                getActivity().stopService(serviceIntent);
                            }
                            getActivity().startService(new Intent(getActivity(), MQTTService.class));
                        }

                        // Reapplies the current edit mode to the newly loaded items and keeps the
                        // button text in step.
                        if (!notEditing) {
                            setEditMode(true);
                            tv_edit.setText("完成");
                        } else {
                            setEditMode(false);
                            tv_edit.setText("编辑");
                        }

                        // Stages one Room row per device, stamped with phone; the online and open
                        // flags are not part of the row.
                        equipmentEntities.clear();
                        for (int i = 0; i < devices.size(); i++) {
                            EquipmentListBean equipmentListBean = devices.get(i);
                            EquipmentDataBean equipmentDataBean = new EquipmentDataBean();
                            equipmentDataBean.setId(equipmentListBean.getId());
                            equipmentDataBean.setName(equipmentListBean.getName());
                            equipmentDataBean.setNickName(equipmentListBean.getNick_name());
                            equipmentDataBean.setPassword(equipmentListBean.getPassword());
                            equipmentDataBean.setSceneId(equipmentListBean.getScene_id());
                            equipmentDataBean.setSta(equipmentListBean.getSta());
                            equipmentDataBean.setUserId(equipmentListBean.getUser_id());
                            equipmentDataBean.setMobile(phone);
                            equipmentEntities.add(equipmentDataBean);
                        }

                        // Replaces this phone's cached devices on the io thread: delete every row
                        // found for phone, then insert the staged rows. Nothing is emitted, so the
                        // bare subscribe() only starts the work.
                        Observable
                                .create(new ObservableOnSubscribe<String>() {
                                    @Override
                                    public void subscribe(ObservableEmitter<String> equipments) throws Exception {
                                        List<EquipmentDataBean> equipmentDataBeanList = cacheDatabase.equipmentDao().queryByMobile(phone);
                                        for (int i = 0; i < equipmentDataBeanList.size(); i++) {
                                            EquipmentDataBean equipmentDataBean = equipmentDataBeanList.get(i);
                                            cacheDatabase.equipmentDao().delete(equipmentDataBean);
                                        }
                                        cacheDatabase.equipmentDao().insert(equipmentEntities);
                                    }
                                })
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe();

                    } else {
                        // An empty result clears the grid, leaves edit mode and hides the edit
                        // button, then deletes this phone's cached devices.
                        devices.clear();
                        deviceAdapter.setNewData(devices);
                        setEditMode(false);
                        tv_edit.setText("编辑");
                        tv_edit.setVisibility(View.GONE);
                        Observable
                                .create(new ObservableOnSubscribe<String>() {
                                    @Override
                                    public void subscribe(ObservableEmitter<String> equipments) throws Exception {
                                        List<EquipmentDataBean> equipmentDataBeanList = cacheDatabase.equipmentDao().queryByMobile(phone);
                                        for (int i = 0; i < equipmentDataBeanList.size(); i++) {
                                            EquipmentDataBean equipmentDataBean = equipmentDataBeanList.get(i);
                                            cacheDatabase.equipmentDao().delete(equipmentDataBean);
                                        }
                                    }
                                })
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe();
                    }
                } else {
                    // A non-1 code clears the grid and shows the server message but leaves the
                    // cache untouched.
                    devices.clear();
                    deviceAdapter.setNewData(devices);
                    ToastUtils.showToast(value.getMsg());
                    setEditMode(false);
                    tv_edit.setText("编辑");
                    tv_edit.setVisibility(View.GONE);
                }
                // Both branches of a code-2 response end the pull-to-refresh and close the loading
                // indicator.
                mRefreshLayout.finishRefresh();
                closeLoading();
                break;
            // On failure, the cache fallback runs only when no devices are loaded, so a failure
            // after a successful load keeps the current list on screen.
            case 3:
                ToastUtils.showToast(msg);
                mRefreshLayout.finishRefresh();
                closeLoading();
                if (devices == null || devices.size() == 0) {
                    Observable
                            .create(new ObservableOnSubscribe<String>() {
                                @Override
                                public void subscribe(ObservableEmitter<String> equipments) throws Exception {
                                    // The cached rows are passed to the main thread as a Gson JSON
                                    // string and parsed back there.
                                    List<EquipmentDataBean> equipmentDataBeanList = cacheDatabase.equipmentDao().queryByMobile(phone);
                                    String json = new Gson().toJson(equipmentDataBeanList);
                                    equipments.onNext(json);
                                }
                            })
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            //onNext
                            .subscribe(new Consumer<String>() {
                                @Override
                                public void accept(String result) throws Exception {
                                    // equipmentEntities is replaced by the parsed list, and
                                    // devices are rebuilt from it and appended to devices, which
                                    // is empty on this path. Only id, name, nickname, password,
                                    // scene, sta and user id are restored; online and open flags
                                    // are not set here.
                                    equipmentEntities.clear();
                                    equipmentEntities = new Gson().fromJson(result, new TypeToken<List<EquipmentDataBean>>() {
                                    }.getType());
                                    for (int i = 0; i < equipmentEntities.size(); i++) {
                                        EquipmentDataBean equipmentDataBean = equipmentEntities.get(i);
                                        EquipmentListBean equipmentListBean = new EquipmentListBean();
                                        equipmentListBean.setId(equipmentDataBean.getId());
                                        equipmentListBean.setName(equipmentDataBean.getName());
                                        equipmentListBean.setNick_name(equipmentDataBean.getNickName());
                                        equipmentListBean.setPassword(equipmentDataBean.getPassword());
                                        equipmentListBean.setScene_id(equipmentDataBean.getSceneId());
                                        equipmentListBean.setSta(equipmentDataBean.getSta());
                                        equipmentListBean.setUser_id(equipmentDataBean.getUserId());
                                        devices.add(equipmentListBean);
                                    }

                                    // Edit mode is always switched off for cached data; the edit
                                    // button is visible only when the cache held devices.
                                    tv_edit.setText("编辑");
                                    if (devices.size() > 0) {
                                        setEditMode(false);
                                        tv_edit.setVisibility(View.VISIBLE);
                                    } else {
                                        setEditMode(false);
                                        tv_edit.setVisibility(View.GONE);
                                    }

                                    deviceAdapter.setNewData(devices);
                                    sceneCallback.onDataLoaded(devices, null);
                                }
                            });
                }
                break;
            default:
                mRefreshLayout.finishRefresh();
                closeLoading();
                break;
        }
    }

    /**
     * Switch action response: on code 1 the item at position is marked open and redrawn at
     * position + 1 for the header offset; another code shows the server message.
     */
    @Override
    public void onEquipmentActionFailed(SingleBaseResponse value, int position, int invokeFrom, String msg) {
        switch (invokeFrom) {
            case 1:
                showLoading();
                break;
            case 2:
                if (value.getCode() == 1) {
                    opPending = true;
                    // The item is fetched again from the adapter by position, so it is whatever
                    // sits at that index when the response arrives.
                    deviceAdapter.getItem(position).setOpen(true);
                    deviceAdapter.notifyItemChanged(position + 1);
                } else {
                    opPending = false;
                    ToastUtils.showToast(value.getMsg());
                }
                closeLoading();
                break;
            case 3:
                closeLoading();
                ToastUtils.showToast(msg);
                break;
            default:
                closeLoading();
                break;
        }
    }

    /**
     * Clears opPending, requests both lists with the stored token and enables the adapter's
     * load-more; both EventBus handlers below also call this to reload.
     */
    @Override
    public void onRefresh(RefreshLayout mRefreshLayout) {
        opPending = false;
        ((SceneEquipPresenter) mPresenter).loadEquipmentList(token);
        ((SceneEquipPresenter) mPresenter).loadSceneList(token);
        // Load-more is enabled on the adapter only; the refresh layout keeps load-more off as set
        // in initView.
        deviceAdapter.setEnableLoadMore(true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_home;
    }


    /**
     * A new SceneEquipPresenter is returned per call; the casts of mPresenter throughout this
     * class depend on it being that type.
     */
    @Override
    public BaseContract.BasePresenter getPresenter() {
        return createPresenter();
    }

    public SceneEquipPresenter createPresenter() {
        return new SceneEquipPresenter();
    }

    /**
     * Opens the cache and reads credentials before the first loads, since the list handlers use
     * phone for cache rows and every request takes token.
     */
    @Override
    protected void initData() {

        // Room database file room.db, built on each initData call.
        cacheDatabase = Room.databaseBuilder(getContext(), CaCheDataBase.class, "room.db").build();

        //缓存数据按手机号区分
        phone = (String) SharedPrefUtils.getSharedPreference(ChatApp.getInstance(), "phone", "");
        token = (String) SharedPrefUtils.getSharedPreference(getContext(), "token", "token");

        ((SceneEquipPresenter) mPresenter).loadEquipmentList(token);
        ((SceneEquipPresenter) mPresenter).loadSceneList(token);
    }

    /**
     * Wires the UI before any list response can be handled: the handlers use deviceAdapter,
     * classifyAdapter and currentScene, which are created here.
     */
    @Override
    protected void initView(View rootView) {

        // With sticky subscribers, EventBus delivers the latest ConnectionEvent and MQTTMessage
        // during register, before the adapter below exists; getMqttMessage checks deviceAdapter
        // for null, and devices is still empty at this point.
        EventBus.getDefault().register(this);

        tv_classify.setText("全部设备");
        // Starts from the "全部设备" placeholder with an empty id; sceneCallback dereferences
        // currentScene, so it must not be null.
        currentScene = new SceneListBean();
        currentScene.setName("全部设备");
        currentScene.setId("");

        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setOnRefreshLoadMoreListener(this);
        mRefreshLayout.setOnLoadMoreListener((com.scwang.smartrefresh.layout.listener.OnLoadMoreListener) this);

        // Sets the pull-down header to show the current time in the format "更新于 MM-dd HH:mm" with
        // Locale.CHINA, and to move along with the content.
        ClassicsHeader refreshHeader = (ClassicsHeader) mRefreshLayout.getRefreshHeader();
        refreshHeader.setLastUpdateTime(new Date(System.currentTimeMillis()));
        refreshHeader.setTimeFormat(new SimpleDateFormat("更新于 MM-dd HH:mm", Locale.CHINA));
        refreshHeader.setSpinnerStyle(SpinnerStyle.Translate);
        ImageView mImageView = refreshHeader.getProgressView();
        Drawable drawable = mImageView.getDrawable();
        int index = 0;
        if (drawable instanceof LayerDrawable) {
            ((LayerDrawable) drawable).getDrawable(index);
        }

        // Two columns of device cards.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
        recyclerView.setLayoutManager(gridLayoutManager);

        // Keeps up to 100 off-screen item views cached before recycling them.
        recyclerView.setItemViewCacheSize(100);

        // The adapter starts on the devices instance; later loads pass either devices or
        // sceneDevices through setNewData.
        deviceAdapter = new DeviceAdapter(devices);

        View headerView = createHeaderView(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deviceAdapter.addHeaderView(createHeaderView(createRemoveHeaderListener()), 0);
            }
        });
        // Only one header is added, which is the single-position offset used by every
        // notifyItemChanged(... + 1).
        deviceAdapter.addHeaderView(headerView);

        deviceAdapter.setEnableLoadMore(false);
        deviceAdapter.setLoadMoreView(new CustomLoadMoreView());
        deviceAdapter.openLoadAnimation(2);
        recyclerView.setAdapter(deviceAdapter);
        // Empty view shown when the adapter has no data: both the image and the text start the add
        // flow the same way as img_add.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.recycler_view_home_empty_layout, null, false);
        view.findViewById(R.id.image_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPrefUtils.putSharedPreference(getContext(), "is_smart_match", true);
                startActivity(new Intent(getContext(), SmartMatchSelectEquipAT.class));
            }
        });
        TextView textViewStatus = (TextView) view.findViewById(R.id.text_view);
        textViewStatus.setText("您还没有设备，点击添加");
        //设置无数据状态下的监听
        view.findViewById(R.id.text_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPrefUtils.putSharedPreference(getContext(), "is_smart_match", true);
                startActivity(new Intent(getContext(), SmartMatchSelectEquipAT.class));
            }
        });
        deviceAdapter.setEmptyView(view);

        classifyAdapter = new ClassifyAdapter(scenes);

        // Opens EquipDetailsAT with the tapped device's sta, switch state, online flag, name, id
        // and nickname as extras.
        deviceAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                EquipmentListBean data = (EquipmentListBean) adapter.getItem(position);
                Intent intent = new Intent();
                intent.setClass(getActivity(), EquipDetailsAT.class);
                intent.putExtra("sta", data.getSta());
                intent.putExtra("status", data.isOpen());
                intent.putExtra("isOnline", data.isOnline());
                intent.putExtra("title", data.getName());
                intent.putExtra("id", data.getId());
                intent.putExtra("nick_name", data.getNick_name());
                startActivity(intent);
            }
        });

        // btn_swith sends stop or start depending on the device's current open flag, passing the
        // adapter position; img_delete asks for confirmation first.
        deviceAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                EquipmentListBean data = (EquipmentListBean) adapter.getItem(position);
                switch (view.getId()) {
                    case R.id.btn_swith:
                        if (data.isOpen()) {
                            ((SceneEquipPresenter) mPresenter).stopEquipTask(token, data.getSta(), position);
                        } else {
                            ((SceneEquipPresenter) mPresenter).startEquipTask(token, data.getSta(), position);
                        }
                        break;
                    case R.id.img_delete:
                        confirmDelete(position);
                        break;
                }
            }
        });

        // Selecting "全部设备" or a real scene sets currentScene and the label and reloads devices,
        // whose response applies the filter; "管理分组" only opens GroupManageAT with the current
        // scene's id and leaves the selection unchanged. The popup is dismissed in every case.
        classifyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                SceneListBean data = (SceneListBean) adapter.getItem(position);
                if (data.getName().equals("全部设备")) {
                    ((SceneEquipPresenter) mPresenter).loadEquipmentList(token);
                    currentScene = data;
                    tv_classify.setText(data.getName());
                } else
                    //进入管理分组界面
                    if (data.getName().equals("管理分组")) {
                        Intent intent = new Intent();
                        intent.setClass(getContext(), GroupManageAT.class);
                        intent.putExtra("id", currentScene.getId());
                        startActivity(intent);
                    } else {
                        ((SceneEquipPresenter) mPresenter).loadEquipmentList(token);
                        currentScene = data;
                        tv_classify.setText(data.getName());
                    }
                classifyPopup.dismiss();
            }
        });

        //长按事件
        deviceAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            // Long press shows a one-entry menu anchored at the horizontal centre of the pressed
            // item's top edge; choosing "删除" runs the same confirmation as the delete icon, with
            // the position the menu reports. Returning true consumes the long press.
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, final View view, final int position) {
                final List<String> items = new ArrayList<String>();
                items.add("删除");

                LongPressMenu menu = new LongPressMenu(view.getContext());
                menu.setFullWidth(false);
                menu.setRadius(50.0f);
                menu.show(view, position, view.getLeft() + view.getWidth() / 2, view.getTop(), items,
                        new LongPressMenu.ItemActionListener() {
                            @Override
                            public void onItemSelected(View v, int pos, int idxClicked) {
                                if ("删除".equals(items.get(idxClicked))) {
                                    confirmDelete(pos);
                                }
                            }

                            // Every menu entry is accepted for display.
                            @Override
                            public boolean onItemPrepare(View panel, View part, int order) {
                                return true;
                            }
                        });
                return true;
            }
        });
    }


    /**
     * Receives the scene-list lifecycle with the same invokeFrom codes as the device list.
     */
    @Override
    public void onSceneListFailed(BaseResponse<SceneListBean> value, int invokeFrom, String msg) {
        switch (invokeFrom) {
            case 1:
                showLoading();
                break;
            case 2:
                if (value.getCode() == 1) {
                    //处理场景分组
                    scenes.clear();
                    // scenes is cleared before being replaced, so the list classifyAdapter held is
                    // emptied too; with a result, scenes becomes the server's list.
                    if (value.getResult() != null) {
                        scenes = value.getResult();

                        //将scenes中的数据放入本地缓存
                        sceneEntities.clear();
                        // Cache mapping: scene id goes into desc, user id into sta, create time
                        // into type, equipment count into count and online count into priority;
                        // the cache fallback below reverses exactly this mapping, so both must
                        // change together.
                        for (int i = 0; i < scenes.size(); i++) {
                            SceneListBean sceneListBean = scenes.get(i);
                            SceneDataBean sceneDataBean = new SceneDataBean();
                            sceneDataBean.setDesc(sceneListBean.getId());
                            sceneDataBean.setName(sceneListBean.getName());
                            sceneDataBean.setSta(sceneListBean.getUser_id());
                            sceneDataBean.setMobile(phone);
                            sceneDataBean.setType(sceneListBean.getCreate_time());
                            sceneDataBean.setCount(sceneListBean.getEquipment_count());
                            sceneDataBean.setPriority(sceneListBean.getEquipment_online_count());
                            sceneEntities.add(sceneDataBean);
                        }
                        // Replaces this phone's cached scenes on the io thread: delete each cached
                        // row, then insert the staged rows. Scene rows go through deviceDao.
                        Observable
                                .create(new ObservableOnSubscribe<String>() {
                                    @Override
                                    public void subscribe(ObservableEmitter<String> sources) throws Exception {
                                        List<SceneDataBean> sceneDataBeanList = cacheDatabase.deviceDao().queryByMobile(phone);
                                        for (int i = 0; i < sceneDataBeanList.size(); i++) {
                                            SceneDataBean sceneDataBean = sceneDataBeanList.get(i);
                                            cacheDatabase.deviceDao().delete(sceneDataBean);
                                        }
                                        cacheDatabase.deviceDao().insert(sceneEntities);
                                    }
                                }).subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe();


                        //添加“全部设备”，添加“管理分组”
                        SceneListBean sceneAll = new SceneListBean();
                        // Placeholders are appended after the server scenes, so the drop-down ends
                        // with "全部设备" and "管理分组"; both have empty ids, which sceneCallback skips
                        // when labelling.
                        sceneAll.setName("全部设备");
                        sceneAll.setId("");
                        SceneListBean sceneManage = new SceneListBean();
                        sceneManage.setName("管理分组");
                        sceneManage.setId("");
                        scenes.add(sceneAll);
                        scenes.add(sceneManage);

                        // Passing devices recomputes labels against whatever devices are already
                        // loaded, so labels appear whichever list response arrives first.
                        sceneCallback.onDataLoaded(devices, scenes);

                        classifyAdapter.setNewData(scenes);

                        // A new popup is built on each successful scene response, wrapping
                        // classifyAdapter in a vertical list sized to the width of ll_classify.
                        LinearLayout groupLayout = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.drop_list, null);
                        RecyclerView list = (RecyclerView) groupLayout.findViewById(R.id.list);
                        list.setLayoutManager(new LinearLayoutManager(getActivity()));
                        list.setAdapter(classifyAdapter);
                        classifyPopup = new DropListPopupBuilder(getActivity(), groupLayout).build();
                        classifyPopup.setWidth(ll_classify.getWidth());
                        classifyPopup.setAnimationStyle(R.style.PopupWindowAnimation);

                    } else {
                        //添加“全部设备”，添加“管理分组”
                        SceneListBean sceneAll = new SceneListBean();
                        sceneAll.setName("全部设备");
                        sceneAll.setId("");
                        SceneListBean sceneManage = new SceneListBean();
                        sceneManage.setName("管理分组");
                        sceneManage.setId("");
                        scenes.add(sceneAll);
                        scenes.add(sceneManage);

                        // With no result only the two placeholders are present; passing null keeps
                        // devices as stored.
                        sceneCallback.onDataLoaded(null, scenes);

                        classifyAdapter.setNewData(scenes);

                        LinearLayout groupLayout = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.drop_list, null);
                        RecyclerView list = (RecyclerView) groupLayout.findViewById(R.id.list);
                        list.setLayoutManager(new LinearLayoutManager(getActivity()));
                        list.setAdapter(classifyAdapter);
                        classifyPopup = new DropListPopupBuilder(getActivity(), groupLayout).build();
                        classifyPopup.setWidth(ll_classify.getWidth());
                        classifyPopup.setAnimationStyle(R.style.PopupWindowAnimation);

                        // Clears this phone's cached scenes to match the empty server result.
                        Observable
                                .create(new ObservableOnSubscribe<String>() {
                                    @Override
                                    public void subscribe(ObservableEmitter<String> s) throws Exception {
                                        List<SceneDataBean> sceneDataBeanList = cacheDatabase.deviceDao().queryByMobile(phone);
                                        for (int i = 0; i < sceneDataBeanList.size(); i++) {
                                            SceneDataBean sceneDataBean = sceneDataBeanList.get(i);
                                            cacheDatabase.deviceDao().delete(sceneDataBean);
                                        }
                                    }
                                })
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe();
                    }
                } else {
                    // A non-1 code keeps the current scenes and popup.
                    ToastUtils.showToast(value.getMsg());
                }
                mRefreshLayout.finishRefresh();
                closeLoading();
                break;
            // On failure, cached scenes are used only when none are loaded; the drop-down is then
            // rebuilt from them plus the placeholders.
            case 3:
                ToastUtils.showToast(msg);
                closeLoading();
                if (scenes == null || scenes.size() == 0) {
                    Observable
                            .create(new ObservableOnSubscribe<String>() {
                                @Override
                                public void subscribe(ObservableEmitter<String> equipments) throws Exception {
                                    List<SceneDataBean> sceneDataBeanList = cacheDatabase.deviceDao().queryByMobile(phone);
                                    String json = new Gson().toJson(sceneDataBeanList);
                                    equipments.onNext(json);
                                }
                            })
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Consumer<String>() {
                                @Override
                                public void accept(String result) throws Exception {
                                    // Rebuilds SceneListBean entries with the reverse of the
                                    // caching mapping and appends them to scenes, which is empty
                                    // on this path.
                                    sceneEntities.clear();
                                    sceneEntities = new Gson().fromJson(result, new TypeToken<List<SceneDataBean>>() {
                                    }.getType());

                                    for (int i = 0; i < sceneEntities.size(); i++) {
                                        SceneDataBean sceneDataBean = sceneEntities.get(i);
                                        SceneListBean sceneListBean = new SceneListBean();
                                        sceneListBean.setId(sceneDataBean.getDesc());
                                        sceneListBean.setName(sceneDataBean.getName());
                                        sceneListBean.setUser_id(sceneDataBean.getSta());
                                        sceneListBean.setCreate_time(sceneDataBean.getType());
                                        sceneListBean.setEquipment_online_count(sceneDataBean.getPriority());
                                        sceneListBean.setEquipment_count(sceneDataBean.getCount());
                                        scenes.add(sceneListBean);
                                    }

                                    //添加“全部设备”，添加“管理分组”
                                    SceneListBean sceneAll = new SceneListBean();
                                    sceneAll.setName("全部设备");
                                    sceneAll.setId("");
                                    SceneListBean sceneManage = new SceneListBean();
                                    sceneManage.setName("管理分组");
                                    sceneManage.setId("");
                                    scenes.add(sceneAll);
                                    scenes.add(sceneManage);

                                    // Labels are recomputed against the devices already held; null
                                    // keeps that list.
                                    sceneCallback.onDataLoaded(null, scenes);

                                    classifyAdapter.setNewData(scenes);

                                    LinearLayout groupLayout = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.drop_list, null);
                                    RecyclerView list = (RecyclerView) groupLayout.findViewById(R.id.list);
                                    list.setLayoutManager(new LinearLayoutManager(getActivity()));
                                    list.setAdapter(classifyAdapter);
                                    classifyPopup = new DropListPopupBuilder(getActivity(), groupLayout).build();
                                    classifyPopup.setWidth(ll_classify.getWidth());
                                    classifyPopup.setAnimationStyle(R.style.PopupWindowAnimation);
                                }
                            });
                }
                break;
            default:
                closeLoading();
                break;
        }
    }


    /**
     * Switch action response counterpart of onEquipmentActionFailed: code 1 marks the item at
     * position closed and redraws position + 1.
     */
    @Override
    public void onSceneActionFailed(SingleBaseResponse value, int position, int invokeFrom, String msg) {
        switch (invokeFrom) {
            case 1:
                showLoading();
                break;
            case 2:
                if (value.getCode() == 1) {
                    opPending = true;
                    deviceAdapter.getItem(position).setOpen(false);
                    deviceAdapter.notifyItemChanged(position + 1);
                } else {
                    opPending = false;
                    ToastUtils.showToast(value.getMsg());
                }
                closeLoading();
                break;
            case 3:
                ToastUtils.showToast(msg);
                closeLoading();
                break;
            default:
                closeLoading();
                break;
        }
    }

    /**
     * Delete response: code 1 removes the item at position from the adapter, hides the edit
     * controls once the grid is empty and reloads the device list.
     */
    @Override
    public void onShareActionFailed(SingleBaseResponse value, int position, int invokeFrom, String msg) {
        switch (invokeFrom) {
            case 1:
                showLoading();
                break;
            case 2:
                if (value.getCode() == 1) {
                    // position is used as an adapter data index, the same kind of index
                    // confirmDelete finds; the following notify again adds the header offset.
                    deviceAdapter.remove(position);
                    deviceAdapter.notifyItemChanged(position + 1);
                    ToastUtils.showToast("删除成功");
                    if (deviceAdapter.getData().size() == 0) {
                        setEditMode(false);
                        tv_edit.setText("编辑");
                        tv_edit.setVisibility(View.GONE);
                    }
                    ((SceneEquipPresenter) mPresenter).loadEquipmentList(token);
                } else {
                    ToastUtils.showToast(value.getMsg());
                }
                closeLoading();
                break;
            case 3:
                ToastUtils.showToast(msg);
                closeLoading();
                break;
            default:
                closeLoading();
                break;
        }
    }

    /**
     * Choosing "全部设备" replaces currentScene with a fresh "全部设备" selection and resets the label.
     * Any other name only triggers a reload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBusReceive(SceneSelectedEvent event) {
        if ("全部设备".equals(event.getSceneName())) {
            currentScene = new SceneListBean();
            currentScene.setName("全部设备");
            currentScene.setId("");
            currentScene.setOld_name("全部设备");
            tv_classify.setText("全部设备");
        }
        // Reloads in either case, so every scene selection event refreshes both lists.
        onRefresh(mRefreshLayout);
    }

    /**
     * Debounced reload: the first event refreshes at once, later ones only when at least 1000 ms
     * have passed since the last handled one. Example: events at 0, 400 and 1200 ms refresh at 0
     * and 1200; the 400 ms event is dropped and does not move lastEventTime.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBusReceive(DeviceAddedEvent event) {
        if (lastEventTime == 0) {
            onRefresh(mRefreshLayout);
            lastEventTime = System.currentTimeMillis();
        } else {
            if (System.currentTimeMillis() - lastEventTime >= 1000) {
                onRefresh(mRefreshLayout);
                lastEventTime = System.currentTimeMillis();
            }
        }
    }

    /*********************************************MQTT*****************************************************/

    //接收MQTT连接广播
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void getMqttConMessage(ConnectionEvent event) {
        // "connect" switches to mode 2 and subscribes the topic of every currently loaded device
        // at QoS 1; any other status switches to mode 3 so the next successful device load
        // restarts the service.
        if (event.getStatus().equals("connect")) {
            //从设备列表刷新转为订阅
            refreshMode = 2;
            if (devices != null) {
                for (int i = 0; i < devices.size(); i++) {
                    //订阅Topic
                    int qos[] = {1};
                    String[] topic = {"app/equipment/" + devices.get(i).getSta() + "/#"};
                    MQTTService.subscribe(topic, qos);
                }
            }
        } else {
            //断开连接时，需要重连
            refreshMode = 3;
        }
    }

    //接收MQTT消息
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void getMqttMessage(MQTTMessage message) {
        //订阅的Topic
        String topic = message.getTopic();
        // sta is the third topic segment, taken only when the topic has more than three segments.
        // Example: app/equipment/AB12/state splits into four parts and gives AB12;
        // app/equipment/AB12 has three parts and leaves sta empty, matching no device.
        String[] mqttString = topic.split("/");
        String sta = "";
        if (mqttString.length > 3) {
            sta = mqttString[2];
        }
        //关闭开关
        if ("0".equals(message.getMessage())) {
            // A "0" payload turns off every device whose sta matches; only devices whose flag
            // actually changes are redrawn.
            if (message.getTopic() != null) {
                // While a switch action is pending, any switch-state message closes the loading
                // indicator.
                if (opPending) {
                    closeLoading();
                }
                for (int i = 0; i < devices.size(); i++) {
                    String macAddress = devices.get(i).getSta();
                    if (macAddress.equals(sta)) {
                        if (deviceAdapter != null) {
                            if (devices.get(i).isOpen()) {
                                devices.get(i).setOpen(false);
                                // The position is looked up in the adapter's current data, which
                                // may be sceneDevices; for a device filtered out of it indexOf
                                // gives -1, so position 0, the header, is notified.
                                deviceAdapter.notifyItemChanged(deviceAdapter.getData().indexOf(devices.get(i)) + 1);
                            }
                        }
                    }
                }
            }
        }
        //开启开关
        if ("1".equals(message.getMessage())) {
            // Mirror of the "0" branch, turning matching devices on.
            if (message.getTopic() != null) {
                if (opPending) {
                    closeLoading();
                }
                for (int i = 0; i < devices.size(); i++) {
                    String macAddress = devices.get(i).getSta();
                    if (macAddress.equals(sta)) {
                        if (deviceAdapter != null) {
                            if (!devices.get(i).isOpen()) {
                                devices.get(i).setOpen(true);
                                deviceAdapter.notifyItemChanged(deviceAdapter.getData().indexOf(devices.get(i)) + 1);
                            }
                        }
                    }
                }
            }
        }
        //连接设备
        if ("connect".equals(message.getMessage())) {
            // Connect and disconnect messages clear opPending, update the online flag of matching
            // devices, then rerun sceneCallback so the online/total labels follow.
            opPending = false;
            if (message.getTopic() != null) {
                for (int i = 0; i < devices.size(); i++) {
                    String macAddress = devices.get(i).getSta();
                    if (macAddress.equals(sta)) {
                        if (deviceAdapter != null) {
                            if (!devices.get(i).isOnline()) {
                                devices.get(i).setOnline(true);
                                deviceAdapter.notifyItemChanged(deviceAdapter.getData().indexOf(devices.get(i)) + 1);
                            }
                        }
                    }
                }
                sceneCallback.onDataLoaded(devices, null);
            }
        }
        //断开设备
        if ("disconnect".equals(message.getMessage())) {
            opPending = false;
            if (message.getTopic() != null) {
                for (int i = 0; i < devices.size(); i++) {
                    String macAddress = devices.get(i).getSta();
                    if (macAddress.equals(sta)) {
                        if (deviceAdapter != null) {
                            if (devices.get(i).isOnline()) {
                                devices.get(i).setOnline(false);
                                deviceAdapter.notifyItemChanged(deviceAdapter.getData().indexOf(devices.get(i)) + 1);
                            }
                        }
                    }
                }
                sceneCallback.onDataLoaded(devices, null);
            }
        }
    }

    /**
     * Unregisters from EventBus before the base class tears down, so no further events reach this
     * fragment.
     */
    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

}
