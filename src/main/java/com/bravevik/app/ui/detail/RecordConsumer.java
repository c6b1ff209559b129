/*
 * An RxJava Consumer that passes each received value to a stored Kotlin function, with a code
 * chosen at construction deciding how. Only code 16 differs: it gives the function and the value
 * to a static helper on UnityRecordActivity. Codes 0 to 15, every code above 16 and any negative
 * code call the function directly.
 */
package com.bravevik.app.ui.detail;

import com.bravevik.app.unity.UnityRecordActivity;

import kotlin.jvm.functions.Function1;
import io.reactivex.functions.Consumer;

public final class RecordConsumer implements Consumer {

    /* ----------------------------------- */
    /* fields */
    /* ----------------------------------- */
    public final Function1 action;
    /**
     * Fixed when the consumer is built and checked on each accept call; 16 is the only value that
     * changes the route.
     */
    public final int code;

    /* ----------------------------------- */
    /* constructors */
    /* ----------------------------------- */
    public RecordConsumer(int code, Function1 action) {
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
                // The single indirect route; for example, code 16 goes here, while codes 15 and 17
                // both invoke the function directly.
                UnityRecordActivity.onSuccess$lambda37$lambda36(action, p0);
                break;
            default:
                // Any code outside 0 to 16 lands here and behaves exactly like the numbered direct
                // cases.
                action.invoke(p0);
                break;
        }
    }
}
