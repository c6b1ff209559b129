package com.fenratia.gkid.ui.base;

import android.content.DialogInterface;

/**
 * Used where a dialog button needs a listener but no action.
 */
public final class EmptyDialogClickListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // Nothing to do; the dialog just closes.
    }
}
