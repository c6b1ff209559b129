/*
 * Adapts a Kotlin one-argument function to an RxJava Consumer so it can be passed where a Consumer
 * is expected. One class serves many call sites, and each picks a branch with an integer index.
 * Whatever the index, accept ends by handing the emitted value to the stored function: directly in
 * most branches, and through a static helper on a Unity screen class for indices 21, 22 and 23.
 * The function's return value is discarded, and the Consumer holds no state beyond its two final
 * fields.
 */
package com.bravevik.app.ui.homework;

import com.bravevik.app.ui.live.LiveDetailActivity;
import com.bravevik.app.ui.record.AiCourseReportActivity;
import com.bravevik.app.ui.record.FavPlayActivity;
import com.bravevik.app.ui.record.TrainingRecordsByMonthActivity;
import com.bravevik.app.ui.settings.SettingActivity;
import com.bravevik.app.ui.videorope.SkeletonVideoAnalyzeActivity;
import com.bravevik.app.unity.UnityHybridBaseActivity;
import com.bravevik.app.unity.UnityNetworkActivity;
import com.bravevik.app.unity.UnitySignActivity;

import app.privoria.LiveActivity;
import app.ui.profile.NicknameFragment;
import io.reactivex.functions.Consumer;

public final class ActivityRouteConsumer implements Consumer {
    /**
     * Branch selector fixed at construction; values 0 to 23 match explicit cases, and any other
     * value, negatives included, falls to the default branch, which behaves like cases 0 to 20.
     */
    public final int type;
    /**
     * Receiver of every emitted value; the constructor does not check it, and the direct branches
     * check it when accept runs, so a null callback fails on the first emission rather than when
     * the Consumer is built.
     */
    public final kotlin.jvm.functions.Function1 callback;

    public ActivityRouteConsumer(int type, kotlin.jvm.functions.Function1 callback) {
        this.type = type;
        this.callback = callback;
    }

    @Override
    public final void accept(Object obj) {
        int type = this.type;
        kotlin.jvm.functions.Function1 callback = this.callback;
        // Cases 0 to 20 and default all end by checking callback and calling it with obj. For
        // those indices the emitted value reaches the function unchanged and synchronously, on
        // whichever thread calls accept.
        switch (type) {
            case 0: {
                int initialState = GymFragment.INITIAL_STATE;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(callback, "$tmp0");
                // Any unchecked exception thrown by the function propagates out of accept
                // unchanged, because nothing here catches it.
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
                int defaultValue = WinterHomeworkFragment.DEFAULT_VALUE;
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
                int defaultMode = WeekStatsFragment.DEFAULT_MODE;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(obj);
                return;
            }
            case 7: {
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(obj);
                return;
            }
            case 8: {
                LiveDetailActivity.Launcher companion = LiveDetailActivity.Launcher;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(obj);
                return;
            }
            case 9: {
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(obj);
                return;
            }
            case 10: {
                int zeroIndex = LiveActivity.ZERO_INDEX;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(obj);
                return;
            }
            case 11: {
                int initFlag = AiCourseReportActivity.INIT_FLAG;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(obj);
                return;
            }
            case 12: {
                int defaultCode = FavPlayActivity.defaultCode;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(obj);
                return;
            }
            case 13: {
                int noDataFlag = TrainingRecordsByMonthActivity.NO_DATA_FLAG;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(obj);
                return;
            }
            case 14: {
                int zero = SettingActivity.ZERO;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(obj);
                return;
            }
            case 15: {
                int zero = SettingActivity.ZERO;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(obj);
                return;
            }
            case 16: {
                int zero = SettingActivity.ZERO;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(obj);
                return;
            }
            case 17: {
                int zero = SettingActivity.ZERO;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(obj);
                return;
            }
            case 18: {
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(obj);
                return;
            }
            case 19: {
                int defaultCode = NicknameFragment.defaultCode;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(obj);
                return;
            }
            case 20: {
                int initFlag = SkeletonVideoAnalyzeActivity.INIT_FLAG;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(obj);
                return;
            }
            case 21:
                // Index 21 delegates to a static helper that receives both the function and the
                // value; on this path this class does not null-check callback.
                UnityHybridBaseActivity.invokeHybrid(callback, obj);
                return;
            case 22:
                // Index 22 hands the same pair to a different static helper of
                // UnityNetworkActivity, so what happens to obj depends on that helper.
                UnityNetworkActivity.invokePostSuccess(callback, obj);
                return;
            case 23:
                // Index 23 passes both to a helper of UnitySignActivity; as with 21 and 22, the
                // Consumer adds no handling of its own around the call.
                UnitySignActivity.signBatchCallback1(callback, obj);
                return;
            // Reached by every index outside 0 to 23; it treats the value exactly like the
            // numbered direct cases.
            default: {
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(obj);
                return;
            }
        }
    }
}
