/*
 * Exposes an icon image view and a label text view of one layout, and provides static helpers to
 * inflate that layout or bind an existing view to it. Every helper passes a null binding
 * component, so no custom component is involved.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import com.bravevik.app.R;

public abstract class ItemSitAndReachPoseExplainBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE;

  static {
    DEFAULT_VALUE = 0;
  }

  @NonNull
  public final AppCompatImageView iconView;

  @NonNull
  public final AppCompatTextView labelText;

  public ItemSitAndReachPoseExplainBinding(Object _bindingComponent, View _root,
      AppCompatImageView iconView, AppCompatTextView labelText) {
    super(_bindingComponent, _root, 0);
    this.iconView = iconView;
    this.labelText = labelText;
  }

  @NonNull
  public static ItemSitAndReachPoseExplainBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and attachToParent false, which gives a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSitAndReachPoseExplainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The cast holds because the library returns the binding it created for this layout ID.
    return (ItemSitAndReachPoseExplainBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_sit_and_reach_pose_explain, parent, attachToParent, null);
  }

  @NonNull
  public static ItemSitAndReachPoseExplainBinding bind(@NonNull View view) {
    return (ItemSitAndReachPoseExplainBinding) ViewDataBinding.bind(null, view, R.layout.item_sit_and_reach_pose_explain);
  }
}
