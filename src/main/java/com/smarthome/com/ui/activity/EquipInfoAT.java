/*
 * Shows read-only device information. initView sets the title, reads the "sta" and "version"
 * strings from the launching intent and displays them in tc_mac and soild_version. An empty
 * version string is shown as v1.0.0. The back button is the only click handled and simply closes
 * the screen.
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
import com.smarthome.com.base.BaseContract;
import com.smarthome.com.contract.GenericView;
import com.smarthome.com.presenter.DefaultPresenter;
import com.smarthome.com.util.SharedPrefUtils;

/**
 *设备信息
 */
public class EquipInfoAT extends BaseActivity implements GenericView {

    @BindView(R.id.rl_back)
    RelativeLayout rl_back;
    @BindView(R.id.title_name)
    TextView title_name;
    @BindView(R.id.soild_version)
    TextView soild_version;
    @BindView(R.id.tc_mac)
    TextView tc_mac;

    private String status;
    private String version;
    private String token;

    @Override
    public void initContentView() {
        setContentView(R.layout.at_equip_info);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        title_name.setText("设备信息");
        // The "sta" extra is shown as-is in tc_mac; it is not parsed or checked.
        status = getIntent().getStringExtra("sta");
        version = getIntent().getStringExtra("version");
        token = (String) SharedPrefUtils.getSharedPreference(this, "token", "token");
        tc_mac.setText(status);
        // Only an empty string is replaced; a missing extra leaves version null, which skips this
        // branch and is passed straight to setText.
        if ("".equals(version)) {
            version = "v1.0.0";
            soild_version.setText(version);
        }
        soild_version.setText(version);

    }


    @OnClick({R.id.rl_back})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
            default:

        }

    }

    public DefaultPresenter createPresenter() {
        return new DefaultPresenter();
    }

    /**
     * Each call builds a new DefaultPresenter, and nothing here stores it.
     */
    @Override
    public BaseContract.BasePresenter getPresenter() {
        return createPresenter();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
