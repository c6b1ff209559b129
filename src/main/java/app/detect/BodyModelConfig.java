package app.detect;

import android.content.Context;

import com.fenratia.gkid.utils.PrefsUtil;

/**
 * Body-model choice of SettingActivity's debug row. The choice is stored under the "modelName"
 * preference; "online" (the default) means the models the app downloads through
 * ResourceUpdateManager, any other entry a custom pick.
 */
public final class BodyModelConfig {

    /**
     * The entries of the "选择一个模型" dialog, in index order: "online" and the body models
     * DetecterHelper loads (ResourceUpdateManager.ModelFile names).
     */
    public static final String[] modelLabels = {
            "online",
            ResourceUpdateManager.ModelFile.cent_move.name(),
            ResourceUpdateManager.ModelFile.cent_whole.name(),
            ResourceUpdateManager.ModelFile.cent_move_mask.name(),
            ResourceUpdateManager.ModelFile.cent_situp.name(),
            ResourceUpdateManager.ModelFile.high_knees.name(),
            ResourceUpdateManager.ModelFile.bend_legs.name(),
            ResourceUpdateManager.ModelFile.cent_quick_leg.name(),
            ResourceUpdateManager.ModelFile.cent_half_body.name(),
    };

    /** Cached "modelName" preference; null until read or chosen. */
    public static String modelName;

    private BodyModelConfig() {
    }

    /** True when the stored choice is anything other than "online". */
    public static boolean useCustomModel(Context context) {
        return !"online".equals(PrefsUtil.getString(context, "modelName", "online"));
    }

    /** The row's caption for the current choice. */
    public static String getModelLabel(Context context) {
        return useCustomModel(context) ? "自定义模型" : "线上模型";
    }

    /** Stores the dialog entry at index as the current choice. */
    public static void select(Context context, int index) {
        modelName = modelLabels[index];
        PrefsUtil.putString(context, "modelName", modelName);
    }
}
