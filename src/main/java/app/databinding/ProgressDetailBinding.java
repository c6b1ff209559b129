/*
 * Maps a detail row built on a ConstraintLayout into AbstractProgressBinding: three images, a
 * progress bar, a plain View and eight TextViews. mapBindings fills a 14-slot array from
 * viewIdMap, and the private constructor casts all thirteen mapped slots into the base
 * constructor. invalidateAll() ends construction. With no variables, executeBindings() only resets
 * the dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.R;

public final class ProgressDetailBinding extends AbstractProgressBinding {
  // View ids mapped to their binding indices
  public static final SparseIntArray viewIdMap = new SparseIntArray();
  
  static {
    // Thirteen unique ids map to 1 to 13; keep each index below the 14 passed to mapBindings().
    viewIdMap.put(R.id.hwitem_icon_image, 1);
    viewIdMap.put(R.id.tv_score, 2);
    viewIdMap.put(R.id.hwitem_rank_text, 3);
    viewIdMap.put(R.id.first_text, 4);
    viewIdMap.put(R.id.hwitem_level_text, 5);
    viewIdMap.put(R.id.hwitem_date_text, 6);
    viewIdMap.put(R.id.pb_prescription, 7);
    viewIdMap.put(R.id.hwitem_badge_image, 8);
    viewIdMap.put(R.id.first_text_fragment_select_identity, 9);
    viewIdMap.put(R.id.iv_arrow, 10);
    viewIdMap.put(R.id.hwitem_title_text, 11);
    viewIdMap.put(R.id.hwitem_subtitle_text, 12);
    viewIdMap.put(2131364094, 13);
  }
  
  public long dirtyFlags;
  
  public ProgressDetailBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    // Slot 0 holds the ConstraintLayout root, which the private constructor casts and clears.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, null, viewIdMap));
  }
  
  // Takes the views already mapped from the root
  private ProgressDetailBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the base constructor, not the slot numbers. iv_arrow (slot 10) comes first,
    // then hwitem_icon_image (1) and hwitem_badge_image (8), and tv_score (slot 2) is the last
    // TextView. Any change to viewIdMap means rechecking every index here.
    super(bindingComponent, root, (ImageView)bindings[10], (ImageView)bindings[1], (ImageView)bindings[8], (ProgressBar)bindings[7], (View)bindings[13], (TextView)bindings[11], (TextView)bindings[12], (TextView)bindings[4], (TextView)bindings[3], (TextView)bindings[9], (TextView)bindings[6], (TextView)bindings[5], (TextView)bindings[2]);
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
      // True from construction until executeBindings() sets the flag to 0.
      if (this.dirtyFlags != 0L)
        return true; 
      return false;
    } 
  }
  
  @Override
  public final void invalidateAll() {
    synchronized (this) {
      // Sets 1 under the lock, then asks for a rebind outside it.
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
