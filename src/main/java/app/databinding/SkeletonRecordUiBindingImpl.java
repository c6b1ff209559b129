package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.R;

import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.bravevik.app.widegt.CircleProgress;

public final class SkeletonRecordUiBindingImpl extends VideoCardBaseBinding {
  // View ids mapped to their binding indices
  public static final SparseIntArray viewIdMap = new SparseIntArray();
  
  static {
    // Keys must be unique, since a repeated put replaces the earlier index; every index must stay
    // below the 16 passed to mapBindings().
    viewIdMap.put(2131362502, 1);
    viewIdMap.put(R.id.player_view, 2);
    viewIdMap.put(2131364100, 3);
    viewIdMap.put(2131363064, 4);
    viewIdMap.put(2131363249, 5);
    viewIdMap.put(2131362491, 6);
    viewIdMap.put(2131364704, 7);
    viewIdMap.put(2131363250, 8);
    viewIdMap.put(2131362856, 9);
    viewIdMap.put(2131363287, 10);
    viewIdMap.put(2131363109, 11);
    viewIdMap.put(R.id.sub_title, 12);
    viewIdMap.put(R.id.confirm_action, 13);
    viewIdMap.put(R.id.iv_back, 14);
    viewIdMap.put(2131362857, 15);
  }
  
  /**
   * Starts at -1, with all bits set, until invalidateAll() sets it to 1; hasPendingBindings() returns true for any nonzero
   * value.
   */
  public long dirtyFlags;
  
  public SkeletonRecordUiBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    // 16 covers indices 0 to 15: slot 0 plus the 15 ids mapped above.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, null, viewIdMap));
  }
  
  // Takes the views already mapped from the root
  private SkeletonRecordUiBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Each cast must match that view's type in the layout, or construction throws
    // ClassCastException.
    super(bindingComponent, root, (CircleProgress)bindings[6], (CardView)bindings[1], (Group)bindings[9], (Group)bindings[15], (AppCompatImageView)bindings[14], (AppCompatImageView)bindings[4], (AppCompatImageView)bindings[11], (AppCompatImageView)bindings[10], (StyledPlayerView)bindings[2], (AppCompatTextView)bindings[12], (AppCompatTextView)bindings[13]);
    this.dirtyFlags = -1L;
    ((ConstraintLayout)bindings[0]).setTag(null);
    root.setTag(R.id.dataBinding, this);
    // Kept last so every view field is assigned before requestRebind() is called.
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
