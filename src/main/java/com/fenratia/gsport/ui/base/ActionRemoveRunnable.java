/*
 * Runnable that calls remove() on the held Action when it runs, so the removal can be posted to a
 * handler or a view and run later.
 */
package com.fenratia.gsport.ui.base;

import com.fenratia.gsport.model.action.Action;

public final class ActionRemoveRunnable implements Runnable {
    public final Action action;
    public final int kind;

    public ActionRemoveRunnable(Action action, int kind) {
        this.kind = kind;
        this.action = action;
    }

    @Override
    public final void run() {
        Action action = this.action;
        // Every kind value, 0 or any other, ends in the same action.remove() call.
        switch (kind) {
            case 0:
                action.remove();
                break;
            default:
                action.remove();
                break;
        }
    }
}
