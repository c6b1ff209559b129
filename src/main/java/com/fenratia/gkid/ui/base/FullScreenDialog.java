/*
 * Extends BaseDialog so that, once the base onCreate has run findViews and setListeners, the
 * window hides its status and navigation bars.
 */
package com.fenratia.gkid.ui.base;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

abstract public class FullScreenDialog extends BaseDialog {
    public FullScreenDialog(Context context) {
        super(context);
    }

    public FullScreenDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestFullScreen();
    }

    public void requestFullScreen() {
        View decorView = getWindow().getDecorView();
        // IMMERSIVE_STICKY lets a swipe show the bars briefly, after which they hide again without
        // the flags being reset.
        int uiOptions =
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
                View.SYSTEM_UI_FLAG_FULLSCREEN |
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        decorView.setSystemUiVisibility(uiOptions);
    }
}
