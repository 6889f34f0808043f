/*
 * Lets the user pick a region (scene) for a device and then register the device into it.
 * ScenePresenter.loadScenes fills sceneList, which the SceneAdapter shows. A tap marks one row and
 * stores its id in selectedSceneId, and the footer's next button sends registerEquip with that id
 * and the intent extras read in initView. When the server response is null and the list is empty,
 * rows are rebuilt from the Room cache for the stored phone. Adding a region through the name
 * dialog posts an AreaAddedEvent that this activity receives itself; it then reloads the list and
 * preselects the new region by name.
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
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.smarthome.com.R;
import com.smarthome.com.app.MQTTService;
import com.smarthome.com.app.event.AreaAddedEvent;
import com.smarthome.com.app.event.DeviceAddedEvent;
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
import com.smarthome.com.util.CommonUtils;
import com.smarthome.com.util.EncryptUtils;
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

//选择区域并注册设备
public class AddSceneAT extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, SceneContract.View {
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
     * Adapter over sceneList, created in setupAdapter, so initView must call that before any
     * footer is added.
     */
    private SceneAdapter sceneAdapter;
    private String token;
    /**
     * Backing list for the adapter. Each load replaces the reference and passes it to setNewData,
     * so clearSelection and the adapter work on the same list object.
     */
    private List<SceneListBean> sceneList = new ArrayList<>();
    private NameInputDialog sceneDialog;
    /**
     * Values from the launching intent's "sta", "name" and "randomString" extras. They are
     * forwarded to registerEquip, with randomString encrypted first.
     */
    private String sceneStatus, deviceName, randomString;

    /**
     * Next button of the most recently created footer; onSceneListLoaded shows or hides it
     * depending on the response.
     */
    private TextView nextButton;
    /**
     * Intent extra "type", defaulting to 1 when absent.
     */
    private int type;
    private CaCheDataBase database;
    /**
     * Rows read from the Room cache in the offline fallback of onSceneListLoaded.
     */
    private List<SceneDataBean> cachedScenes = new ArrayList<>();
    /**
     * Mobile number from shared preferences, used as the key for the cache query; it is an empty
     * string if not stored.
     */
    private String phone;
    /**
     * Id sent as the scene in registerEquip; it stays null until a row is tapped or a preselected
     * region is matched.
     */
    private String selectedSceneId = null;
    /**
     * Name typed in the dialog, kept so onSceneLoaded can put it into the AreaAddedEvent.
     */
    private String regionName;
    /**
     * Region name taken from an AreaAddedEvent; while set, each successful reload marks rows with
     * this name as selected.
     */
    private String preselectRegion = null;

    /**
     * Inflates a footer that shows only the next button, hiding its icon and text. Each call
     * overwrites nextButton. The click reads selectedSceneId at click time, not when the footer is
     * built.
     */
    private View createFooterView(View.OnClickListener listener) {
        View footer = getLayoutInflater().inflate(R.layout.home_footer_view, (ViewGroup) recyclerView.getParent(), false);
        ImageView addIcon = footer.findViewById(R.id.iv);
        TextView addText = footer.findViewById(R.id.tv);
        nextButton = footer.findViewById(R.id.btn_next);
        addIcon.setVisibility(View.GONE);
        addText.setVisibility(View.GONE);
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((ScenePresenter) mPresenter).registerEquip(token, sceneStatus, deviceName, selectedSceneId, type, EncryptUtils.encrypt(randomString, getBaseContext()));
            }
        });
        return footer;
    }

    /**
     * Returns a listener that removes the clicked view from the adapter's footers.
     */
    private View.OnClickListener createFooterRemover() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sceneAdapter.removeFooterView(view);
            }
        };
    }

    private void setupAdapter() {
        sceneAdapter = new SceneAdapter(sceneList);
        sceneAdapter.openLoadAnimation();
        recyclerView.setAdapter(sceneAdapter);
        // A tap first clears every row's flag, so the toggle below always ends with the tapped row
        // selected, and a second tap on the same row keeps it selected. selectedSceneId follows
        // the tapped row, and notifyDataSetChanged redraws every row because any of them may have
        // lost its flag.
        sceneAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                SceneListBean scene = (SceneListBean) adapter.getItem(position);
                //清空重置
                clearSelection();
                if (scene.isSelect()) {
                    scene.setSelect(false);
                } else {
                    scene.setSelect(true);
                }
                selectedSceneId = scene.getId();
                adapter.notifyDataSetChanged();
            }
        });
    }


    /**
     * Resets the select flag on each entry of sceneList without notifying the adapter; the caller
     * does that.
     */
    private void clearSelection() {
        for (int i = 0; i < sceneList.size(); i++) {
            sceneList.get(i).setSelect(false);
        }
    }

    @OnClick({R.id.rl_back, R.id.img_seting})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            // Opens the name dialog. A confirmed name is stored in regionName and sent to
            // loadScene only when CommonUtils.checkNameLength(name, 2, 6) accepts it. The dialog
            // is dismissed in onSceneLoaded on success, not here.
            case R.id.img_seting:
                sceneDialog.showDialog();
                sceneDialog.setListener(new NameInputDialog.NameListener() {
                    @Override
                    public void onNameConfirmed(String name) {
                        if (CommonUtils.checkNameLength(name, 2, 6)) {
                            regionName = name;
                            ((ScenePresenter) mPresenter).loadScene(token,name);
                        }
                    }
                });
                break;
        }
    }

    @Override
    protected void initData() {
        // The database and phone are set here because a null response makes onSceneListLoaded
        // query the cache with both.
        database = Room.databaseBuilder(AddSceneAT.this,
                CaCheDataBase.class, "room.db").build();
        phone = (String) SharedPrefUtils.getSharedPreference(ChatApp.getInstance(), "phone", "");
        ((ScenePresenter) mPresenter).loadScenes(token);
    }

    @Override
    public void onRefresh() {
        ((ScenePresenter) mPresenter).loadScenes(token);
        // The spinner is stopped right away instead of when the response arrives.
        swipeRefreshLayout.setRefreshing(false);
        sceneAdapter.setEnableLoadMore(true);
    }

    @Override
    public void onSceneListLoaded(BaseResponse<SceneListBean> response) {
        // A null response runs the cache fallback below, but only when nothing is listed yet, so
        // existing rows are kept. Code 1 with a result replaces the list. Code 1 with a null
        // result hides the next button, and any other code also hides it and toasts the server
        // message.
        if (response != null) {
            if (response.getCode() == 1) {
                if (response.getResult() != null) {
                    nextButton.setVisibility(View.VISIBLE);
                    // Every row whose name equals preselectRegion is selected, and selectedSceneId
                    // ends as the id of the last match. For example, after region "A" is added, a
                    // reload returning rows [B, A] selects A and stores A's id.
                    if (preselectRegion != null) {
                        for (int i = 0; i < response.getResult().size(); i++) {
                            if (response.getResult().get(i).getName().equals(preselectRegion)) {
                                response.getResult().get(i).setSelect(true);
                                selectedSceneId = response.getResult().get(i).getId();
                            }
                        }
                        sceneList = response.getResult();
                        sceneAdapter.setNewData(sceneList);
                    } else {
                        sceneList = response.getResult();
                        sceneAdapter.setNewData(sceneList);
                    }

                } else {
                    nextButton.setVisibility(View.GONE);
                }

            } else {
                ToastUtils.showToast(response.getMsg());
                nextButton.setVisibility(View.GONE);
            }
        } else {
            if (sceneList == null || sceneList.size() == 0) {
                // Reads this phone's cached rows on the io scheduler and hands them to the main
                // thread as JSON, which is parsed back into a fresh SceneDataBean list.
                Observable.create(new ObservableOnSubscribe<String>() {
                    @Override
                    public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                        List<SceneDataBean> devices = database.deviceDao().queryByMobile(phone);
                        String json = new Gson().toJson(devices);
                        emitter.onNext(json);
                    }
                }).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<String>() {
                            @Override
                            public void accept(String s) throws Exception {
                                cachedScenes.clear();
                                cachedScenes = new Gson().fromJson(s, new TypeToken<List<SceneDataBean>>() {
                                }.getType());
                                // Maps cached fields onto list rows: desc becomes the id, sta the
                                // user_id, type the create_time, priority the online count and
                                // count the equipment count. Rows are appended to sceneList, which
                                // the check above found empty, and the next button's visibility is
                                // left as it was.
                                for (int i = 0; i < cachedScenes.size(); i++) {
                                    SceneDataBean bean = cachedScenes.get(i);
                                    SceneListBean sceneListBean = new SceneListBean();
                                    sceneListBean.setId(bean.getDesc());
                                    sceneListBean.setName(bean.getName());
                                    sceneListBean.setUser_id(bean.getSta());
                                    sceneListBean.setCreate_time(bean.getType());
                                    sceneListBean.setEquipment_online_count(bean.getPriority());
                                    sceneListBean.setEquipment_count(bean.getCount());
                                    sceneList.add(sceneListBean);
                                }
                                sceneAdapter.setNewData(sceneList);
                            }
                        });
            }
        }
    }

    @Override
    public void onSceneLoaded(SingleBaseResponse<SceneBean> response) {
        // On success, posts an AreaAddedEvent carrying regionName. eventBusReceive in this same
        // activity gets it, so the list reloads with the new region preselected. The dialog closes
        // only on success, so a rejected name can be edited again.
        if (response.getCode() == 1) {
            AreaAddedEvent event = new AreaAddedEvent();
            event.setName(this.regionName);
            EventBus.getDefault().post(event);
            ToastUtils.showToast("添加区域成功");
            sceneDialog.dismissDialog();
        } else {
            ToastUtils.showToast(response.getMsg());
        }

    }

    @Override
    public void onSceneSelected(SingleBaseResponse response, SceneListBean bean, int position) {

    }

    @Override
    public void onSceneDeleted(SingleBaseResponse response) {

    }

    @Override
    public void onEquipRegistered(SingleBaseResponse<RegisterEquipBean> response) {
        // On success, clears the smart-match flag and restarts MQTTService: a running instance is
        // marked as an intentional stop before stopService, then a new start is requested. The
        // activity then finishes and posts DeviceAddedEvent. On failure, the message shows in a
        // long toast and the screen stays open.
        if (response.getCode() == 1) {
            SharedPrefUtils.putSharedPreference(this, "is_smart_match", false);//智能配网标志
            ToastUtils.showCustomToast("添加设备成功", R.drawable.ic_success);
            if (CommonUtils.isServiceRunning(this, MQTTService.class.getName())) {
                MQTTService.markIntentionalStop();
                stopService(new Intent(this, MQTTService.class));
            }
            startService(new Intent(this, MQTTService.class));
            finish();
            EventBus.getDefault().post(new DeviceAddedEvent());
        } else {
            ToastUtils.showLongToast(response.getMsg());
        }
    }


    /**
     * Runs on the main thread. Storing the name before loadScenes lets onSceneListLoaded select
     * the new region when the reload arrives.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBusReceive(AreaAddedEvent event) {
        this.preselectRegion = event.getName();
        ((ScenePresenter) mPresenter).loadScenes(this.token);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void initContentView() {
        setContentView(R.layout.at_scene);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        title_name.setText("选择区域");
        img_seting.setVisibility(View.VISIBLE);
        EventBus.getDefault().register(this);
        // A missing token falls back to the literal "token".
        token = (String) SharedPrefUtils.getSharedPreference(this, "token", "token");
        swipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorPrimary), Color.RED, Color.YELLOW, Color.GREEN);
        swipeRefreshLayout.setOnRefreshListener(this);
        sceneStatus = getIntent().getStringExtra("sta");
        deviceName = getIntent().getStringExtra("name");
        randomString = getIntent().getStringExtra("randomString");
        type = getIntent().getIntExtra("type", 1);
        sceneDialog = new NameInputDialog(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter must exist before the footer is added below.
        setupAdapter();
        View footer = createFooterView(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sceneAdapter.addFooterView(createFooterView(createFooterRemover()), 0);
            }
        });
        sceneAdapter.addFooterView(footer, 0);
        recyclerView.setAdapter(sceneAdapter);
    }

    /**
     * Builds a new ScenePresenter, the type every (ScenePresenter) mPresenter cast in this class
     * expects.
     */
    @Override
    public BaseContract.BasePresenter getPresenter() {
        return createPresenter();
    }

    public ScenePresenter createPresenter() {
        return new ScenePresenter();
    }
}
