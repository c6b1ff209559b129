/*
 * Binds a layout with a toolbar, a day label and a RecyclerView, and it has no data variables. The
 * constructor has mapBindings collect the root and the views listed in sViewsWithIds into a
 * six-slot array. It then passes three of those views to the superclass, tags the root with this
 * binding and marks everything dirty. dirtyFlags is guarded by this object's monitor and is the
 * only state: invalidateAll() sets it, executeBindings() clears it and hasPendingBindings() reads
 * it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.R;
import androidx.recyclerview.widget.RecyclerView;

public final class ActivityWholePeopleCloudBodyTestBindingImpl extends ToolbarListBinding {

  /**
   * Maps each view id to its slot in the array mapBindings returns; slot 0 is the root, so the
   * five ids fill slots 1 to 5.
   */
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.toolbar, 1);
    sViewsWithIds.put(2131363053, 2);
    sViewsWithIds.put(R.id.first_text, 3);
    sViewsWithIds.put(R.id.tv_day, 4);
    sViewsWithIds.put(R.id.recyclerview, 5);
  }

  public long dirtyFlags = -1L;

  public ActivityWholePeopleCloudBodyTestBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
  }

  private ActivityWholePeopleCloudBodyTestBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // For example R.id.tv_day maps to 4, so bindings[4] becomes the AppCompatTextView argument; a
    // view of another type in that slot fails the cast.
    super(bindingComponent, root, (RecyclerView) bindings[5], (Toolbar) bindings[1],
        (AppCompatTextView) bindings[4]);
    final ConstraintLayout mboundView0 = (ConstraintLayout) bindings[0];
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
