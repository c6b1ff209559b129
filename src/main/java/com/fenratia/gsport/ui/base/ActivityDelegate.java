/*
 * Lets a screen's logic live outside an Activity. A subclass supplies its layout id and overrides
 * the empty lifecycle and setup hooks, and most other calls are forwarded to the
 * DelegatingActivity set through setActivity. This covers event tracking, views, window, intents,
 * services, toasts, resources and disposables. setActivity must run before any forwarding method,
 * because those methods read the activity field directly and throw a NullPointerException while it
 * is null. getContext is the exception, since it reads DebugConfig.appContext instead.
 */
package com.fenratia.gsport.ui.base;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;

import debug.DebugConfig;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import com.fenratia.gkid.ui.base.BaseEvent;
import com.fenratia.gkid.utils.EventTrackHelper;

public abstract class ActivityDelegate {
    private static final String TAG = "BaseDrillApi";
    protected DelegatingActivity activity;
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();

    /**
     * 打开时
     *
     * @param event
     */
    public void addShow(String event) {
        activity.addShow(event);
    }

    public void addShow(String event, BaseEvent baseEvent) {
        activity.addShow(event, baseEvent);
    }

    public void addResult(String event) {
        activity.addResult(event);
    }

    public void addResult(String event, BaseEvent baseEvent) {
        activity.addResult(event, baseEvent);
    }

    /**
     * 单击事件
     *
     * @param event
     */
    public void addClick(String event) {
        activity.addClick(event);
    }

    public void addClick(String event, BaseEvent baseEvent) {
        activity.addClick(event, baseEvent);
    }

    public void addView(String event) {
        activity.addView(event);
    }

    public void addView(String event, BaseEvent baseEvent) {
        activity.addView(event, baseEvent);
    }

    public void addEvent(String event, String operation, BaseEvent baseEvent) {
        // A null baseEvent throws here, because copy is called on it before tracking. Use the
        // two-argument overload to track with only the activity's base event.
        EventTrackHelper.getInstance().trackEvent(event, operation, baseEvent.copy(activity.getBaseEvent()));
    }

    public void addEvent(String event, String operation) {
        EventTrackHelper.getInstance().trackEvent(event, operation, activity.getBaseEvent());
    }

    /**
     * Call this before any forwarding method. Replacing the activity redirects every later call to
     * the new host.
     */
    public void setActivity(DelegatingActivity activity) {
        this.activity = activity;
    }

    public DelegatingActivity getActivity() {
        return activity;
    }

    public boolean bindService(Intent service, ServiceConnection cc, int mode) {
        return activity.bindService(service, cc, mode);
    }

    public void setLightStatusBar() {
    }

    public Context getApplicationContext() {
        return activity.getApplicationContext();
    }

    public Window getWindow() {
        return activity.getWindow();
    }

    /**
     * The generic return lets callers assign the view without a cast. A mismatched target type
     * fails with a ClassCastException at the assignment.
     */
    public <T extends View> T findViewById(int id) {
        return activity.findViewById(id);
    }

    /**
     * Declared final, so subclasses cannot change how work is posted to the host's UI thread.
     */
    public final void runOnUiThread(Runnable runnable) {
        activity.runOnUiThread(runnable);
    }

    /**
     * Unlike the other accessors, this does not read the activity field, so it works before
     * setActivity. It is not the activity itself, so work that needs the activity's theme or
     * window should use getActivity.
     */
    public Context getContext() {
        return DebugConfig.appContext;
    }

    /**
     * Same value as Android's Activity.RESULT_OK, for passing to setResult.
     */
    public static final int RESULT_OK = -1;

    public final void setResult(int result, Intent data) {
        activity.setResult(result, data);
    }

    public boolean isFinishing() {
        return activity.isFinishing();
    }

    public boolean isOnTop() {
        return activity.isOnTop();
    }

    public void startActivity(Intent intent) {
        activity.startActivity(intent);
    }

    public void startActivityForResult(Intent intent, int requestCode) {
        activity.startActivityForResult(intent, requestCode);
    }

    public void addDisposable(Disposable disposable) {
        activity.addDisposable(disposable);
    }

    public void finish() {
        activity.finish();
    }

    public Intent getIntent() {
        return activity.getIntent();
    }

    /**
     * The host's getString substitutes the arguments into the string resource's format
     * placeholders.
     */
    public final String getString(int resId, Object... formatArgs) {
        return activity.getString(resId, formatArgs);
    }

    public void unbindService(ServiceConnection cc) {
        activity.unbindService(cc);
    }

    public void findViews() {
    }

    /**
     * Simple delegation functions
     */
    public void toastLong(String message) {
        activity.toastLong(message);
    }

    public void toastShort(String message) {
        activity.toastShort(message);
    }

    public Resources getResources() {
        return activity.getResources();
    }

    public String getPackageName() {
        return activity.getPackageName();
    }

    public AssetManager getAssets() {
        return activity.getAssets();
    }


    /**
     * The only abstract member. Each subclass must return the layout resource id for its screen.
     */
    public abstract int getLayoutId();

    /**
     * This and the other empty hooks below do nothing in the base class, so an override need not
     * call super.
     */
    public void initData(Bundle intent) {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    /**
     * Back handling is delegated to the host's superOnBackPressed. An override that skips this
     * call suppresses the host's own back handling.
     */
    public void onBackPressed() {
        activity.superOnBackPressed();
    }

    /**
     * Returns whatever the host's superOnKeyUp reports. An override can return true to mark the
     * key as consumed.
     */
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return activity.superOnKeyUp(keyCode, event);
    }

    public void initViewStub() {
    }

    public void initDataLater() {
    }

    public void setListeners() {

    }

    public void requestFullScreen() {
        activity.requestFullScreen();
    }
}
