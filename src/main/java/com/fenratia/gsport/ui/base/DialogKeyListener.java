/*
 * Handles key events for dialog fragments, chosen by caseId. Case 0 handles the back key itself
 * for a ShareDialogFragment. Every other case hands the fragment and the full event to
 * BaseAnimDialogFragment.onDialogKey and returns that result. Returning true tells Android the key
 * was consumed.
 */
package com.fenratia.gsport.ui.base;

import android.content.DialogInterface;
import android.view.KeyEvent;

import androidx.fragment.app.DialogFragment;

import com.bravevik.app.widegt.dialog.BaseAnimDialogFragment;

public final class DialogKeyListener implements DialogInterface.OnKeyListener {

    public final int caseId;
    public final DialogFragment dialogFragment;

    /**
     * The fragment must be a ShareDialogFragment for case 0 and a BaseAnimDialogFragment
     * otherwise, or the cast in onKey fails.
     */
    public DialogKeyListener(DialogFragment dialogFragment, int caseId) {
        this.caseId = caseId;
        this.dialogFragment = dialogFragment;
    }

    @Override
    public final boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
        int caseId = this.caseId;
        DialogFragment dialogFragment = this.dialogFragment;
        switch (caseId) {
            case 0:
                ShareDialogFragment shareDialogFragment = (ShareDialogFragment) dialogFragment;
                int initialValue = ShareDialogFragment.INITIAL_VALUE;
                shareDialogFragment.getClass();
                // Back key pressed: consume it and close the dialog if it is showing
                if (keyCode == 4 && keyEvent.getAction() == 0) {
                    // Key code 4 is KEYCODE_BACK and action 0 is ACTION_DOWN, so only the press
                    // starts closing. The press is consumed even when the dialog is not showing,
                    // which keeps the default back handling from running.
                    if (shareDialogFragment.getDialog().isShowing()) {
                        shareDialogFragment.animateOut();
                    }
                    return true;
                }
                // Other keys, and the back key's ACTION_UP, return false so the dialog's normal
                // handling still runs.
                return false;
            default:
                return BaseAnimDialogFragment.onDialogKey((BaseAnimDialogFragment) dialogFragment, dialogInterface, keyCode, keyEvent);
        }
    }
}
