/*
 * Concrete binding that maps a LinearLayout root, a title bar and a ViewPager2 into three slots by
 * id and hands the two child views to the base class. The layout has no variables, so a bind pass
 * only resets the dirty flag that invalidateAll sets.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.R;
import androidx.viewpager2.widget.ViewPager2;

import com.bravevik.app.widegt.TitleBar;

public final class TitleBarPagerBinding extends TitleBarPagerBaseBinding {

  public static final SparseIntArray viewIndexes = new SparseIntArray();

  public long dirtyFlags = -1;

  public TitleBarPagerBinding(DataBindingComponent root, View view) {
    // Three slots: the root at 0, title_bar at 1 and view_pager at 2.
    this(root, view, ViewDataBinding.mapBindings(root, view, 3, null, viewIndexes));
  }

  private TitleBarPagerBinding(DataBindingComponent root, View view, Object[] bindings) {
    // Slot 1 becomes titleBar and slot 2 becomes viewPager; a view of another type at either id
    // throws ClassCastException here.
    super(root, view, (TitleBar)bindings[1]
    ,(ViewPager2) bindings[2]
        );
    ((LinearLayout) bindings[0]).setTag(null);
    view.setTag(R.id.dataBinding, this);
    // Schedules the first bind pass once both views are stored and the binding is tagged on the
    // root.
    invalidateAll();
  }

  static {
    viewIndexes.put(R.id.title_bar, 1);
    viewIndexes.put(R.id.view_pager, 2);
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
      dirtyFlags = 1;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
      dirtyFlags = 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // This layout declares no variables.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observed fields exist, so a field change never requests a rebind.
    return false;
  }
}
