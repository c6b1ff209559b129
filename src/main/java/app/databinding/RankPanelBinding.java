/*
 * Binds a ranking panel whose root includes a rank item layout, together with a back image, a
 * RecyclerView, an empty-state layout and three text views. mapBindings fills eight slots and
 * creates the included item's binding in slot 1 from sIncludes. This binding drives its child:
 * executeBindings() runs the child's pass, hasPendingBindings() also asks the child, and
 * invalidateAll() invalidates the child before scheduling its own pass.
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
import androidx.recyclerview.widget.RecyclerView;

public final class RankPanelBinding extends RankPanelBase {

  public static final ViewDataBinding.IncludedLayouts sIncludes;

  static {
    // Sized to the eight slots; the include inside the root (index 0) with tag hw_punch_rank_item
    // goes to slot 1 using R.layout.hw_punch_rank_item.
    sIncludes = new ViewDataBinding.IncludedLayouts(8);
    sIncludes.setIncludes(0, new String[] { "hw_punch_rank_item" }, new int[] { 1 }, new int[] { R.layout.hw_punch_rank_item });
  }

  public static final SparseIntArray sViewsWithIds;

  static {
    // Ids start at slot 2 because slot 0 is the root and slot 1 is the include.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.iv_back, 2);
    sViewsWithIds.put(R.id.hwtab_tv_identify_status, 3);
    sViewsWithIds.put(R.id.hwtab_text_eight, 4);
    sViewsWithIds.put(R.id.rv_rank, 5);
    sViewsWithIds.put(R.id.clstab_cl_empty, 6);
    sViewsWithIds.put(R.id.tv_school, 7);
  }

  public long dirtyFlags = -1L;

  public RankPanelBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private RankPanelBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, (ConstraintLayout) bindings[6], (ImageView) bindings[2],
        (RecyclerView) bindings[5], (TextView) bindings[3], (TextView) bindings[7], (TextView) bindings[4],
        (StatsBinding) bindings[1]);
    final ConstraintLayout mboundView0 = (ConstraintLayout) bindings[0];
    mboundView0.setTag(null);
    // The included item binding is driven by this one.
    if (footer != null) {
      setContainedBinding(footer);
    }
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public final void executeBindings() {
    // This binding's own flags are cleared first, then the child's pending bindings run in the
    // same pass.
    synchronized(this) {
        dirtyFlags = 0L;
    }
    executeBindingsOn(footer);
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
        if (dirtyFlags != 0L) {
            return true;
        }
    }
    if (footer.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // This layout uses the value 2 (bit 1) instead of 1; any nonzero value still counts as
        // pending.
        dirtyFlags = 2L;
    }
    // The child is handled before requestRebind() is called on this binding.
    footer.invalidateAll();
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
