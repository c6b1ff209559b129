package com.bravevik.app.ui.drill;

import org.jbox2d.dynamics.contacts.Contact;

public final class ActionState {

    public final int type;
    public boolean active;
    public boolean ready;
    /** A contact disabled while a fruit was still animating, kept to merge it later. */
    public Contact listener;

    /**
     * A new state starts both active and ready.
     */
    public ActionState(int type) {
        this.type = type;
        this.active = true;
        this.ready = true;
    }
}
