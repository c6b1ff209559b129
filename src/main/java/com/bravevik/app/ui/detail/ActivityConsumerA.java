/*
 * An RxJava Consumer that hands each value it receives to a stored Kotlin function, with a code
 * fixed at construction deciding how the hand-off is made. Codes 0 to 17 call the function
 * directly with the value. Code 18, code 19 and every other code instead pass both the function
 * and the value to a static helper on one of three Unity activity classes. The class holds no
 * other state, so one instance can be reused for any number of values.
 */
package com.bravevik.app.ui.detail;

import com.bravevik.app.unity.UnityHybridBaseActivity;
import com.bravevik.app.unity.UnityInitExitActivity;
import com.bravevik.app.unity.UnityNetworkActivity;

import kotlin.jvm.functions.Function1;
import io.reactivex.functions.Consumer;

public final class ActivityConsumerA implements Consumer {

    /* ----------------------------------- */
    /* fields */
    /* ----------------------------------- */
    public final Function1 action;
    /**
     * Read once per accept call and never changed after construction, so an instance always takes
     * the same branch.
     */
    public final int code;

    /* ----------------------------------- */
    /* constructors */
    /* ----------------------------------- */
    public ActivityConsumerA(int code, Function1 action) {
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
            case 18:
                // Only code 18 goes through UnityHybridBaseActivity, which receives the function
                // and the value rather than the function being called here.
                UnityHybridBaseActivity.unityGet$lambda5$lambda3(action, p0);
                break;
            case 19:
                UnityInitExitActivity.onSuccess$lambda38$lambda37(action, p0);
                break;
            default:
                // Reached for 20 and above and for any negative code; for example, code 25 or code
                // -1 both land on the UnityNetworkActivity helper.
                UnityNetworkActivity.onSuccess$lambda35$lambda34(action, p0);
                break;
        }
    }
}
