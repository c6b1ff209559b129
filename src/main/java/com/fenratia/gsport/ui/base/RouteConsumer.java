/*
 * An RxJava Consumer that forwards each emitted value to a single Kotlin function, with the branch
 * fixed by the caseId given at construction. Cases 1 to 22 and default check the function for null
 * and invoke it with the value; case 0 invokes it without the check. Cases 23, 24 and 25 do not
 * invoke it here: they pass the function and value to static helpers on UnityHybridBaseActivity,
 * UnitySignActivity and UnitySpeechActivity. accept returns nothing and stores nothing, so any
 * effect comes from the function or the helper.
 */
package com.fenratia.gsport.ui.base;

import com.fenratia.gkid.network.user.LoginRsp;
import com.bravevik.app.ui.homework.WeekStatsFragment;
import com.bravevik.app.ui.live.LiveDetailActivity;
import com.bravevik.app.ui.record.TrainingRecordsByMonthActivity;
import com.bravevik.app.ui.record.TrainingRecordsFragment;
import com.bravevik.app.ui.settings.SettingActivity;
import com.bravevik.app.ui.videorope.SkeletonVideoAnalyzeActivity;
import com.bravevik.app.unity.UnityHybridBaseActivity;
import com.bravevik.app.unity.UnitySignActivity;
import com.bravevik.app.unity.UnitySpeechActivity;
import kotlin.jvm.internal.Intrinsics;
import app.school.exerciseroom.ExerciseRoomHelper;
import app.ui.profile.NicknameFragment;

public final class RouteConsumer implements io.reactivex.functions.Consumer {

    /**
     * Selects the branch in accept. Values 0 to 25 have their own cases; anything else falls to
     * default.
     */
    public final int caseId;
    /**
     * Called with every value given to accept, or handed to a static helper in cases 23 to 25; its
     * return value is discarded.
     */
    public final kotlin.jvm.functions.Function1 route;

    /**
     * Arguments come in the order caseId then function, unlike the dialog listeners in this
     * package, which take their target first.
     */
    public RouteConsumer(int caseId, kotlin.jvm.functions.Function1 route) {
        this.caseId = caseId;
        this.route = route;
    }

    /**
     * An exception from the function or helper propagates out of accept. With RxJava's lambda
     * subscribers, this ends the subscription and reports the exception as an error.
     */
    @Override
    public final void accept(Object obj) {
        int caseId = this.caseId;
        kotlin.jvm.functions.Function1 route = this.route;
        switch (caseId) {
            // Case 0 has no null check, so a null function fails only at invoke.
            case 0:
                route.invoke(obj);
                return;
            case 1:
                // checkNotNullParameter fails immediately with the given label when the function
                // is null, before invoke runs.
                Intrinsics.checkNotNullParameter(route, "$tmp0");
                route.invoke(obj);
                return;
            case 2:
                Intrinsics.checkNotNullParameter(route, "$tmp0");
                route.invoke(obj);
                return;
            case 3: {
                int winterHomeworkDefault = com.bravevik.app.ui.homework.WinterHomeworkFragment.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(route, "$tmp0");
                route.invoke(obj);
                return;
            }
            case 4:
                Intrinsics.checkNotNullParameter(route, "$tmp0");
                route.invoke(obj);
                return;
            case 5:
                Intrinsics.checkNotNullParameter(route, "$tmp0");
                route.invoke(obj);
                return;
            case 6:
                Intrinsics.checkNotNullParameter(route, "$tmp0");
                route.invoke(obj);
                return;
            case 7: {
                int weekStatsMode = WeekStatsFragment.DEFAULT_MODE;
                Intrinsics.checkNotNullParameter(route, "$tmp0");
                route.invoke(obj);
                return;
            }
            case 8:
                Intrinsics.checkNotNullParameter(route, "$tmp0");
                route.invoke(obj);
                return;
            case 9:
                Intrinsics.checkNotNullParameter(route, "$tmp0");
                route.invoke(obj);
                return;
            case 10: {
                LiveDetailActivity.Launcher launcher = LiveDetailActivity.Launcher;
                Intrinsics.checkNotNullParameter(route, "$tmp0");
                route.invoke(obj);
                return;
            }
            case 11:
                Intrinsics.checkNotNullParameter(route, "$tmp0");
                route.invoke(obj);
                return;
            case 12: {
                int monthNoDataFlag = TrainingRecordsByMonthActivity.NO_DATA_FLAG;
                Intrinsics.checkNotNullParameter(route, "$tmp0");
                route.invoke(obj);
                return;
            }
            case 13: {
                int recordsNoDataFlag = TrainingRecordsFragment.NO_DATA_FLAG;
                Intrinsics.checkNotNullParameter(route, "$tmp0");
                route.invoke(obj);
                return;
            }
            case 14: {
                LoginRsp loginRsp = ExerciseRoomHelper.INSTANCE.getCachedLoginRsp();
                Intrinsics.checkNotNullParameter(route, "$tmp0");
                route.invoke(obj);
                return;
            }
            case 15: {
                int settingZero = SettingActivity.ZERO;
                Intrinsics.checkNotNullParameter(route, "$tmp0");
                route.invoke(obj);
                return;
            }
            case 16: {
                int settingZero = SettingActivity.ZERO;
                Intrinsics.checkNotNullParameter(route, "$tmp0");
                route.invoke(obj);
                return;
            }
            case 17: {
                int settingZero = SettingActivity.ZERO;
                Intrinsics.checkNotNullParameter(route, "$tmp0");
                route.invoke(obj);
                return;
            }
            case 18: {
                int settingZero = SettingActivity.ZERO;
                Intrinsics.checkNotNullParameter(route, "$tmp0");
                route.invoke(obj);
                return;
            }
            case 19:
                Intrinsics.checkNotNullParameter(route, "$tmp0");
                route.invoke(obj);
                return;
            case 20: {
                Intrinsics.checkNotNullParameter(route, "$tmp0");
                route.invoke(obj);
                return;
            }
            case 21: {
                int nicknameDefaultCode = NicknameFragment.defaultCode;
                Intrinsics.checkNotNullParameter(route, "$tmp0");
                route.invoke(obj);
                return;
            }
            case 22: {
                int skeletonDefaultCode = SkeletonVideoAnalyzeActivity.DEFAULT_STATE;
                Intrinsics.checkNotNullParameter(route, "$tmp0");
                route.invoke(obj);
                return;
            }
            // Case 23 passes the function and the value to UnityHybridBaseActivity.invokeCallback
            // rather than invoking the function here.
            case 23:
                UnityHybridBaseActivity.invokeCallback(route, obj);
                return;
            // Case 24 leaves the call to UnitySignActivity.signBatchCallback0.
            case 24:
                UnitySignActivity.signBatchCallback0(route, obj);
                return;
            // Case 25 leaves the call to UnitySpeechActivity.nuiAudioStartDelegate2.
            case 25:
                UnitySpeechActivity.nuiAudioStartDelegate2(route, obj);
                return;
            // Any caseId above 25 or below 0 lands here and behaves like the checked cases.
            default:
                Intrinsics.checkNotNullParameter(route, "$tmp0");
                route.invoke(obj);
                return;
        }
    }
}
