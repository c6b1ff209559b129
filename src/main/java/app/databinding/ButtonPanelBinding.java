package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.R;

public final class ButtonPanelBinding extends TextQuadBinding {
  /**
   * Maps five view ids to slots 1 to 5; slot 0 is the root layout.
   */
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(2131364411, 1);
    sViewsWithIds.put(R.id.honor_slot23, 2);
    sViewsWithIds.put(R.id.title, 3);
    sViewsWithIds.put(R.id.tv_caption1, 4);
    sViewsWithIds.put(2131364380, 5);
  }

  public long mDirtyFlags = -1L;

  public ButtonPanelBinding(DataBindingComponent bindingComponent, View root) {
    // 6 slots: five mapped views plus the root.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
  }

  // bindings holds the views found under root, indexed as in sViewsWithIds
  private ButtonPanelBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The component goes last here, unlike most sibling bindings; three TextView slots are
    // positional, so swapping two compiles silently.
    super(root, (TextView) bindings[1], (TextView) bindings[3], (TextView) bindings[4],
        (AppCompatTextView) bindings[5], bindingComponent);
    // view that has an id but no field
    AppCompatImageView iconImage = (AppCompatImageView) bindings[2];
    ((ConstraintLayout) bindings[0]).setTag(null);
    root.setTag(R.id.dataBinding, this);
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
    // requestRebind() is called outside the lock so the rebind request does not run while holding this
    // object's monitor.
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
