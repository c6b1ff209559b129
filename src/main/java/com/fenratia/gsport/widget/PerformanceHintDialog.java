/*
 * A full-screen hint dialog with an OK action and a do-not-show-again action, plus static helpers
 * that keep the show flag both in memory and in preferences under the key showPerformanceDialog.
 * Callers check canShowPerformanceDialog before showing; the first check reads preferences,
 * defaulting to true, and later checks return the cached value. Choosing do-not-show-again closes
 * the dialog and writes false to both copies, so every later check in any instance returns false.
 */
package com.fenratia.gsport.widget;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.fenratia.gkid.ui.base.FullScreenDialog;
import com.fenratia.gkid.utils.DebouncedClickListener;
import com.fenratia.gkid.utils.PrefsUtil;
import com.fenratia.gsportuibase.R;

/**
 * 表现力 提示Dialog
 */
public class PerformanceHintDialog extends FullScreenDialog {

    /** 别再提示 */
    private TextView tv_never_hint;
    /** 表现力 提示 OK */
    private TextView tv_ok;

    /**
     * Boxed so that null means not yet loaded from preferences; static, so shared by all instances
     * and contexts.
     */
    public static Boolean showPerformanceDialog = null;
    public PerformanceHintDialog(Context context) {
        super(context);
    }

    /**
     * 是否可以显示
     */
    public static boolean canShowPerformanceDialog(Context context) {

        if(showPerformanceDialog == null) {
            showPerformanceDialog = PrefsUtil.getBoolean(context, "showPerformanceDialog", true);
        }
        return showPerformanceDialog;
    }

    /**
     * 缓存 是否显示
     */
    public static void saveShowPerformanceDialog(Context context, boolean showPerformanceDialog) {
        // The cache is updated along with preferences, so canShowPerformanceDialog sees the new
        // value without rereading.
        PerformanceHintDialog.showPerformanceDialog = showPerformanceDialog;
        PrefsUtil.setBoolean(context, "showPerformanceDialog", showPerformanceDialog);
    }

    @Override
    public void findViews(View root) {
        tv_never_hint = root.findViewById(R.id.tv_never_hint);
        tv_ok = root.findViewById(R.id.tv_ok);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_performance_hint;
    }

    @Override
    public void setListeners() {
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isShowing()) {
                    dismiss();
                }
            }
        });
        tv_never_hint.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (isShowing()) {
                    dismiss();
                }
                // Runs even if the dialog was already closed; context is the field inherited from
                // the base dialog.
                saveShowPerformanceDialog(context, false);
            }
        });
    }
}
