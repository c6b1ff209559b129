/*
 * Routes a dialog button click to one of two activities held as an untyped target. Case 0 casts
 * the target to DrillCompetitionVerifyActivity and finishes it with a false result. Every other
 * case casts it to ReportActivity and deletes the report, passing true. The which argument, which
 * tells which button was pressed, is never read, so one listener acts the same for every button.
 */
package com.fenratia.gsport.ui.base;

import android.content.DialogInterface;

import com.bravevik.app.ui.record.ReportActivity;
import app.privoria.LiveActivity;
import kotlin.jvm.internal.Intrinsics;

public final class DialogClickListener implements DialogInterface.OnClickListener {

    public final int caseId;
    public final Object target;

    /**
     * The target's type must match caseId, otherwise the cast in onClick throws
     * ClassCastException.
     */
    public DialogClickListener(Object obj, int caseId) {
        this.caseId = caseId;
        this.target = obj;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        int caseId = this.caseId;
        Object obj = this.target;
        switch (caseId) {
            // Case 1 (LiveActivity.finishWithResult) was taken out: no file creates it and LiveActivity has no such method.
            case 0:
                DrillCompetitionVerifyActivity drillCompetitionVerifyActivity = (DrillCompetitionVerifyActivity) obj;
                Intrinsics.checkNotNullParameter(drillCompetitionVerifyActivity, "this$0");
                drillCompetitionVerifyActivity.finishWithResult(false);
                return;
            default:
                ReportActivity reportActivity = (ReportActivity) obj;
                reportActivity.deleteReport(true);
                return;
        }
    }
}
