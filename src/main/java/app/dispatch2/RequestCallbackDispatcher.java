/*
 * Routes several unrelated callbacks through one object that holds an int kind, a target and an
 * extra value, casting target and extra to whatever each callback expects. The cancel, check and
 * permission callbacks ignore kind; only the Rx accept callback switches on it. The creator must
 * therefore pair each kind with matching target, extra and result types, or a ClassCastException
 * follows. Each callback acts on the target, using extra as data captured when the dispatcher was
 * built.
 */
package app.dispatch2;

import android.animation.Animator;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;

import app.user.profile.SchoolEditFragment;

import com.fenratia.gkid.network.clazz.ClassInSummer;
import com.fenratia.gkid.network.gsport.LocatedSchoolsRsp;
import com.fenratia.gkid.network.gsport.RecordRsp;
import com.fenratia.gkid.utils.PrefsUtil;
import com.fenratia.gsport.model.record.Record;
import com.fenratia.gsport.ui.base.DrillRecordActivity;
import com.bravevik.app.ui.base.WebActivity;
import com.bravevik.app.ui.login.LogInActivity;
import com.bravevik.app.ui.user.ClassGradeActivity;
import com.bravevik.app.ui.video.football.FootballVideoPushActivity;
import com.bravevik.app.widegt.AutoExamineEditText;
import com.bravevik.app.widegt.ClsJoinDialog;
import com.bravevik.app.widegt.PermissionDialog;
import io.reactivex.functions.Consumer;

public final class RequestCallbackDispatcher implements androidx.core.os.CancellationSignal.OnCancelListener, Consumer, PermissionDialog.PermissionListener, AutoExamineEditText.OnCheckErrorListener {
    // onFragmentResult (TrainingRecordsByMonthActivity's month picker) was taken out because nothing creates it.
    public final int kind;
    /**
     * Receiver of each callback; the type it must have depends on which callback fires.
     */
    public final Object target;
    public final Object extra;

    public RequestCallbackDispatcher(int kind, Object target, Object extra) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
    }

    @Override // androidx.core.os.CancellationSignal.OnCancelListener
    public final void onCancel() {
        // Here target must be an Animator and extra the operation it belongs to; end() jumps the
        // animator to its final state and runs its end listeners.
        Animator animator = (Animator) this.target;
        Object operation = this.extra;
        // Throws NullPointerException if extra is null, before the animator is ended.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(operation, "$operation");
        animator.end();
        // Level 2 equals Log.VERBOSE, matching the Log.v call below.
        if (FragmentManager.isLoggingEnabled(2)) {
            Log.v("FragmentManager", "Animator from operation " + operation + " has been canceled.");
        }
    }

    @Override // com.bravevik.app.widegt.AutoExamineEditText.OnCheckErrorListener
    public final void onChecked(boolean hasError) {
        ((ClsJoinDialog) this.target).onNameChecked((String) this.extra, hasError);
    }

    @Override // com.bravevik.app.widegt.PermissionDialog.PermissionListener
    public final void onPermission(boolean granted, boolean denied, boolean alreadyGranted) {
        WebActivity webActivity = (WebActivity) this.target;
        String matchId = (String) this.extra;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(webActivity, "this$0");
        // Opens the push screen when permission is granted now or was granted before; a plain
        // denial does nothing.
        if (granted || alreadyGranted) {
            // A null matchId throws here instead of starting the activity without one.
            kotlin.jvm.internal.Intrinsics.checkNotNull(matchId);
            Intent intent = new Intent(webActivity, FootballVideoPushActivity.class);
            intent.putExtra("matchId", matchId);
            webActivity.startActivity(intent);
            // Set only after startActivity, so the flag is never set on a denial.
            webActivity.rtcOpened = true;
        }
    }

    @Override
    public final void accept(Object result) throws Exception {
        int kind = this.kind;
        Object extra = this.extra;
        Object target = this.target;
        switch (kind) {
            case 4:
                ((DrillRecordActivity) target).onUploadRecordSuccess((Record) extra, (RecordRsp) result);
                return;
            // Here result is a Throwable: its message is shown as a short toast (0 is
            // Toast.LENGTH_SHORT) and the value stored under "sms_to_" plus the phone is reset to
            // 0.
            case 10:
                LogInActivity logInActivity = (LogInActivity) target;
                String phone = (String) extra;
                Throwable error = (Throwable) result;
                int defaultType = LogInActivity.defaultType;
                logInActivity.getClass();
                Toast.makeText(logInActivity, error.getMessage(), 0).show();
                PrefsUtil.putLong(logInActivity, "sms_to_" + phone, 0L);
                return;
            default:
                SchoolEditFragment.SchoolItemClickHandler clickHandler = (SchoolEditFragment.SchoolItemClickHandler) target;
                LocatedSchoolsRsp.DataBean.SchoolBean schoolBean = (LocatedSchoolsRsp.DataBean.SchoolBean) extra;
                ClassInSummer classInSummer = (ClassInSummer) result;
                clickHandler.getClass();
                // A failed response counts as not in summer, so getData is read only on success.
                boolean inSummer = classInSummer.isSuccess() ? classInSummer.getData().is_summer() : false;
                SchoolEditFragment schoolEditFragment = clickHandler.outer;
                // Opens ClassGradeActivity for the clicked school, passing null and -1 as fixed
                // arguments plus the fragment's initialName.
                ClassGradeActivity.start(schoolEditFragment.getContext(), null, -1, schoolBean.getSchool_id(), schoolBean.getSchool_type(), inSummer, schoolEditFragment.initialName);
                return;
        }
    }
}
