package anim;

import android.view.View;

import com.bravevik.app.ui.drill.GameDrillBase.GameDrillBaseActivity;

/**
 * Layout change listener of a game drill: forwards every layout change of the view it is added to
 * to {@link GameDrillBaseActivity#onLayoutChanged}.
 */
public final class LayoutChangeListener implements View.OnLayoutChangeListener {

    public final GameDrillBaseActivity activity;

    public LayoutChangeListener(GameDrillBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom,
                               int oldLeft, int oldTop, int oldRight, int oldBottom) {
        activity.onLayoutChanged(v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom);
    }
}
