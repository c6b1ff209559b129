/*
 * Mirrors the focus state of the watched view onto the activated state of the owner dialog's
 * footer divider, so the divider is activated only while that view has focus.
 */
package app.competition.ui;

import android.view.View;

public final class ViewFocusListener implements android.view.View.OnFocusChangeListener {

    public final CompetitionManualEntryDialogFragment owner;

    public ViewFocusListener(CompetitionManualEntryDialogFragment owner) {

        this.owner = owner;
    }


    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        owner.getBinding().footerDivider.setActivated(hasFocus);
    }


}
