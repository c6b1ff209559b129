/*
 * Adapts one Kotlin function to two callback shapes: an RxJava Consumer and a PermissionDialog
 * permission listener. The integer case fixed at construction picks the path in accept. Most cases
 * check the function for null and invoke it with the emitted value. Case 0 invokes it without the
 * check. Cases 18 and 19 pass the function and value to static helpers on UnityRecordActivity and
 * UnitySpeechActivity. onPermission ignores the case and forwards the three permission flags, with
 * the function, to UnityUtilsActivity.
 */
package com.fenratia.gsport.ui.base;

import com.fenratia.gkid.network.user.LoginRsp;
import com.bravevik.app.ui.detail.GymDetailActivity;
import com.bravevik.app.ui.live.LiveDetailActivity;
import com.bravevik.app.ui.record.FavPlayActivity;
import com.bravevik.app.ui.record.TrainingRecordsFragment;
import com.bravevik.app.ui.settings.SettingActivity;
import com.bravevik.app.unity.UnityRecordActivity;
import com.bravevik.app.unity.UnitySpeechActivity;
import com.bravevik.app.unity.UnityUtilsActivity;
import com.bravevik.app.widegt.PermissionDialog;
import app.privoria.LiveActivity;
import kotlin.jvm.internal.Intrinsics;
import app.school.exerciseroom.ExerciseRoomHelper;

public final class ActionDispatcher implements io.reactivex.functions.Consumer, PermissionDialog.PermissionListener {

    /**
     * Selects the branch in accept. Values 0 to 19 have their own cases; any other value,
     * including a negative one, falls to default, which behaves like the checked cases.
     */
    public final int caseId;
    /**
     * Receives every value given to accept and is also handed to UnityUtilsActivity on a
     * permission result; whatever it returns is discarded.
     */
    public final kotlin.jvm.functions.Function1 action;

    /**
     * Both fields are final, so an instance keeps the routing chosen here for its whole lifetime;
     * create a new dispatcher to change it.
     */
    public ActionDispatcher(int caseId, kotlin.jvm.functions.Function1 action) {
        this.caseId = caseId;
        this.action = action;
    }

    /**
     * An exception thrown by the function propagates out of accept. With RxJava's lambda
     * subscribers, this ends the subscription and reports the exception as an error.
     */
    @Override
    public final void accept(Object obj) {
        int caseId = this.caseId;
        kotlin.jvm.functions.Function1 action = this.action;
        switch (caseId) {
            // Case 0 has no null check, so a null function only fails when invoke is reached.
            case 0:
                action.invoke(obj);
                return;
            case 1: {
                int gymDetailNone = GymDetailActivity.NONE;
                // checkNotNullParameter fails immediately when the function is null, before invoke
                // runs, and uses the given label in its message.
                Intrinsics.checkNotNullParameter(action, "$tmp0");
                action.invoke(obj);
                return;
            }
            case 2:
                Intrinsics.checkNotNullParameter(action, "$tmp0");
                action.invoke(obj);
                return;
            case 3:
                Intrinsics.checkNotNullParameter(action, "$tmp0");
                action.invoke(obj);
                return;
            case 4:
                Intrinsics.checkNotNullParameter(action, "$tmp0");
                action.invoke(obj);
                return;
            case 5:
                Intrinsics.checkNotNullParameter(action, "$tmp0");
                action.invoke(obj);
                return;
            case 6:
                Intrinsics.checkNotNullParameter(action, "$tmp0");
                action.invoke(obj);
                return;
            case 7:
                Intrinsics.checkNotNullParameter(action, "$tmp0");
                action.invoke(obj);
                return;
            case 8: {
                LiveDetailActivity.Launcher launcher = LiveDetailActivity.Launcher;
                Intrinsics.checkNotNullParameter(action, "$tmp0");
                action.invoke(obj);
                return;
            }
            case 9:
                Intrinsics.checkNotNullParameter(action, "$tmp0");
                action.invoke(obj);
                return;
            case 10: {
                int liveZeroIndex = LiveActivity.ZERO_INDEX;
                Intrinsics.checkNotNullParameter(action, "$tmp0");
                action.invoke(obj);
                return;
            }
            case 11: {
                int favDefaultCode = FavPlayActivity.defaultCode;
                Intrinsics.checkNotNullParameter(action, "$tmp0");
                action.invoke(obj);
                return;
            }
            case 12: {
                int recordsNoDataFlag = TrainingRecordsFragment.NO_DATA_FLAG;
                Intrinsics.checkNotNullParameter(action, "$tmp0");
                action.invoke(obj);
                return;
            }
            case 13: {
                LoginRsp loginRsp = ExerciseRoomHelper.INSTANCE.getCachedLoginRsp();
                Intrinsics.checkNotNullParameter(action, "$tmp0");
                action.invoke(obj);
                return;
            }
            case 14: {
                int settingZero = SettingActivity.ZERO;
                Intrinsics.checkNotNullParameter(action, "$tmp0");
                action.invoke(obj);
                return;
            }
            case 15: {
                int settingZero = SettingActivity.ZERO;
                Intrinsics.checkNotNullParameter(action, "$tmp0");
                action.invoke(obj);
                return;
            }
            case 16: {
                int settingZero = SettingActivity.ZERO;
                Intrinsics.checkNotNullParameter(action, "$tmp0");
                action.invoke(obj);
                return;
            }
            case 17: {
                Intrinsics.checkNotNullParameter(action, "$tmp0");
                action.invoke(obj);
                return;
            }
            case 18:
                // Case 18 does not invoke the function here; the function and the value go to
                // UnityRecordActivity.invokeUploadError.
                UnityRecordActivity.invokeUploadError(action, obj);
                return;
            case 19:
                // Case 19 likewise leaves the call to UnitySpeechActivity.nuiAudioStartDelegate1.
                UnitySpeechActivity.nuiAudioStartDelegate1(action, obj);
                return;
            // This branch catches every caseId above 19 or below 0, so an unexpected case still
            // invokes the function rather than being ignored.
            default:
                Intrinsics.checkNotNullParameter(action, "$tmp0");
                action.invoke(obj);
                return;
        }
    }

    /**
     * Called by PermissionDialog with the three outcome flags; caseId plays no part in this path.
     */
    @Override
    public final void onPermission(boolean isGranted, boolean isDenied, boolean isPermanentlyDenied) {
        UnityUtilsActivity.notifyPermissionResult(action, isGranted, isDenied, isPermanentlyDenied);
    }
}
