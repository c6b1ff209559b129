/*
 * One click listener class serving two screens, selected by mode, with the three Object fields
 * cast differently per mode. Mode 0 checks the name field of NameEditActivity. It clears the
 * error, then shows a toast when the text is shorter than the rule's minLength or when
 * UiUtils.isValidXmlString returns true; otherwise it passes a CallbackDispatcher in mode 16 to
 * checkError. Every other mode treats the fields as an AutoUpdateManager, Activity and
 * AlertDialog, starts installApk, and dismisses the dialog.
 */
package app.user.profile;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

import app.databinding.SearchBarBindingBase;
import app.math.MinLengthRule;
import camera.CallbackDispatcher;
import com.fenratia.gkid.ui.base.BaseActivity;
import com.bravevik.app.ui.user.NameEditActivity;
import com.bravevik.app.utils.AutoUpdateManager;
import com.bravevik.app.utils.UiUtils;
import com.bravevik.app.widegt.AutoExamineEditText;

import java.io.File;

public final class GenericClickListener implements View.OnClickListener {
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final int mode;

    /**
     * Argument order differs from field order: obj goes to second, obj2 to third, obj3 to fourth.
     * Callers must pass the types the chosen mode casts to, or onClick throws ClassCastException.
     */
    public GenericClickListener(Object obj, int i, Object obj2, Object obj3) {
        this.mode = i;
        this.second = obj;
        this.third = obj2;
        this.fourth = obj3;
    }

    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                SearchBarBindingBase searchBarBindingBase = (SearchBarBindingBase) this.second;
                MinLengthRule stringMinLengthBaseRule = (MinLengthRule) this.third;
                BaseActivity nameEditActivity = (NameEditActivity) this.fourth;

                AutoExamineEditText autoExamineEditText = searchBarBindingBase.searchInput;
                autoExamineEditText.hideError();
                // With minLength 2, a one-character entry shows the prompt containing 2 and stops
                // before any other check.
                if (autoExamineEditText.getText().length() < stringMinLengthBaseRule.minLength) {
                    nameEditActivity.toastShort("请输入最少"
                            + stringMinLengthBaseRule.minLength + "个字符");
                } else if (UiUtils.isValidXmlString(autoExamineEditText.
                        getText())) {
                    nameEditActivity.toastShort("不可用表情符号");
                } else {
                    autoExamineEditText.checkError(
                            new CallbackDispatcher(16, searchBarBindingBase,
                                    nameEditActivity));
                }
                return;
            default:
                AutoUpdateManager autoUpdateManager = (AutoUpdateManager) this.second;
                Activity activity = (Activity) this.third;
                Dialog dialog = (AlertDialog) this.fourth;

                // Has no effect beyond throwing NullPointerException when the manager is null.
                autoUpdateManager.getClass();
                Toast.makeText(activity, "正在下载，请稍后!", Toast.LENGTH_LONG).show();
                // The download target is a fixed file name inside the activity's external cache
                // directory, taken as an absolute path.
                String apkPath = new File(activity.getExternalCacheDir().getAbsolutePath(),
                        "CrazyRope.apk").getAbsolutePath();
                autoUpdateManager.installApk(activity, autoUpdateManager.config.getLink(), apkPath);
                // The dialog closes right after installApk is called, not when the download
                // finishes.
                dialog.dismiss();
        }
    }
}
