/*
 * Wraps a Kotlin one-argument function as an RxJava Consumer whose branch is picked by an integer
 * fixed at construction. Indices 0 to 14 check the function for null and then hand each emitted
 * value straight to it. Every other index sends the function and the value to
 * UnityNetworkActivity.invokePostError instead. It has the same shape as ActivityRouteConsumer,
 * but the index meanings differ: here the helper route is the fallback rather than a set of named
 * cases.
 */
package com.bravevik.app.ui.homework;

import com.bravevik.app.ui.login.UsernameLoginActivity;
import com.bravevik.app.ui.record.AiCourseReportActivity;
import com.bravevik.app.ui.record.FavPlayActivity;
import com.bravevik.app.ui.settings.SettingActivity;
import com.bravevik.app.ui.user.register.ProfileActivity;
import com.bravevik.app.unity.UnityNetworkActivity;

import app.privoria.LiveActivity;
import io.reactivex.functions.Consumer;

public final class LoginRouteConsumer implements Consumer {
    /**
     * Branch selector: 0 to 14 take the direct path, while 15 and above and all negative values
     * reach the default branch.
     */
    public final int type;
    /**
     * Stored without a check; the direct branches verify it on each accept, and the default branch
     * passes it on unchecked.
     */
    public final kotlin.jvm.functions.Function1 callback;

    public LoginRouteConsumer(int type, kotlin.jvm.functions.Function1 callback) {
        this.type = type;
        this.callback = callback;
    }

    @Override
    public final void accept(Object obj) {
        int type = this.type;
        kotlin.jvm.functions.Function1 callback = this.callback;
        // Every numbered case ends the same way, so moving a caller between 0 and 14 does not
        // change what happens to obj; only crossing into the default range does.
        switch (type) {
            case 0: {
                int initialState = GymFragment.INITIAL_STATE;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(callback, "$tmp0");
                // Called synchronously on the thread that delivers the value; its result is
                // ignored.
                callback.invoke(obj);
                return;
            }
            case 1: {
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(obj);
                return;
            }
            case 2: {
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(obj);
                return;
            }
            case 3: {
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(obj);
                return;
            }
            case 4: {
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(obj);
                return;
            }
            case 5: {
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(obj);
                return;
            }
            case 6: {
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(obj);
                return;
            }
            case 7: {
                int zeroIndex = LiveActivity.ZERO_INDEX;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(obj);
                return;
            }
            case 8: {
                int defaultValue = UsernameLoginActivity.DEFAULT_VALUE;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(obj);
                return;
            }
            case 9: {
                int initFlag = AiCourseReportActivity.INIT_FLAG;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(obj);
                return;
            }
            case 10: {
                int defaultCode = FavPlayActivity.defaultCode;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(obj);
                return;
            }
            case 11: {
                int zero = SettingActivity.ZERO;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(obj);
                return;
            }
            case 12: {
                int zero = SettingActivity.ZERO;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(obj);
                return;
            }
            case 13: {
                int zero = SettingActivity.ZERO;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(obj);
                return;
            }
            case 14: {
                int defaultFlag = ProfileActivity.DEFAULT_FLAG;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(obj);
                return;
            }
            // For example, a type of 15 or -1 lands here, so the function is reached only through
            // invokePostError, and the outcome depends on that helper.
            default:
                UnityNetworkActivity.invokePostError(callback, obj);
                return;
        }
    }
}
