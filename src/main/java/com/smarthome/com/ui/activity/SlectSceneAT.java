/*
 * Lists the user's scenes under the title 选择区域, lets the user pick at most one, and submits the
 * pick through SharePresenter.saveScene together with the area id and name from the launching
 * intent. Scene lists arrive in onShareSceneListLoaded. When the response is null and nothing is
 * shown yet, it falls back to rows cached in the Room database for the stored phone number. The
 * settings icon opens a name dialog, and a valid name goes to getSceneDetail. On success
 * onShareSceneLoaded posts an AreaAddedEvent that this same activity receives, so it reloads the
 * list with the new name preselected. initData reads the token that initView stores, so it relies
 * on initView running first.
 */
package com.smarthome.com.ui.activity;

import android.arch.persistence.room.Room;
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
import com.smarthome.com.app.bean.ReceiveShareBean;
import com.smarthome.com.app.bean.SceneBean;
import com.smarthome.com.app.bean.SceneListBean;
import com.smarthome.com.app.event.AreaAddedEvent;
import com.smarthome.com.app.event.DeviceAddedEvent;
import com.smarthome.com.base.BaseActivity;
import com.smarthome.com.base.BaseContract;
import com.smarthome.com.base.BaseResponse;
import com.smarthome.com.base.SingleBaseResponse;
import com.smarthome.com.db.CaCheDataBase;
import com.smarthome.com.db.entity.SceneDataBean;
import com.smarthome.com.contract.ShareContract;
import com.smarthome.com.presenter.SharePresenter;
import com.smarthome.com.ui.adapter.SceneAdapter;
import com.smarthome.com.ui.dialog.NameInputDialog;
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

/**
 * 选择区域  响应分享页面
 */
public class SlectSceneAT extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, ShareContract.View {

    /**
     * These fields are filled by SlectSceneAT_ViewBinding, and only the back layout and the
     * settings icon route clicks to OnClick.
     */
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
     * createFooterView assigns this on every call, so it always points at the button of the most
     * recently built footer.
     */
    private TextView nextButton;
    private SceneAdapter adapter;
    /**
     * The list last handed to the adapter. It is replaced by each successful response, so the
     * selection flags live on the response objects.
     */
    private List<SceneListBean> sceneList = new ArrayList<>();
    /**
     * Holds the cached rows decoded from JSON. It is used only by the offline fallback.
     */
    private List<SceneDataBean> list = new ArrayList<>();
    /**
     * selectedSceneId is null before any pick and "" after a deselect, and the next button treats
     * both as no selection.
     */
    private String token, phone, selectedSceneId;
    private String areaName, areaId;//区域id  区域name
    private NameInputDialog dialog;
    private String nameStr;
    private CaCheDataBase database;
    /**
     * Set from AreaAddedEvent and never cleared, so every later reload keeps preselecting the
     * scene with this name.
     */
    private String selectSceneName = null;

