/*
 * Debounced handler for taps on the drill dialog's video surface; like the play icon, each tap
 * pauses or resumes playback through DrillDetailDialog.togglePlay.
 */
package com.bravevik.app.ui.detail;

import android.view.View;

import com.fenratia.gkid.utils.DebouncedClickListener;

public final class VideoSurfaceClickListener extends DebouncedClickListener {
	public final DrillDetailDialog dialog;

	public VideoSurfaceClickListener(DrillDetailDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onNoDoubleClick(View v) {
		DrillDetailDialog.togglePlay(dialog);
	}
}
