/*
 * Lists share entries fetched with the saved token and the "sta" extra, and lets the user revoke a
 * share or add one. Tapping a row's more button records its id and position and opens a drop-down
 * whose relieve_auth action sends the revoke request. onShareStatusChanged then removes the row by
 * that id and closes the drop-down. Adding a share opens AddShareAT for a result, and a reply with
 * result code 2 reloads the list. The window is dimmed while the drop-down is open and restored
 * when it closes.
 */
package com.smarthome.com.ui.activity;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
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

/**
 * 共享列表
 */
public class ShareListAT extends BaseActivity implements ShareListContract.View {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.rl_back)
    RelativeLayout rl_back;
    @BindView(R.id.title_name)
    TextView title_name;
    @BindView(R.id.right_name)
    TextView right_name;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    private List<ShareListBean> shareList = new ArrayList<>();
    /**
     * Maps the row position of each revoke in flight to its share id, so the reply can remove the
     * row by id.
     */
    private Map<Integer, String> pendingRevokes = new HashMap<>();
    private ShareListAdapter shareAdapter;
    private String accessToken;
    /**
     * The "sta" extra this screen was opened with; it is sent with every fetch and passed on to
     * AddShareAT.
     */
    private String shareStatus;
    @BindView(R.id.root)
    LinearLayout root;
    /**
     * One PopupWindow created in initView and reused; showDropDown inflates new content into it on
     * each call.
     */
    private PopupWindow popupWindow;
    /**
     * Set by the latest child tap and read when the drop-down's revoke action is clicked.
     */
    private String selectedId;
    private int selectedPosition;

    private void showDropDown(View parent) {
        final View view = LayoutInflater.from(this).inflate(R.layout.dialog_drop_receive, null);
        final TextView relieve_auth = (TextView) view.findViewById(R.id.relieve_auth);
        popupWindow.setContentView(view);
        popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        // Dims the window to 0.8 alpha while the drop-down is open; the dismiss listener restores
        // it to 1.
        setWindowAlpha(0.8f);
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        // Opens below the anchor, shifted 100 px to the left.
        popupWindow.showAsDropDown(parent, -100, 0);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(1f);
            }
        });

        relieve_auth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Records the pending revoke before the request, so onShareStatusChanged can tell
                // which id belonged to the position.
                pendingRevokes.put(selectedPosition, selectedId);
                ((ShareListPresenter) mPresenter).updateShareState(accessToken, selectedId, selectedPosition);
            }
        });
    }

    /**
     * The add action opens AddShareAT for a result, with request code 1 and the current sta;
     * onActivityResult reloads the list only when it returns result code 2.
     */
    @OnClick({R.id.rl_back, R.id.right_name})

    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.right_name:
                Intent intent = new Intent();
                intent.setClass(this, AddShareAT.class);
                intent.putExtra("sta", shareStatus);
                startActivityForResult(intent, 1);
                break;
        }
    }

    @Override
    public void initContentView() {
        setContentView(R.layout.at_share_list);
    }

    public ShareListPresenter createPresenter() {
        return new ShareListPresenter();
    }

    @Override
    public BaseContract.BasePresenter getPresenter() {
        return createPresenter();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        title_name.setText("设备分享");
        right_name.setText("添加授权");
        right_name.setVisibility(View.VISIBLE);
        popupWindow = new PopupWindow(this);
        // Starts with the window fully opaque.
        setWindowAlpha(1f);
        accessToken = (String) SharedPrefUtils.getSharedPreference(ShareListAT.this, "token", "token");
        shareStatus = getIntent().getStringExtra("sta");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        shareAdapter = new ShareListAdapter(shareList);
        shareAdapter.openLoadAnimation();
        // The header shows the nick_name and phone extras passed in by the caller.
        tv_name.setText(getIntent().getStringExtra("nick_name"));
        tv_phone.setText(getIntent().getStringExtra("phone"));
        recyclerView.setAdapter(shareAdapter);
        shareAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                ShareListBean shareListBean = (ShareListBean) adapter.getItem(position);
                // The position is recorded for any child click, but only rel_more opens the
                // drop-down.
                selectedPosition = position;
                switch (view.getId()) {
                    case R.id.rel_more:
                        selectedId = shareListBean.getId();
                        // Anchors the drop-down at the tapped row's img_delect view.
                        showDropDown(view.findViewById(R.id.img_delect));
                        break;
                }
            }
        });
    }

    @Override
    protected void initData() {
        ((ShareListPresenter) mPresenter).getShareList(accessToken, shareStatus);
    }

    @Override
    public void onShareListLoaded(BaseResponse<ShareListBean> baseResponse) {
        if (baseResponse.getCode() == 1) {
            if (baseResponse.getResult() != null) {
                // The list is cleared only when a result is present, so a success with a null
                // result keeps the old rows.
                shareList.clear();
                for (int i = 0; i < baseResponse.getResult().size(); i++) {
                    // Keeps only entries with status 0 or 1, so a status of 2 is dropped. The
                    // non-short-circuit | gives the same answer here because both sides are plain
                    // comparisons.
                    if (baseResponse.getResult().get(i).getStatus() == 0 | baseResponse.getResult().get(i).getStatus() == 1) {
                        shareList.add(baseResponse.getResult().get(i));
                    }
                }
                shareAdapter.setNewData(shareList);
            }
        } else {
            ToastUtils.showToast(baseResponse.getMsg());
        }
    }

    @Override
    public void onShareStatusChanged(SingleBaseResponse singleBaseResponse, int position) {
        // The mapping is removed whatever the outcome, so a failed revoke leaves no stale entry.
        String revoked = pendingRevokes.remove(position);
        if (singleBaseResponse.getCode() == 1) {
            // Removes the row revoked at that position, found by its id, then closes the menu.
            for (int i = 0; i < shareList.size(); i++) {
                // If no row has that id, nothing is removed, but the list is still redrawn and the
                // success toast shown.
                if (shareList.get(i).getId().equals(revoked)) {
                    shareList.remove(i);
                    break;
                }
            }
            shareAdapter.notifyDataSetChanged();
            ToastUtils.showCustomToast("解除成功", R.drawable.ic_success);
            popupWindow.dismiss();
        } else {
            ToastUtils.showToast(singleBaseResponse.getMsg());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, android.content.Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the reply from AddShareAT (request 1) with result code 2 triggers a reload.
        if (resultCode == 2 && requestCode == 1) {
            ((ShareListPresenter) mPresenter).getShareList(accessToken, shareStatus);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    //设置屏幕的透明度  ，1为完全不透明，0为完全透明
    public void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = alpha;
        // FLAG_DIM_BEHIND is added on every call, including alpha 1, and is never cleared in this
        // class.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);
    }
}
