/*
 * Shows the message list for the stored token with pull-to-refresh and page-by-page loading, and
 * keeps a per-phone copy of the first page in a Room database. The first load and every refresh
 * ask the presenter for page 1 of 10 in the "up" direction. Scrolling to the end asks for the next
 * page in the "down" direction. The presenter answers through onMessagesLoaded or
 * onMoreMessagesLoaded, and each server message becomes a MsgMultBean whose item type follows its
 * type string. The clear button in the title bar, once confirmed in a dialog, asks the presenter
 * to clear the list, and onMessageActionDone empties the rows.
 */
package com.smarthome.com.ui.activity;

import android.arch.persistence.room.Room;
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
import com.smarthome.com.app.bean.MsgBean;
import com.smarthome.com.app.bean.MsgMultBean;
import com.smarthome.com.base.BaseActivity;
import com.smarthome.com.base.BaseContract;
import com.smarthome.com.base.BaseResponse;
import com.smarthome.com.base.SingleBaseResponse;
import com.smarthome.com.contract.MessageContract;
import com.smarthome.com.db.CaCheDataBase;
import com.smarthome.com.db.entity.MsgMultDataBean;
import com.smarthome.com.presenter.MsgPresenter;
import com.smarthome.com.ui.adapter.MsgListAdapter;
import com.smarthome.com.ui.dialog.TipsDialog;
import com.smarthome.com.ui.view.CustomLoadMoreView;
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

public class MsgListAT extends BaseActivity<MsgPresenter> implements OnRefreshLoadMoreListener, MessageContract.View {

