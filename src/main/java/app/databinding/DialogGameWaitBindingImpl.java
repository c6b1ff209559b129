/*
 * Binds a layout with a ConstraintLayout root and nineteen binding slots, and the layout declares
 * no variables. The public constructor maps the view tree once through viewIdIndexes. The private
 * constructor hands slot 11 to SingleViewBinding and casts the other views to their types.
 * dirtyFlags is the only state: invalidateAll() sets it to 1 and asks for a rebind,
 * executeBindings() clears it, and hasPendingBindings() reports whether it is nonzero, each under
 * the instance lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.R;

public final class DialogGameWaitBindingImpl extends SingleViewBinding {
  /**
   * Keys are view ids and values are slot indexes, so a view whose id is a key lands at that index
   * in the mapped array. The values run from 1 to 18 and slot 0 has no entry.
   */
  public static final SparseIntArray viewIdIndexes;

  static {
    viewIdIndexes = new SparseIntArray();
    viewIdIndexes.put(R.id.title, 1);
    viewIdIndexes.put(R.id.tv_caption2, 2);
    viewIdIndexes.put(2131362171, 3);
    viewIdIndexes.put(2131363031, 4);
    viewIdIndexes.put(2131362172, 5);
    viewIdIndexes.put(2131363032, 6);
    viewIdIndexes.put(2131364662, 7);
    viewIdIndexes.put(2131364626, 8);
    viewIdIndexes.put(2131364828, 9);
    viewIdIndexes.put(2131364830, 10);
    viewIdIndexes.put(R.id.divider_detail, 11);
    viewIdIndexes.put(2131364803, 12);
    viewIdIndexes.put(2131363105, 13);
    viewIdIndexes.put(R.id.poster_evaluate, 14);
    viewIdIndexes.put(2131364475, 15);
    viewIdIndexes.put(R.id.om_cl_empty, 16);
    viewIdIndexes.put(2131364519, 17);
    viewIdIndexes.put(2131364518, 18);
  }

  /**
   * Starts with all 64 bits set, so the binding counts as pending from the moment the field is
   * initialised.
   */
  public long dirtyFlags = -1L;

  public DialogGameWaitBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Asks for 19 slots, one more than the highest index in viewIdIndexes, so that bindings[18]
    // exists. A slot whose view is not found stays null.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 19, null, viewIdIndexes));
  }

  // Bindings are mapped once and shared with the base constructor.
  private DialogGameWaitBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Only the view in slot 11 is kept by the base class. A null there passes the cast.
    super(bindingComponent, root, (View) bindings[11]);
    // Views without a field in the base binding are still type-checked.
    CardView cardAt3 = (CardView) bindings[3];
    // Each cast in this block throws ClassCastException if its slot holds another view type, but
    // lets a null slot through.
    CardView cardAt5 = (CardView) bindings[5];
    AppCompatImageView imageAt4 = (AppCompatImageView) bindings[4];
    AppCompatImageView imageAt6 = (AppCompatImageView) bindings[6];
    AppCompatImageView imageAt13 = (AppCompatImageView) bindings[13];
    AppCompatImageView imageAt16 = (AppCompatImageView) bindings[16];
    AppCompatTextView textAt15 = (AppCompatTextView) bindings[15];
    AppCompatTextView textAt14 = (AppCompatTextView) bindings[14];
    AppCompatTextView textAt18 = (AppCompatTextView) bindings[18];
    AppCompatTextView textAt17 = (AppCompatTextView) bindings[17];
    AppCompatTextView textAt8 = (AppCompatTextView) bindings[8];
    AppCompatTextView textAt7 = (AppCompatTextView) bindings[7];
    AppCompatTextView textAt1 = (AppCompatTextView) bindings[1];
    AppCompatTextView textAt2 = (AppCompatTextView) bindings[2];
    AppCompatTextView textAt12 = (AppCompatTextView) bindings[12];
    AppCompatTextView textAt9 = (AppCompatTextView) bindings[9];
    AppCompatTextView textAt10 = (AppCompatTextView) bindings[10];
    ((ConstraintLayout) bindings[0]).setTag(null);
    // Runs after slot 0's tag is cleared. The invalidateAll() call that follows leaves the binding with flag 1
    // set.
    root.setTag(R.id.dataBinding, this);
    this.invalidateAll();
  }

  @Override
  public final void executeBindings() {
    // Only the flags are cleared, because the layout has no variables or expressions to push into
    // its views.
    synchronized(this) {
      dirtyFlags = 0L;
    }
  }

  @Override
  public final boolean hasPendingBindings() {
    // The flags are read under the same lock that executeBindings() and invalidateAll() take, so
    // this check never races with a concurrent set or clear.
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
    // requestRebind() is called after the synchronized block ends, so the lock is not held while
    // ViewDataBinding schedules the rebind.
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // This layout declares no variables.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Returns false because the super constructor was given 0 local fields, so no field change is
    // ever acted on.
    return false;
  }
}
