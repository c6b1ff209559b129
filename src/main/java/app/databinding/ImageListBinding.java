package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.R;

public final class ImageListBinding extends ImageViewTextsBaseBinding {
  // View ids mapped to their binding indices
  public static final SparseIntArray viewIdMap = new SparseIntArray();
  
  static {
    // Keep each index below the 6 passed to mapBindings(); a repeated key keeps only its last index.
    viewIdMap.put(R.id.iv_indicator, 1);
    viewIdMap.put(R.id.tv_score, 2);
    viewIdMap.put(R.id.first_text, 3);
    viewIdMap.put(R.id.taskitem_item, 4);
    viewIdMap.put(R.id.taskitem_title, 5);
  }
  
  public long dirtyFlags;
  
  public ImageListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    // 6 covers indices 0 to 5: slot 0 plus the five mapped ids.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, viewIdMap));
  }
  
  // Takes the views already mapped from the root
  private ImageListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Views follow superclass parameter order, not index order; a mismatched cast throws
    // ClassCastException.
    super(bindingComponent, root, (AppCompatImageView)bindings[1], (ImageView)bindings[4], (TextView)bindings[3], (TextView)bindings[2], (TextView)bindings[5]);
    this.dirtyFlags = -1L;
    ((ConstraintLayout)bindings[0]).setTag(null);
    root.setTag(R.id.dataBinding, this);
    // Last, so requestRebind() runs with every field assigned.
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
