/*
 * Holds a kind, a target and an argument and, when run, makes one deferred call. Kind 0 delivers a
 * DownloadPolicy.DownloadParam array to a DownloadDialog$3 target. Any other kind plays
 * BrickViewsManager's hit animation for a BrickViewHolder target with a QuickJumpAction argument.
 */
package com.bravevik.app.widegt;

import com.fenratia.gsport.model.action.QuickJumpAction;

import download.DownloadPolicy;

public final class DeferredArgsRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object argument;

    public DeferredArgsRunnable(int i, Object obj, Object obj2) {
        this.kind = i;
        this.target = obj;
        this.argument = obj2;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        Object obj = this.argument;
        Object obj2 = this.target;
        // The casts are unchecked until run, so wrong target or argument types throw
        // ClassCastException here, not in the constructor.
        switch (kind) {
            case 0:
                DownloadDialog$3.deliverDownloadParams((DownloadDialog$3) obj2, (DownloadPolicy.DownloadParam[]) obj);
                return;
            default:
                BrickViewsManager.playHitAnim((BrickViewsManager.BrickViewHolder) obj2, (QuickJumpAction) obj);
                return;
        }
    }
}
