/*
 * Binds a layout of brick and light images, a line and an arrow image, a LottieAnimationView and a
 * label, with no data variables. mapBindings fills an 11-slot array from the root and the ten ids
 * in sViewsWithIds. The constructor casts ten of the slots for the superclass, tags the root with
 * this binding and calls invalidateAll(). dirtyFlags, guarded by this object's monitor, then
 * records whether a pass is pending until executeBindings() clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.R;

import com.airbnb.lottie.LottieAnimationView;

public final class IconListBinding extends LottieAnimationBinding {

  /**
   * Ten view ids map to slots 1 to 10, which is why mapBindings is asked for 11 slots.
   */
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.iv_line, 1);
    sViewsWithIds.put(R.id.iv_arrow, 2);
    sViewsWithIds.put(R.id.lottie_view, 3);
    sViewsWithIds.put(R.id.tv_label, 4);
    sViewsWithIds.put(R.id.iv_brick0, 5);
    sViewsWithIds.put(R.id.iv_brick1, 6);
    sViewsWithIds.put(R.id.iv_brick2, 7);
    sViewsWithIds.put(R.id.iv_light0, 8);
    sViewsWithIds.put(R.id.iv_light1, 9);
    sViewsWithIds.put(R.id.iv_light2, 10);
  }

  /**
   * All bits are set until invalidateAll() below narrows the flags to a single bit.
   */
  public long dirtyFlags = -1L;

  public IconListBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
  }

  private IconListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The superclass receives iv_arrow (slot 2) first and iv_line (slot 1) eighth, so the argument
    // order follows the superclass parameters, not the slot numbers.
    super(bindingComponent, root, (AppCompatImageView) bindings[2], (AppCompatImageView) bindings[5],
        (AppCompatImageView) bindings[6], (AppCompatImageView) bindings[7], (AppCompatImageView) bindings[8],
        (AppCompatImageView) bindings[9], (AppCompatImageView) bindings[10], (AppCompatImageView) bindings[1],
        (LottieAnimationView) bindings[3], (AppCompatTextView) bindings[4]);
    final ConstraintLayout mboundView0 = (ConstraintLayout) bindings[0];
    mboundView0.setTag(null);
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  /**
   * No variables are bound, so the pass only resets the flags to 0.
   */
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
