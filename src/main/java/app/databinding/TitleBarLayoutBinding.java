package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.R;

public final class TitleBarLayoutBinding extends ConstraintLinearBaseBinding {
  // View ids mapped to their binding indices
  public static final SparseIntArray viewIdMap = new SparseIntArray();
  
  static {
    // A repeated key would replace the earlier index; indices must stay below the 5 passed to mapBindings().
    viewIdMap.put(R.id.info_right_rights, 1);
    viewIdMap.put(R.id.info_right_read, 2);
    viewIdMap.put(R.id.info_right_personal, 3);
    viewIdMap.put(R.id.privacy_titlebar, 4);
  }
  
  public long dirtyFlags;
  
  public TitleBarLayoutBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    // 5 covers indices 0 to 4: slot 0 plus the four mapped ids.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, viewIdMap));
  }
  
  // Takes the views already mapped from the root
  private TitleBarLayoutBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, (ConstraintLayout)bindings[0], (LinearLayout)bindings[2], (LinearLayout)bindings[1]);
    this.dirtyFlags = -1L;
    ((ConstraintLayout) bindings[0]).setTag(null);
    root.setTag(R.id.dataBinding, this);
    // Called last, after the root tag is set, so requestRebind() sees every field assigned.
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
