/*
 * Debounced handler for the drill dialog's start button. It requests the drill intro for the
 * dialog's current drillId, records an "EnterDrill" event with location "DrillDetailDialog", then
 * dismisses the dialog. The intro subscription is registered with the owner activity rather than
 * the dialog.
 */
package com.bravevik.app.ui.detail;

import android.view.View;

import com.fenratia.gkid.eventtrack.DrillEvent;
import com.fenratia.gkid.network.NetworkApi;
import com.fenratia.gkid.utils.DebouncedClickListener;

import app.dispatch2.PlayerEventCallbackDispatcher;
import app.dispatch2.AccountResultCallbacks;

import io.reactivex.android.schedulers.AndroidSchedulers;

public final class DrillEnterClickListener extends DebouncedClickListener {
	public final DrillDetailDialog dialog;

	public DrillEnterClickListener(DrillDetailDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onNoDoubleClick(View v) {
		int flag = DrillDetailDialog.DEFAULT_FLAG;
		DrillDetailDialog drillDialog = this.dialog;
		drillDialog.owner.addDisposable(NetworkApi.getInstance().getDrillIntro(drillDialog.drillId)
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new PlayerEventCallbackDispatcher(drillDialog, 20), new AccountResultCallbacks(drillDialog, 12)));
		drillDialog.owner.addResult("EnterDrill", (new DrillEvent()).setDrill_id(drillDialog.drillId)
				.setLocation("DrillDetailDialog"));
		drillDialog.dismiss();
	}
}
