/*
 * Base fragment for presenter/view screens. The root view is inflated once and cached in
 * mRootView. The first onCreateView binds ButterKnife, picks up and attaches the presenter, and
 * runs initView and initData. Later onCreateView calls return the cached view after pulling it off
 * its old parent. onDestroy detaches the presenter, drops the cached view and dismisses the
 * loading dialog.
 */
package com.smarthome.com.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.smarthome.com.ui.dialog.LoadingDialog;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.components.support.RxFragment;

public abstract class BaseFragment<T extends BaseContract.BasePresenter> extends RxFragment implements BaseContract.BaseView {

  protected T mPresenter;

  /**
   * Survives repeated onCreateView calls and is cleared only in onDestroy.
   */
  protected View mRootView;
  public LoadingDialog dialog;

  protected abstract int getLayoutId();

  /**
   * 初始化view
   */
  protected abstract void initView(View view);

  protected abstract void initData();

  public T getPresenter() {
    return null;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    if (mRootView == null) {
      // attachToRoot is false because the framework adds the returned view to container itself.
      mRootView = inflater.inflate(getLayoutId(), container, false);
      ButterKnife.bind(this, mRootView);
      // An mPresenter that was already set, for example through BaseFragment_MembersInjector, is
      // kept while getPresenter returns its null default.
      if (getPresenter() != null) {
        mPresenter = getPresenter();
      }
      attachView();
      initView(mRootView);
      initData();
    } else {
      // A view can have only one parent, so the cached view has to leave its previous container
      // before it is returned again.
      ViewGroup parent = (ViewGroup) mRootView.getParent();
      if (parent != null) {
        parent.removeView(mRootView);
      }
    }
    return mRootView;
  }


  private void attachView() {
    if (this.mPresenter != null) {
      this.mPresenter.attachView(this);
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
    if (dialog != null) {
      dialog.show();
    } else {
      // Made once per fragment with the fragment's context, then reused by later calls.
      dialog = new LoadingDialog(getContext(), "玩命加载中...");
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
    if (dialog == null) {
      dialog = new LoadingDialog(getContext(), "玩命加载中...");
      dialog.dismiss();
    } else {
      dialog.dismiss();
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    if (this.mPresenter != null) {
      this.mPresenter.detachView();
    }
    // Dropping the cached view releases it with the destroyed fragment.
    this.mRootView = null;
    if (dialog != null) {
      dialog.dismiss();
      dialog = null;
    }
  }
}
