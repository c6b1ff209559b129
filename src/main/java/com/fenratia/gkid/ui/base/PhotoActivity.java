/*
 * Full-screen image viewer. It takes an image address from the "url" intent extra and loads it
 * into a zoomable PhotoView through GlideImageUtil. BaseActivity's onCreate binds the layout,
 * finds the back button and photo view, and subscribes the back-button click that closes the
 * screen. The image load happens after that setup.
 */
package com.fenratia.gkid.ui.base;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.github.chrisbanes.photoview.PhotoView;
import com.fenratia.gkid.utils.GlideImageUtil;
import com.fenratia.gkiduibase.R;

import java.util.concurrent.TimeUnit;

public final class PhotoActivity extends BaseActivity {

    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }

    public ImageView backButton;

    public PhotoView photoView;

    private static final String TAG = "PhotoActivity";

    @Override
    public final void findViews() {
        super.findViews();
        backButton = (ImageView) findViewById(R.id.iv_back);
        photoView = (PhotoView) findViewById(R.id.pv_photo);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_photo;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // These window settings must be applied before super.onCreate, because that call sets the
        // content view, and requesting a window feature after the content is set throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // After this call, findViews has bound photoView and setListeners has wired the back
        // button, so the load below has a target.
        super.onCreate(savedInstanceState);
        String url = getIntent().getStringExtra("url");
        Log.i(TAG, "onCreate() photo url\uff1a" + url);
        // With no address, the screen stays open with an empty photo view. Only an error is
        // logged.
        if (TextUtils.isEmpty(url)) {
            Log.e(TAG, "photo url is empty");
            return;
        } else {
            GlideImageUtil.loadUrl(photoView, url);
        }
    }

    @Override
    public final void setListeners() {
        super.setListeners();
        // throttleFirst lets the first click through and drops any others within one second. The
        // subscription goes into the base class's composite, which onDestroy disposes.
        addDisposable(app.geometry.ViewClicksKt.clicks(backButton).throttleFirst(1L, TimeUnit.SECONDS).subscribe(v -> {
            finish();
        }));
    }
}
