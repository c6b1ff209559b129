/*
 * Binds a layout whose content comes as several root views, as with a merge layout, to
 * IconTextBaseBinding. mapBindings scans all the roots with no id map, so only views carrying
 * binding tags fill the five slots. Each of those views has its tag cleared, and setRootTag
 * records this binding on the roots.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public final class ResultItemBinding extends IconTextBaseBinding {
  public long dirtyFlags;
  
  public ResultItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View[] roots) {
    this(bindingComponent, roots, ViewDataBinding.mapBindings(bindingComponent, roots, 5, null, null));
  }
  
  // Takes the views already mapped from the merged roots
  private ResultItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
    // roots[0] serves as the single root for the base class. Slot 4, an image, is passed before
    // the two text slots 2 and 3.
    super(roots[0], (View)bindings[0], (AppCompatImageView)bindings[1], (AppCompatImageView)bindings[4], (AppCompatTextView)bindings[2], (AppCompatTextView)bindings[3], bindingComponent);
    this.dirtyFlags = -1L;
    this.divider.setTag(null);
    this.leftIcon.setTag(null);
    this.qrCode.setTag(null);
    this.primaryText.setTag(null);
    this.secondaryText.setTag(null);
    setRootTag(roots);
    // Runs after setRootTag so the rebind request sees every root tagged.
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
