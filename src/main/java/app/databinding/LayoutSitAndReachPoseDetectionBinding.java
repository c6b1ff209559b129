/*
 * Holds ten views of one layout as final fields and supplies static factories that inflate or bind
 * that layout through the data binding library. Both inflate overloads end in inflateInternal with
 * R.layout.layout_sit_and_reach_pose_detection and no binding component, and bind wraps an
 * existing view of that layout. The constructor only stores the views it is given.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.bravevik.app.R;

public abstract class LayoutSitAndReachPoseDetectionBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    public final LottieAnimationView animationView;
    public final AppCompatImageView iconCenter;
    public final AppCompatImageView iconEnd;
    public final AppCompatImageView iconStart;
    public final AppCompatTextView labelOne;
    public final AppCompatTextView labelThree;
    public final AppCompatTextView labelTwo;
    public final Group mboundViewId0;
    public final AppCompatTextView subtitleText;
    public final AppCompatTextView titleText;

    static {
        DEFAULT_VALUE = 0;
    }

    public LayoutSitAndReachPoseDetectionBinding(Object bindingComponent, View view, AppCompatTextView titleText, AppCompatTextView subtitleText, Group mboundViewId0, AppCompatImageView iconStart, AppCompatImageView iconEnd, AppCompatImageView iconCenter, LottieAnimationView animationView, AppCompatTextView labelOne, AppCompatTextView labelTwo, AppCompatTextView labelThree) {
        // Local field count 0: nothing observable is watched.
        super(bindingComponent, view, 0);
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.mboundViewId0 = mboundViewId0;
        this.iconStart = iconStart;
        this.iconEnd = iconEnd;
        this.iconCenter = iconCenter;
        this.animationView = animationView;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
    }

  @NonNull
  public static LayoutSitAndReachPoseDetectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent and no attaching, so the caller must add the returned root view to a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSitAndReachPoseDetectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The cast holds only when the class the library creates for this layout extends this one;
    // attachToParent needs a non-null parent to attach to.
    return (LayoutSitAndReachPoseDetectionBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_sit_and_reach_pose_detection, parent, attachToParent, null);
  }

  @NonNull
  public static LayoutSitAndReachPoseDetectionBinding bind(@NonNull View view) {
    // The view must be the root of this layout, or the library cannot bind it.
    return (LayoutSitAndReachPoseDetectionBinding) ViewDataBinding.bind(null, view, R.layout.layout_sit_and_reach_pose_detection);
  }
}
