/*
 * Static contact screen whose only action is the back button, which closes the activity.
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

public class ContactUsAT extends BaseActivity {

    @BindView(R.id.rl_back)
    RelativeLayout rl_back;

    @BindView(R.id.title_name)
    TextView title_name;


    @OnClick({R.id.rl_back})
    public void OnClick(View view) {

        switch (view.getId()) {

            case R.id.rl_back:
                finish();
                break;

        }

    }



    @Override
    public void initContentView() {
        setContentView(R.layout.at_contact_us);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // initData does nothing here, so this title is the only content that is set in code.
        title_name.setText("联系我们");
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }


}
