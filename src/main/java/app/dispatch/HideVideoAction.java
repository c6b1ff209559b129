package app.dispatch;

import android.view.View;

import com.bravevik.app.ui.play.CourseDetailActivity;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

/**
 * Hides the detail screen's shareView when invoked and returns Unit, so it fits a Kotlin
 * no-argument callback.
 */
public final class HideVideoAction implements Function0 {
    public final CourseDetailActivity activity;

    public HideVideoAction(CourseDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        activity.shareView.setVisibility(View.GONE);
        return Unit.INSTANCE;
    }
}
