/*
 * Concrete binding for a layout of eight AppCompatImageViews under a root ConstraintLayout.
 * mapBindings fills nine slots from the ids in sViewsWithIds, and the private constructor passes
 * all eight images to the superclass, then tags the root and invalidates. There are no variables
 * or observable fields, so the dirty flag only records whether executeBindings has run since the
 * last invalidateAll.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.R;

public final class LayoutChestStretchBindingLandImpl extends IconGridBaseBinding {
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(2131363269, 1);
    sViewsWithIds.put(2131363043, 2);
    sViewsWithIds.put(2131363265, 3);
    sViewsWithIds.put(2131363041, 4);
    sViewsWithIds.put(2131363270, 5);
    sViewsWithIds.put(2131363044, 6);
    sViewsWithIds.put(2131363266, 7);
    sViewsWithIds.put(2131363042, 8);
  }

  public long mDirtyFlags = -1L;

  public LayoutChestStretchBindingLandImpl(DataBindingComponent bindingComponent, View root) {
    // Nine slots: slot 0 for the root and slots 1 to 8 for the image ids.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
  }

  // bindings holds the views found under root, indexed as in sViewsWithIds
  private LayoutChestStretchBindingLandImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Every argument has the same type, so the slot order 4, 8, 2, 6, 3, 7, 1, 5 is the only thing
    // tying each image to its field; a mismatch would not fail any cast.
    super(bindingComponent, root, (AppCompatImageView) bindings[4], (AppCompatImageView) bindings[8],
        (AppCompatImageView) bindings[2], (AppCompatImageView) bindings[6], (AppCompatImageView) bindings[3],
        (AppCompatImageView) bindings[7], (AppCompatImageView) bindings[1], (AppCompatImageView) bindings[5]);
    ((ConstraintLayout) bindings[0]).setTag(null);
    root.setTag(R.id.dataBinding, this);
    // hasPendingBindings returns true from here until executeBindings clears the flag.
    invalidateAll();
  }

  // Clears the dirty flags once the bindings have run.
  @Override
  public final void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  // Marks all bindings dirty and requests a rebind.
  @Override
  public final void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 1L;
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
