/*
 * A no-argument callback that hands a downloaded file to a report screen: whatever kind number it
 * was built with, invoke casts the target to ReportActivity and the argument to File, passes the
 * file to handleDownloadedFile and returns Kotlin's Unit.
 */
package com.fenratia.gsport.ui.base;


import com.bravevik.app.ui.record.ReportActivity;

import java.io.File;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DrillEndActionLambda implements Function0 {
    public final int switching_field;
    public final Object target;
    public final Object argument;

    public DrillEndActionLambda(int i, Object obj, Object obj2) {
        this.switching_field = i;
        this.target = obj;
        this.argument = obj2;
    }

    @Override
    public final Object invoke() {
        Object obj = this.argument;
        Object obj2 = this.target;
        // Only the default branch exists, so any kind value takes it, and a wrong target or
        // argument type fails here with a ClassCastException.
        switch (this.switching_field) {
            // Kind 0 (CustomWatermarkActivity end-screen restore) taken out: no site creates it.
            default:
                ReportActivity reportActivity = (ReportActivity) obj2;
                File f = (File) obj;
                int downFlag = ReportActivity.DEFAULT_MODE;
                reportActivity.handleDownloadedFile(f);
                return Unit.INSTANCE;
        }
    }
}
