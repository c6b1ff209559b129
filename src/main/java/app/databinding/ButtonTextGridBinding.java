/*
 * Concrete binding for a layout with a title, a progress bar built from a container, a background
 * and an indicator, a grid of text cells, and two buttons. mapBindings collects fourteen slots by
 * view id. The private constructor casts twelve of them into the superclass fields, keeps one text
 * view in a local, tags the root and invalidates. executeBindings has no views to write and only
 * clears mDirtyFlags, which hasPendingBindings and invalidateAll also guard with the instance
 * lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.R;

public final class ButtonTextGridBinding extends AbstractButtonTextGridBinding {
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.err_title, 1);
    sViewsWithIds.put(2131364347, 2);
    sViewsWithIds.put(R.id.progressContainer, 3);
    sViewsWithIds.put(R.id.progressBg, 4);
    sViewsWithIds.put(R.id.progressIndicator, 5);
    sViewsWithIds.put(2131364342, 6);
    sViewsWithIds.put(2131364343, 7);
    sViewsWithIds.put(2131364344, 8);
    sViewsWithIds.put(2131364345, 9);
    sViewsWithIds.put(2131364346, 10);
    sViewsWithIds.put(2131364341, 11);
    sViewsWithIds.put(R.id.err_confirm_button, 12);
    sViewsWithIds.put(2131362070, 13);
  }

  public long mDirtyFlags = -1L;

  public ButtonTextGridBinding(DataBindingComponent bindingComponent, View root) {
    // Fourteen slots: the root in slot 0 and slots 1 to 13 in the order sViewsWithIds assigns.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, null, sViewsWithIds));
  }

  // bindings holds the views found under root, indexed as in sViewsWithIds
  private ButtonTextGridBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots 13 and 12 are the two buttons, slots 3 to 5 the progress container, background and
    // indicator, and slots 2 and 6 to 11 the text views; the argument order is set by the
    // superclass constructor.
    super(bindingComponent, root, (AppCompatButton) bindings[13], (AppCompatButton) bindings[12],
        (AppCompatImageView) bindings[4], (ConstraintLayout) bindings[3], (AppCompatImageView) bindings[5],
        (AppCompatTextView) bindings[11], (AppCompatTextView) bindings[6], (AppCompatTextView) bindings[7],
        (AppCompatTextView) bindings[8], (AppCompatTextView) bindings[9], (AppCompatTextView) bindings[10],
        (AppCompatTextView) bindings[2]);
    // view that has an id but no field
    AppCompatTextView thirdValueText = (AppCompatTextView) bindings[1];
    ((ConstraintLayout) bindings[0]).setTag(null);
    root.setTag(R.id.dataBinding, this);
    // Sets the flag to 1 and requests a rebind, so hasPendingBindings stays true until
    // executeBindings runs.
    invalidateAll();
  }

  // Clears the dirty flags once the bindings have run.
  @Override
  public final void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  // Marks all bindings dirty and requests a rebind.
  @Override
  public final void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 1L;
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
