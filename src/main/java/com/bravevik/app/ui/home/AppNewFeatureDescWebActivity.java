/*
 * Web page describing new features. The title bar's right image and the btnAny button both close
 * it through finish. finish stores a shown flag in preferences, keyed by AppUtils.retryCount, and
 * plays a slide-out transition.
 */
package com.bravevik.app.ui.home;

import app.geometry.AppUtils;

import android.view.View;
import android.widget.TextView;

import com.fenratia.gkid.utils.DebouncedClickListener;
import com.fenratia.gkid.utils.PrefsUtil;
import com.bravevik.app.R;
import com.bravevik.app.ui.base.WebActivity;

import androidx.core.content.ContextCompat;

public class AppNewFeatureDescWebActivity extends WebActivity {

    @Override
    public final void findViews() {
        super.findViews();
        titleBar.showLeftImg(false);
        titleBar.setRightImage(2131690077);
        titleBar.setRightImageBg(ContextCompat.getDrawable(this, R.drawable.cir_b99_bg));
        titleBar.setRightClickListener(new DebouncedClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                finish();
            }
        });
        ((TextView) findViewById(R.id.btnAny)).setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                finish();
            }
        });
    }

    @Override
    public final void finish() {
        super.finish();
        // For example, retryCount 3 gives the key app.desc.web.shown.3, and storing true marks the
        // page as shown for that value.
        String key = "app.desc.web.shown." + AppUtils.retryCount;
        PrefsUtil.putBoolean(this, key, true);
        overridePendingTransition(R.anim.bottom_no_anim, R.anim.bottom_out);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_new_feature_web;
    }
}