    @BindView(R.id.rl_back)
    RelativeLayout rl_back;
    @BindView(R.id.title_name)
    TextView title_name;
    @BindView(R.id.right_name)
    TextView right_name;
    @BindView(R.id.refreshLayout)
    RefreshLayout mRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    /**
     * Rows from the latest page-1 answer or cache load; the adapter is built on this list and
     * every code-1 refresh rebuilds its contents.
     */
    private List<MsgMultBean> messages = new ArrayList<>();
    /**
     * Room rows for this phone: either read from the database on the fallback path, or built from
     * messages just before being written back.
     */
    private List<MsgMultDataBean> cachedMessages = new ArrayList<>();
    /**
     * Rows of the most recent extra page only; cleared before each page is built and then handed
     * to the adapter's addData.
     */
    private List<MsgMultBean> loadMoreMessages  =new ArrayList<>();
    private MsgListAdapter adapter;
    private String token;
    private ClassicsHeader classicsHeader;
    /**
     * Page number of the last request: reset to 1 by a refresh, raised before each load-more
     * request and lowered again when that request fails.
     */
    private int page = 1;
    private CaCheDataBase cacheDatabase;
    private TipsDialog confirmDialog;
    private Drawable progressDrawable;
    /**
     * Key under which cached messages are stored and queried, so each phone number keeps its own
     * cache.
     */
    private String phone;
    /**
     * Back closes the screen. The clear button only opens the confirm dialog; the clear request
     * itself is sent from the dialog listener set in initView.
     */
    @OnClick({R.id.rl_back, R.id.right_name})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                this.finish();
                break;
            case R.id.right_name:
                confirmDialog.showDialog();
                break;
        }
    }

    public MsgPresenter createPresenter() {
        return new MsgPresenter();
    }
    /**
     * The refresh layout's own load-more is switched off in initView and paging runs through the
     * adapter's listener, so this only ends any load-more animation.
     */
    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        mRefreshLayout.finishLoadMore();
    }

    @Override
    public MsgPresenter getPresenter() {
        return createPresenter();
    }

    @Override
    public void initContentView() {
        setContentView(R.layout.at_msg);
    }

    /**
     * Opens the "room.db" database that both cache paths use, reads the phone key, and requests
     * the first page of 10 in the "up" direction.
     */
    @Override
    protected void initData() {
        cacheDatabase = Room.databaseBuilder(this, CaCheDataBase.class, "room.db").build();
        phone = (String) SharedPrefUtils.getSharedPreference(ChatApp.getInstance(), "phone", "");
        mPresenter.loadMessages(token, 1, 10, "up");
    }
    @Override
    public void initView(Bundle savedInstanceState) {
        right_name.setVisibility(View.VISIBLE);
        right_name.setText("清空");
        title_name.setText("消息");
        token = (String) SharedPrefUtils.getSharedPreference(this, "token", "token");
        confirmDialog = new TipsDialog(this);
        confirmDialog.setTexts("清空", "确定要清空该消息列表吗？", "确定", "取消");
        confirmDialog.setListener(new TipsDialog.TipsListener() {
            @Override
            public void onTipsResult(boolean confirmed) {
                // Only a confirm sends the clear request, and its answer comes back in
                // onMessageActionDone; cancelling leaves the list as it is.
                if(confirmed){
                    mPresenter.readMessage(token);
                }
            }
        });
        // The layout does pull-to-refresh only; paging is driven by the adapter's load-more
        // listener below.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setOnRefreshLoadMoreListener(this);
        // Show a random last-update time within the past week
        Random random = new Random();
        int time = random.nextInt(7 * 24 * 3600 * 1000);
        classicsHeader = (ClassicsHeader) mRefreshLayout.getRefreshHeader();
        classicsHeader.setLastUpdateTime(new Date(System.currentTimeMillis() - time));
        classicsHeader.setTimeFormat(new SimpleDateFormat("更新于 MM-dd HH:mm", Locale.CHINA));
        classicsHeader.setSpinnerStyle(SpinnerStyle.Translate);
        progressDrawable = classicsHeader.getProgressView().getDrawable();
        // The header's progress image may be a layer list; in that case its first layer is kept in
        // progressDrawable.
        if (progressDrawable instanceof LayerDrawable) {
            progressDrawable = ((LayerDrawable) progressDrawable).getDrawable(0);
        }
        messages = new ArrayList<>();
        loadMoreMessages = new ArrayList<>();
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new MsgListAdapter(messages);
        // Each scroll to the end moves to the next page and requests 10 more in the "down"
        // direction; the answer arrives in onMoreMessagesLoaded.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                page++;
                mPresenter.loadMessages(token, page, 10, "down");
            }
        }, recyclerView);
        // Paging stays off until onRefresh turns it on, so no page-2 request is made before the
        // first refresh.
        adapter.setEnableLoadMore(false);
        adapter.setLoadMoreView(new CustomLoadMoreView());
        adapter.openLoadAnimation(2);
        recyclerView.setAdapter(adapter);
        // Shown by the adapter when it has no rows. Tapping either its image or its text starts
        // the same refresh as a pull.
        View view = LayoutInflater.from(this).inflate(R.layout.recycler_view_empty_layout, null, false);
        view.findViewById(R.id.image_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRefresh(mRefreshLayout);
            }
        });
        ((TextView)view.findViewById(R.id.text_view)).setText("您还没有消息，点击刷新");
        view.findViewById(R.id.text_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRefresh(mRefreshLayout);
            }
        });
        adapter.setEmptyView(view);
    }

    /**
     * Resets paging to page 1, requests the first 10 messages again and enables adapter paging
     * from then on. The empty view also calls it, passing mRefreshLayout.
     */
    @Override
    public void onRefresh(final RefreshLayout refreshlayout) {
        page = 1;
        mPresenter.loadMessages(token, page, 10, "up");
        adapter.setEnableLoadMore(true);
    }

    /**
     * Handles the answer to a page-1 request. A null model means no answer: existing rows are
     * kept, or the cached rows for this phone are loaded if none are shown. Code 1 rebuilds the
     * list and the cache from the result, or empties both when the result is null. Any other code
     * keeps rows and cache and only shows the server message.
     */
    @Override
    public void onMessagesLoaded(final BaseResponse<MsgBean> model) {
        if (model == null) {
            // Rows from an earlier answer are redrawn as they are, so the cache is read only while
            // nothing has been shown yet.
            if(null != messages && messages.size()!= 0){
                adapter.setNewData(messages);
                mRefreshLayout.finishRefresh();
            }else {
                // No response: fall back to the messages cached for this phone
                Observable.create(new ObservableOnSubscribe<String>() {
                    @Override
                    public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                        // The Room query runs on the io scheduler, and the rows reach the main
                        // thread as a JSON string that is parsed back into MsgMultDataBean objects
                        // there.
                        List<MsgMultDataBean> cashMessages = cacheDatabase.sceneDao().queryByPhone(phone);
                        emitter.onNext(new Gson().toJson(cashMessages));
                    }
                }).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<String>() {
                            @Override
                            public void accept(String json) throws Exception {
                                cachedMessages.clear();
                                cachedMessages = new Gson().fromJson(json, new TypeToken<List<MsgMultDataBean>>(){}.getType());
                                // Each column is read with the mirror of the pairing used when
                                // writing in the code-1 branch, so every MsgBean field comes back
                                // from the column it was stored in; for example, content comes
                                // from MsgSceneName and type from MsgTime.
                                for(int i=0;i<cachedMessages.size();i++){
                                    MsgMultDataBean messagesBean = cachedMessages.get(i);
                                    MsgMultBean bean = new MsgMultBean(messagesBean.getMsgType());
                                    MsgBean bean1 = new MsgBean();
                                    bean1.setContent(messagesBean.getMsgSceneName());
                                    bean1.setCreate_time(messagesBean.getMsgName());
                                    bean1.setFrom(messagesBean.getMsgContent());
                                    bean1.setId(messagesBean.getMsgSta());
                                    bean1.setSta(messagesBean.getMsgUserId());
                                    bean1.setTitle(messagesBean.getMsgSceneId());
                                    bean1.setType(messagesBean.getMsgTime());
                                    bean1.setUser_id(messagesBean.getMsgTitle());
                                    bean.setBean(bean1);
                                    // messages is empty on this path, so the shown list is built
                                    // from the cache alone.
                                    messages.add(bean);
                                }
                                adapter.setNewData(messages);
                                mRefreshLayout.finishRefresh();
                            }
                        });
            }

        } else if (model.getCode() == 1) {
            if(model.getResult() != null){
                messages.clear();
                for(int i = 0;i<model.getResult().size();i++){
                    // The item type follows the message type: "login" gives 2, "comment" gives 1
                    // and anything else gives 3. For example, results typed login, comment, alarm
                    // become item types 2, 1, 3, in server order.
                    if(model.getResult().get(i).getType().equals("login")){
                        MsgMultBean bean = new MsgMultBean(2);
                        bean.setBean(model.getResult().get(i));
                        messages.add(bean);
                    }else if(model.getResult().get(i).getType().equals("comment")){
                        MsgMultBean bean = new MsgMultBean(1);
                        bean.setBean(model.getResult().get(i));
                        messages.add(bean);
                    }else {
                        MsgMultBean bean = new MsgMultBean(3);
                        bean.setBean(model.getResult().get(i));
                        messages.add(bean);
                    }
                }
                right_name.setVisibility(View.VISIBLE);
                adapter.setNewData(messages);
                mRefreshLayout.finishRefresh();
                // The cache copy is built after the rows are shown. Each row keeps its item type
                // and is tagged with the phone so that queryByPhone finds it later.
                cachedMessages.clear();
                for(int i= 0;i<messages.size();i++){
                    MsgMultBean bean = messages.get(i);
                    MsgMultDataBean dataBean = new MsgMultDataBean();
                    dataBean.setMsgType(bean.getItemType());
                    dataBean.setMsgSceneName(bean.getBean().getContent());
                    dataBean.setMsgTime(bean.getBean().getType());
                    dataBean.setMsgName(bean.getBean().getCreate_time());
                    dataBean.setMsgContent(bean.getBean().getFrom());
                    dataBean.setMsgSta(bean.getBean().getId());
                    dataBean.setMsgUserId(bean.getBean().getSta());
                    dataBean.setMsgSceneId(bean.getBean().getTitle());
                    dataBean.setMsgTitle(bean.getBean().getUser_id());
                    dataBean.setMobile(phone);
                    cachedMessages.add(dataBean);
                }
                // Replace this phone's cached messages with the fresh list
                Observable.create(new ObservableOnSubscribe<String>() {
                    @Override
                    public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                        // Old rows for this phone are deleted one by one before the new list is
                        // inserted, so after a successful run the cache holds only the latest
                        // first page and no mix with older rows.
                        List<MsgMultDataBean> dedoMessages = cacheDatabase.sceneDao().queryByPhone(phone);
                        for(int i=0;i<dedoMessages.size();i++){
                            MsgMultDataBean bean = dedoMessages.get(i);
                            cacheDatabase.sceneDao().delete(bean);
                        }
                        cacheDatabase.sceneDao().insertAll(cachedMessages);
                    }
                }).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe();
            }else {
                // A code-1 answer with a null result means the list is empty. The clear button
                // hides, the rows are emptied, and this phone's cached rows are deleted, so a
                // later unanswered load finds nothing stale.
                right_name.setVisibility(View.GONE);
                messages.clear();
                adapter.setNewData(messages);
                mRefreshLayout.finishRefresh();
                Observable.create(new ObservableOnSubscribe<String>() {
                    @Override
                    public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                        List<MsgMultDataBean> dedoMessages = cacheDatabase.sceneDao().queryByPhone(phone);
                        for(int i=0;i<dedoMessages.size();i++){
                            MsgMultDataBean bean = dedoMessages.get(i);
                            cacheDatabase.sceneDao().delete(bean);
                        }
                    }
                }).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe();
            }
        } else {
            // On an error code the shown rows and the cache stay as they are; only the spinner
            // stops and the server message appears.
            right_name.setVisibility(View.GONE);
            mRefreshLayout.finishRefresh();
            ToastUtils.showToast(model.getMsg());
        }
    }

    /**
     * Handles a load-more answer. A null model or null result ends paging, and code 1 appends the
     * new rows. Any other code steps page back so the retry asks for the same page: if page 3
     * fails, page returns to 2 and the next scroll raises it to 3 again.
     */
    @Override
    public void onMoreMessagesLoaded(final BaseResponse<MsgBean> model) {
        if (model == null) {
            adapter.loadMoreEnd();
            adapter.loadMoreComplete();
        } else if (model.getCode() == 1) {
            if(model.getResult() == null){
                adapter.loadMoreEnd();
            }else {
                // Only this page's rows are built here, with the same type mapping as a refresh.
                loadMoreMessages.clear();
                for(int i = 0;i<model.getResult().size();i++){
                    if(model.getResult().get(i).getType().equals("login")){
                        MsgMultBean bean = new MsgMultBean(2);
                        bean.setBean(model.getResult().get(i));
                        loadMoreMessages.add(bean);
                    }else if(model.getResult().get(i).getType().equals("comment")){
                        MsgMultBean bean = new MsgMultBean(1);
                        bean.setBean(model.getResult().get(i));
                        loadMoreMessages.add(bean);
                    }else {
                        MsgMultBean bean = new MsgMultBean(3);
                        bean.setBean(model.getResult().get(i));
                        loadMoreMessages.add(bean);
                    }
                }
                adapter.addData(loadMoreMessages);
                adapter.loadMoreComplete();
            }
        } else {
            page--;
            adapter.loadMoreFail();
            ToastUtils.showToast(model.getMsg());
        }
    }

    /**
     * Answer to the clear request from the confirm dialog. Code 1 empties both row lists, hides
     * the clear button and redraws; other codes only show the server message. A null model is
     * ignored, and the Room cache is not touched here.
     */
    @Override
    public void onMessageActionDone(final SingleBaseResponse model) {
        if (null != model) {
            if (model.getCode() == 1) {
                right_name.setVisibility(View.GONE);
                ToastUtils.showToast("清除成功");
                messages.clear();
                loadMoreMessages.clear();
                adapter.notifyDataSetChanged();
            } else {
                ToastUtils.showToast(model.getMsg());
            }
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
