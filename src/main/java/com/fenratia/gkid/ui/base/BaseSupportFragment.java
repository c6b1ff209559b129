/*
 * DialogFragment base that inflates getLayoutId as its root, then runs the setup hooks with no
 * exception guard. Here initDataLater comes before setListeners. A fresh CompositeDisposable is
 * made on every onCreateView, and the previous one is disposed, so subscriptions are tied to the
 * current view. onDestroy disposes the last one.
 */
package com.fenratia.gkid.ui.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public abstract class BaseSupportFragment extends androidx.fragment.app.DialogFragment {

  protected View rootView;
  private CompositeDisposable compositeDisposable;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // When the view is recreated, subscriptions from the previous view are torn down before a new
    // container replaces them.
    if (compositeDisposable != null) {
      compositeDisposable.dispose();
    }
    compositeDisposable = new CompositeDisposable();
    rootView = generateRootView(inflater, container);
    return rootView;
  }

  /**
   * Override point for a root view built some other way than inflating getLayoutId.
   */
  public View generateRootView(LayoutInflater inflater, ViewGroup container) {
    return inflater.inflate(getLayoutId(), container, false);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Exceptions from these hooks propagate, unlike BaseFragment, which logs and continues.
    initData(savedInstanceState);
    findViews(rootView);
    initDataLater();
    setListeners();
  }

  public void initData(Bundle savedInstanceState) {

  }

  public void initDataLater() {

  }

  public void findViews(View rootView) {

  }

  /**
   * setListeners set all onClickListeners and other Listeners.
   */
  public void setListeners() {

  }

  public void addDisposable(Disposable d) {
    // Valid only after onCreateView, which creates the container.
    compositeDisposable.add(d);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    if (!compositeDisposable.isDisposed()) {
      compositeDisposable.dispose();
    }
  }


  public void toastShort(String msg) {
    // requireContext throws IllegalStateException when the fragment is not attached.
    final Context context = requireContext();
    Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
  }


  // Layout resource id, inflated as the root view in onCreateView.
  public abstract int getLayoutId();
}
