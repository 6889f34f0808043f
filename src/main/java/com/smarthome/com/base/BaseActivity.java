/*
 * Base activity for the presenter/view screens. onCreate runs a fixed sequence: it sets the
 * subclass layout and binds ButterKnife, then picks up and attaches the presenter and builds the
 * IR interface. After that it runs the subclass initView and initData and registers the activity
 * with BaseAppManager. The loading dialog is made the first time it is needed, and onDestroy
 * unregisters the activity, detaches the presenter and dismisses the dialog.
 */
package com.smarthome.com.base;

import android.os.Bundle;

import butterknife.ButterKnife;

import com.alraren.sdk.ir.JdshIRInterface;
import com.alraren.sdk.ir.JdshIRInterfaceImpl;
import com.smarthome.com.ui.dialog.LoadingDialog;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

public abstract class BaseActivity<T extends BaseContract.BasePresenter> extends RxAppCompatActivity implements BaseContract.BaseView {
    /**
     * Assigned in onCreate only when getPresenter returns non-null, so with the default
     * getPresenter it stays unset and attachView does nothing.
     */
    public T mPresenter;
    public LoadingDialog dialog;
    private String appID="YOUR_APP_ID";
    private String deviceId="test_device";
    /**
     * The IR endpoint can be overridden through the smarthome.ir.url system property and falls
     * back to the fixed default otherwise.
     */
    private String url=System.getProperty("smarthome.ir.url", "http://demo.jdshtech.com/open/m.php");
    /**
     * Built in onCreate before initView, so subclasses can use it from initView and initData
     * onward.
     */
    public JdshIRInterface irInterface;

    public abstract void initContentView();

    public abstract void initView(Bundle savedInstanceState);

    protected abstract void initData();

    /**
     * Subclasses override this to supply their presenter. The null default leaves mPresenter
     * untouched.
     */
    public T getPresenter() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initContentView();
        // Bound after initContentView because ButterKnife looks the views up in the content view
        // that call has just set.
        ButterKnife.bind(this);
        if (getPresenter() != null) {
            mPresenter = getPresenter();
        }
        // The presenter is attached before initView and initData, so any request those methods
        // start already has its view set.
        attachView();
        irInterface =  new JdshIRInterfaceImpl(this,url,appID,deviceId);
        initView(savedInstanceState);
        initData();
        BaseAppManager.getInstance().addActivity(this);
    }

    private void attachView() {
        if (mPresenter != null) {
            mPresenter.attachView(this);
        }
    }

    @Override
    public <T> LifecycleTransformer<T> bindToLife() {
        return bindToLifecycle();
    }

    @Override
    public void onRetry() {
    }

    @Override
    public void showLoading() {
        // One dialog is kept per activity and reused; the first call builds it with a fixed
        // loading message.
        if(dialog!=null){
            dialog.show();
        }else {
            dialog=new LoadingDialog(this,"玩命加载中...");
            dialog.show();
        }
    }

    @Override
    public void showNoNet() {
    }

    @Override
    public void showFaild() {
    }

    @Override
    public void showSuccess() {
    }

    @Override
    public void closeLoading() {
        if(dialog!=null){
            dialog.dismiss();
        }else {
            dialog=new LoadingDialog(this,"玩命加载中...");
            dialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BaseAppManager.getInstance().finishActivity(this);
        // Detaching here keeps presenter callbacks from reaching an activity that is being
        // destroyed.
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        // The dialog is dismissed and dropped so it is not left showing after the activity is
        // gone.
        if(dialog!=null){
            dialog.dismiss();
            dialog=null;
        }

    }
}
