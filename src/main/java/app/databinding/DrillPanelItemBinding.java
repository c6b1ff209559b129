/*
 * Concrete binding that maps a layout of a ConstraintLayout root, an image, two text views and two
 * plain views into six slots by id and passes the five child views to the base class. Since the
 * layout has no variables or observed fields, binding passes only clear the dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.R;

public final class DrillPanelItemBinding extends OnlineMatchWebBottomViewBinding {

  public static final SparseIntArray viewIndexes = new SparseIntArray();

  public long dirtyFlags = -1;

  public DrillPanelItemBinding(DataBindingComponent root, View view) {
    // Six slots: the root at 0, then the five ids of the static block at 1 to 5.
    this(root, view, ViewDataBinding.mapBindings(root, view, 6, null, viewIndexes));
  }

  private DrillPanelItemBinding(DataBindingComponent root, View view, Object[] bindings) {
    // Passed by position: second_image from slot 3 goes first, om_title_view from slot 5 second
    // and om_subtitle_view from slot 2 third.
    super(root, view, (ImageView)bindings[3]
        ,(TextView) bindings[5]
        ,(TextView) bindings[2]
        ,(View) bindings[1]
        ,(View) bindings[4]
        );
    ((ConstraintLayout) bindings[0]).setTag(null);
    view.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  static {
    viewIndexes.put(R.id.om_divider_view, 1);
    viewIndexes.put(R.id.om_subtitle_view, 2);
    viewIndexes.put(R.id.second_image, 3);
    viewIndexes.put(R.id.om_footer_view, 4);
    viewIndexes.put(R.id.om_title_view, 5);
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
      // Writing 1 under the lock marks a bind as owed; requestRebind then schedules a bind pass,
      // and executeBindings sets the flag back to 0.
      dirtyFlags = 1;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
      dirtyFlags = 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // This layout declares no variables.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observed fields are registered, so no field change ever asks for a rebind.
    return false;
  }
}
