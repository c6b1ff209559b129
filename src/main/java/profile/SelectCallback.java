package profile;

import android.view.View;

import com.bravevik.app.ui.cloudtest.BasicDataDialog;
import com.bravevik.app.ui.user.ClassGradeActivity;
import com.bravevik.app.ui.user.UserProfileEditActivity;
import com.fenratia.gkid.network.clazz.ClassInSummer;

import io.reactivex.functions.Consumer;

/**
 * Two callbacks of UserProfileEditActivity: the summer-status answer of loadSummerStatus (opens the
 * class/grade screen with that flag) and the gender picked in BasicDataDialog (type 1: 男 or 女).
 */
public final class SelectCallback implements Consumer<ClassInSummer>, BasicDataDialog.OnValueSelectedListener {
    public final UserProfileEditActivity activity;

    public SelectCallback(UserProfileEditActivity activity) {
        this.activity = activity;
    }

    /** Opens the class/grade screen for the current school; inSummer as ClassGradeActivity reads it. */
    static void openClassGrade(UserProfileEditActivity activity, boolean inSummer) {
        ClassGradeActivity.start(activity, activity.gradeText, activity.classNo, activity.schoolId,
                activity.schoolType, inSummer, "UserProfileEditActivity");
    }

    @Override
    public final void accept(ClassInSummer rsp) {
        // A failed answer opens the screen as not in summer.
        boolean inSummer = rsp.isSuccess() && rsp.getData() != null && rsp.getData().is_summer();
        openClassGrade(activity, inSummer);
    }

    @Override
    public final void onValueSelected(int type, String value) {
        // The dialog offers 男 and 女; the request carries M or F.
        activity.gender = "男".equals(value) ? "M" : "F";
        activity.updateReq.setGender(activity.gender);
        activity.genderView.setText(value);
        activity.genderHint.setVisibility(View.GONE);
    }
}
