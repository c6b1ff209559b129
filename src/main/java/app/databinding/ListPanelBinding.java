/*
 * Binds a twenty-slot panel with a VideoView, several images, text views, two plain views and a
 * nested ConstraintLayout, and declares no data variables. The constructor has mapBindings walk
 * the root and sort views into slots by the ids in sViewsWithIds. It then casts the slots for the
 * superclass, tags the root and calls invalidateAll(). From then on the only state is dirtyFlags,
 * set, cleared and read under this object's monitor.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.R;

public final class ListPanelBinding extends VideoPlayerBinding {

  /**
   * Keys are view ids, given either as R.id constants or as plain integers; values are slots 1 to
   * 19, with slot 0 kept for the root.
   */
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(2131363080, 1);
    sViewsWithIds.put(2131364509, 2);
    sViewsWithIds.put(R.id.first_text, 3);
    sViewsWithIds.put(2131364487, 4);
    sViewsWithIds.put(2131363214, 5);
    sViewsWithIds.put(2131362271, 6);
    sViewsWithIds.put(2131363213, 7);
    sViewsWithIds.put(2131364625, 8);
    sViewsWithIds.put(2131364627, 9);
    sViewsWithIds.put(2131364624, 10);
    sViewsWithIds.put(2131362281, 11);
    sViewsWithIds.put(2131363223, 12);
    sViewsWithIds.put(2131364659, 13);
    sViewsWithIds.put(2131364660, 14);
    sViewsWithIds.put(2131364658, 15);
    sViewsWithIds.put(2131364436, 16);
    sViewsWithIds.put(R.id.poster_nick_name, 17);
    sViewsWithIds.put(2131362326, 18);
    sViewsWithIds.put(2131364904, 19);
  }

  /**
   * All bits are set until invalidateAll() in the constructor sets the flags to 1.
   */
  public long dirtyFlags = -1L;

  public ListPanelBinding(DataBindingComponent bindingComponent, View root) {
    // The count of 20 is one root slot plus the 19 mapped ids.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 20, null, sViewsWithIds));
  }

  private ListPanelBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // For example R.id.poster_nick_name maps to 17, so bindings[17] is the fourth TextView
    // argument; the root in slot 0 is also passed, as the eighth argument.
    super(bindingComponent, root, (View) bindings[6], (View) bindings[11], (ConstraintLayout) bindings[18],
        (ImageView) bindings[1], (ImageView) bindings[7], (ImageView) bindings[5], (ImageView) bindings[12],
        (ConstraintLayout) bindings[0], (TextView) bindings[16], (TextView) bindings[3], (TextView) bindings[4],
        (TextView) bindings[17], (TextView) bindings[2], (TextView) bindings[10], (TextView) bindings[8],
        (TextView) bindings[9], (TextView) bindings[15], (TextView) bindings[13], (TextView) bindings[14],
        (VideoView) bindings[19]);
    final ConstraintLayout mboundView0 = (ConstraintLayout) bindings[0];
    mboundView0.setTag(null);
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  /**
   * With no variables there is nothing to write to the views, so the pass only clears dirtyFlags.
   */
  @Override
  public final void executeBindings() {
    synchronized(this) {
        dirtyFlags = 0L;
    }
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
        if (dirtyFlags != 0L) {
            return true;
        }
    }
    return false;
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 1L;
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
