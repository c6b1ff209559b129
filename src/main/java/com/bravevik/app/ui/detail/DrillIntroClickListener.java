/*
 * A click handler on the drill detail dialog that requests the drill's intro from the network,
 * closes the dialog and records an EnterDrill event. The request is subscribed before dismiss, so
 * its result reaches handlers that still hold the dialog after it has closed. Because of
 * observeOn, that result is delivered on the main thread.
 */
package com.bravevik.app.ui.detail;

import android.view.View;

import app.dispatch2.NavResultCallbackDispatcher;
import app.camera2.CallbackAdapter;
import com.fenratia.gkid.eventtrack.DrillEvent;
import com.fenratia.gkid.network.NetworkApi;
import com.fenratia.gkid.utils.DebouncedClickListener;
import io.reactivex.android.schedulers.AndroidSchedulers;

public final class DrillIntroClickListener extends DebouncedClickListener {

    /* ----------------------------------- */
    /* fields */
    /* ----------------------------------- */
    public final DrillDetailByIdDialog dialog;

    /* ----------------------------------- */
    /* constructors */
    /* ----------------------------------- */
    public DrillIntroClickListener(DrillDetailByIdDialog dialog) {
        this.dialog = dialog;
    }

    /* ----------------------------------- */
    /* override */
    /* ----------------------------------- */
    @Override public final void onNoDoubleClick(View v) {
        DrillDetailByIdDialog dialog = this.dialog;
        // The subscription is handed to the dialog's owner through addDisposable rather than kept
        // here; success goes to NavResultCallbackDispatcher with code 16 and errors go to
        // CallbackAdapter with code 21.
        dialog.owner.addDisposable(NetworkApi.getInstance().getDrillIntro(dialog.drillId).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NavResultCallbackDispatcher(dialog, 16), new CallbackAdapter(dialog, 21)));
        dialog.dismiss();
        dialog.owner.addResult("EnterDrill", new DrillEvent().setDrill_id(dialog.drillId).setLocation("DrillDetailDialog"));
    }
}
