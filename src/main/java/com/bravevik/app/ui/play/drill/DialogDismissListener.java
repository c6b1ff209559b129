/*
 * Dismiss handler that replays a dialog's click action: when the activity's binding is null it
 * calls the wrapped click listener with which set to 0.
 */
package com.bravevik.app.ui.play.drill;

import android.content.DialogInterface;

public final class DialogDismissListener implements DialogInterface.OnDismissListener {
    public final DrillCourseActivity activity;
    public final DialogInterface.OnClickListener listener;

    public DialogDismissListener(DrillCourseActivity activity, DialogInterface.OnClickListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // When binding is set, or no listener was given, dismissing the dialog does nothing
        // further.
        if (activity.binding == null) {
            if (listener != null) {
                listener.onClick(dialog, 0);
            }
        }
    }
}
