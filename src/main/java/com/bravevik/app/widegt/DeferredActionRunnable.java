/*
 * Runnable that, for kind 0, shows a BrickViewsManager.BrickViewHolder target and, for any other
 * kind, runs HurdleViewsManager's hit-hurdle-right task on its target; the constructor takes the
 * target before the kind.
 */
package com.bravevik.app.widegt;

public final class DeferredActionRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public DeferredActionRunnable(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        Object obj = this.target;
        switch (kind) {
            case 0:
                ((BrickViewsManager.BrickViewHolder) obj).show();
                return;
            default:
                HurdleViewsManager.runHitHurdleRightTask((HurdleViewsManager) obj);
                return;
        }
    }
}