    /**
     * Builds a footer that keeps only the next button, hiding its image and text.
     */
    private View createFooterView(View.OnClickListener deleteClickListener) {
        View footerView = getLayoutInflater().inflate(R.layout.home_footer_view, (ViewGroup) (recyclerView.getParent()), false);
        ImageView ivDelete = (ImageView) footerView.findViewById(R.id.iv);
        TextView footTv = footerView.findViewById(R.id.tv);
        nextButton = footerView.findViewById(R.id.btn_next);
        ivDelete.setVisibility(View.GONE);
        footTv.setVisibility(View.GONE);
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both null and "" count as empty here, because deselecting an item sets the id to
                // "" rather than null.
                if (selectedSceneId == null || selectedSceneId.equals("")) {
                    ToastUtils.showToast("请选择区域");
                } else {
                    ((SharePresenter) mPresenter).saveScene(token,areaId, 1, areaName,selectedSceneId);
                }
            }
        });
        return footerView;
    }

    /**
     * Returns a listener that removes the clicked view from the adapter's footers.
     */
    private View.OnClickListener createRemoveFooterListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adapter.removeFooterView(v);
            }
        };
    }

    /**
     * Sets up single selection: tapping a row clears every flag, then either leaves everything
     * cleared or marks the tapped row.
     */
    private void initAdapter() {
        adapter = new SceneAdapter(sceneList);
        adapter.openLoadAnimation();
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                SceneListBean bean = (SceneListBean) adapter.getItem(position);
                // The flag is read before clearSelection resets it. For example, tapping the
                // already selected row clears all rows and sets the id to "", while tapping
                // another row clears all rows and then marks only that one.
                boolean wasSelected = bean.isSelect();
                clearSelection();
                if (wasSelected) {
                    bean.setSelect(false);
                    selectedSceneId = "";
                } else {
                    bean.setSelect(true);
                    //记录选中的区域id
                    selectedSceneId = bean.getId();
                }
                // The whole list is refreshed because the previously selected row changed as well
                // as the tapped one.
                adapter.notifyDataSetChanged();
            }
        });
    }


    /**
     * Clears the flags on sceneList, the same list that was last passed to the adapter.
     */
    private void clearSelection() {
        for (int i = 0; i < sceneList.size(); i++) {
            sceneList.get(i).setSelect(false);
        }
    }

    /**
     * The back layout closes the screen, and the settings icon opens the dialog for naming a new
     * scene.
     */
    @OnClick({R.id.rl_back, R.id.img_seting})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.img_seting:
                dialog.show();
                // A fresh listener is attached on every click, replacing the earlier one.
                dialog.setListener(new NameInputDialog.NameListener() {
                    @Override
                    public void onNameConfirmed(String name) {
                        // Only names that pass checkNameLength with the bounds 2 and 6 are sent.
                        // The name is kept in nameStr so onShareSceneLoaded can put it into the
                        // event it posts.
                        boolean check = CommonUtils.checkNameLength(name, 2, 6);
                        if (check) {
                            nameStr = name;
                            ((SharePresenter) mPresenter).getSceneDetail(token, name);
                        }
                    }
                });
                break;
        }
    }

    public SharePresenter createPresenter() {
        return new SharePresenter();
    }

    /**
     * Every call builds a new SharePresenter.
     */
    @Override
    public BaseContract.BasePresenter getPresenter() {
        return createPresenter();
    }


    @Override
    public void initContentView() {
        setContentView(R.layout.at_scene);
    }

    @Override
    protected void initData() {
        // A Room database is built on each initData call. It is queried only inside the
        // io-scheduler fallback, because Room rejects main-thread queries by default.
        database = Room.databaseBuilder(this, CaCheDataBase.class, "room.db")
                .build();
        // The stored phone number selects which cached rows the offline fallback reads.
        phone = (String) SharedPrefUtils.getSharedPreference(ChatApp.getInstance(), "phone", "");
        ((SharePresenter) mPresenter).loadSceneList(token);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        title_name.setText("选择区域");
        img_seting.setVisibility(View.VISIBLE);
        //添加场景的 eventbus
        EventBus.getDefault().register(this);
        // If no token has been stored, the literal default "token" is used.
        token = (String) SharedPrefUtils.getSharedPreference(this, "token", "token");
        swipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorPrimary), Color.RED, Color.YELLOW, Color.GREEN);
        swipeRefreshLayout.setOnRefreshListener(this);
        // The area id and name come from the intent extras "id" and "name" and are passed
        // unchanged to saveScene.
        areaId = getIntent().getStringExtra("id");
        areaName = getIntent().getStringExtra("name");
        dialog = new NameInputDialog(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        initAdapter();
        // Adds one footer at index 0 holding the next button, which stays hidden until a list
        // result arrives.
        View footerView = createFooterView(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adapter.addFooterView(createFooterView(createRemoveFooterListener()), 0);
            }
        });
        adapter.addFooterView(footerView, 0);
        recyclerView.setAdapter(adapter);
    }


    /**
     * Left empty because this screen takes no action on received shares.
     */
    @Override
    public void onShareReceived(BaseResponse<ReceiveShareBean> receiveShareBeanBaseResponse) {

    }

    @Override
    public void onShareActionDone(SingleBaseResponse singleBaseResponse) {
        // Handles the result of saveScene. Code 1 is success: a toast is shown, the screen closes
        // and a DeviceAddedEvent is posted. A failure whose message exactly matches the
        // duplicate-name text gets a more specific toast instead of the raw message.
        if (singleBaseResponse != null) {
            if (singleBaseResponse.getCode() == 1) {
                ToastUtils.showToast("添加设备成功");
                finish();
                EventBus.getDefault().post(new DeviceAddedEvent());
            } else {
                if ("设备名称已存在".equals(singleBaseResponse.getMsg())) {
                    ToastUtils.showToast("当前区域已有同名设备,请修改设备名称.");
                    return;
                }
                ToastUtils.showToast(singleBaseResponse.getMsg());
            }
        }
    }

    /**
     * A response with code 1 replaces the list, a response with any other code shows its message,
     * and a null response triggers the cache fallback.
     */
    @Override
    public void onShareSceneListLoaded(BaseResponse<SceneListBean> sceneListBeanBaseResponse) {
        if (sceneListBeanBaseResponse != null) {
            if (sceneListBeanBaseResponse.getCode() == 1) {
                //判断并显示按钮
                if (sceneListBeanBaseResponse.getResult() != null) {
                    // The next button appears only when a successful response carries a non-null
                    // result.
                    nextButton.setVisibility(View.VISIBLE);

                    //选中之前创建场景时的 名字
                    if (selectSceneName != null) {
                        // Marks every scene whose name equals selectSceneName. If two scenes share
                        // that name, both are flagged but selectedSceneId keeps the id of the
                        // later one.
                        for (int i = 0; i < sceneListBeanBaseResponse.getResult().size(); i++) {
                            String name = sceneListBeanBaseResponse.getResult().get(i).getName();
                            if (name.equals(selectSceneName)) {
                                sceneListBeanBaseResponse.getResult().get(i).setSelect(true);
                                selectedSceneId = sceneListBeanBaseResponse.getResult().get(i).getId();
                            }
                        }

                        // Both branches install the response list in the same way. They differ
                        // only in the preselection loop above.
                        sceneList = sceneListBeanBaseResponse.getResult();
                        adapter.setNewData(sceneList);
                    } else {
                        sceneList = sceneListBeanBaseResponse.getResult();
                        adapter.setNewData(sceneList);
                    }
                } else {
                    // A null result hides the button and leaves the current list shown.
                    nextButton.setVisibility(View.GONE);
                }
            } else {
                ToastUtils.showToast(sceneListBeanBaseResponse.getMsg());
                nextButton.setVisibility(View.GONE);
            }

        } else {
            //加载失败采用缓存数据
            if (sceneList == null || sceneList.size() == 0) {
                Observable.create(new ObservableOnSubscribe<String>() {
                    @Override
                    public void subscribe(ObservableEmitter<String> e) throws Exception {
                        // The query runs on the io scheduler and emits its rows once as a JSON
                        // string. The accept callback then decodes that string on the main thread.
                        List<SceneDataBean> beanList = database.deviceDao().queryByMobile(phone);
                        String s = new Gson().toJson(beanList);
                        e.onNext(s);
                    }
                }).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<String>() {
                            @Override
                            public void accept(String s) throws Exception {
                                // The list is then replaced by the decoded result, so the clear
                                // only empties the previous instance.
                                list.clear();
                                list = new Gson().fromJson(s, new TypeToken<List<SceneDataBean>>() {
                                }.getType());
                                for (int i = 0; i < list.size(); i++) {
                                    SceneDataBean bean = list.get(i);
                                    SceneListBean bean1 = new SceneListBean();
                                    // Each cached row is copied field by field. Its desc becomes
                                    // the id, and that id is what saveScene later receives as the
                                    // selected id.
                                    bean1.setId(bean.getDesc());
                                    bean1.setName(bean.getName());
                                    bean1.setUser_id(bean.getSta());
                                    bean1.setCreate_time(bean.getType());
                                    bean1.setEquipment_online_count(bean.getPriority());
                                    bean1.setEquipment_count(bean.getCount());
                                    // sceneList was empty when this branch started, so after the
                                    // loop it holds only the cached rows.
                                    sceneList.add(bean1);
                                }
                                adapter.setNewData(sceneList);
                            }
                        });
            }
        }
    }

    @Override
    public void onShareSceneLoaded(SingleBaseResponse<SceneBean> singleBaseResponse) {
        // On success the name confirmed in the dialog is posted as an AreaAddedEvent, which
        // eventBusReceive in this activity picks up.
        if (singleBaseResponse.getCode() == 1) {
            AreaAddedEvent event = new AreaAddedEvent();
            event.setName(nameStr);   //场景名称
            EventBus.getDefault().post(event);
            ToastUtils.showToast("添加区域成功");
            dialog.dismiss();
        } else {
            ToastUtils.showToast(singleBaseResponse.getMsg());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBusReceive(AreaAddedEvent event) {
        // The name is stored before the reload so that onShareSceneListLoaded can preselect the
        // matching scene.
        selectSceneName = event.getName();
        ((SharePresenter) mPresenter).loadSceneList(token);
    }


    @Override
    public void onRefresh() {
        ((SharePresenter) mPresenter).loadSceneList(token);
        // The spinner is hidden as soon as the request is issued, not when its result arrives.
        swipeRefreshLayout.setRefreshing(false);
        adapter.setEnableLoadMore(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register call in initView, so events stop reaching this activity once it is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }


}
