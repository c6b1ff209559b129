/*
 * One layout listener for two uses, chosen by kind. With kind 0, subject is the football push
 * binding and owner is the activity, and the wider of the two flow views is sent to
 * updateTeamWidth. Any other kind treats subject and owner as a Window and a dialog fragment and
 * forwards them to onWindowLayout. Callers must pair each kind with matching argument types, or
 * the casts throw ClassCastException.
 */
package football.match;

import android.view.ViewTreeObserver;
import android.view.Window;

import com.bravevik.app.ui.video.football.FootballVideoPushActivity;
import com.bravevik.app.widegt.dialog.BaseAnimDialogFragment;

import databinding.ActivityFootballVideoPushBinding;

public final class DispatchingLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final int kind;
    public final Object subject;
    public final Object owner;

    public DispatchingLayoutListener(int kind, Object subject, Object owner) {
        this.kind = kind;
        this.subject = subject;
        this.owner = owner;
    }

    @Override // android.view.ViewTreeObserver.OnGlobalLayoutListener
    public final void onGlobalLayout() {
        int kind = this.kind;
        Object owner = this.owner;
        Object subject = this.subject;
        switch (kind) {
            case 0:
                ActivityFootballVideoPushBinding activityFootballPushBinding = (ActivityFootballVideoPushBinding) subject;
                FootballVideoPushActivity footballVideoPushActivity = (FootballVideoPushActivity) owner;
                int i2 = FootballVideoPushActivity.INITIAL_INDEX;
                // For example, measured widths of 180 and 240 px pass 240.
                footballVideoPushActivity.updateTeamWidth(Math.max(activityFootballPushBinding.flowLeft.getMeasuredWidth(), activityFootballPushBinding.flowRight.getMeasuredWidth()));
                return;
            default:
                BaseAnimDialogFragment.onWindowLayout((Window) subject, (BaseAnimDialogFragment) owner);
                return;
        }
    }
}
