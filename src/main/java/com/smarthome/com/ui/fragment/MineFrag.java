/*
 * Shows the signed-in user's profile tab, a nickname and round avatar plus rows that open related
 * screens. initView registers with EventBus and fills the header from SharedPreferences. initData
 * then asks a UserInfoPresenter for fresh details using the stored token, and onUserDetailsLoaded
 * writes the answer back to both the views and the preferences. Later changes arrive as events:
 * UserInfoChangeEvent re-reads the preferences, and RefreshEvent repeats the server request. Each
 * preference read uses its own key as the default value, and the code compares against that string
 * to mean "not stored".
 */
package com.smarthome.com.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import glide.image.transform.circle.CircleTransform;
import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.smarthome.com.R;
import com.smarthome.com.app.event.RefreshEvent;
import com.smarthome.com.app.event.UserInfoChangeEvent;
import com.smarthome.com.app.bean.UploadAvatarBean;
import com.smarthome.com.app.bean.UserDetailsBean;
import com.smarthome.com.base.BaseContract;
import com.smarthome.com.base.BaseFragment;
import com.smarthome.com.base.SingleBaseResponse;
import com.smarthome.com.contract.UserContract;
import com.smarthome.com.presenter.UserInfoPresenter;
import com.smarthome.com.util.SharedPrefUtils;
import com.smarthome.com.util.ToastUtils;
import com.smarthome.com.ui.activity.AboutUsAT;
import com.smarthome.com.ui.activity.ContactUsAT;
import com.smarthome.com.ui.activity.DeviceTypeAT;
import com.smarthome.com.ui.activity.ReceiveShareAT;
import com.smarthome.com.ui.activity.ScheduleListAT;
import com.smarthome.com.ui.activity.ThingListAT;
import com.smarthome.com.ui.activity.UserDetailsAT;
import com.smarthome.com.voice.ChatApp;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MineFrag extends BaseFragment implements UserContract.View {
    @BindView(R.id.rl_back)
    RelativeLayout rl_back;
    @BindView(R.id.title_name)
    TextView title_name;
    @BindView(R.id.ll_contract)
    LinearLayout ll_contract;
    @BindView(R.id.ll_version)
    LinearLayout ll_version;
    @BindView(R.id.ll_red)
    LinearLayout ll_red;
    @BindView(R.id.ll_shedule)
    LinearLayout ll_shedule;
    @BindView(R.id.ll_thing)
    LinearLayout ll_thing;
    @BindView(R.id.ll_receive)
    LinearLayout ll_receive;
    @BindView(R.id.iv_avatar)
    ImageView iv_avatar;
    @BindView(R.id.tv_nike_name)
    TextView tv_nike_name;
    /**
     * Cached copies of the preference values; token is read once in initView and reused by every
     * later initData call.
     */
    private String token,nickName,avatarUrl;

    /**
     * Creates the fragment with an empty arguments bundle; nothing is read back from it.
     */
    public static MineFrag newInstance() {
        Bundle args = new Bundle();
        MineFrag fragment = new MineFrag();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_mine;
    }

    @Override
    protected void initView(View rootView) {
        // From here until onDestroy unregisters it, the bus holds this fragment and delivers both
        // event types to it.
        EventBus.getDefault().register(this);
        rl_back.setVisibility(View.GONE);
        token = (String) SharedPrefUtils.getSharedPreference(ChatApp.getInstance(), "token", "token");
        title_name.setText("我的");
        nickName = (String) SharedPrefUtils.getSharedPreference(ChatApp.getInstance(), "nick_name", "nick_name");
        // The name is set without checking for the default, so when nothing is stored the text
        // shows "nick_name"; the event and response handlers do check it.
        tv_nike_name.setText(nickName);
        avatarUrl = (String) SharedPrefUtils.getSharedPreference(ChatApp.getInstance(), "avatar", "avatar");
        // A stored URL is loaded with the user drawable as its error image; otherwise that
        // drawable is loaded directly, so both paths end in a circle-cropped picture.
        if (!avatarUrl.equals("avatar")) {
            Glide.with(this).load(avatarUrl)
                    .error(R.drawable.user)
                    .bitmapTransform(new CircleTransform(getActivity()))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(iv_avatar);
        }else {
            Glide.with(this).load(R.drawable.user)
                    .bitmapTransform(new CircleTransform(getActivity()))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(iv_avatar);
        }
    }

    /**
     * The cast assumes mPresenter is a UserInfoPresenter, the type createPresenter builds, and the
     * request uses the token read in initView.
     */
    @Override
    protected void initData() {
        ((UserInfoPresenter) mPresenter).loadUserDetails(token);
    }

    /**
     * The id list here must match the switch cases: an id bound here without a case does nothing,
     * and a case whose id is missing here never runs. Each case opens its activity with no extras.
     */
    @OnClick({R.id.iv_avatar, R.id.ll_receive, R.id.ll_thing, R.id.ll_shedule,R.id.ll_contract, R.id.ll_version,R.id.ll_red})
    public void OnClick(View view){
        switch (view.getId()){
            case R.id.iv_avatar:
                Intent intent = new Intent();
                intent.setClass(getContext(), UserDetailsAT.class);
                startActivity(intent);
                break;
            case R.id.ll_receive:
                Intent intent1 = new Intent();
                intent1.setClass(getContext(), ReceiveShareAT.class);
                startActivity(intent1);
                break;
            case R.id.ll_thing:
                Intent intent2 = new Intent();
                intent2.setClass(getContext(), ThingListAT.class);
                startActivity(intent2);
                break;
            case R.id.ll_shedule:
                Intent intent3 = new Intent();
                intent3.setClass(getContext(), ScheduleListAT.class);
                startActivity(intent3);
                break;
            case R.id.ll_contract:
                Intent intent4 = new Intent();
                intent4.setClass(getContext(),ContactUsAT.class);
                startActivity(intent4);
                break;
            case R.id.ll_version:
                Intent intent5 = new Intent();
                intent5.setClass(getContext(),AboutUsAT.class);
                startActivity(intent5);
                break;
            case R.id.ll_red:
                Intent intent6 = new Intent();
                intent6.setClass(getContext(), DeviceTypeAT.class);
                startActivity(intent6);
                break;
        }
    }

    /**
     * Delivered on the main thread, which the view updates require. Unlike initView, it leaves the
     * name and avatar untouched while the stored value is still the default, so the current
     * display is kept.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBusReceive(UserInfoChangeEvent userInfoChangeEvent){
        nickName = (String) SharedPrefUtils.getSharedPreference(ChatApp.getInstance(), "nick_name", "nick_name");
        if(!"nick_name".equals(nickName)){
            tv_nike_name.setText(nickName);
        }
        avatarUrl = (String) SharedPrefUtils.getSharedPreference(ChatApp.getInstance(), "avatar", "avatar");
        if (!avatarUrl.equals("avatar")) {
            Glide.with(this).load(avatarUrl)
                    .error(R.drawable.user)
                    .bitmapTransform(new CircleTransform(getActivity()))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(iv_avatar);
        }
    }

    /**
     * Re-sends the details request with the token cached in initView; the token is not read again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBusReceive(RefreshEvent refreshEvent){
        initData();
    }

    @Override
    public BaseContract.BasePresenter getPresenter() {
        return createPresenter();
    }

    /**
     * Returns a new presenter on every call.
     */
    public UserInfoPresenter createPresenter() {
        return new UserInfoPresenter();
    }

    @Override
    public void onUserDetailsLoaded(SingleBaseResponse<UserDetailsBean> response) {
        if(response == null){
            // No response: show the cached profile values instead
            nickName = (String) SharedPrefUtils.getSharedPreference(ChatApp.getInstance(), "nick_name", "nick_name");
            if(!"nick_name".equals(nickName)){
                tv_nike_name.setText(nickName);
            }
            avatarUrl = (String) SharedPrefUtils.getSharedPreference(getContext(), "avatar", "avatar");
            if (!"avatar".equals(avatarUrl)) {
                Glide.with(this).load(avatarUrl)
                        .error(R.drawable.user)
                        .bitmapTransform(new CircleTransform(getContext()))
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(iv_avatar);
            }

        }else{
            // Code 1 is the only value treated as success; any other code shows the response's msg
            // as a toast and changes neither the views nor the preferences.
            if (response.getCode() == 1) {
                if(response.getResult() != null){
                    // Each field is applied and cached on its own: an empty nickname keeps the
                    // displayed name, and a null or empty avatar keeps the current picture and
                    // stored URL.
                    if(!"".equals(response.getResult().getNick_name())){
                        nickName = response.getResult().getNick_name();
                        // Storing the value here lets the next initView, or the null-response
                        // fallback, show it without waiting for a request.
                        SharedPrefUtils.putSharedPreference(getContext(),"nick_name",nickName);
                        tv_nike_name.setText(nickName);
                    }
                    if(response.getResult().getAvatar() != null && !"".equals(response.getResult().getAvatar())){
                        avatarUrl = response.getResult().getAvatar();
                        SharedPrefUtils.putSharedPreference(getContext(),"avatar",avatarUrl);
                        Glide.with(this).load(response.getResult().getAvatar())
                                .error(R.drawable.user)
                                .bitmapTransform(new CircleTransform(getContext()))
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .into(iv_avatar);
                    }
                }
            }else{
                ToastUtils.showToast(response.getMsg());
            }
        }
    }

    @Override
    public void onAvatarUploaded(SingleBaseResponse<UploadAvatarBean> response) {

    }

    @Override
    public void onUserUpdated(SingleBaseResponse response) {

    }

    @Override
    public void onUserFailed(SingleBaseResponse response, int responseCode, String msg) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView; without it the bus would keep holding, and
        // delivering events to, a destroyed fragment.
        EventBus.getDefault().unregister(this);
    }
}
