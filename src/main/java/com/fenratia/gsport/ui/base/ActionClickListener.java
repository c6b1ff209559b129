/*
 * Dialog button listener whose behaviour is fixed by the action code given at construction: 0 runs
 * the auto-update check, 1 opens an app-store details page for a fixed package name, and any other
 * value opens SetRankOpActivity and dismisses the dialog.
 */
package com.fenratia.gsport.ui.base;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.bravevik.app.ui.settings.SetRankOpActivity;
import com.bravevik.app.utils.AutoUpdateManager;

public final class ActionClickListener implements DialogInterface.OnClickListener {
    public final int     action;
    public final Context context;

    public ActionClickListener(Context _context, int _action) {
        action = _action;
        context = _context;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        switch (action) {
            // Casts context to Activity, so action 0 needs an Activity context or onClick throws
            // ClassCastException.
            case 0:
                // The upgrade prompt's confirm, as in H5NativeInteraction.jump's fallback dialog.
                AutoUpdateManager.getInstance().checkUpdate((Activity) context);
                break;

            case 1:
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + "com.tencent.mm"));
                    // NEW_TASK lets startActivity work even when context is not an Activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // When nothing handles the market scheme, nothing opens, instead of
                    // startActivity throwing ActivityNotFoundException.
                    if (intent.resolveActivity(context.getPackageManager()) != null) {
                        context.startActivity(intent);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            default:
                SetRankOpActivity.start(context);
                dialogInterface.dismiss();
                break;

        }
    }
}
