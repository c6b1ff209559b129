package app.settings;

import android.content.DialogInterface;

import com.bravevik.app.ui.settings.SettingActivity;

import app.detect.BodyModelConfig;

/**
 * SettingActivity's debug dialogs. kind 0 is the "close debug mode" confirm on the online server,
 * kind 1 the body-model list (which is the chosen entry of BodyModelConfig.modelLabels).
 */
public final class ChoiceClickListener implements DialogInterface.OnClickListener {
    public final Object target;
    public final int kind;

    public ChoiceClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        SettingActivity activity = (SettingActivity) target;
        switch (kind) {
            case 0:
                SettingActivity.Companion.disableDebugMode(activity);
                return;
            default:
                BodyModelConfig.select(activity, which);
                activity.updateModelText();
                return;
        }
    }
}
