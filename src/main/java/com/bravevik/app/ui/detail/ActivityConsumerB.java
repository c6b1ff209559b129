/*
 * An RxJava Consumer that forwards every received value to a stored Kotlin function, using a code
 * fixed at construction to pick the route. Codes 0 to 18 invoke the function directly. Codes 19
 * and 20 hand the function and the value to static helpers on UnityHybridBaseActivity and
 * UnityInitExitActivity, and any other code hands them to a UnityNetworkActivity helper. The
 * direct range runs one code further than in ActivityConsumerA, where it stops at 17, so the same
 * code number can take a different route in the two classes.
 */
package com.bravevik.app.ui.detail;

import com.bravevik.app.unity.UnityHybridBaseActivity;
import com.bravevik.app.unity.UnityInitExitActivity;
import com.bravevik.app.unity.UnityNetworkActivity;

import kotlin.jvm.functions.Function1;
import io.reactivex.functions.Consumer;

public final class ActivityConsumerB implements Consumer {

    /* ----------------------------------- */
    /* fields */
    /* ----------------------------------- */
    public final Function1 action;
    /**
     * Selects the branch in accept; it is final, so each instance keeps one route for its whole
     * lifetime.
     */
    public final int code;

    /* ----------------------------------- */
    /* constructors */
    /* ----------------------------------- */
    public ActivityConsumerB(int code, Function1 action) {
        this.code = code;
        this.action = action;
    }

    /* ----------------------------------- */
    /* override */
    /* ----------------------------------- */
    @Override
    public final void accept(Object p0) {
        int code = this.code;
        Function1 action = this.action;
        switch (code) {
            case 0:
                action.invoke(p0);
                break;
            case 1:
                action.invoke(p0);
                break;
            case 2:
                action.invoke(p0);
                break;
            case 3:
                action.invoke(p0);
                break;
            case 4:
                action.invoke(p0);
                break;
            case 5:
                action.invoke(p0);
                break;
            case 6:
                action.invoke(p0);
                break;
            case 7:
                action.invoke(p0);
                break;
            case 8:
                action.invoke(p0);
                break;
            case 9:
                action.invoke(p0);
                break;
            case 10:
                action.invoke(p0);
                break;
            case 11:
                action.invoke(p0);
                break;
            case 12:
                action.invoke(p0);
                break;
            case 13:
                action.invoke(p0);
                break;
            case 14:
                action.invoke(p0);
                break;
            case 15:
                action.invoke(p0);
                break;
            case 16:
                action.invoke(p0);
                break;
            case 17:
                action.invoke(p0);
                break;
            // Unlike ActivityConsumerA, code 18 here is still a direct call, not a Unity helper.
            case 18:
                action.invoke(p0);
                break;
            case 19:
                UnityHybridBaseActivity.unityGet$lambda4$lambda2(action, p0);
                break;
            case 20:
                UnityInitExitActivity.onFailure$lambda40$lambda39(action, p0);
                break;
            default:
                // Covers every code above 20 and any negative code, for example 21 or -1.
                UnityNetworkActivity.onFailure$lambda37$lambda36(action, p0);
                break;
        }
    }
}
