/*
 * Bottom dialog with a raw layout id whose only wired control is the confirm_action view, which
 * gets a DispatchingClickListener built with this dialog. Its constructor is protected and passes
 * null to the base class.
 */
package com.bravevik.app.ui.detail;

import android.view.View;

import app.animation.DispatchingClickListener;

import com.bravevik.app.R;
import com.bravevik.app.widegt.BaseBottomDialog;

public class RunAdventureDialog extends BaseBottomDialog {

	public static final int DEFAULT_FLAG = 0;

	@Override
	public final void findViews(View rootView) {
		super.findViews(rootView);

		View startRightNow = rootView.findViewById(R.id.confirm_action);
		startRightNow.setOnClickListener(new DispatchingClickListener(this,6));
	}

	@Override
	public final int getLayoutId() {
		return 2131558574;
	}

	protected RunAdventureDialog() {
		super(null);
	}


}
