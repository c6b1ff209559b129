/*
 * Concrete binding that maps a thirteen-slot layout by id: a ConstraintLayout root, nine text
 * views, a plain view and two image views. The nine text views and the plain view go to the base
 * class in its parameter order, while the two image views are only type-checked. There are no
 * variables, so a bind pass just clears the dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.R;

public final class StatsItemBinding extends StatsBaseBinding {

  public static final SparseIntArray viewIndexes = new SparseIntArray();

  public long dirtyFlags = -1;

  public StatsItemBinding(DataBindingComponent root, View view) {
    // Thirteen slots: the root at 0 and the twelve ids of the static block at 1 to 12.
    this(root, view, ViewDataBinding.mapBindings(root, view, 13, null, viewIndexes));
  }

  private StatsItemBinding(DataBindingComponent root, View view, Object[] bindings) {
    // Arguments follow the base parameters, not the slots: slot 7 goes first, slot 6 second, slot
    // 9 third, and the plain view in slot 5 goes last. Swapping two TextView slots would compile
    // but would wire the wrong views.
    super(root, view, (TextView) bindings[7]
    ,(TextView) bindings[6]
    ,(TextView) bindings[9]
    ,(TextView) bindings[8]
    ,(TextView) bindings[11]
    ,(TextView) bindings[10]
    ,(TextView) bindings[12]
    ,(TextView) bindings[3]
    ,(TextView) bindings[2]
    ,(View) bindings[5]
        );
    // views the base binding keeps no field for; the casts still check the layout
    AppCompatImageView headerImage = (AppCompatImageView) bindings[1];
    ImageView markerImage = (ImageView) bindings[4];
    ((ConstraintLayout) bindings[0]).setTag(null);
    view.setTag(R.id.dataBinding, this);
    // Runs after every field is set, so the scheduled rebind sees a complete binding.
    invalidateAll();
  }

  static {
    viewIndexes.put(R.id.om_cl_empty, 1);
    viewIndexes.put(2131364666, 2);
    viewIndexes.put(2131364665, 3);
    viewIndexes.put(2131364663, 4);
    viewIndexes.put(2131364936, 5);
    viewIndexes.put(2131364407, 6);
    viewIndexes.put(R.id.hwtab_tv_identify_status, 7);
    viewIndexes.put(2131364521, 8);
    viewIndexes.put(R.id.om_v7, 9);
    viewIndexes.put(2131364641, 10);
    viewIndexes.put(R.id.tv_score, 11);
    viewIndexes.put(R.id.confirm_action, 12);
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
      // Any non-zero flag counts as pending, and it stays so until executeBindings writes 0.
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
