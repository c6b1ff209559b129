package com.fenratia.gsport.ui.base;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import clicks.DialogClickDispatcher;
import com.bravevik.app.ui.base.WebActivity2;
import com.bravevik.app.ui.login.LogInActivity;
import com.bravevik.app.ui.run.RunOutsideActivity;
import com.bravevik.app.ui.settings.AboutActivity;
import com.bravevik.app.ui.settings.AccountBindActivity;
import com.bravevik.app.ui.user.UserProfileEditActivity;

/**
 * 对话框按钮点击监听器，按 action 分发给对应的页面
 */
public final class ClickDispatcher implements DialogInterface.OnClickListener {
    /**
     * target must match the type action expects, or onClick throws ClassCastException. Any action
     * other than 0 to 5 takes the re-login branch, so target must then be a
     * UserProfileEditActivity.
     */
    public final int    action;
    public final Object target;

    public ClickDispatcher(Object _target, int _action) {
        action = _action;
        target = _target;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        switch (action) {
            // Kind 0 (DrillApi exit via PageNavigator.onExit) taken out: no site creates it.

            case 1: {
                WebActivity2 webActivity = (WebActivity2) target;
                AboutActivity.Navigator.start(webActivity);
                break;
            }

            //点击退出干的事
            case 2: {
                DrillApi drillHost = (DrillApi) target;
                drillHost.onExitClicked();
                break;
            }

            case 3: {
                RunOutsideActivity activity = (RunOutsideActivity) target;
                // "继续" on RunExitDialogListener's short-run exit prompt: the run goes on as it is, as for the same
                // button of the same prompt in RunOutsideActivity.confirmFinish (ScanDismissListener) and of the goal
                // dialog (ActivityCancelListener); the dialog dismisses itself. The
                // getRunViewModel().finishRun(true) is declared nowhere; RunLocationViewModel.start(true) would drop the
                // unbanked stretch of a running run, and resuming a paused one belongs to startRunning (UI switch).
                break;
            }

            //打开备案查询页面
            case 4: {
                AboutActivity activity = (AboutActivity) target;
                // startActivity throws when no installed app handles ACTION_VIEW for this link;
                // that failure is only printed, and the dialog click still completes.
                try {
                    activity.startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://beian.miit.gov.cn")));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }

            //注销账号前再次确认
            case 5: {
                // The confirmation dialog is built on the enclosing activity, not the click
                // object, so it needs a live activity window.
                AccountBindActivity activity = (AccountBindActivity) target;
                // Only the negative button has a listener, DialogClickDispatcher with action 4.
                // The positive button has none and just closes the dialog.
                new AlertDialog.Builder(activity)
                        .setMessage("\u6ce8\u9500\u5e76\u975e\u9000\u51fa\u767b\u5f55\uff0c\u5c06\u6e05\u9664\u6b64\u8d26\u53f7\u6240\u6709\u6570\u636e\u5e76\u5220\u9664\u8d26\u53f7\uff0c\u662f\u5426\u786e\u5b9a\u6ce8\u9500\uff1f")
                        .setPositiveButton("\u53d6\u6d88", null)
                        .setNegativeButton("\u786e\u5b9a", new DialogClickDispatcher(activity, 4)).show();
                break;
            }

            //重新登录
            default: {
                UserProfileEditActivity activity = (UserProfileEditActivity) target;
                // Login starts before the profile screen finishes, so that screen is not left
                // behind it.
                LogInActivity.start(activity, "UserProfileEditActivity");
                activity.finish();
                break;
            }
        }
    }
}
