package app.dispatch2;

import com.fenratia.gsport.ui.base.DualPlayerAlignBase;

/**
 * UI-thread task with a kind, a target and a flag. Kind 2: the two-player pre-align result of one
 * frame on a DualPlayerAlignBase; the flag is true when both players stand in their boxes. As in
 * the single-player tip task, a miss plays the align tip and a hit hides the tips of both boxes.
 */
public final class FlagTaskRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final boolean flag;

    public FlagTaskRunnable(int kind, Object target, boolean flag) {
        this.kind = kind;
        this.target = target;
        this.flag = flag;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 2: {
                DualPlayerAlignBase activity = (DualPlayerAlignBase) target;
                activity.leftAlignView.cancelPaintAnimIfNeed();
                activity.rightAlignView.cancelPaintAnimIfNeed();
                if (!flag) {
                    activity.playAlignTip4Sound();
                } else {
                    activity.leftAlignView.hideTipIfNeed();
                    activity.rightAlignView.hideTipIfNeed();
                }
                break;
            }
            default:
                break;
        }
    }
}
