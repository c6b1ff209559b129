/*
 * Delays a queue pass: run blocks whatever thread it runs on for delayMillis, then asks the
 * UploadInfoHelper to process its queue with the stored Context.
 */
package com.fenratia.gkid.utils;

import android.content.Context;

public final class DelayedRetryRunnable implements Runnable {
    public final long delayMillis;
    public final Context context;
    public final UploadInfoHelper helper;

    public DelayedRetryRunnable(UploadInfoHelper uploadInfoHelper, long delayMillis, Context context) {
        this.helper = uploadInfoHelper;
        this.delayMillis = delayMillis;
        this.context = context;
    }

    @Override
    public final void run() {
        long delayMillis = this.delayMillis;
        if (delayMillis > 0) {
            try {
                Thread.sleep(delayMillis);
            } catch (InterruptedException e) {
                // An interrupt only ends the wait early; the queue is still processed afterwards.
                LogUtils.exception("UploadInfoHelper", e);
            }
        }
        helper.processQueue(context);
    }
}
