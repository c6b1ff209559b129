/*
 * Base activity that runs subclass setup through a fixed sequence of overridable hooks in
 * onCreate. It keeps an event-tracking identity (baseEvent) for the screen and feeds it to every
 * add* tracking call. That identity survives recreation through the saved-instance bundle. Every
 * startActivity call passes the identity to the next screen as the FROM and FROM_ID extras. RxJava
 * subscriptions handed to addDisposable live until onDestroy. EventBus registration, toolbar
 * wiring and toast helpers are opt-in conveniences for subclasses.
 */
package com.fenratia.gkid.ui.base;

import android.annotation.TargetApi;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;


import com.fenratia.gkid.utils.DensityUtils;
import com.fenratia.gkid.utils.EventTrackHelper;
import com.fenratia.gkid.utils.LogUtils;
import com.fenratia.gkid.utils.StatusBarUtils;
import com.fenratia.gkiduibase.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.util.UUID;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public abstract class BaseActivity extends AppCompatActivity implements DisposableHost {

  private static final String TAG = "BaseActivity";

  /**
   * Disposed once in onDestroy through clearDisposable. Per RxJava, anything added to it after
   * that point is disposed immediately rather than kept.
   */
  private CompositeDisposable compositeDisposable = new CompositeDisposable();
  /**
   * These static wrappers do the toast work on the calling thread. The public toastShort,
   * toastLong and showShortImgToast methods post them through runOnUiThread, so those methods can
   * be called from any thread.
   */
  public static void toastShortStatic(BaseActivity activity, String msg) {
    activity.toastShortImpl(msg);
  }
  private void toastShortImpl(String msg) {
    Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
  }
  public static void showShortImgToastStatic(int resImg, BaseActivity activity, String msg) {
    activity.showShortImgToastImpl(resImg, msg);
  }
  private void showShortImgToastImpl(int resImg, String msg) {
    // A resource id of zero or below means there is no image, so the message falls back to a plain
    // short text toast.
    if(resImg <= 0) {
      toastShort(msg);
      return;
    }
    final Toast toast = new Toast(this);
    final View layout = LayoutInflater.from(this).inflate(R.layout.layout_toast_img_text, null);
    final TextView textView = layout.findViewById(R.id.toast_txt);
    final ImageView imageView = layout.findViewById(R.id.toast_img);
    imageView.setImageResource(resImg);
    textView.setText(msg);
    toast.setView(layout);
    toast.setDuration(Toast.LENGTH_SHORT);
    // The toast sits at the bottom centre, lifted by a y offset of 100 pixels (not dp).
    toast.setGravity(Gravity.BOTTOM | Gravity.CENTER, 0, 100);
    toast.show();
  }
  public static void toastLongStatic(BaseActivity activity, String msg) {
    activity.toastLongImpl(msg);
  }
  private void toastLongImpl(String msg) {
    Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_LONG).show();
  }
  /**
   * True between onResume and onPause, so isOnTop reports whether this screen is currently in the
   * foreground.
   */
  protected boolean onTop;
  /**
   * Created by initEventTrack before any other hook runs. All the single-argument add* tracking
   * methods report against it, and its current id is forwarded to launched screens.
   */
  protected BaseEvent baseEvent;

  protected Toolbar toolbar;
  protected TextView tv_menu;
  protected ImageView iv_menu;
  protected TextView toolbar_title;
  protected CollapsingToolbarLayout toolbarLayout;
  protected ActionBar actionBar;

  /**
   * These intent extra keys carry the launching screen's class name and event id. startActivity
   * fills them in, and initEventTrack reads them back.
   */
  public final static String FROM = "from";
  public final static String FROM_ID = "from_id";

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // This runs outside the try block, so baseEvent exists even when a later setup hook throws.
    initEventTrack(savedInstanceState);
    // The order matters. The layout must be set before findViews can look up views, and listeners
    // need those views. If any hook throws, the rest are skipped and the exception is only logged,
    // so the activity still opens, possibly half-initialised.
    try {
      initData(savedInstanceState);
      bindContentView();
      setLightStatusBar();
      initViewStub();
      findViews();
      setListeners();
      initDataLater();
    } catch (Exception e) {
      LogUtils.exception(TAG, e);
    }
    // A "Show" event is tracked on every creation, including recreation, whether or not setup
    // succeeded.
    addShow("Show");
    // Subclasses opt in through busRegister. The isRegistered check matters because EventBus
    // throws if the same subscriber registers twice.
    if (busRegister() && !org.greenrobot.eventbus.EventBus.getDefault().isRegistered(this))
      org.greenrobot.eventbus.EventBus.getDefault().register(this);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    if (busRegister() && org.greenrobot.eventbus.EventBus.getDefault().isRegistered(this))
      org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
    // This runs after super.onDestroy, so subscriptions stay alive through the framework's own
    // teardown.
    clearDisposable();
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    // Stored as JSON under "baseEventJson", the key initEventTrack reads back when the activity is
    // recreated.
    outState.putString("baseEventJson", new Gson().toJson(baseEvent));
    super.onSaveInstanceState(outState);
  }

  public void initData(Bundle savedInstanceState) {
  }

  /**
   * On a fresh launch (no saved state), the event takes this class name, a new upper-cased random
   * UUID, and the FROM and FROM_ID extras, using "" for any that are missing. On recreation, the
   * saved JSON is parsed instead. If the JSON is absent, malformed or yields null, a new event is
   * built with empty source fields, so the original caller link is lost.
   */
  public void initEventTrack(Bundle savedInstanceState) {
    if (savedInstanceState == null) {
      String from = getIntent() == null ? null : getIntent().getStringExtra(FROM);
      if (TextUtils.isEmpty(from)) from = "";
      String fromId = getIntent() == null ? null : getIntent().getStringExtra(FROM_ID);
      if (TextUtils.isEmpty(fromId)) fromId = "";
      baseEvent = new BaseEvent(getClass().getName(), UUID.randomUUID().toString().toUpperCase(), from, fromId);
    } else {
      String baseEventJson = savedInstanceState.getString("baseEventJson");
      if (!TextUtils.isEmpty(baseEventJson)) {
        try {
          baseEvent = new Gson().fromJson(baseEventJson, BaseEvent.class);
        } catch (JsonSyntaxException e) {
          LogUtils.exception(TAG, e);
        }
      }
      if (baseEvent == null) {
        baseEvent = new BaseEvent(getClass().getName(), UUID.randomUUID().toString().toUpperCase(), "", "");
      }
    }
  }

  @Override
  public void addDisposable(Disposable disposable) {
    // Null disposables are ignored rather than added.
    if (disposable != null) {
      compositeDisposable.add(disposable);
    }
  }

  public void clearDisposable() {
    // The isDisposed guard keeps repeated calls harmless. After the first call, later
    // addDisposable calls dispose their argument at once.
    if (!compositeDisposable.isDisposed()) {
      compositeDisposable.dispose();
    }
  }

  public CompositeDisposable getDisposable() {
    return compositeDisposable;
  }

  /**
   * Defaults to false. Override it to return true so that onCreate registers this activity with
   * the default EventBus and onDestroy unregisters it.
   */
  public boolean busRegister() {
    return false;
  }

  public void initViewStub() {
    // UI present for derived class
  }

  public void initDataLater() {

  }

  public void bindContentView() {
    // A layout id of -1 skips setContentView, leaving the subclass to set its own content.
    if (getLayoutId() != -1) {
      setContentView(getLayoutId());
    }
  }

  /**
   * All of these views are optional. When there is no toolbar, tv_menu, iv_menu and toolbar_title
   * stay null, and the menu and title helpers below do nothing. The action bar's own title is
   * cleared so that only toolbar_title shows text.
   */
  public void findViews() {
    toolbar = findViewById(R.id.toolbar);
    if (toolbar != null) {
      setSupportActionBar(toolbar);
      actionBar = getSupportActionBar();
      actionBar.setTitle("");
      toolbar_title = findViewById(R.id.toolbar_title);
      tv_menu = findViewById(R.id.tv_menu);
      iv_menu = findViewById(R.id.iv_menu);
    }

    toolbarLayout = findViewById(R.id.toolbar_layout);
    if (toolbarLayout != null) {
      toolbarLayout.setExpandedTitleTypeface(Typeface.DEFAULT_BOLD);
      toolbarLayout.setCollapsedTitleTypeface(Typeface.DEFAULT_BOLD);
    }
  }

  @Override
  public Resources getResources() {
    Resources resources = super.getResources();
    //在修改设备的设置界面的字体大小的时候，不会改变app界面字体的变化
    Configuration configuration = resources.getConfiguration();
    // The configuration is changed in place and pushed back into the same Resources object. The
    // update happens only when the scale differs from 1.0, so repeated calls cost little.
    if (configuration != null && configuration.fontScale != 1.0f){
      configuration.fontScale = 1.0f;
      resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }
    return resources;
  }


  public void setListeners() {

  }

  /**
   * Hides the status and navigation bars in sticky immersive mode. A swipe shows the bars only
   * briefly, and they hide again on their own.
   */
  public void requestFullScreen() {
    View decorView = getWindow().getDecorView();
    int uiOptions = View.SYSTEM_UI_FLAG_FULLSCREEN
        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
    decorView.setSystemUiVisibility(uiOptions);
  }

  public boolean isOnTop() {
    return onTop;
  }

  @Override
  public void onResume() {
    super.onResume();
    // Also see onPause, which resets onTop, so the flag follows the resume/pause pair.
    onTop = true;
  }

  @Override
  public void onPause() {
    super.onPause();
    onTop = false;
  }

  public abstract int getLayoutId();

  /**
   * The intent is changed in place. A source class and event id are added only when the caller
   * left them empty, and a BaseActivity launched this way picks them up in initEventTrack. If
   * baseEvent is null, FROM_ID is sent as "".
   */
  @Override
  public void startActivityForResult(Intent intent, int requestCode) {
    if (TextUtils.isEmpty(intent.getStringExtra(FROM))) {
      intent.putExtra(FROM, getClass().getName());
    }
    if (TextUtils.isEmpty(intent.getStringExtra(FROM_ID))) {
      intent.putExtra(FROM_ID, baseEvent == null ? "" : baseEvent.getCurrent_id());
    }
    super.startActivityForResult(intent, requestCode);
  }

  @Override
  public void startActivity(Intent intent) {
    if (TextUtils.isEmpty(intent.getStringExtra(FROM))) {
      intent.putExtra(FROM, getClass().getName());
    }
    if (TextUtils.isEmpty(intent.getStringExtra(FROM_ID))) {
      intent.putExtra(FROM_ID, baseEvent == null ? "" : baseEvent.getCurrent_id());
    }
    super.startActivity(intent);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    int id = item.getItemId();
    // The toolbar's home/up button closes this screen instead of navigating to a parent activity.
    if (id == android.R.id.home) {
      finish();
      return true;
    }
    return super.onOptionsItemSelected(item);
  }

  // Bind toolbar, show title.
  public void setToolbarTitle(String title) {
    // A custom toolbar_title view takes priority. The action bar title is used only when that view
    // is absent, and with neither one the title is dropped.
    if (toolbar_title != null) {
      toolbar_title.setText(title);
    } else if (actionBar != null) {
      actionBar.setTitle(title);
    }
  }

  public void showToolbarMenu(String text, View.OnClickListener listener) {
    // Has an effect only when findViews found a tv_menu view. The hidden text menu is then shown
    // with the given label and click handler.
    if (tv_menu != null) {
      tv_menu.setText(text);
      tv_menu.setOnClickListener(listener);
      tv_menu.setVisibility(View.VISIBLE);
    }
  }

  public void showToolbarMenu(int resId, View.OnClickListener listener) {
    // The same as the text variant, but it uses the iv_menu image view and an image resource.
    if (iv_menu != null) {
      iv_menu.setImageResource(resId);
      iv_menu.setOnClickListener(listener);
      iv_menu.setVisibility(View.VISIBLE);
    }
  }

  @TargetApi(Build.VERSION_CODES.LOLLIPOP)
  public void setToolbarCollapse(boolean collapse) {
    // The toolbar layout must sit inside an AppBarLayout for the cast below to hold. With
    // collapse=false, a view with the app_bar id must also exist.
    if (toolbarLayout == null)
      return;
    AppBarLayout.LayoutParams params = (AppBarLayout.LayoutParams) toolbarLayout.getLayoutParams();
    // With collapse=true, the layout scrolls away until only its collapsed height is left. With
    // collapse=false it stays pinned, and the app bar's state-list animator is removed, so it
    // loses its scroll-driven elevation animation.
    if (collapse) {
      params.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL
          | AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED);
    } else {
      params.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_NO_SCROLL);
      ((AppBarLayout) findViewById(R.id.app_bar)).setStateListAnimator(null);
    }
    toolbarLayout.setLayoutParams(params);
  }

  public void setCollapseToolbarBack(boolean haveBackground) {
    // Uses the toolbar field directly, so findViews must have found a toolbar. With a background,
    // a back icon is shown and a 75 dp end inset (converted to pixels by DensityUtils) is
    // reserved. Without one, both the icon and the insets are cleared.
    if (haveBackground) {
      toolbar.setNavigationIcon(R.mipmap.icn_back_black);
      toolbar.setContentInsetsRelative(0, DensityUtils.dp2px(this, 75.0F));
    } else {
      toolbar.setNavigationIcon(null);
      toolbar.setContentInsetsRelative(0, 0);
    }
  }

  public void toastShort(String msg) {
    runOnUiThread(() -> toastShortStatic(this, msg));
  }

  public void showShortImgToast(int resImg, String msg) {
    runOnUiThread(new ScoreAnimTask(this, resImg, msg, 0));
  }

  public void toastLong(String msg) {
    runOnUiThread(() -> toastLongStatic(this, msg));
  }

  /**
   * The two-argument form reports against this screen's baseEvent. The BaseEvent overloads report
   * whatever the given event's copy(this.baseEvent) returns, so a null event argument throws
   * NullPointerException.
   */
  public void addEvent(String event, String eventDetail) {
    EventTrackHelper.getInstance().trackEvent(event, eventDetail, baseEvent);
  }

  public void addEvent(String event, String eventDetail, BaseEvent baseEvent) {
    EventTrackHelper.getInstance().trackEvent(event, eventDetail, baseEvent.copy(this.baseEvent));
  }

  public void addResult(String eventDetail) {
    EventTrackHelper.getInstance().trackResult(baseEvent, eventDetail);
  }

  public void addResult(String eventDetail, BaseEvent baseEvent) {
    EventTrackHelper.getInstance().trackResult(baseEvent.copy(this.baseEvent), eventDetail);
  }

  /**
   * The Click, Show and View helpers are addEvent with a fixed event name of "Click", "Show" or
   * "View".
   */
  public void addClick(String eventDetail) {
    EventTrackHelper.getInstance().trackEvent("Click", eventDetail, baseEvent);
  }

  public void addClick(String eventDetail, BaseEvent baseEvent) {
    EventTrackHelper.getInstance().trackEvent("Click", eventDetail, baseEvent.copy(this.baseEvent));
  }

  public void addShow(String eventDetail) {
    EventTrackHelper.getInstance().trackEvent("Show", eventDetail, baseEvent);
  }

  public void addShow(String eventDetail, BaseEvent baseEvent) {
    EventTrackHelper.getInstance().trackEvent("Show", eventDetail, baseEvent.copy(this.baseEvent));
  }

  public void addView(String eventDetail) {
    EventTrackHelper.getInstance().trackEvent("View", eventDetail, baseEvent);
  }

  public void addView(String eventDetail, BaseEvent baseEvent) {
    EventTrackHelper.getInstance().trackEvent("View", eventDetail, baseEvent.copy(this.baseEvent));
  }

  public BaseEvent getBaseEvent() {
    return baseEvent;
  }

  /**
   * Called from onCreate right after the layout is set. It applies light status-bar styling, and a
   * subclass overrides it to opt out.
   */
  public void setLightStatusBar() {
    StatusBarUtils.Builder sb = StatusBarUtils.with(this);
    sb.lightStatusBar = true;
    sb.apply();
  }
}
