/*
 * One dismiss listener is shared by three dialogs, and kind picks the action. Kind 0 clears the
 * pre-align activity's hintShowing flag, and kind 1 starts alignment on the sit-up drill. Any
 * other kind finishes the home activity. target is cast with no check, so it must be the type that
 * its kind expects.
 */
package com.fenratia.gsport.ui.base;

import android.app.Activity;
import android.content.DialogInterface;

import com.bravevik.app.ui.drill.SitUpDrill;
import com.bravevik.app.ui.home.HomeActivity;

// Handles dismissal of several dialogs; kind selects the target
public final class DismissDispatcher implements DialogInterface.OnDismissListener {
    public final int kind;
    public final Object target;

    public DismissDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        switch (this.kind) {
            case 0:
                ((DrillPreAlignActivity) this.target).hintShowing = false;
                return;
            case 1:
                ((SitUpDrill) this.target).startAlign();
                return;
            default:
                // Checking isFinishing first avoids calling finish on an activity that is already
                // closing.
                Activity activity = (HomeActivity) this.target;
                if (!activity.isFinishing()) {
                    activity.finish();
                }
                return;
        }
    }
}
