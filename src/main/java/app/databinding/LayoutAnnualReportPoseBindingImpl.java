/*
 * Binds a frame-layout root that holds fourteen ID-mapped views and hands all fifteen slots to the
 * base class. Most of the views are images, plus a constraint layout and a clip view. Nothing in
 * the layout is variable, so after construction the binding's work is limited to setting and
 * clearing a dirty flag. Construction runs in order: mapBindings fills the array, the base stores
 * the views, the root tag is cleared, and the binding is tagged onto the root before the first
 * rebind is requested.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.R;

import com.bravevik.app.widegt.ClipIView;

public final class LayoutAnnualReportPoseBindingImpl extends ClipLayoutBinding {
  public static final SparseIntArray viewIds;

  static {
    viewIds = new SparseIntArray();
    viewIds.put(R.id.pose_frame_1, 1);
    viewIds.put(R.id.pose_frame_2, 2);
    viewIds.put(R.id.pose_frame_3, 3);
    viewIds.put(R.id.pose_fade_frame_0, 4);
    viewIds.put(R.id.pose_contain_cl, 5);
    viewIds.put(R.id.pose_top_left_light, 6);
    viewIds.put(R.id.pose_top_right_light, 7);
    viewIds.put(R.id.pose_bottom_left_light, 8);
    viewIds.put(R.id.pose_bottom_right_light, 9);
    viewIds.put(R.id.pose_frame_4, 10);
    viewIds.put(R.id.pose_people, 11);
    viewIds.put(R.id.pose_result, 12);
    viewIds.put(R.id.pose_game_score_bar, 13);
    viewIds.put(2131362116, 14);
  }

  public long dirtyFlags = -1;

  public LayoutAnnualReportPoseBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Fifteen slots is one more than the largest slot number in viewIds, so every entry has room.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, null, viewIds));
  }

  private LayoutAnnualReportPoseBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The argument order follows the base constructor, not the slots: for example, pose_frame_1 in
    // slot 1 is the sixth view argument, and the root frame layout from slot 0 comes last.
    super(bindingComponent, root, (ImageView) bindings[14], (ImageView) bindings[8], (ImageView) bindings[9], (ConstraintLayout) bindings[5], (ImageView) bindings[4], (ImageView) bindings[1], (ImageView) bindings[2], (ImageView) bindings[3], (ImageView) bindings[10], (ClipIView) bindings[13], (ImageView) bindings[11], (ImageView) bindings[12], (ImageView) bindings[6], (ImageView) bindings[7], (FrameLayout) bindings[0]);
    FrameLayout innerBp0 = (FrameLayout) bindings[0];
    innerBp0.setTag(null);
    root.setTag(R.id.dataBinding,this);
    this.invalidateAll();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      return dirtyFlags != 0;
    }
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
      dirtyFlags = 0;
    }
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
      dirtyFlags = 1;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // This layout declares no variables.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
