/*
 * Kotlin callback with no arguments that hides the web screen's share view with GONE, so it also
 * gives up its layout space, and returns Unit.
 */
package app.drill3;

import android.view.View;

import com.bravevik.app.ui.base.WebActivity2;

public final class HideViewAction implements kotlin.jvm.functions.Function0 {
    public final WebActivity2 activity;

    public HideViewAction(WebActivity2 webActivity2) {
        this.activity = webActivity2;
    }

    @Override
    public final Object invoke() {
        this.activity.shareView.setVisibility(View.GONE);
        return kotlin.Unit.INSTANCE;
    }
}
