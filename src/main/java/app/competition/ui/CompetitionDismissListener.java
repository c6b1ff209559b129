/*
 * Posts a CompetitionEvent built with code 6 to the default EventBus each time the dialog it is
 * attached to is dismissed.
 */
package app.competition.ui;

import android.content.DialogInterface;

import event.CompetitionEvent;

public final class CompetitionDismissListener implements android.content.DialogInterface.OnDismissListener {

    @Override
    public final void onDismiss(DialogInterface dialog) {
        org.greenrobot.eventbus.EventBus.getDefault().post(new CompetitionEvent(6));
    }
}
