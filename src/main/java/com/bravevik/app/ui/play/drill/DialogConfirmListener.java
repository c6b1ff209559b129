/*
 * Positive-button handler for the skip confirmation dialog: it ignores which button fired and
 * passes the skip flag captured at construction to skipToDrill.
 */
package com.bravevik.app.ui.play.drill;

import android.content.DialogInterface;

public final class DialogConfirmListener implements DialogInterface.OnClickListener {
    public final DrillCourseActivity activity;
    public final boolean skip;

    public DialogConfirmListener(DrillCourseActivity activity, boolean skip) {
        this.activity = activity;
        this.skip = skip;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.skipToDrill(skip);
    }
}
