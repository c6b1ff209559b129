/*
 * One Function0 does one of two jobs, chosen by index. Index 0 returns the owner's canvas width
 * boxed as Integer. Any other index treats the owner as a DrillCourseActivity, calls
 * submitFeedback and returns Unit.
 */
package com.fenratia.gsport.ui.base;

import com.bravevik.app.ui.play.drill.DrillCourseActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class CanvasWidthSupplier implements Function0 {
    public final int index;
    public final DrillApi owner;

    public CanvasWidthSupplier(DrillApi resultLayoutHost, int i) {
        this.index = i;
        this.owner = resultLayoutHost;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.index;
        DrillApi owner = this.owner;
        // Any index other than 0 needs the owner to be a DrillCourseActivity; otherwise the cast
        // throws ClassCastException.
        switch (i) {
            case 0:
                return Integer.valueOf(owner.getCanvasWidth());
            default:
                DrillCourseActivity drillCourseActivity = (DrillCourseActivity) owner;
                int i2 = DrillCourseActivity.DEFAULT_INDEX;
                drillCourseActivity.submitFeedback();
                return Unit.INSTANCE;
        }
    }
}
