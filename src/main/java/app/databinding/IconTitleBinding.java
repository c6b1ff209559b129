/*
 * Backs SimpleTextBinding with views from a ConstraintLayout whose viewIdMap lists three ids.
 * mapBindings fills a four-slot array, the private constructor hands two text views to the base
 * class, and the dirty flag then tracks whether a rebind is still outstanding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.R;

public final class IconTitleBinding extends SimpleTextBinding {
  // View ids mapped to their binding indices
  public static final SparseIntArray viewIdMap = new SparseIntArray();
  
  static {
    // Keep each index below the 4 passed to mapBindings(); a repeated key keeps only its last index.
    viewIdMap.put(R.id.iv_indicator, 1);
    viewIdMap.put(R.id.title, 2);
    viewIdMap.put(R.id.first_text, 3);
  }
  
  public long dirtyFlags;
  
  public IconTitleBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, viewIdMap));
  }
  
  // Takes the views already mapped from the root
  private IconTitleBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 3 (first_text in viewIdMap) is passed before slot 2 (title), so the base class receives
    // them in reverse map order.
    super(bindingComponent, root, (AppCompatTextView)bindings[3], (AppCompatTextView)bindings[2]);
    this.dirtyFlags = -1L;
    ((ConstraintLayout)bindings[0]).setTag(null);
    root.setTag(R.id.dataBinding, this);
    // Placed last so the flag becomes 1 and a rebind is requested only once the fields and the
    // root tag are set.
    invalidateAll();
  }
  
  @Override
  public final void executeBindings() {
    synchronized (this) {
      this.dirtyFlags = 0L;
      return;
    } 
  }
  
  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      // Any nonzero value, including the initial -1, counts as pending.
      if (this.dirtyFlags != 0L)
        return true; 
      return false;
    } 
  }
  
  @Override
  public final void invalidateAll() {
    synchronized (this) {
      this.dirtyFlags = 1L;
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
