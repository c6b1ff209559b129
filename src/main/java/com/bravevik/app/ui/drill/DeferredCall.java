/*
 * Runnable that replays one stored call later. Kind 0 passes argument as a HumanResult, with flag,
 * to TouchBallDrill.onHumanResult; any other kind passes argument as a float[], with flag, to
 * MultiProgressView.setProgress.
 */
package com.bravevik.app.ui.drill;

import com.fenratia.gsport.human.HumanResult;
import com.bravevik.app.widegt.MultiProgressView;

public final class DeferredCall implements java.lang.Runnable {
    public final int kind;
    public final Object target;
    public final Object argument;
    public final boolean flag;

    public DeferredCall(Object target, int kind, Object argument, boolean flag) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
        this.flag = flag;
    }

    @Override
    public void run() {
        // target and argument must match the kind, or the casts throw ClassCastException.
        switch (kind) {
            case 0:
                ((TouchBallDrill)target).onHumanResult(
                        (HumanResult)argument,
                        flag);
                break;
            default:
                ((MultiProgressView)target)
                        .setProgress(
                                (float[])argument,
                                flag);
                break;
        }
    }
}
