/*
 * Handles dialog buttons on the outdoor run screen. Action 0 ends the run, recording it only when
 * both distance and elapsed time are large enough; any other action closes the screen.
 */
package app.run;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import com.amap.api.maps.MapView;
import com.fenratia.gsport.ui.base.ClickDispatcher;
import com.bravevik.app.ui.run.RunOutsideActivity;

import app.databinding.MapDetailBinding;

/**
 * 户外跑步退出相关对话框的按钮点击事件处理。
 * action 为 0 时结束跑步（数据不足时先确认），其他值直接关闭页面。
 */
public final class RunExitDialogListener implements DialogInterface.OnClickListener {
    public final int action;
    public final RunOutsideActivity activity;

    public RunExitDialogListener(RunOutsideActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (action) {
            case 0:
                // 距离不少于 100 且时长不少于 60 才记录数据
                if (!(((Number) activity.getViewModel().getDistance().getValue()).floatValue() < 100.0F)
                        && ((Number) activity.getViewModel().getElapsedSeconds().getValue()).intValue() >= 60) {
                    activity.stopLocationService(activity.getServiceConnection());
                    MapView mapView = ((MapDetailBinding) activity.getBinding()).mapView;
                    mapView.setVisibility(View.GONE);
                    activity.getViewModel().pause(false);
                    activity.finishRun();
                } else {
                    // The positive button reuses DialogActionListener with action 0, which stops
                    // tracking and finishes the screen without calling finishRun.
                    new AlertDialog.Builder(activity)
                            .setMessage("\u73b0\u5728\u9000\u51fa\u5c06\u4e0d\u4f1a\u8bb0\u5f55\u6570\u636e\uff0c\u662f\u5426\u7ed3\u675f"
                                    + activity.getViewModel().getActivityName() + "\uff1f")
                            .setNegativeButton("\u7ee7\u7eed", new ClickDispatcher(activity, 3))
                            .setPositiveButton("\u7ed3\u675f", new DialogActionListener(activity, 0))
                            .create().show();
                }
                return;
            default:
                // Any action other than 0 closes the screen right away, with no changes to the
                // location service or the view model.
                activity.finish();
                return;
        }
    }
}
