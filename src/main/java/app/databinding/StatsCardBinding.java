/*
 * Binds a card layout and passes only its root constraint layout and the view in slot 1 to the
 * base class. The other nine mapped views are text views that are cast and then dropped. With no
 * variables declared, invalidateAll and executeBindings only set and clear a dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.R;

public final class StatsCardBinding extends ScrollPanelBaseBinding {
  public static final SparseIntArray viewIds;

  static {
    viewIds = new SparseIntArray();
    // Only slot 1 is passed on by ID; slots 2 to 10 hold the text views cast below.
    viewIds.put(R.id.clstab_bottom_divider, 1);
    viewIds.put(2131364815, 2);
    viewIds.put(2131364817, 3);
    viewIds.put(2131364816, 4);
    viewIds.put(2131364792, 5);
    viewIds.put(2131364793, 6);
    viewIds.put(2131364437, 7);
    viewIds.put(2131364452, 8);
    viewIds.put(2131364453, 9);
    viewIds.put(2131364454, 10);
  }

  public long dirtyFlags = -1;

  public StatsCardBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Eleven slots cover the root and the ten viewIds entries.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, null, viewIds));
  }

  private StatsCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The root from slot 0 is passed to the base and is also untagged below.
    super(bindingComponent, root, (ConstraintLayout) bindings[0], (View) bindings[1]);
    // The remaining bound views are only type-checked here.
    AppCompatTextView text7 = (AppCompatTextView) bindings[7];
    AppCompatTextView text8 = (AppCompatTextView) bindings[8];
    AppCompatTextView text9 = (AppCompatTextView) bindings[9];
    AppCompatTextView text10 = (AppCompatTextView) bindings[10];
    AppCompatTextView text5 = (AppCompatTextView) bindings[5];
    AppCompatTextView text6 = (AppCompatTextView) bindings[6];
    AppCompatTextView text2 = (AppCompatTextView) bindings[2];
    AppCompatTextView text4 = (AppCompatTextView) bindings[4];
    AppCompatTextView text3 = (AppCompatTextView) bindings[3];
    // A failed cast above stops construction before the root is tagged with this binding.
    ConstraintLayout innerBp0 = (ConstraintLayout) bindings[0];
    innerBp0.setTag(null);
    root.setTag(R.id.dataBinding,this);
    this.invalidateAll();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      return dirtyFlags != 0;
    }
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
      // The layout has no expressions, so a rebind only resets the flag.
      dirtyFlags = 0;
    }
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
      dirtyFlags = 1;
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
