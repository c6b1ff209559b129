/*
 * An RxJava Consumer for a ShareDialogFragment with two branches chosen by caseId. Case 0 takes a
 * Unit event and closes the dialog with animateOut. Every other case takes a Boolean result and,
 * when it is true, logs the save-image step and looks up the external cache directory of the
 * fragment's context.
 */
package com.fenratia.gsport.ui.base;

import android.content.Context;

import com.fenratia.gkid.utils.LogUtils;

public final class ShareImageConsumer implements io.reactivex.functions.Consumer {

    public final int caseId;
    public final ShareDialogFragment owner;

    /**
     * The caseId decides which value type accept expects: Unit for 0, Boolean for any other value.
     */
    public ShareImageConsumer(ShareDialogFragment shareDialogFragment, int caseId) {
        this.caseId = caseId;
        this.owner = shareDialogFragment;
    }

    @Override
    public final void accept(Object obj) {
        int caseId = this.caseId;
        ShareDialogFragment shareDialogFragment = this.owner;
        switch (caseId) {
            case 0: {
                kotlin.Unit unit = (kotlin.Unit) obj;
                int initialValue = ShareDialogFragment.INITIAL_VALUE;
                shareDialogFragment.animateOut();
                return;
            }
            default: {
                // The value must be a Boolean in this branch, or the cast throws.
                Boolean it = (Boolean) obj;
                int initialValue = ShareDialogFragment.INITIAL_VALUE;
                shareDialogFragment.getClass();
                if (it.booleanValue()) {
                    LogUtils.info("ShareFragment", "saveImage()");
                    Context context = shareDialogFragment.getContext();
                    // getContext returns null once the fragment is detached, so a false result or
                    // a detached fragment leaves this branch without doing anything.
                    if (context != null) {
                        context.getExternalCacheDir();
                        throw null;
                    }
                }
                return;
            }
        }
    }
}
