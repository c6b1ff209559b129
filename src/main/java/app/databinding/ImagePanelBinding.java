/*
 * Concrete binding for a row made of an icon and four text views. mapBindings gathers six slots by
 * id, and the private constructor casts five of them into the superclass, passing the root first
 * and the binding component last. The only dirty state is one flag guarded by the instance lock.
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

public final class ImagePanelBinding extends ImageTextsBinding {
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.live_rank_place, 1);
    sViewsWithIds.put(R.id.live_rank_icon, 2);
    sViewsWithIds.put(R.id.live_rank_name, 3);
    sViewsWithIds.put(R.id.live_rank_count, 4);
    sViewsWithIds.put(R.id.live_rank_extra, 5);
  }

  public long mDirtyFlags = -1L;

  public ImagePanelBinding(DataBindingComponent bindingComponent, View root) {
    // Six slots: the root plus the five live_rank ids.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
  }

  // bindings holds the views found under root, indexed as in sViewsWithIds
  private ImagePanelBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // This superclass constructor takes the root first and bindingComponent last; slot 2 is the
    // icon, and slots 3, 1, 4 and 5 are the texts, in that argument order.
    super(root, (ImageView) bindings[2], (TextView) bindings[3], (TextView) bindings[1],
        (TextView) bindings[4], (TextView) bindings[5], bindingComponent);
    ((ConstraintLayout) bindings[0]).setTag(null);
    root.setTag(R.id.dataBinding, this);
    // From here the binding stays pending until executeBindings clears the flag.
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
