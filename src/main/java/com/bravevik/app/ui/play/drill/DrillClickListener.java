/*
 * View click handler with two behaviours chosen by the action code given at construction.
 */
package com.bravevik.app.ui.play.drill;

import android.view.View;

public final class DrillClickListener implements View.OnClickListener {
    public final int action;
    public final DrillCourseActivity activity;

    public DrillClickListener(DrillCourseActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            // Action 0 skips ahead. Once the drill player has started, it first asks for
            // confirmation; otherwise it skips at once. Both paths pass false.
            case 0 : {
                if (activity.drillPlayer != null && activity.drillPlayer.drillStarted()) {
                    activity.showSkipConfirm(false);
                } else {
                    activity.skipToDrill(false);
                }
                break;
            }
            // Every other action code closes the screen and reports whether the course was
            // finished.
            default : {
                activity.finishWithResult(activity.isCourseFinished);
                break;
            }
        }
    }
}
