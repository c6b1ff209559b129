package app.settings;

import android.content.DialogInterface;

import com.fenratia.gkid.utils.PrefsUtil;
import com.bravevik.app.ui.settings.SettingActivity;

import app.math.ArrayHolder;

/**
 * The Unity resource server list of SettingActivity: the chosen entry of the shown array is stored
 * under "unity_ab_env" (UnityInitExitActivity sends it) and the row label is refreshed.
 */
public final class EnvSelectListener implements DialogInterface.OnClickListener {
    public final SettingActivity activity;
    public final ArrayHolder<String[]> choices;

    public EnvSelectListener(SettingActivity activity, ArrayHolder<String[]> choices) {
        this.activity = activity;
        this.choices = choices;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        PrefsUtil.putString(activity, "unity_ab_env", choices.value[which]);
        activity.updateUnityEnvText();
    }
}
