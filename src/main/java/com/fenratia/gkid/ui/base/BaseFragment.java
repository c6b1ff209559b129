/*
 * Base fragment whose final onViewCreated runs subclass setup hooks in a fixed order, then applies
 * light status-bar styling to the host activity. It inflates getLayoutId as rootView, which the
 * hooks use. Rx subscriptions added through addDisposable are disposed in onDestroy. EventBus
 * registration is limited to ClassTabFragment instances. Click tracking goes through the host
 * activity's event identity when that host is a BaseActivity.
 */
package com.fenratia.gkid.ui.base;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import debug.DebugConfig;
import app.clazz.ClassTabFragment;

import com.fenratia.gkid.utils.LogUtils;
import com.fenratia.gkid.utils.StatusBarUtils;
import com.fenratia.gkiduibase.R;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public abstract class BaseFragment extends Fragment {


  /**
   * Shared by the whole fragment instance, not its view. It is disposed only in onDestroy, so
   * subscriptions made for a view outlive a destroyed view, and after disposal any new addition is
   * disposed immediately.
   */
  public final CompositeDisposable compositeDisposable = new CompositeDisposable();
  public TextView toolbarTitle;
  public CollapsingToolbarLayout toolbarLayout;

  public View rootView;


  public void addDisposable(Disposable disposable) {
    compositeDisposable.add(disposable);
  }

  public final void trackClick(String msg) {
    // Tracking is skipped when the fragment is detached or hosted by a non-BaseActivity. Otherwise
    // it becomes a "Click" event on the activity's baseEvent.
    if (getActivity() == null || !(getActivity() instanceof BaseActivity)) {
      return;
    }
    ((BaseActivity) getActivity()).addClick(msg);
  }

  @Override
  public final Context getContext() {
    final Context context = super.getContext();
    // When detached, this falls back to DebugConfig.appContext instead of returning the
    // fragment's own null.
    return context != null ? context : DebugConfig.appContext;
  }

  public boolean busRegister() {
    // Only ClassTabFragment instances register with EventBus. Subclasses can override this.
    return this instanceof ClassTabFragment;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Kept in rootView because onViewCreated passes this field, not its view argument, to
    // findViews.
    rootView = inflater.inflate(getLayoutId(), container, false);
    return rootView;
  }

  public abstract int getLayoutId();


  /**
   * Final, so subclasses customise setup only through the hooks. Any exception in a hook is logged
   * and the remaining hooks are skipped, but status-bar styling and EventBus registration still
   * run.
   */
  @Override
  public final void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    try {
      initData(savedInstanceState);
      findViews(rootView);
      setListeners();
      initDataLater();
    } catch (Exception e) {
      LogUtils.exception("BaseFragment", e);
    }
    StatusBarUtils.Builder sb = StatusBarUtils.with(getActivity());
    sb.lightStatusBar = true;
    sb.apply();
    // Registration happens per view creation and unregistration only in onDestroy. The
    // isRegistered check stops a recreated view from registering twice.
    if (busRegister() && !org.greenrobot.eventbus.EventBus.getDefault().isRegistered(this))
      org.greenrobot.eventbus.EventBus.getDefault().register(this);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    if (busRegister() && org.greenrobot.eventbus.EventBus.getDefault().isRegistered(this))
      org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
    if (!compositeDisposable.isDisposed()) {
      compositeDisposable.dispose();
    }
  }

  public void initData(Bundle savedInstanceState) {
  }

  public void initDataLater() {

  }

  public void findViews(View rootView) {
    // When the layout has a toolbar, the host must be an AppCompatActivity for these casts. The
    // toolbar then replaces the activity's support action bar, and its built-in title is cleared
    // in favour of toolbar_title.
    Toolbar toolbar = rootView.findViewById(R.id.toolbar);
    if (toolbar != null) {
      ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
      ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("");
      toolbarTitle = rootView.findViewById(R.id.toolbar_title);
    }

    toolbarLayout = rootView.findViewById(R.id.toolbar_layout);
    if (toolbarLayout != null) {
      toolbarLayout.setExpandedTitleTypeface(Typeface.DEFAULT_BOLD);
      toolbarLayout.setCollapsedTitleTypeface(Typeface.DEFAULT_BOLD);
    }
  }

  public void setListeners() {

  }

  public final void toastShort(String msg) {
    // Does nothing when detached (no activity). Any failure while showing the toast is printed and
    // swallowed.
    try {
      Context context = getActivity();
      if (context != null) {
        Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
      }
    } catch (Throwable t) {
      t.printStackTrace();
    }
  }
}
