/*
 * Passes Activity lifecycle and setup callbacks on to an attached ActivityDelegate. Most forwarded
 * calls run super first and then the delegate; onSaveInstanceState runs the delegate first.
 * onBackPressed and onKeyUp hand control to the delegate instead of super, and superOnBackPressed
 * and superOnKeyUp let it fall back to the default behavior. Most overrides are final, so
 * subclasses customize through the delegate.
 */
package com.fenratia.gsport.ui.base;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;

import com.fenratia.gkid.ui.base.BaseActivity;
import com.fenratia.gkid.utils.DensityUtils;

/**
 * Forwards lifecycle events to an attached delegate.
 */
public class DelegatingActivity extends BaseActivity {

    /**
     * Checked for null at every use; with none attached, callbacks run only the super behavior,
     * getLayoutId returns 0 and a back press does nothing.
     */
    public ActivityDelegate delegate;

    @Override
    public void findViews() {
        super.findViews();
        if (delegate != null) {
            delegate.findViews();
        }
    }

    @Override
    public final void finish() {
        super.finish();
    }

    @Override
    public final int getLayoutId() {
        if (delegate != null) {
            return delegate.getLayoutId();
        }
        return 0;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        if (delegate != null) {
            delegate.initData(savedInstanceState);
        }
    }

    @Override
    public final void initDataLater() {
        super.initDataLater();
        if (delegate != null) {
            delegate.initDataLater();
        }
    }

    @Override
    public final void initViewStub() {
        super.initViewStub();
        if (delegate != null) {
            delegate.initViewStub();
        }
    }

    /**
     * onBackPressed is replaced, so this is the delegate's only way to reach the default back
     * handling.
     */
    public final void superOnBackPressed() {
        super.onBackPressed();
    }

    public final boolean superOnKeyUp(int keyCode, KeyEvent event) {
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public final void onBackPressed() {
        if (delegate != null) {
            delegate.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // A window feature must be requested before content is set, so this call comes before
        // super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);   // 不显示标题栏

        super.onCreate(savedInstanceState);
        if (delegate != null) {
            delegate.onCreate(savedInstanceState);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (delegate != null) {
            delegate.onDestroy();
        }
    }

    @Override
    public final boolean onKeyUp(int keyCode, KeyEvent event) {
        if (delegate != null) {
            return delegate.onKeyUp(keyCode, event);
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public final void onPause() {
        super.onPause();
        if (delegate != null) {
            delegate.onPause();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (delegate != null) {
            delegate.onResume();
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        // The delegate writes its state before super saves the bundle.
        if (delegate != null) {
            delegate.onSaveInstanceState(outState);
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        // Each time focus returns, immersive mode and status bar styling are applied again, and
        // the styling goes to the delegate.
        if (hasFocus) {
            DensityUtils.setImmersiveMode(this);
            setLightStatusBar();
        }
    }

    @Override
    public final void setLightStatusBar() {
        if (delegate != null) {
            delegate.setLightStatusBar();
        }
    }

    @Override
    public final void setListeners() {
        super.setListeners();
        if (delegate != null) {
            delegate.setListeners();
        }
    }
}
