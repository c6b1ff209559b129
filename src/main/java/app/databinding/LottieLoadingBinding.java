/*
 * Connects a loading screen with image views, a Lottie animation and a progress bar to
 * ImageProgressBaseBinding. The public constructor maps the views under the ConstraintLayout root
 * into eight slots through viewIdMap. The private one casts slots 1 to 7 to their widget types
 * before passing them on. The dirty flag, changed only under the instance lock, is what
 * hasPendingBindings() reports.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.R;

import com.airbnb.lottie.LottieAnimationView;

public final class LottieLoadingBinding extends ImageProgressBaseBinding {
  // View ids mapped to their binding indices
  public static final SparseIntArray viewIdMap = new SparseIntArray();
  
  static {
    // Seven unique ids map to 1 to 7; keep every index below the 8 passed to mapBindings().
    viewIdMap.put(R.id.iv_ice, 1);
    viewIdMap.put(R.id.lottie_view_break, 2);
    viewIdMap.put(R.id.iv_brick1, 3);
    viewIdMap.put(R.id.iv_brick2, 4);
    viewIdMap.put(R.id.iv_light1, 5);
    viewIdMap.put(R.id.iv_light2, 6);
    viewIdMap.put(R.id.pb_progress, 7);
  }
  
  public long dirtyFlags;
  
  public LottieLoadingBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, viewIdMap));
  }
  
  // Takes the views already mapped from the root
  private LottieLoadingBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The argument order differs from the map: the bricks (slots 3 and 4) come before the ice
    // (slot 1), then the lights (5, 6), the Lottie view (2) and the progress bar (7). A view of
    // the wrong widget type at any slot fails its cast.
    super(bindingComponent, root, (AppCompatImageView)bindings[3], (AppCompatImageView)bindings[4], (AppCompatImageView)bindings[1], (AppCompatImageView)bindings[5], (AppCompatImageView)bindings[6], (LottieAnimationView)bindings[2], (ProgressBar)bindings[7]);
    this.dirtyFlags = -1L;
    ((ConstraintLayout)bindings[0]).setTag(null);
    root.setTag(R.id.dataBinding, this);
    // Last step, so requestRebind() runs with all fields assigned.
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
      // 1 marks the single dirty state; requestRebind() then runs outside the lock.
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
