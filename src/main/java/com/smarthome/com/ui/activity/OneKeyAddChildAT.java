/*
 * Shows the share list for the stored token and share status. The settings icon selects or clears
 * every row, a row's button revokes that share, and a footer row opens AddShareAT. The list
 * arrives through onShareListLoaded on start and after each refresh, and a refresh also runs when
 * AddShareAT returns result code 2. A revoke sends the row's id and its click position to the
 * presenter and stores the id under that position in pendingRevokes. onShareStatusChanged takes
 * the id back by position and removes the matching row from shareList.
 */
package com.smarthome.com.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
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
import com.smarthome.com.R;
import com.smarthome.com.app.bean.ShareListBean;
import com.smarthome.com.base.BaseActivity;
import com.smarthome.com.base.BaseContract;
import com.smarthome.com.base.BaseResponse;
import com.smarthome.com.base.SingleBaseResponse;
import com.smarthome.com.contract.ShareListContract;
import com.smarthome.com.presenter.ShareListPresenter;
import com.smarthome.com.ui.adapter.ShareListAdapter;
import com.smarthome.com.util.SharedPrefUtils;
import com.smarthome.com.util.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OneKeyAddChildAT extends BaseActivity<ShareListPresenter> implements SwipeRefreshLayout.OnRefreshListener, ShareListContract.View {

    @BindView(R.id.rl_back)
    RelativeLayout rl_back;
    @BindView(R.id.title_name)
    TextView title_name;
    @BindView(R.id.img_seting)
    ImageView img_seting;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private ShareListAdapter adapter;
    /**
     * True means the next settings tap selects every row, and each tap flips it. It is not reset
     * when the list reloads, so the toggle carries on from its last state.
     */
    private boolean allSelected = true;
    private List<ShareListBean> shareList = new ArrayList<>();
    /**
     * Click position mapped to share id for each revoke awaiting its answer. An entry is removed
     * when the answer for that position arrives, whether or not it succeeded.
     */
    private Map<Integer, String> pendingRevokes = new HashMap<>();
    /**
     * Created along with the activity, so the delayed reload posted in onRefresh runs on the main
     * thread.
     */
    private Handler handler = new Handler();
    private String token;
    /**
     * The "sta" extra this screen was started with; it is sent with every list request and passed
     * on to AddShareAT.
     */
    private String shareStatus;

    /**
     * Inflates the footer row labelled for adding an authorization. Tapping it opens AddShareAT
     * with the current status and request code 1, and the result is handled in onActivityResult.
     */
    private View createFooterView(View.OnClickListener listener) {
        View footerView = getLayoutInflater().inflate(R.layout.home_footer_view, (ViewGroup) recyclerView.getParent(), false);
        ((TextView) footerView.findViewById(R.id.tv)).setText("添加授权");
        footerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(OneKeyAddChildAT.this, AddShareAT.class);
                intent.putExtra("sta", shareStatus);
                startActivityForResult(intent, 1);
            }
        });
        return footerView;
    }

    /**
     * Every row may change, so the adapter is told to redraw the whole list; deselectAll does the
     * same with the flag cleared.
     */
    private void selectAll() {
        for (int i = 0; i < shareList.size(); i++) {
            shareList.get(i).setSelect(true);
        }
        adapter.notifyDataSetChanged();
    }

    private void deselectAll() {
        for (int i = 0; i < shareList.size(); i++) {
            shareList.get(i).setSelect(false);
        }
        adapter.notifyDataSetChanged();
    }

    private View.OnClickListener createRemoveFooterListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adapter.removeFooterView(v);
            }
        };
    }

    @OnClick({R.id.rl_back, R.id.img_seting})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                this.finish();
                break;
            case R.id.img_seting:
                if (null != shareList) {
                    // First tap selects all rows and the next clears them; for example, tap, tap
                    // leaves no row selected.
                    if (allSelected) {
                        this.selectAll();
                        allSelected = false;
                    } else {
                        this.deselectAll();
                        allSelected = true;
                    }

                }

                break;
        }
    }

    @Override
    public void initContentView() {
        setContentView(R.layout.at_one_key_add_child);
    }

    @Override
    public ShareListPresenter getPresenter() {
        return createPresenter();
    }

    /**
     * Requests the share list with the current token and share status; the answer arrives in
     * onShareListLoaded.
     */
    @Override
    protected void initData() {
        mPresenter.getShareList(token, shareStatus);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        img_seting.setVisibility(View.VISIBLE);
        title_name.setText("一键分享");
        swipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorPrimary),
                0xffff0000, 0xffffff00, 0xff00ff00);
        swipeRefreshLayout.setOnRefreshListener(this);
        token = (String) SharedPrefUtils.getSharedPreference(this, "token", "token");
        shareStatus = getIntent().getStringExtra("sta");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ShareListAdapter(shareList);
        adapter.openLoadAnimation();
        View footerView = this.createFooterView(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adapter.addFooterView(createFooterView(createRemoveFooterListener()), 0);
            }
        });
        recyclerView.setAdapter(adapter);
        // The footer is placed at index 0 among the adapter's footers, below the share rows.
        adapter.addFooterView(footerView, 0);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                ShareListBean bean = (ShareListBean) adapter.getItem(position);

                switch (view.getId()) {
                    case R.id.rel_more:
                        // The click-time position is passed along and the clicked row's id is
                        // kept under it, so onShareStatusChanged can remove the same row.
                        pendingRevokes.put(position, bean.getId());
                        mPresenter.updateShareState(token, bean.getId(), position);
                        break;
                    default:
                        break;
                }
            }
        });

    }

    /**
     * Waits two seconds, then requests the list again. The spinner stops as soon as the request is
     * sent, before onShareListLoaded runs.
     */
    @Override
    public void onRefresh() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mPresenter.getShareList(token, shareStatus);
                swipeRefreshLayout.setRefreshing(false);
                adapter.setEnableLoadMore(true);
            }
        }, 2000);
    }

    @Override
    public void onShareListLoaded(BaseResponse<ShareListBean> model) {
        // On code 1 with a result, shareList is replaced and handed to the adapter, so later
        // selection and revokes act on the new rows. A null result keeps the old list, and other
        // codes only show the server message.
        if (model.getCode() == 1) {
            if (null != model.getResult()) {
                shareList = model.getResult();
                adapter.setNewData(shareList);
            }
        } else {
            ToastUtils.showToast(model.getMsg());
        }
    }

    @Override
    public void onShareStatusChanged(SingleBaseResponse model, int position) {
        // Taken out before the code is checked, so a failed revoke leaves no entry behind. When
        // the position has no entry, revoked is null and no row matches.
        String revoked = pendingRevokes.remove(position);
        if (model.getCode() == 1) {
            // Removes the row that was clicked, matched by its id, then redraws the whole list.
            for (int i = 0; i < shareList.size(); i++) {
                // Only the first row with that id is removed; if none matches, the list is redrawn
                // unchanged.
                if (shareList.get(i).getId().equals(revoked)) {
                    shareList.remove(i);
                    break;
                }
            }
            adapter.notifyDataSetChanged();
            ToastUtils.showCustomToast("解除成功", R.drawable.ic_success);
        } else {
            ToastUtils.showToast(model.getMsg());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the AddShareAT launch from the footer; result code 2 from it triggers
        // the same delayed reload as a pull.
        if (resultCode == 2 && requestCode == 1) {
            onRefresh();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public ShareListPresenter createPresenter() {
        return new ShareListPresenter();
    }

}
