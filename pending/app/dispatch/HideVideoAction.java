package app.dispatch;

import android.view.View;

import com.bravevik.app.ui.play.CourseDetailActivity;

import lh.q_2;

import zh.a_2;

/**
 * Each invocation hides the course page's share view and returns q_2.a.
 */
public final class HideVideoAction implements a_2 {
    public final CourseDetailActivity activity;

    public HideVideoAction(CourseDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        activity.shareView.setVisibility(View.GONE);
        return q_2.a;
    }
}
