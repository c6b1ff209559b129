/*
 * An RxJava Consumer that closes its ShareDialogFragment through animateOut each time a Unit event
 * arrives; the event carries no data, and only its arrival matters.
 */
package com.fenratia.gsport.ui.base;

public final class ShareConsumer implements io.reactivex.functions.Consumer {

    public final ShareDialogFragment owner;

    public ShareConsumer(ShareDialogFragment shareDialogFragment) {
        this.owner = shareDialogFragment;
    }

    @Override
    public final void accept(Object obj) {
        // A value that is not Unit throws ClassCastException here, and the dialog stays open.
        kotlin.Unit unit = (kotlin.Unit) obj;
        int initialValue = ShareDialogFragment.INITIAL_VALUE;
        this.owner.animateOut();
    }
}
