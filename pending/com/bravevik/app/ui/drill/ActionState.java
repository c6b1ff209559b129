package com.bravevik.app.ui.drill;

import action.ActionListener;

public final class ActionState {

    public final int type;
    public boolean active;
    public boolean ready;
    public ActionListener listener;

    /**
     * A new state starts both active and ready.
     */
    public ActionState(int type) {
        this.type = type;
        this.active = true;
        this.ready = true;
    }
}
