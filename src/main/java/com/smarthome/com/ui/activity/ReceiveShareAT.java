/*
 * Lists share invitations the user has received and lets each one be accepted or rejected. The
 * presenter's getReceiveShare answers through onShareReceived. On success the list is shown and
 * its rows are mirrored into a Room table keyed by the stored phone, through a fixed
 * field-to-column mapping. When the request fails and nothing is listed yet, the cached rows for
 * that phone are read back with the reverse mapping. Accept opens SlectSceneAT, reject confirms in
 * a dialog before calling the presenter. A successful action result, a pull-down refresh or a
 * DeviceAddedEvent from EventBus each fetch the list again.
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
import com.smarthome.com.app.event.DeviceAddedEvent;
import com.smarthome.com.app.bean.ReceiveShareBean;
import com.smarthome.com.app.bean.SceneBean;
import com.smarthome.com.app.bean.SceneListBean;
import com.smarthome.com.base.BaseActivity;
import com.smarthome.com.base.BaseContract;
import com.smarthome.com.base.BaseResponse;
import com.smarthome.com.base.SingleBaseResponse;
import com.smarthome.com.contract.ShareContract;
import com.smarthome.com.presenter.SharePresenter;
import com.smarthome.com.db.CaCheDataBase;
import com.smarthome.com.db.entity.MsgSingleDataBean;
import com.smarthome.com.ui.dialog.TipsDialog;
import com.smarthome.com.ui.adapter.ReceiveShareAdapter;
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

public class ReceiveShareAT extends BaseActivity implements OnRefreshLoadMoreListener, ShareContract.View {
    @BindView(R.id.rl_back)
    RelativeLayout rl_back;
    @BindView(R.id.title_name)
    TextView title_name;
    @BindView(R.id.refreshLayout)
    RefreshLayout mRefreshLayout;   //        下拉刷新
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    //        适配器
    private ReceiveShareAdapter adapter;
    private List<ReceiveShareBean> shareList = new ArrayList<>();    //        服务器数据

    private String token;//token
    private ClassicsHeader refreshHeader;   //   下拉刷新头部
    private Drawable progressDrawable;      //   下拉刷新进度图

    private CaCheDataBase database;//本地数据库
    private String phone;
    private List<MsgSingleDataBean> cachedShares = new ArrayList<>();
    private TipsDialog dialog;

    //    弹出拒绝邀请确认窗口
    private void showRejectDialog(final String shareId, final String equipmentName, final String sceneId, String nickName) {
        // Each call builds a new dialog. Only a confirmed result sends the request through
        // saveScene; cancelling does nothing. nickName is used only in the prompt text.
        dialog = new TipsDialog(this);
        dialog.setTexts("拒绝邀请", "确定要拒绝"+ nickName+"的邀请吗？", "确定", "取消");
        dialog.showDialog();
        dialog.setListener(new TipsDialog.TipsListener() {
            @Override
            public void onTipsResult(boolean result) {
                if (result) {
                    ((SharePresenter) mPresenter).saveScene(token, shareId, 0, equipmentName, sceneId);
                }
            }
        });
    }


    @Override
    public void initContentView() {
        setContentView(R.layout.at_receive_share);
    }

    @Override
    protected void initData() {
        // The database and phone are read here and used by onShareReceived, both to write the
        // cache and to read it back.
        database = Room.databaseBuilder(this, CaCheDataBase.class, "room.db").build();
        // phone defaults to an empty string. Cache rows are written and looked up under this
        // value.
        phone = (String) SharedPrefUtils.getSharedPreference(ChatApp.getInstance(), "phone", "");
        ((SharePresenter) mPresenter).getReceiveShare(token);
    }

    @Override
    public BaseContract.BasePresenter getPresenter() {
        return createPresenter();
    }

    public SharePresenter createPresenter() {
        return new SharePresenter();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        title_name.setText("受邀列表");
        // Registered here and unregistered in onDestroy; eventBusReceive only receives events
        // between those two calls.
        EventBus.getDefault().register(this);

        //        禁止下拉
        mRefreshLayout.setEnableLoadMore(false);
        //        刷新事件监听
        mRefreshLayout.setOnRefreshLoadMoreListener(this);

        //        设置下拉头部样式
        int lastUpdateTime = new Random().nextInt(7 * 24 * 60 * 60 * 1000);
        refreshHeader = (ClassicsHeader) mRefreshLayout.getRefreshHeader();
        refreshHeader.setLastUpdateTime(new Date(System.currentTimeMillis() - lastUpdateTime));
        refreshHeader.setTimeFormat(new SimpleDateFormat("更新于 MM-dd HH:mm", Locale.CHINA));
        //        SpinnerStyle.Translate: 这个Header是平移的
        refreshHeader.setSpinnerStyle(SpinnerStyle.Translate);
        progressDrawable = ((ClassicsHeader) refreshHeader).getProgressView().getDrawable();
        if (progressDrawable instanceof LayerDrawable) {
            progressDrawable = ((LayerDrawable) progressDrawable).getDrawable(0);
        }
//        获取token
        token = (String) SharedPrefUtils.getSharedPreference(this, "token", "token");

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ReceiveShareAdapter(shareList);

        adapter.openLoadAnimation();
        recyclerView.setAdapter(adapter);
        // The empty view below is shown whenever the list has no rows. Tapping either its image or
        // its text runs the same refresh as pulling down.
        adapter.bindToRecyclerView(recyclerView);
        View emptyView = LayoutInflater.from(this).inflate(R.layout.recycler_view_empty_layout, null, false);
        emptyView.findViewById(R.id.image_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRefresh(mRefreshLayout);
            }
        });
        TextView textView = (TextView) emptyView.findViewById(R.id.text_view);
        textView.setText("您还没有邀请，点击刷新");
        emptyView.findViewById(R.id.text_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRefresh(mRefreshLayout);
            }
        });
        adapter.setEmptyView(emptyView);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Every listed share must carry from_user. A missing one throws here, before
                // the switch, for any child click. Equipment may be absent.
                ReceiveShareBean receiveShareBean = (ReceiveShareBean) adapter.getItem(position);
                // equipment may be null, and in that case name and sceneId go forward as null to
                // both actions.
                String id = receiveShareBean.getId();
                ReceiveShareBean.Equipment equipment = receiveShareBean.getEquipment();
                String name = equipment == null ? null : equipment.getName();
                String sceneId = equipment == null ? null : equipment.getScene_id();
                String nickName = receiveShareBean.getFrom_user().getNick_name();
                switch (view.getId()) {
//                    接受
                    case R.id.tc_receive:
                        Intent intent1 = new Intent();
                        intent1.setClass(ReceiveShareAT.this,SlectSceneAT.class);
                        intent1.putExtra("id",id);
                        intent1.putExtra("name",name);
                        intent1.putExtra("sceneId",sceneId);
                        // The next screen gets the share id under "id", the equipment name under
                        // "name", and its scene id under "sceneId".
                        startActivity(intent1);
                        break;
//                    拒绝
                    case R.id.tc_refuse:
                        showRejectDialog(id,name,sceneId,nickName);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @OnClick({R.id.rl_back})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        mRefreshLayout.finishLoadMore();
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        ((SharePresenter) mPresenter).getReceiveShare(token);
        // This is the adapter's load-more switch, not the refresh layout's one, which initView
        // turns off.
        adapter.setEnableLoadMore(true);
    }

    @Override
    public void onShareSceneListLoaded(BaseResponse<SceneListBean> s) {

    }

    @Override
    public void onShareSceneLoaded(SingleBaseResponse<SceneBean> s) {

    }

    //    分享
    @Override
    public void onShareReceived(final BaseResponse<ReceiveShareBean> shares) {
        // A null response means the request failed. The cache is read only when nothing is on
        // screen yet; otherwise the current rows are shown again.
        if (shares == null) {
            if (shareList == null || shareList.size() == 0) {
                Observable.create(new ObservableOnSubscribe<String>() {
                    @Override
                    public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                        // Room queries run off the main thread, so the read happens on the io
                        // scheduler. The rows cross to the main thread as a JSON string and are
                        // rebuilt there with Gson.
                        List<MsgSingleDataBean> cachedSharesFromDB = database.roomDao().queryByPhone(phone);
                        Gson gson = new Gson();
                        emitter.onNext(gson.toJson(cachedSharesFromDB));
                    }
                }).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<String>() {
                            @Override
                            public void accept(String s) throws Exception {
                                cachedShares.clear();
                                Gson gson = new Gson();
                                // The parsed list replaces cachedShares entirely, so the clear
                                // above has no effect on the result.
                                cachedShares = gson.fromJson(s, new TypeToken<List<MsgSingleDataBean>>() {
                                }.getType());
                                for (int i = 0; i < cachedShares.size(); i++) {
                                    MsgSingleDataBean msgSingleDataBean = cachedShares.get(i);
                                    ReceiveShareBean share = new ReceiveShareBean();
                                    // desc holds the equipment id, and a null desc marks a row
                                    // saved without equipment. Keep each column read here in step
                                    // with the write mapping further down, or cached rows come
                                    // back into the wrong fields.
                                    if (msgSingleDataBean.getDesc() != null) {
                                        ReceiveShareBean.Equipment equipment = new ReceiveShareBean.Equipment();
                                        equipment.setId(msgSingleDataBean.getDesc());
                                        equipment.setName(msgSingleDataBean.getPassword());
                                        equipment.setScene_id(msgSingleDataBean.getMsgId());
                                        equipment.setSta(msgSingleDataBean.getMobile());
                                        equipment.setType(msgSingleDataBean.getCount());
                                        equipment.setUser_id(msgSingleDataBean.getUserId());
                                        share.setEquipment(equipment);
                                    }
                                    share.setId(msgSingleDataBean.getNickName());
                                    share.setName(msgSingleDataBean.getSceneName());
                                    share.setSta(msgSingleDataBean.getSta());
                                    share.setStatus(msgSingleDataBean.getType());
                                    share.setUser_id(msgSingleDataBean.getSceneId());

                                    ReceiveShareBean.From_user fromUser = new ReceiveShareBean.From_user();
                                    fromUser.setNick_name(msgSingleDataBean.getExtra());
                                    share.setFrom_user(fromUser);
                                    // Rows are appended to shareList, which is empty on this path
                                    // because the cache is read only when nothing is listed.
                                    shareList.add(share);
                                }
                                adapter.setNewData(shareList);
                                mRefreshLayout.finishRefresh();
                            }
                        });
            } else {
                adapter.setNewData(shareList);
                mRefreshLayout.finishRefresh();
            }
        } else {
            if (shares.getCode() == 1) {
                // The response list becomes shareList itself. A null result is replaced with an
                // empty list so the loop and the adapter never see null.
                shareList = shares.getResult();
                if (shares.getResult() == null) {
                    shareList = new ArrayList<>();//新建一个避免空指针异常
                }
                adapter.setNewData(shareList);
                cachedShares.clear();
                for (int i = 0; i < shareList.size(); i++) {
                    ReceiveShareBean receiveShareBean = shareList.get(i);
                    MsgSingleDataBean single = new MsgSingleDataBean();
                    if (receiveShareBean.getEquipment() != null) {
                        single.setDesc(receiveShareBean.getEquipment().getId());
                        single.setPassword(receiveShareBean.getEquipment().getName());
                        single.setMsgId(receiveShareBean.getEquipment().getScene_id());
                        single.setMobile(receiveShareBean.getEquipment().getSta());
                        single.setCount(receiveShareBean.getEquipment().getType());
                        single.setUserId(receiveShareBean.getEquipment().getUser_id());
                    }
                    single.setNickName(receiveShareBean.getId());
                    single.setSceneName(receiveShareBean.getName());
                    // Every share must carry from_user here too, or building the cache row throws.
                    single.setExtra(receiveShareBean.getFrom_user().getNick_name());
                    single.setSta(receiveShareBean.getSta());
                    single.setType(receiveShareBean.getStatus());
                    single.setSceneId(receiveShareBean.getUser_id());
                    // The phone in the name column is not read back; rows are found again through
                    // queryByPhone.
                    single.setName(phone);
                    cachedShares.add(single);
                }

                // 用最新数据替换本地缓存
                Observable.create(new ObservableOnSubscribe<String>() {
                    @Override
                    public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                        // Removes every cached row for this phone before inserting the new ones,
                        // so the cache holds only the latest list. Example: 3 old rows and 2 new
                        // shares leave 2 rows.
                        List<MsgSingleDataBean> cachedSharesFromDB = database.roomDao().queryByPhone(phone);
                        for (int i = 0; i < cachedSharesFromDB.size(); i++) {
                            MsgSingleDataBean shareBean = cachedSharesFromDB.get(i);
                            database.roomDao().delete(shareBean);
                        }
                        database.roomDao().insertAll(cachedShares);
                    }
                }).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe();
                // The refresh closes only on success; other codes just show the server message.
                mRefreshLayout.finishRefresh();
            } else {
                ToastUtils.showToast(shares.getMsg());
            }
        }
    }

    @Override
    public void onShareActionDone(SingleBaseResponse s) {
        if (s == null) {
            mRefreshLayout.finishRefresh();
        } else {
            // A successful accept or reject reloads the list, so the invitation's changed state
            // comes from the server.
            if (s.getCode() == 1) {
//              状态码为1重新获取数据
                ((SharePresenter) mPresenter).getReceiveShare(token);
            } else if ("设备名称已存在".equals(s.getMsg())) {
                // This one server message is replaced with a hint to rename the device; any other
                // failure shows the server's text unchanged.
                ToastUtils.showToast("当前区域已有同名设备,请修改设备名称.");
            } else {
                ToastUtils.showToast(s.getMsg());
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBusReceive(DeviceAddedEvent event) {
        ((SharePresenter) mPresenter).getReceiveShare(token);
        adapter.setEnableLoadMore(true);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register in initView so the bus drops its reference to this closed
        // screen.
        EventBus.getDefault().unregister(this);
    }
}
