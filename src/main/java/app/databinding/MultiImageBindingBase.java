package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import com.bravevik.app.R;

public abstract class MultiImageBindingBase extends ViewDataBinding {
  public final LinearLayout gameSceneLl;

  /** The root FrameLayout (same view as rootLayout): the moving props are added to it. */
  public final FrameLayout moveRoleRl;

  public final FrameLayout rootLayout;

  public final ImageView scene1DesertBgIv;

  public final ImageView scene1GrassBgIv;

  public final ImageView scene1PlatformBottomIv;

  public final ImageView scene1PlatformTopIv;

  public final ImageView scene1TransitionEndIv;

  public final ImageView scene1TransitionStartIv;

  public final ImageView scene2DesertBgIv;

  public final ImageView scene2GrassBgIv;

  public final ImageView scene2PlatformBottomIv;

  public final ImageView scene2PlatformTopIv;

  public final ImageView scene2TransitionEndIv;

  public final ImageView scene2TransitionStartIv;

  public final ImageView scene3DesertBgIv;

  public final ImageView scene3GrassBgIv;

  public final ImageView scene3PlatformBottomIv;

  public final ImageView scene3PlatformTopIv;

  public final ImageView scene3TransitionEndIv;

  public final ImageView scene3TransitionStartIv;

  public final ConstraintLayout scene1;

  public final ConstraintLayout scene2;

  public final ConstraintLayout scene3;

  public final ImageView roleIv;

  public final FrameLayout peopleGroup;

  public final ImageView coverIv;

  public final ImageView sparksIv;

  protected MultiImageBindingBase(Object bindingComponent, View root, LinearLayout gameSceneLl, FrameLayout rootLayout, ImageView scene1DesertBgIv, ImageView scene1GrassBgIv, ImageView scene1PlatformBottomIv, ImageView scene1PlatformTopIv, ImageView scene1TransitionEndIv, ImageView scene1TransitionStartIv, ImageView scene2DesertBgIv, ImageView scene2GrassBgIv, ImageView scene2PlatformBottomIv, ImageView scene2PlatformTopIv, ImageView scene2TransitionEndIv, ImageView scene2TransitionStartIv, ImageView scene3DesertBgIv, ImageView scene3GrassBgIv, ImageView scene3PlatformBottomIv, ImageView scene3PlatformTopIv, ImageView scene3TransitionEndIv, ImageView scene3TransitionStartIv, ConstraintLayout scene1, ConstraintLayout scene2, ConstraintLayout scene3, ImageView roleIv, FrameLayout peopleGroup, ImageView coverIv, ImageView sparksIv) {
    super(bindingComponent, root, 0);
    this.gameSceneLl = gameSceneLl;
    this.rootLayout = rootLayout;
    this.moveRoleRl = rootLayout;
    this.scene1DesertBgIv = scene1DesertBgIv;
    this.scene1GrassBgIv = scene1GrassBgIv;
    this.scene1PlatformBottomIv = scene1PlatformBottomIv;
    this.scene1PlatformTopIv = scene1PlatformTopIv;
    this.scene1TransitionEndIv = scene1TransitionEndIv;
    this.scene1TransitionStartIv = scene1TransitionStartIv;
    this.scene2DesertBgIv = scene2DesertBgIv;
    this.scene2GrassBgIv = scene2GrassBgIv;
    this.scene2PlatformBottomIv = scene2PlatformBottomIv;
    this.scene2PlatformTopIv = scene2PlatformTopIv;
    this.scene2TransitionEndIv = scene2TransitionEndIv;
    this.scene2TransitionStartIv = scene2TransitionStartIv;
    this.scene3DesertBgIv = scene3DesertBgIv;
    this.scene3GrassBgIv = scene3GrassBgIv;
    this.scene3PlatformBottomIv = scene3PlatformBottomIv;
    this.scene3PlatformTopIv = scene3PlatformTopIv;
    this.scene3TransitionEndIv = scene3TransitionEndIv;
    this.scene3TransitionStartIv = scene3TransitionStartIv;
    this.scene1 = scene1;
    this.scene2 = scene2;
    this.scene3 = scene3;
    this.roleIv = roleIv;
    this.peopleGroup = peopleGroup;
    this.coverIv = coverIv;
    this.sparksIv = sparksIv;
  }

  @NonNull
  public static MultiImageBindingBase inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MultiImageBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    return (MultiImageBindingBase) ViewDataBinding.inflateInternal(inflater, R.layout.layout_squat_parkour, parent, attachToParent, null);
  }

  @NonNull
  public static MultiImageBindingBase bind(@NonNull View view) {
    return (MultiImageBindingBase) ViewDataBinding.bind(null, view, R.layout.layout_squat_parkour);
  }
}
