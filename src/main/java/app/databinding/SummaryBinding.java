/*
 * Holds typed references to twenty-three views: a root ConstraintLayout, LinearLayout rows and
 * text views, each reachable as a field. The class is abstract and has no inflate or bind helpers.
 * A subclass finds the views and passes them to the constructor, which forwards the component
 * object and root to ViewDataBinding with no observable fields and then stores each reference
 * once.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class SummaryBinding extends ViewDataBinding {
    public final ConstraintLayout rootLayout;
    /**
     * The LinearLayout fields are llAccount, llUserProfile, settingItemRankOp, settingItemAbout,
     * settingItemProtocol, settingItemPrivacy and settingItemRisk; settingItemExitLogin is the
     * only settingItem field of another type.
     */
    public final LinearLayout llAccount;
    public final LinearLayout llUserProfile;
    public final LinearLayout settingItemRankOp;
    public final TextView tvDebugTitle;
    public final LinearLayout settingItemAbout;
    public final LinearLayout settingItemProtocol;
    public final LinearLayout settingItemPrivacy;
    public final LinearLayout settingItemRisk;
    public final TextView settingItemExitLogin;
    /**
     * tvCertification and tvDelete are the only AppCompatTextView fields; every other text field
     * is a plain TextView.
     */
    public final AppCompatTextView tvCertification;
    public final TextView tvVersion;
    public final TextView tvStorage;
    public final TextView tvUrl;
    public final TextView tvTest;
    public final TextView tvScreencap;
    public final TextView tvOpenDebug;
    public final TextView tvCloseDebug;
    public final TextView tvReset;
    public final AppCompatTextView tvDelete;
    public final TextView tvSelectBodyModel;
    public final TextView tvSelectUnityAbEnv;
    public final TextView debugDivider;

    /**
     * Parameters interleave rows and labels (settingItemRankOp, tvDebugTitle, settingItemAbout), and eleven of the
     * values are plain TextViews. A call site that shifts one argument still compiles wherever
     * neighbours share a type. tvCertification and tvDelete are AppCompatTextView and would reject a
     * plain TextView.
     */
    public SummaryBinding(Object obj, View view,
                          ConstraintLayout rootLayout, LinearLayout llAccount,
                          LinearLayout llUserProfile, LinearLayout settingItemRankOp, TextView tvDebugTitle,
                          LinearLayout settingItemAbout, LinearLayout settingItemProtocol, LinearLayout settingItemPrivacy,
                          LinearLayout settingItemRisk, TextView settingItemExitLogin, AppCompatTextView tvCertification,
                          TextView tvVersion, TextView tvStorage, TextView tvUrl,
                          TextView tvTest, TextView tvScreencap, TextView tvOpenDebug,
                          TextView tvCloseDebug, TextView tvReset, AppCompatTextView tvDelete,
                          TextView tvSelectBodyModel, TextView tvSelectUnityAbEnv, TextView debugDivider) {
        // Zero observable local fields, so this binding watches no data for changes.
        super(obj, view, 0);
        // Each assignment reads the parameter of the same name. If a field is renamed without its
        // parameter, the field stays unassigned and the final-field rule stops the constructor
        // from compiling.
        this.rootLayout = rootLayout;
        this.llAccount = llAccount;
        this.llUserProfile = llUserProfile;
        this.settingItemRankOp = settingItemRankOp;
        this.tvDebugTitle = tvDebugTitle;
        this.settingItemAbout = settingItemAbout;
        this.settingItemProtocol = settingItemProtocol;
        this.settingItemPrivacy = settingItemPrivacy;
        this.settingItemRisk = settingItemRisk;
        this.settingItemExitLogin = settingItemExitLogin;
        this.tvCertification = tvCertification;
        this.tvVersion = tvVersion;
        this.tvStorage = tvStorage;
        this.tvUrl = tvUrl;
        this.tvTest = tvTest;
        this.tvScreencap = tvScreencap;
        this.tvOpenDebug = tvOpenDebug;
        this.tvCloseDebug = tvCloseDebug;
        this.tvReset = tvReset;
        this.tvDelete = tvDelete;
        this.tvSelectBodyModel = tvSelectBodyModel;
        this.tvSelectUnityAbEnv = tvSelectUnityAbEnv;
        this.debugDivider = debugDivider;
    }

}
