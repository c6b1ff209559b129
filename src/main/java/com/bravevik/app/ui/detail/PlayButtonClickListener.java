/*
 * Debounced click handler for the drill dialog's play icon; each accepted click toggles playback
 * through DrillDetailDialog.togglePlay.
 */
package com.bravevik.app.ui.detail;

import android.view.View;

import com.fenratia.gkid.utils.DebouncedClickListener;

public final class PlayButtonClickListener extends DebouncedClickListener {
	public final DrillDetailDialog dialog;

	public PlayButtonClickListener(DrillDetailDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onNoDoubleClick(View v) {
		DrillDetailDialog.togglePlay(dialog);
	}
}
