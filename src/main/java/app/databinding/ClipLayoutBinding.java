/*
 * Wraps an inflated layout_annual_report_pose view tree and exposes its views as final fields,
 * which subclasses fill through the constructor. The static inflate overloads create the tree and
 * the binding in one step, and bind attaches a binding to a tree that already exists. Both go
 * through ViewDataBinding with a null component and cast the result to this type. Four fields are
 * second names for views that other fields already hold, so two fields can reach the same view.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.bravevik.app.widegt.ClipIView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.bravevik.app.R;

public abstract class ClipLayoutBinding extends ViewDataBinding {

    /**
     * Passed to the ViewDataBinding constructor as the count of observed local fields, so the
     * binding tracks no observable data.
     */
    public static final int DEFAULT_INDEX = 0;

    /**
     * Views arrive in a fixed positional order, and most share the ImageView type, so swapping two
     * arguments still compiles but binds the wrong view to a field.
     */
    public ClipLayoutBinding(Object obj, View view, ImageView imageView, ImageView imageView2, ImageView imageView3, ConstraintLayout constraintLayout, ImageView imageView4, ImageView imageView5, ImageView imageView6, ImageView imageView7, ImageView imageView8, ClipIView clipIView, ImageView imageView9, ImageView imageView10, ImageView imageView11, ImageView imageView12, FrameLayout frameLayout) {
        super(obj, view, DEFAULT_INDEX);
        this.closeIcon = imageView;
        this.leftImage = imageView2;
        this.rightImage = imageView3;
        this.contentLayout = constraintLayout;
        this.avatarImage = imageView4;
        this.badgeImage = imageView5;
        this.shadowImage = imageView6;
        this.coverImage = imageView7;
        this.maskImage = imageView8;
        this.clipView = clipIView;
        this.tagImage = imageView9;
        this.arrowImage = imageView10;
        this.checkImage = imageView11;
        this.starImage = imageView12;
        this.containerLayout = frameLayout;
        // The names the callers use (the ids in alphabetical order: pose_fade_frame0 follows
        // pose_contain_cl, and statue_top, text_cilin, text_cixiang follow pose_people).
        this.poseFadeFrame0 = imageView4;
        this.statueTop = imageView10;
        this.textCilin = imageView11;
        this.textCixiang = imageView12;
    }

    public final ImageView closeIcon;
    public final ImageView leftImage;
    public final ImageView rightImage;
    public final ConstraintLayout contentLayout;
    public final ImageView avatarImage;
    public final ImageView badgeImage;
    public final ImageView shadowImage;
    public final ImageView coverImage;
    public final ImageView maskImage;
    public final ClipIView clipView;
    public final ImageView tagImage;
    public final ImageView arrowImage;
    public final ImageView checkImage;
    public final ImageView starImage;
    public final FrameLayout containerLayout;
    public final ImageView poseFadeFrame0;
    public final ImageView statueTop;
    public final ImageView textCilin;
    public final ImageView textCixiang;

  @NonNull
  public static ClipLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClipLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The cast throws ClassCastException if the binding class registered for this layout does not
    // extend this one.
    return (ClipLayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_annual_report_pose, parent, attachToParent, null);
  }

  @NonNull
  public static ClipLayoutBinding bind(@NonNull View view) {
    // Uses the same layout id as inflate, so view must be the root of a layout_annual_report_pose
    // tree.
    return (ClipLayoutBinding) ViewDataBinding.bind(null, view, R.layout.layout_annual_report_pose);
  }
}
