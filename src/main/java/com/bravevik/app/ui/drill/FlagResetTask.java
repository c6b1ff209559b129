package com.bravevik.app.ui.drill;

/**
 * UI steps posted by FancyRopeActivity, written from its two callers. Kind 0 (drawObject, bonus mode on
 * while the quick-jump part is not running) leaves bonus mode; any other kind highlights side 0, the
 * twin of DrillStepRunner's side 1 for the side jump.
 */
public final class FlagResetTask implements Runnable {
    public final FancyRopeActivity target;
    public final int kind;

    public FlagResetTask(FancyRopeActivity target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                // written from callers: bonus mode only lasts while the quick-jump part runs.
                this.target.fancyActive = false;
                return;
            default:
                this.target.setHighlightSide(0);
                return;
        }
    }
}
