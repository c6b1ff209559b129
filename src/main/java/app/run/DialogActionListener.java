/*
 * Carries out one of three dialog confirmations, chosen by action: ending an outdoor run, logging
 * out of the account, or asking the server to reset a count for the current user. Each branch
 * casts target to the activity it expects and works only through that activity and app-wide
 * singletons.
 */
package app.run;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import com.amap.api.maps.MapView;
import com.fenratia.gkid.network.NetworkApi;
import com.fenratia.gkid.utils.CourseReportCache;
import com.fenratia.gkid.utils.PrefsUtil;
import com.bravevik.app.ui.login.OneKeyLoginActivity;
import com.bravevik.app.ui.run.RunOutsideActivity;
import com.bravevik.app.ui.settings.AccountBindActivity;
import com.bravevik.app.ui.settings.AccountResetSuccessHandler;
import com.bravevik.app.ui.settings.SettingActivity;
import com.bravevik.app.ui.settings.ThrowableToastHandler;
import com.bravevik.app.ui.detail.ActivityConsumerB;
import com.bravevik.app.ui.detail.RecordConsumer;
import com.bravevik.app.utils.AlarmScheduler;
import com.bravevik.app.utils.UiUtils;

import app.databinding.MapDetailBinding;
import app.login.LoginEvent;
import debug.DebugConfig;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * 多个对话框按钮点击事件的统一处理：
 * 0 结束户外跑步并关闭页面，1 退出登录，其他值重置计数。
 */
public final class DialogActionListener implements DialogInterface.OnClickListener {
    public final int action;
    public final Object target;

    public DialogActionListener(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The class of target depends on action: RunOutsideActivity for 0,
        // AccountBindActivity for 1, SettingActivity otherwise. A mismatch throws
        // ClassCastException.
        switch (this.action) {
            case 0: {
                RunOutsideActivity activity = (RunOutsideActivity) this.target;
                // Stops the location service, hides the map and pauses the view model with false.
                // It then calls finish, not the finishRun that RunExitDialogListener uses when
                // there is enough data.
                activity.stopLocationService(activity.getServiceConnection());
                MapView mapView = ((MapDetailBinding) activity.getBinding()).mapView;
                mapView.setVisibility(View.GONE);
                activity.getViewModel().pause(false);
                activity.finish();
                return;
            }
            case 1: {
                AccountBindActivity activity = (AccountBindActivity) this.target;
                Context context = activity;
                // The context is the account screen itself. The login screen is started
                // before session state, caches and the switch preference are cleared.
                OneKeyLoginActivity.start(context);
                // The logout request gets the application context, while the cache clearing and
                // the login screen use the activity itself.
                NetworkApi.getInstance().logout(context.getApplicationContext());
                CourseReportCache.clearCourseReport();
                // Subscribers on the default EventBus learn of the logout through
                // LoginEvent(false).
                org.greenrobot.eventbus.EventBus.getDefault().post(new LoginEvent(false));
                UiUtils.clearBusinessCache(context);
                PrefsUtil.putString(DebugConfig.context, "account.cache.switch", "");
                // 取消已设置的闹钟提醒
                AlarmScheduler scheduler = AlarmScheduler.getInstance(context);
                // The AlarmManager and the PendingIntent held by the scheduler may each be null.
                // The alarm is cancelled only when both are present; otherwise this branch does
                // nothing more.
                AlarmManager alarmManager = scheduler.alarmManager;
                if (alarmManager != null) {
                    PendingIntent pendingIntent = scheduler.pendingIntent;
                    if (pendingIntent != null) {
                        alarmManager.cancel(pendingIntent);
                    }
                }
                return;
            }
            default: {
                SettingActivity activity = (SettingActivity) this.target;
                // The reset result is observed on the scheduler returned by AndroidSchedulers.mainThread(). The
                // subscription is added to the activity's disposables so it is disposed with the
                // activity.
                Observable observable = NetworkApi.getInstance().resetCount(NetworkApi.getInstance().getUserID())
                        .observeOn(AndroidSchedulers.mainThread());
                AccountResetSuccessHandler successHandler = new AccountResetSuccessHandler(activity);
                // Results go to AccountResetSuccessHandler and errors to ThrowableToastHandler,
                // each wrapped in a consumer together with a fixed number.
                ActivityConsumerB successConsumer = new ActivityConsumerB(18, successHandler);
                ThrowableToastHandler errorHandler = new ThrowableToastHandler(activity);
                activity.addDisposable(observable.subscribe(successConsumer, new RecordConsumer(15, errorHandler)));
                return;
            }
        }
    }
}
