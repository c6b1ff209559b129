/*
 * On every global layout pass, takes the larger measured width of the left and right flow views
 * and passes it to the activity's updateTeamWidth. It does the same work as kind 0 of
 * DispatchingLayoutListener, but with typed fields and no casts.
 */
package football.match;

import android.view.ViewTreeObserver;

import com.bravevik.app.ui.video.football.FootballVideoPushActivity;

import databinding.ActivityFootballVideoPushBinding;

public final class FootballPushLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final ActivityFootballVideoPushBinding binding;
    public final FootballVideoPushActivity activity;

    public FootballPushLayoutListener(ActivityFootballVideoPushBinding activityFootballPushBinding, FootballVideoPushActivity footballVideoPushActivity) {
        this.binding = activityFootballPushBinding;
        this.activity = footballVideoPushActivity;
    }

    @Override // android.view.ViewTreeObserver.OnGlobalLayoutListener
    public final void onGlobalLayout() {
        int i = FootballVideoPushActivity.INITIAL_INDEX;
        ActivityFootballVideoPushBinding activityFootballPushBinding = this.binding;
        FootballVideoPushActivity footballVideoPushActivity = this.activity;
        // Measured widths are read during the layout callback, so they reflect the pass just
        // finished; for example, 200 and 260 px pass 260.
        footballVideoPushActivity.updateTeamWidth(Math.max(activityFootballPushBinding.flowLeft.getMeasuredWidth(), activityFootballPushBinding.flowRight.getMeasuredWidth()));
    }
}
