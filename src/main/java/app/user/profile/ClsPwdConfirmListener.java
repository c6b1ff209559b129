/*
 * Confirms the class password typed into ClassPwdDialog. It reads the trimmed input and shows a
 * toast and stops when it is empty. Otherwise it sends a ClsVerifyReq with the dialog's schoolType
 * as class id and the input as key. The result is observed on the main thread: success goes to
 * CallbackDispatcher mode 13, which also receives this listener and the password, and failure goes
 * to ResponseDispatcher mode 8.
 */
package app.user.profile;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import app.login.ResponseDispatcher;
import com.fenratia.gkid.network.NetworkApi;
import com.fenratia.gkid.network.gsport.ClsVerifyReq;
import com.fenratia.gkid.utils.DebouncedClickListener;
import com.fenratia.gkid.utils.LogUtils;
import com.bravevik.app.ui.user.ClassPwdDialog;
import pose.CallbackDispatcher;
import io.reactivex.android.schedulers.AndroidSchedulers;

public final class ClsPwdConfirmListener extends DebouncedClickListener {

    public final ClassPwdDialog dialog;

    public ClsPwdConfirmListener(ClassPwdDialog classPwdDialog) {
        this.dialog = classPwdDialog;
    }

    public final void onNoDoubleClick(View view) {
        ClassPwdDialog classPwdDialog = this.dialog;
        // A null Editable yields null, which TextUtils.isEmpty treats as empty, and input of only
        // spaces becomes empty after trim, so no request is sent without real text.
        String trim = classPwdDialog.mPassword.getText() != null ? classPwdDialog.mPassword.getText().toString().trim() : null;
        if (TextUtils.isEmpty(trim)) {
            Toast.makeText(classPwdDialog.context, "请输入班级口令！", Toast.LENGTH_SHORT).show();
            return;
        }
        LogUtils.info("ClassPwdDialog", "input cls pwd");
        ClsVerifyReq req = new ClsVerifyReq();
        req.setClass_id(classPwdDialog.schoolType);
        req.setEnter_class_key(trim);
        NetworkApi.getInstance().verifyClsKey(req).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallbackDispatcher(13, this, trim),
                        new ResponseDispatcher(this, 8));
    }
}
