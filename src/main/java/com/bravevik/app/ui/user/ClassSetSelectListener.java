/*
 * Handles the confirm click of the class wheel in ClassSetDialog. The wheel index becomes a
 * one-based class number that is written into the owning ClassGradeFragment, found through the
 * dialog's ReadHandler callback. The section's adapter selection is then updated, and when the
 * network is up a class status request is sent with the school, grade and class, its response
 * going to MultiCallback. Every path past the empty-wheel check ends by dismissing the dialog.
 */
package com.bravevik.app.ui.user;

import android.view.View;

import app.callbacks2.ReadHandler;
import app.login.MultiCallback;

import com.fenratia.gkid.network.NetworkApi;
import com.fenratia.gkid.utils.DebouncedClickListener;
import com.fenratia.gkid.utils.LogUtils;
import com.bravevik.app.utils.UiUtils;

import java.util.HashMap;
import io.reactivex.android.schedulers.AndroidSchedulers;

public final class ClassSetSelectListener extends DebouncedClickListener {
    public final ClassSetDialog dialog;

    public ClassSetSelectListener(ClassSetDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onNoDoubleClick(View v) {
        ClassSetDialog dialog = this.dialog;
        // With no wheel items the click returns early and the dialog stays open.
        if (dialog.mWheelViewClass.getItems() == null) return;
        int selectPos = dialog.mWheelViewClass.getSeletedIndex();
        ClassSetDialog.ClassSetCallback callback = dialog.callback;
        if (callback != null) {
            // Wheel indices start at 0 and class numbers at 1, so index 0 becomes class 1.
            selectPos++;
            // The callback must be a ReadHandler whose owner is a ClassGradeFragment, or these
            // casts throw.
            ReadHandler handler = (ReadHandler) callback;
            ClassGradeFragment fragment = (ClassGradeFragment) handler.owner;
            int position = handler.position;
            LogUtils.info("ClassGradeFragment", "class selected : " + selectPos + " position: " + position);
            fragment.clsNo = selectPos;
            ClassGradeAdapter adapter = fragment.adapterOf(fragment.adapterKey);
            if (adapter != null) {
                // A real position marks only that item selected and clears its class count; -1 is
                // handed to the adapter as is.
                if (position != -1) {
                    for (int i = 0; i < adapter.items.size(); i++) {
                        ClassGradeAdapter.GradeItem item = (ClassGradeAdapter.GradeItem) adapter.items.get(i);
                        boolean selected = i == position;
                        item.selected = selected;
                        if (selected) {
                            item.classCount = -1;
                        }
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    adapter.setSelectedPosition(position);
                }
            }
            // Without a network only a toast is shown, but clsNo and the adapter have already been
            // updated.
            if (!com.fenratia.gkid.utils.NetworkUtils.isNetworkConnected(fragment.getContext())) {
                fragment.toastShort("\u65e0\u7f51\u7edc\u8fde\u63a5\uff01");
            } else {
                int schoolId = fragment.schoolId;
                // A missing school id falls back to the logged-in user's school, when one is
                // present.
                if (schoolId <= 0 && NetworkApi.getInstance().isRealLogIn()
                        && NetworkApi.getInstance().getLoginRsp().data.user_school_info != null) {
                    schoolId = NetworkApi.getInstance().getLoginRsp().data.user_school_info.getSchool_id();
                }
                int gradeNo = UiUtils.parseClassGrade(fragment.gradeNo);
                LogUtils.info("ClassGradeFragment", "showClsPwdDialogIfNeed schoolId: " + schoolId
                        + " grade_no: " + gradeNo + " class_no: " + selectPos);
                HashMap<String, Integer> params = new HashMap<>(3);
                params.put("school_id", schoolId);
                params.put("grade_no", gradeNo);
                params.put("class_no", selectPos);
                fragment.addDisposable(NetworkApi.getInstance().getClsStatus(params).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new MultiCallback(fragment, 10), throwable -> LogUtils.exception("ClassGradeFragment", throwable)));
            }
        }
        dialog.dismiss();
    }
}
