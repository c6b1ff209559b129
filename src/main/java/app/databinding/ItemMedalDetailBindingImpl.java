/*
 * Binds a medal detail item: a FrameLayout, a medal image and a detail text under a
 * ConstraintLayout root, with no data variables. The constructor fills a four-slot array through
 * mapBindings, hands slots 1 to 3 to the superclass and tags the root. dirtyFlags, guarded by this
 * object's monitor, is set by invalidateAll(), cleared by executeBindings() and read by
 * hasPendingBindings().
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.R;

public final class ItemMedalDetailBindingImpl extends FrameImageTextBinding {
  /**
   * Three ids map to slots 1, 2 and 3, in the same order the superclass takes them; slot 0 is the
   * root.
   */
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.honor_frame_layout, 1);
    sViewsWithIds.put(R.id.iv_medal, 2);
    sViewsWithIds.put(R.id.honor_detail_text, 3);
  }

  /**
   * All bits are set, so hasPendingBindings() reports pending work until executeBindings() clears them.
   */
  public long dirtyFlags = -1L;

  public ItemMedalDetailBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
  }

  private ItemMedalDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, (FrameLayout) bindings[1], (AppCompatImageView) bindings[2],
        (TextView) bindings[3]);
    final ConstraintLayout mboundView0 = (ConstraintLayout) bindings[0];
    mboundView0.setTag(null);
    // Stores this binding on the root under the data binding key. That happens before invalidateAll(), which
    // runs last once every field is set.
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
        dirtyFlags = 0L;
    }
  }

  /**
   * Returns true for any nonzero value, so both the initial -1 and the 1 set by invalidateAll()
   * count as pending.
   */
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
   * Stores exactly 1 rather than adding a bit to the current value, since this class uses only
   * that one bit.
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
