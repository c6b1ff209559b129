package com.fenratia.gkid.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsControllerCompat;

/**
 * Styles an activity's status and navigation bars: set the flags on the builder, then apply().
 */
public final class StatusBarUtils {

    private StatusBarUtils() {
    }

    public static Builder with(Activity activity) {
        return new Builder(activity);
    }

    public static Builder builder(Activity activity) {
        return new Builder(activity);
    }

    /** The status bar height in pixels from the system dimension, or 0 if the system has none. */
    public static int getStatusBarHeight(Context context) {
        Resources res = context.getResources();
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }

    public static final class Builder {
        private final Activity activity;
        /** Dark status bar icons, for a light background. */
        public boolean lightStatusBar;
        /** Dark navigation bar buttons, for a light background. */
        public boolean lightNavigationBar;
        /** Transparent status bar with the content laid out behind it. */
        public boolean immersive;

        Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setLightStatusBar(boolean lightStatusBar) {
            this.lightStatusBar = lightStatusBar;
            return this;
        }

        public Builder setLightNavigationBar(boolean lightNavigationBar) {
            this.lightNavigationBar = lightNavigationBar;
            return this;
        }

        public Builder setImmersive(boolean immersive) {
            this.immersive = immersive;
            return this;
        }

        public void apply() {
            Window window = activity.getWindow();
            View decor = window.getDecorView();
            if (immersive) {
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(Color.TRANSPARENT);
                decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            }
            WindowInsetsControllerCompat controller = WindowCompat.getInsetsController(window, decor);
            controller.setAppearanceLightStatusBars(lightStatusBar);
            controller.setAppearanceLightNavigationBars(lightNavigationBar);
        }
    }
}
