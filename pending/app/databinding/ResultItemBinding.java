package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public final class ResultItemBinding extends IconTextBaseBinding {
  public long dirtyFlags;
  
  public ResultItemBinding(androidx.databinding.c_2 bindingComponent, View[] roots) {
    this(bindingComponent, roots, ViewDataBinding.s(bindingComponent, roots, 5));
  }
  
  // Takes the views already mapped from the merged roots
  private ResultItemBinding(androidx.databinding.c_2 bindingComponent, View[] roots, Object[] bindings) {
    // roots[0] becomes the root view, so an empty roots array throws here; each cast must match
    // the view at that index.
    super(roots[0], (View)bindings[0], (AppCompatImageView)bindings[1], (AppCompatImageView)bindings[4], (AppCompatTextView)bindings[2], (AppCompatTextView)bindings[3], bindingComponent);
    this.dirtyFlags = -1L;
    this.divider.setTag(null);
    this.leftIcon.setTag(null);
    this.rightIcon.setTag(null);
    this.primaryText.setTag(null);
    this.secondaryText.setTag(null);
    // Gets the whole roots array, where the single-root bindings tag only root.
    u(roots);
    p();
  }
  
  @Override
  public final void k() {
    synchronized (this) {
      this.dirtyFlags = 0L;
      return;
    } 
  }
  
  @Override
  public final boolean n() {
    synchronized (this) {
      if (this.dirtyFlags != 0L)
        return true; 
      return false;
    } 
  }
  
  @Override
  public final void p() {
    synchronized (this) {
      this.dirtyFlags = 1L;
    } 
    // Runs after the lock is released.
    t();
  }
}
