/*
 * Shows the software-upgrade screen. initView sets the title and the installed version name, then
 * starts an XUpdate check, so a check runs each time the view is initialised. The back view closes
 * the activity, and AboutUsAT_ViewBinding wires that click.
 */
package com.smarthome.com.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.smarthome.com.R;
import com.smarthome.com.base.BaseActivity;
import com.smarthome.com.util.CommonUtils;
import com.xuexiang.xupdate.XUpdate;

public class AboutUsAT extends BaseActivity {

    @BindView(R.id.rl_back)
    RelativeLayout rl_back;
    @BindView(R.id.title_name)
    TextView title_name;
    @BindView(R.id.tc_version)
    TextView tc_version;

    /**
     * Reached through the binding's debounced listener for rl_back only; any other id falls
     * through the switch and does nothing.
     */
    @OnClick({R.id.rl_back})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
        }
    }

    @Override
    public void initContentView() {
        setContentView(R.layout.at_about_us);
    }

    @Override
    protected void initData() {


    }

    @Override
    public void initView(Bundle savedInstanceState) {
        title_name.setText("软件升级");
        tc_version.setText("当前版本 " + CommonUtils.getAppVersionName(this));

        // The update endpoint comes from the smarthome.update.url system property, and the
        // built-in default is used when the property is unset.
        XUpdate.newBuild(this).updateUrl(System.getProperty("smarthome.update.url", "https://api.vendor.example/app/upgrade"))
                .themeColor(getResources().getColor(R.color.update_theme_color))       //设置主题颜色
                .topResId(R.mipmap.bg_update_top)          //设置更新对话框头部图片
                .update();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }


}
