/*
 * Saves a switch's new state to preferences, with type choosing both the setting and the activity
 * that owner is cast to. An owner that does not match its type throws ClassCastException.
 */
package app.run;

import android.content.Context;
import android.widget.CompoundButton;

import com.fenratia.gkid.ui.base.BaseActivity;
import com.fenratia.gkid.utils.PrefsUtil;
import com.bravevik.app.ui.run.RunOutsideSettingActivity;
import com.bravevik.app.ui.settings.PersonalActivity;

import app.detect.SettingsCache;

/**
 * 开关切换监听：type 为 0 时保存户外跑步屏幕常亮设置，其他值保存个性化推荐设置。
 */
public final class SwitchCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final int type;
    public final BaseActivity owner;

    public SwitchCheckedListener(BaseActivity owner, int type) {
        this.type = type;
        this.owner = owner;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (type) {
            case 0: {
                RunOutsideSettingActivity activity = (RunOutsideSettingActivity) this.owner;
                // The wakelock preference is written using the activity itself as the context, and
                // no in-memory copy is updated.
                PrefsUtil.putBoolean(activity, "run_outside_wakelock", isChecked);
                return;
            }
            default: {
                Context context = (PersonalActivity) this.owner;
                Context applicationContext = context.getApplicationContext();
                // The in-memory SettingsCache flag is updated before the preference write, so code
                // that reads it sees the change at once. The preference itself is written through
                // the application context.
                SettingsCache.personalRecommend = isChecked;
                PrefsUtil.putBoolean(applicationContext, "personalRecommend", isChecked);
                return;
            }
        }
    }
}
