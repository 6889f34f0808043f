/*
 * Shows the service agreement in a WebView under a fixed title. The page address comes from the
 * "smarthome.protocol.url" system property, with a built-in default. If loading fails, the
 * WebViewClient set in initView loads a copy bundled in the app's assets instead. The back button
 * closes the screen.
 */
package com.smarthome.com.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.smarthome.com.R;
import com.smarthome.com.base.BaseActivity;

public class ProtocolAT extends BaseActivity {
    @BindView(R.id.rl_back)RelativeLayout rl_back;
    @BindView(R.id.title_name)TextView title_name;
    @BindView(R.id.webView)WebView webView;
    @Override
    public void initContentView() {
        setContentView(R.layout.activity_protocol_at);
    }

    @Override
    protected void initData() {
        // System.getProperty returns the default whenever the property is unset, so a URL is
        // always loaded.
        webView.loadUrl(System.getProperty("smarthome.protocol.url", "http://www.provider.example/service.html"));
    }

    @OnClick(R.id.rl_back)
    public void OnClick(View view){
        switch (view.getId()){
            case R.id.rl_back:
                finish();
                break;
        }
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        title_name.setText("服务协议");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // On an error the bundled asset replaces the failed page. This fallback covers
                // only loads made after this client is set.
                view.loadUrl("file:///android_asset/service.html");
            }
        });
    }
}
