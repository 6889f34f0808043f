/*
 * Declares both halves of the presenter/view pairing: presenters attach to and detach from a view,
 * and views expose lifecycle binding and loading or status callbacks.
 */
package com.smarthome.com.base;

import com.trello.rxlifecycle2.LifecycleTransformer;

public class BaseContract {

  public interface BasePresenter<T extends BaseView> {

    void attachView(T view);

    void detachView();
  }

  public interface BaseView {
    <T> LifecycleTransformer<T> bindToLife();

    void onRetry();

    void showLoading();

    void showNoNet();

    void showFaild();

    void showSuccess();

    void closeLoading();
  }
}
