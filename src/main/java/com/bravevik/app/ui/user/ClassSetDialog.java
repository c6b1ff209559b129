/*
 * Shows a full-width bottom sheet, 350dp tall, with a wheel listing classes 1班 through 300班 and a
 * select button handled by ClassSetSelectListener. Construction also requests class info for the
 * given school and grade. The response goes to DispatchCallback on the main thread, errors go to
 * ErrorLogConsumer, and the subscription is registered with the host fragment.
 */
package com.bravevik.app.ui.user;

import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.handlers.ErrorLogConsumer;
import app.settings.DispatchCallback;

import com.fenratia.gkid.network.NetworkApi;
import com.fenratia.gkid.ui.base.BaseFragment;
import com.fenratia.gkid.utils.DensityUtils;
import com.bravevik.app.R;
import com.bravevik.app.widegt.WheelView2;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import io.reactivex.disposables.Disposable;

/**
 * 班级设置
 */
public class ClassSetDialog extends Dialog {
    public static final int DEFAULT_LIMIT = 0;
    public WheelView2 mWheelViewClass;

    public final int schoolId;
    public int gradeId;
    public View view;

    public BaseFragment disposableHost;
    public ClassSetCallback callback;

    public ClassSetDialog(@NonNull ClassGradeFragment fragment, int schoolId, int gradeId, ClassSetCallback callback) {
        // requireContext throws if the fragment is not attached. The fragment is also kept as the
        // holder of the network subscription.
        super(fragment.requireContext(), R.style.TransparentAlphaDialog);
        this.schoolId = schoolId;
        this.gradeId = gradeId;
        this.disposableHost = fragment;

        view = View.inflate(getContext(), R.layout.dialog_class_set, null);
        setContentView(view);
        setCanceledOnTouchOutside(false);
        Window window = getWindow();
        if (window != null) {
            int height = DensityUtils.dpToPx(getContext(), 350f);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.gravity = Gravity.BOTTOM;
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = height;
            window.setAttributes(lp);
        }

        mWheelViewClass = view.findViewById(R.id.wv_class);
        mWheelViewClass.setOffset(1);
        ArrayList<String> items = new ArrayList<>(300);
        // Index i-1 holds label i, giving 300 entries from 1班 at index 0 to 300班 at index 299.
        for (int i = 1; i <= 300; i++) {
            items.add(i + "班");
        }
        mWheelViewClass.setItems(items);
        // The selection is read when the choice is confirmed (ClassSetSelectListener), so scrolling does nothing here.
        mWheelViewClass.setOnWheelViewListener((selectedIndex, item) -> {
        });

        TextView mSelect = view.findViewById(R.id.tv_select);
        mSelect.setOnClickListener(new ClassSetSelectListener(this));

        loadClassInfo();
        this.callback = callback;
    }

    /**
     * Uses the current schoolId and gradeId. gradeId is mutable, so a later call can reload for
     * another grade.
     */
    public final void loadClassInfo() {
        Disposable disposable = NetworkApi.getInstance().getClsInfo(schoolId, gradeId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DispatchCallback(this, 4), new ErrorLogConsumer(4));
        disposableHost.addDisposable(disposable);
    }

    public interface ClassSetCallback {
    }
}
