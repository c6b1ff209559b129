/*
 * Handles a fragment result for a MiteRexDialog. It runs onProceed only when both this listener's
 * proceedFlag and the bundle's "proceed" value are true. Otherwise it sends "later" and dismisses
 * the dialog. Nothing happens once the dialog is no longer added.
 */
package app.miterex;

import android.os.Bundle;

import androidx.fragment.app.FragmentResultListener;

import kotlin.jvm.functions.Function0;

public final class ProceedResultListener implements FragmentResultListener {
    public final Object owner;
    public final boolean proceedFlag;
    public final Object onProceed;

    public ProceedResultListener(Object owner, Function0<?> onProceed, boolean proceedFlag) {
        this.owner = owner;
        this.proceedFlag = proceedFlag;
        this.onProceed = onProceed;
    }

    @Override
    public final void onFragmentResult(String str, Bundle bundle) {
        // Both fields are stored as Object, so owner must be a MiteRexDialog and onProceed a
        // Function0, or these casts throw.
        MiteRexDialog owner = (MiteRexDialog) this.owner;
        Function0 onProceed = (Function0) this.onProceed;
        if (owner.isAdded()) {
            // A missing "proceed" key reads as false, so the result falls through to "later".
            boolean proceed = bundle.getBoolean("proceed");
            if (proceedFlag && proceed) {
                onProceed.invoke();
                return;
            }
            owner.sendResult("later");
            owner.dismissAllowingStateLoss();
        }
    }
}
