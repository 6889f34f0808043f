/*
 * Shows the signed-in user's message list and keeps a per-phone Room cache of it. initView wires
 * the refresh header, the clear dialog, the adapter and an empty view. initData opens the
 * database, reads the phone number and asks MsgPresenter for the first page. Results come back
 * through onMessagesLoaded for the first page and onMoreMessagesLoaded for later pages. Both map
 * each MsgBean to a MsgMultBean whose item type follows the bean's type, and the first also
 * rewrites the cache, or falls back to it when the response is null. pageIndex, msgList and
 * loadMoreList are shared by these callbacks, the load-more listener and the clear flow through
 * TipsDialog and onMessageActionDone.
 */
package com.smarthome.com.ui.fragment;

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

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.smarthome.com.R;
import com.smarthome.com.app.event.ChatTabEvent;
import com.smarthome.com.app.bean.MsgBean;
import com.smarthome.com.app.bean.MsgMultBean;
import com.smarthome.com.base.BaseContract;
import com.smarthome.com.base.BaseFragment;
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
 * 消息界面
 */
public class MsgFrag extends BaseFragment implements OnRefreshLoadMoreListener, MessageContract.View {

    @BindView(R.id.refreshLayout)
    RefreshLayout mRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.right_name)
    TextView right_name;
    @BindView(R.id.title_name)
    TextView title_name;
    @BindView(R.id.rl_back)
    RelativeLayout rl_back;

    private MsgListAdapter adapter;//消息列表适配器
    private ClassicsHeader header;//SmartRefreshLayout头部
    private Drawable progressDrawable;//加载的进度条
    private LinearLayoutManager layoutManager;//RecyclerView布局管理器
    private String token;//用户token
    /**
     * Passed to the adapter at construction and in every setNewData call, and also the source
     * copied into the cache after a successful load.
     */
    private List<MsgMultBean> msgList = new ArrayList<>();//视图类型消息实体类列表
    private List<MsgMultDataBean> cachedList = new ArrayList<>();//数据库缓存的视图类型消息实体类列表
    private List<MsgMultBean> loadMoreList = new ArrayList<>();//分页时的视图类型消息实体类列表
    /**
     * onRefresh and eventBusReceive reset it to 1; among the result callbacks only
     * onMoreMessagesLoaded changes it.
     */
    private int pageIndex=1;//页码数，默认为第一页
    private CaCheDataBase database;//数据库实例
    private String phone;//手机号码
    private TipsDialog dialog;//提示对话框

    /**
     * The Bundle is empty; no arguments are read back in this class.
     */
    public static MsgFrag newInstance() {
        Bundle args = new Bundle();
        MsgFrag fragment = new MsgFrag();
        fragment.setArguments(args);
        return fragment;
    }

    @OnClick({R.id.right_name, R.id.rl_back})
    public void OnClick(View view){
        // Only right_name acts. rl_back is hidden in initView and its clicks fall to the default
        // branch. dialog is created in initView, so that must have run first.
        switch (view.getId()){
            case R.id.right_name://清除所有消息

                dialog.showDialog();//弹出提示框

                break;

            default:
                break;
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {

        // Load-more on the refresh layout is turned off in initView, and paging goes through the
        // adapter's load-more listener, so this callback only closes the footer state.
        mRefreshLayout.finishLoadMore();

    }

    @Override
    public void onMessagesLoaded(BaseResponse<MsgBean> result) {//显示消息列表数据

        // When nothing is shown yet, this phone's cached rows are read on the io scheduler and
        // serialised to JSON, so one String crosses threads. They are then parsed and converted on
        // the main thread. Otherwise the current msgList is shown again.
        if (result==null){//服务器返回异常时能获取本地数据库缓存的数据

            if (msgList==null||msgList.size()==0){

                Observable.create((ObservableOnSubscribe<String>) emitter -> {

                    //子线程操作
                    List<MsgMultDataBean> dbList=database.sceneDao().queryByPhone(phone);//从数据库获取数据
                    emitter.onNext(new Gson().toJson(dbList));
                }).subscribeOn(Schedulers.io())

                        .observeOn(AndroidSchedulers.mainThread())//在主线程中接收结果并进行UI操作
                        .subscribe(new Consumer<String>() {
                            @Override
                            public void accept(String json) throws Exception {

                                cachedList.clear();//从数据库缓存中获取数据
                                // The read below mirrors the write in the success branch field for
                                // field. A bean stored with MsgSceneName=content,
                                // MsgName=create_time and so on comes back with each value in its
                                // own MsgBean field, and the cached item type restores the view
                                // type.
                                cachedList=new Gson().fromJson(json,new TypeToken<List<MsgMultDataBean>>(){}.getType());
                                for (int i = 0; i < cachedList.size(); i++) {
                                    MsgMultDataBean localMsgListDataBean=cachedList.get(i);
                                    MsgMultBean localMsgListBean=new MsgMultBean(localMsgListDataBean.getMsgType());
                                    MsgBean localMsgBean=new MsgBean();
                                    localMsgBean.setContent(localMsgListDataBean.getMsgSceneName());
                                    localMsgBean.setCreate_time(localMsgListDataBean.getMsgName());
                                    localMsgBean.setFrom(localMsgListDataBean.getMsgContent());
                                    localMsgBean.setId(localMsgListDataBean.getMsgSta());
                                    localMsgBean.setSta(localMsgListDataBean.getMsgUserId());
                                    localMsgBean.setTitle(localMsgListDataBean.getMsgSceneId());
                                    localMsgBean.setType(localMsgListDataBean.getMsgTime());
                                    localMsgBean.setUser_id(localMsgListDataBean.getMsgTitle());
                                    localMsgListBean.setBean(localMsgBean);
                                    // msgList is empty here by the check above, so after the loop
                                    // it holds exactly the cached rows.
                                    msgList.add(localMsgListBean);
                                }

                                adapter.setNewData(msgList);
                                mRefreshLayout.finishRefresh();

                            }
                        });
            }else {

                adapter.setNewData(msgList);//接口返回异常时显示msgList中原有的消息
                mRefreshLayout.finishRefresh();

            }
        }
        else if(result.getCode()==1){//成功返回

            if (result.getResult() != null) {//消息列表存在数据

                msgList.clear();
                for (int i = 0; i <result.getResult().size() ; i++) {

                    // View types: comment maps to 1, login to 2 and anything else to 3; for
                    // example, types comment, login, notice give item types 1, 2, 3. getType() is
                    // dereferenced, so each bean needs a non-null type.
                    if (result.getResult().get(i).getType().equals("login")){//登录数据

                        MsgMultBean multBean=new MsgMultBean(2);
                        multBean.setBean(result.getResult().get(i));
                        msgList.add(multBean);

                    }else if (result.getResult().get(i).getType().equals("comment")){//评论数据

                        MsgMultBean multBean=new MsgMultBean(1);
                        multBean.setBean(result.getResult().get(i));
                        msgList.add(multBean);

                    }else {//其他数据

                        MsgMultBean multBean=new MsgMultBean(3);
                        multBean.setBean(result.getResult().get(i));
                        msgList.add(multBean);

                    }
                }

                // The clear button is shown only while the list has rows; the empty and error
                // branches hide it.
                right_name.setVisibility(View.VISIBLE);
                adapter.setNewData(msgList);
                mRefreshLayout.finishRefresh();

                // Each item is flattened into a MsgMultDataBean tagged with the current phone, so
                // queryByPhone can later return exactly this user's rows.
                cachedList.clear();

                for (int i = 0; i <msgList.size() ; i++) {

                    MsgMultBean repositoryMsgListBean=msgList.get(i);
                    MsgMultDataBean cacheMsgListBean=new MsgMultDataBean();
                    cacheMsgListBean.setMsgType(repositoryMsgListBean.getItemType());
                    cacheMsgListBean.setMsgSceneName(repositoryMsgListBean.getBean().getContent());
                    cacheMsgListBean.setMsgTime(repositoryMsgListBean.getBean().getType());
                    cacheMsgListBean.setMsgName(repositoryMsgListBean.getBean().getCreate_time());
                    cacheMsgListBean.setMsgContent(repositoryMsgListBean.getBean().getFrom());
                    cacheMsgListBean.setMsgSta(repositoryMsgListBean.getBean().getId());
                    cacheMsgListBean.setMsgUserId(repositoryMsgListBean.getBean().getSta());
                    cacheMsgListBean.setMsgSceneId(repositoryMsgListBean.getBean().getTitle());
                    cacheMsgListBean.setMsgTitle(repositoryMsgListBean.getBean().getUser_id());
                    cacheMsgListBean.setMobile(phone);

                    cachedList.add(cacheMsgListBean);
                }

                // The cache is replaced on the io scheduler. Every stored row for the phone is
                // deleted one by one before the new list is inserted, so the cache holds only the
                // list from this callback instead of piling up copies.
                Observable.create((ObservableOnSubscribe<String>) emitter -> {

                    //子线程操作：删除旧缓存后写入新数据
                    List<MsgMultDataBean> dbList=database.sceneDao().queryByPhone(phone);
                    for (int i = 0; i < dbList.size(); i++) {
                        MsgMultDataBean data=dbList.get(i);
                        database.sceneDao().delete(data);
                    }
                    database.sceneDao().insertAll(cachedList);

                }).subscribeOn(Schedulers.io())

                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe();

            } else {//消息列表中无数据可显示

                // An empty result also deletes this phone's cached rows, so a later null response
                // will not bring back old messages.
                right_name.setVisibility(View.GONE);
                msgList.clear();
                adapter.setNewData(msgList);
                mRefreshLayout.finishRefresh();

                Observable.create((ObservableOnSubscribe<String>) emitter -> {

                    //子线程操作
                    List<MsgMultDataBean> dbList=database.sceneDao().queryByPhone(phone);//获取每个登录手机号下的消息缓存
                    for (int i = 0; i < dbList.size(); i++) {
                        MsgMultDataBean data=dbList.get(i);
                        database.sceneDao().delete(data);
                    }
                }).subscribeOn(Schedulers.io())

                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe();

            }
        }
        else {//接口返回提示语

            // The list already shown is left as it is; only the clear button is hidden and the
            // refresh spinner stopped.
            right_name.setVisibility(View.GONE);
            mRefreshLayout.finishRefresh();
            ToastUtils.showToast(result.getMsg());
        }
    }

    @Override
    public void onMessageActionDone(SingleBaseResponse result) {//清除消息列表

        // A null result does nothing. On code 1 both lists are cleared and the adapter is asked to
        // redraw; any other code only shows the server message.
        if (result!=null){
            if(result.getCode()==1){

                right_name.setVisibility(View.GONE);
                ToastUtils.showToast("清除成功");
                msgList.clear();
                loadMoreList.clear();
                adapter.notifyDataSetChanged();

            }else {
                ToastUtils.showToast(result.getMsg());
            }
        }

    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {//刷新消息列表

        // Refresh always restarts at page 1 with the arguments 1, 10 and "up". It re-enables
        // adapter load-more, which initView turned off so the empty layout does not trigger
        // paging.
        pageIndex=1;
        ((MsgPresenter) mPresenter).loadMessages(token,pageIndex,10,"up");
        adapter.setEnableLoadMore(true);

    }

    public MsgPresenter createPresenter() {
        return new MsgPresenter();
    }

    @Override
    public void onMoreMessagesLoaded(BaseResponse<MsgBean> result) {//消息列表上滑加载更多

        // A null result, or a success with no result list, calls loadMoreEnd to mark that no
        // further page follows.
        if (result==null){

            adapter.loadMoreEnd();
            adapter.loadMoreComplete();

        }
        else if (result.getCode()==1){

            if (result.getResult()==null) {
                adapter.loadMoreEnd();
                //没有更多信息了
            }else {

                // loadMoreList is rebuilt for each page with the same type mapping as
                // onMessagesLoaded and appended through addData, so earlier pages stay in place.
                // These rows are not written to the cache.
                loadMoreList.clear();
                for (int i = 0; i <result.getResult().size() ; i++) {

                    if (result.getResult().get(i).getType().equals("login")){//登录数据

                        MsgMultBean multBean=new MsgMultBean(2);
                        multBean.setBean(result.getResult().get(i));
                        loadMoreList.add(multBean);

                    }else if (result.getResult().get(i).getType().equals("comment")){//评论数据

                        MsgMultBean multBean=new MsgMultBean(1);
                        multBean.setBean(result.getResult().get(i));
                        loadMoreList.add(multBean);

                    }else {//其他数据

                        MsgMultBean multBean=new MsgMultBean(3);
                        multBean.setBean(result.getResult().get(i));
                        loadMoreList.add(multBean);

                    }
                }

                adapter.addData(loadMoreList);
                adapter.loadMoreComplete();
            }

        }else {
            ToastUtils.showToast(result.getMsg());
            pageIndex=pageIndex-1;
            adapter.loadMoreFail();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBusReceive(ChatTabEvent event){
        // A ChatTabEvent reloads the first page. It is delivered on the main thread because the
        // result callbacks touch views.
        pageIndex=1;
        initData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_msg;
    }

    @Override
    public BaseContract.BasePresenter getPresenter() {
        return createPresenter();
    }

    @Override
    protected void initData() {

        // initData also runs from eventBusReceive, so the database instance and the phone lookup
        // are redone on each reload.
        database= Room.databaseBuilder(getContext(),CaCheDataBase.class,"room.db").build();//创建数据库实例
        phone=(String) SharedPrefUtils.getSharedPreference(ChatApp.getInstance(),"phone","");//获取登录用户的手机号
        ((MsgPresenter) mPresenter).loadMessages(token,1,10,"up");

    }

    @Override
    protected void initView(View v) {
        // Pairs with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        right_name.setVisibility(View.VISIBLE);
        rl_back.setVisibility(View.GONE);
        right_name.setText("清空");
        title_name.setText("消息");
        token = (String) SharedPrefUtils.getSharedPreference(getContext(), "token", "token");

        dialog=new TipsDialog(getActivity());
        dialog.setTexts("清空","确定要清空该消息列表吗？","确定","取消");
        // Confirming the dialog asks the presenter to clear the messages; the outcome arrives in
        // onMessageActionDone.
        dialog.setListener(confirm -> {//对话框弹框回调

            if (confirm){

                ((MsgPresenter) mPresenter).readMessage(token);

            }

        });

        mRefreshLayout.setEnableLoadMore(false);
        // 刷新事件监听
        mRefreshLayout.setOnRefreshLoadMoreListener(this);

        // The cast requires the layout's refresh header to be a ClassicsHeader; the update time is
        // formatted with the China locale.
        header= (ClassicsHeader) mRefreshLayout.getRefreshHeader();
        //更新于xxxx
        header.setLastUpdateTime(new Date(System.currentTimeMillis()));
        header.setTimeFormat(new SimpleDateFormat("更新于 MM-dd HH:mm", Locale.CHINA));
        header.setSpinnerStyle(SpinnerStyle.Translate);

        // When the progress view's drawable is a LayerDrawable, its first layer is kept instead.
        progressDrawable = header.getProgressView().getDrawable();
        if (progressDrawable instanceof LayerDrawable) {
            progressDrawable = ((LayerDrawable) progressDrawable).getDrawable(0);
        }

        layoutManager=new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        adapter = new MsgListAdapter(msgList);

        // pageIndex is increased before the request is sent, and reduced again when the server
        // answers with an error code.
        adapter.setOnLoadMoreListener(() -> {
            pageIndex=pageIndex+1;
            ((MsgPresenter) mPresenter).loadMessages(token,pageIndex,10,"down");
        }, recyclerView);
        adapter.setEnableLoadMore(false);//默认不能加载更多，空布局时不要加载更多
        adapter.setLoadMoreView(new CustomLoadMoreView());
        adapter.openLoadAnimation(2);//设置item进场动画效果

        recyclerView.setAdapter(adapter);

        /**
         * 自定义emptyView
         */
        View view = LayoutInflater.from(getContext()).inflate(R.layout.recycler_view_empty_layout, null, false);
        // The image and the text of the empty view both trigger the same refresh as a pull-down.
        view.findViewById(R.id.image_view).setOnClickListener(clicked -> onRefresh(mRefreshLayout));
        TextView emptyText = view.findViewById(R.id.text_view);
        emptyText.setText("您还没有消息，点击刷新");
        view.findViewById(R.id.text_view).setOnClickListener(clicked -> onRefresh(mRefreshLayout));
        adapter.setEmptyView(view);

    }

    @Override
    public void onDestroy() {

        // Unregistering before super.onDestroy stops EventBus from delivering events to a
        // destroyed fragment.
        EventBus.getDefault().unregister(this);
        super.onDestroy();

    }
}
