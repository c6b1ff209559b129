/*
 * Wires a camera screen layout to CameraPreviewBaseBinding. The public constructor has mapBindings
 * collect the root's views into a 12-slot array using viewIdMap, and the private one casts
 * selected slots into the base constructor. A single dirty flag, guarded by the instance lock,
 * records whether a rebind is pending. executeBindings only clears it, because the layout has no
 * variables or observable fields.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.R;
import androidx.legacy.widget.Space;

import com.bravevik.app.ui.competition.FaceGuideOverlayView;

public final class CameraPreviewBinding extends CameraPreviewBaseBinding {
  // View ids mapped to their binding indices
  public static final SparseIntArray viewIdMap = new SparseIntArray();
  
  static {
    // Eleven unique ids map to 1 to 11; keep each index below the 12 passed to mapBindings().
    viewIdMap.put(2131362111, 1);
    viewIdMap.put(2131362783, 2);
    viewIdMap.put(2131362784, 3);
    viewIdMap.put(2131362729, 4);
    viewIdMap.put(2131363501, 5);
    viewIdMap.put(R.id.manualEntryCount, 6);
    viewIdMap.put(2131364170, 7);
    viewIdMap.put(2131364277, 8);
    viewIdMap.put(2131364278, 9);
    viewIdMap.put(2131364276, 10);
    viewIdMap.put(2131364279, 11);
  }
  
  public long dirtyFlags;
  
  public CameraPreviewBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, null, viewIdMap));
  }
  
  // Takes the views already mapped from the root
  private CameraPreviewBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot numbers follow viewIdMap, not the parameter order. For example, the view whose id maps
    // to 1 lands in bindings[1] and is cast to PreviewView, while slot 4 becomes the first text
    // view.
    super(bindingComponent, root, (PreviewView)bindings[1], (AppCompatTextView)bindings[4], (FaceGuideOverlayView)bindings[2], (Space)bindings[3], (AppCompatTextView)bindings[5], (AppCompatTextView)bindings[7], (AppCompatTextView)bindings[6]);
    // All bits stay set until invalidateAll() at the end of construction replaces the value with
    // 1.
    this.dirtyFlags = -1L;
    ((ConstraintLayout)bindings[0]).setTag(null);
    // Tagging the root with this binding lets ViewDataBinding find the binding again from the
    // view.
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
