/*
 * A Runnable that picks its work by index: 0 calls the owner's stopScreencapNow, and any other
 * value calls uploadAiImagesNow. Either call runs on whichever thread executes the runnable, such
 * as a Handler's thread when it is posted.
 */
package com.fenratia.gsport.ui.base;

public final class ScreencapTaskRunnable implements Runnable {
    public final int index;
    public final ScreencapBaseActivity owner;

    public ScreencapTaskRunnable(ScreencapBaseActivity screencapBaseActivity, int i) {
        this.index = i;
        this.owner = screencapBaseActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.index;
        ScreencapBaseActivity screencapBaseActivity = this.owner;
        switch (i) {
            case 0:
                screencapBaseActivity.stopScreencapNow();
                return;
            default:
                screencapBaseActivity.uploadAiImagesNow();
                return;
        }
    }
}
