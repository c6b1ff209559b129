/*
 * Concrete binding that maps a ten-view panel layout of three ConstraintLayouts, two ImageViews
 * and five TextViews into slots by id. It hands them to the base class in that class's parameter
 * order. With no variables declared, a bind pass only resets the dirty flag.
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

public final class DetailItemBinding extends ConstraintPanelBinding {

  public static final SparseIntArray viewIndexes = new SparseIntArray();

  public long dirtyFlags = -1;

  public DetailItemBinding(DataBindingComponent root, View view) {
    // Ten slots: slot 0 is the root, and the nine ids in viewIndexes fill slots 1 to 9.
    this(root, view, ViewDataBinding.mapBindings(root, view, 10, null, viewIndexes));
  }

  private DetailItemBinding(DataBindingComponent root, View view, Object[] bindings) {
    // Arguments are matched by position, not by slot number: slot 3 goes third and slot 2 goes
    // fourth. Swapping two TextView slots would still compile but would wire the wrong views.
    super(root, view, (ConstraintLayout) bindings[0]
        ,(ConstraintLayout) bindings[1]
        ,(ConstraintLayout) bindings[3]
        ,(ImageView) bindings[2]
        ,(ImageView) bindings[6]
        ,(TextView) bindings[5]
        ,(TextView) bindings[7]
        ,(TextView) bindings[8]
        ,(TextView) bindings[4]
        ,(TextView) bindings[9]
        );
    headerPanel.setTag(null);
    view.setTag(R.id.dataBinding, this);
    // Runs after every view field is assigned, so the first rebind request never sees an unset
    // field.
    invalidateAll();
  }

  static {
    viewIndexes.put(R.id.appoint_body, 1);
    viewIndexes.put(R.id.appoint_close, 2);
    viewIndexes.put(R.id.honor_content_layout, 3);
    viewIndexes.put(R.id.title, 4);
    viewIndexes.put(R.id.appoint_count, 5);
    viewIndexes.put(R.id.iv_qr_code, 6);
    viewIndexes.put(R.id.first_text, 7);
    viewIndexes.put(R.id.live_report_arrival_save, 8);
    viewIndexes.put(R.id.live_report_arrival_share, 9);
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
      dirtyFlags = 1;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      // For example, the flag is 1 right after construction, so this returns true; after
      // executeBindings it is 0 and this returns false until invalidateAll runs again.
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
    return false;
  }
}
