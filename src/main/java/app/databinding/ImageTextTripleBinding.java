/*
 * Ties a participant row layout, with photo, name and bib-number views, to
 * ImageTextPairBaseBinding. mapBindings collects these views into a four-slot array. The private
 * constructor passes them on, tags the root with this binding and invalidates it. Later rebinds
 * only clear the dirty flag, since nothing is bound through variables.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.R;

public final class ImageTextTripleBinding extends ImageTextPairBaseBinding {
  // View ids mapped to their binding indices
  public static final SparseIntArray viewIdMap = new SparseIntArray();
  
  static {
    // Keep each index below the 4 passed to mapBindings(); a repeated key keeps only its last index.
    viewIdMap.put(R.id.participantPhoto, 1);
    viewIdMap.put(R.id.participantName, 2);
    viewIdMap.put(R.id.participantBibNumber, 3);
  }
  
  public long dirtyFlags;
  
  public ImageTextTripleBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, viewIdMap));
  }
  
  // Takes the views already mapped from the root
  private ImageTextTripleBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // This base constructor takes the root first and the component last. Among the text arguments,
    // the bib number (slot 3) comes before the name (slot 2).
    super(root, (ImageView)bindings[1], (TextView)bindings[3], (TextView)bindings[2], bindingComponent);
    this.dirtyFlags = -1L;
    ((ConstraintLayout)bindings[0]).setTag(null);
    root.setTag(R.id.dataBinding, this);
    // Last step, after the root tag is set, so the rebind it requests sees a finished object.
    invalidateAll();
  }
  
  @Override
  public final void executeBindings() {
    synchronized (this) {
      // Zero makes hasPendingBindings() return false until invalidateAll() sets the flag to 1
      // again.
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
