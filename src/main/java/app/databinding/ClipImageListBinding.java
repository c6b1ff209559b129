/*
 * Binds a FrameLayout-rooted layout of pose frames, corner lights, people and result images and a
 * ClipIView score bar, with no data variables. The constructor gets a 14-slot array from
 * mapBindings, casts the slots to their view types, passes them to the superclass, tags the root
 * and calls invalidateAll(). After that, dirtyFlags alone, read and written under this object's
 * monitor, decides whether a binding pass is pending.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.R;

import com.bravevik.app.widegt.ClipIView;

public final class ClipImageListBinding extends ClipImageGridBinding {

  /**
   * Slot index per view id; indices run 1 to 13 because mapBindings keeps slot 0 for the root,
   * giving the array length 14 used below.
   */
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.pose_frame_1, 1);
    sViewsWithIds.put(R.id.pose_frame_2, 2);
    sViewsWithIds.put(R.id.pose_frame_3, 3);
    sViewsWithIds.put(R.id.pose_fade_frame_0, 4);
    sViewsWithIds.put(R.id.pose_contain_cl, 5);
    sViewsWithIds.put(R.id.pose_top_left_light, 6);
    sViewsWithIds.put(R.id.pose_top_right_light, 7);
    sViewsWithIds.put(R.id.pose_bottom_left_light, 8);
    sViewsWithIds.put(R.id.pose_bottom_right_light, 9);
    sViewsWithIds.put(R.id.pose_frame_4, 10);
    sViewsWithIds.put(R.id.pose_people, 11);
    sViewsWithIds.put(R.id.pose_result, 12);
    sViewsWithIds.put(R.id.pose_game_score_bar, 13);
  }

  /**
   * Starts with every bit set; the constructor's invalidateAll() replaces it with 1.
   */
  public long dirtyFlags = -1L;

  public ClipImageListBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, null, sViewsWithIds));
  }

  private ClipImageListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // For example R.id.pose_game_score_bar maps to 13, so bindings[13] is cast to ClipIView; the
    // root in slot 0 is also passed, as the last argument.
    super(bindingComponent, root, (ImageView) bindings[8], (ImageView) bindings[9],
        (ConstraintLayout) bindings[5], (ImageView) bindings[4], (ImageView) bindings[1], (ImageView) bindings[2],
        (ImageView) bindings[3], (ImageView) bindings[10], (ClipIView) bindings[13], (ImageView) bindings[11],
        (ImageView) bindings[12], (ImageView) bindings[6], (ImageView) bindings[7], (FrameLayout) bindings[0]);
    final FrameLayout mboundView0 = (FrameLayout) bindings[0];
    mboundView0.setTag(null);
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
        dirtyFlags = 0L;
    }
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
        if (dirtyFlags != 0L) {
            return true;
        }
    }
    return false;
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 1L;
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
