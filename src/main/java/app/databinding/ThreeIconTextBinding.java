/*
 * Binds a layout with a title, three images and two text lines under a ConstraintLayout root, with
 * no data variables. mapBindings fills seven slots from the root and six ids. The constructor
 * passes slots 1 to 6 to the superclass in its parameter order, then tags the root and calls
 * invalidateAll(). dirtyFlags, guarded by this object's monitor, holds the only state.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.R;

public final class ThreeIconTextBinding extends ThreeImageTextBinding {

  /**
   * Six view ids map to slots 1 to 6; slot 0 is the root.
   */
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.title, 1);
    sViewsWithIds.put(R.id.first_text, 2);
    sViewsWithIds.put(R.id.second_image, 3);
    sViewsWithIds.put(R.id.third_image, 4);
    sViewsWithIds.put(R.id.avatar_image, 5);
    sViewsWithIds.put(R.id.second_text, 6);
  }

  public long dirtyFlags = -1L;

  public ThreeIconTextBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
  }

  private ThreeIconTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // R.id.avatar_image maps to 5, so bindings[5] becomes the first ImageView argument, while
    // R.id.title at slot 1 becomes the last TextView argument.
    super(bindingComponent, root, (ImageView) bindings[5], (ImageView) bindings[3], (ImageView) bindings[4],
        (TextView) bindings[2], (TextView) bindings[6], (TextView) bindings[1]);
    final ConstraintLayout mboundView0 = (ConstraintLayout) bindings[0];
    mboundView0.setTag(null);
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public final void executeBindings() {
    // Clears every flag, so hasPendingBindings() returns false until invalidateAll() sets a bit again.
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

  /**
   * The constructor calls this last; storing 1 makes hasPendingBindings() return true until the
   * scheduled pass runs executeBindings().
   */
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
