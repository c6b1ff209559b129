/*
 * Binds a dialog layout of ten ID-mapped views and hands all of them to the base class, among them
 * a recycler view, two images and six text views. No variables exist, so executeBindings has
 * nothing to evaluate, and the class keeps only a dirty flag between invalidation and rebinding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.R;
import androidx.recyclerview.widget.RecyclerView;

public final class OnlineMatchEnrollInfoDialogBindingImpl extends RecordListBase {
  public static final SparseIntArray viewIds;

  static {
    viewIds = new SparseIntArray();
    viewIds.put(R.id.appoint_close, 1);
    viewIds.put(R.id.title, 2);
    viewIds.put(R.id.om_v3, 3);
    viewIds.put(R.id.gym_punch_bg, 4);
    viewIds.put(R.id.text, 5);
    viewIds.put(R.id.second_image, 6);
    viewIds.put(R.id.om_v7, 7);
    viewIds.put(R.id.hwtab_text_eight, 8);
    viewIds.put(R.id.rv_group, 9);
    viewIds.put(R.id.om_tv_action, 10);
  }

  public long dirtyFlags = -1;

  public OnlineMatchEnrollInfoDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Eleven slots hold the root plus ten entries; a count below 11 would leave slot 10 out of
    // range.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, null, viewIds));
  }

  private OnlineMatchEnrollInfoDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The root constraint layout is not a base argument; for example, om_tv_action from slot 10
    // arrives as the fifth argument.
    super(bindingComponent, root, (View) bindings[4], (ImageView) bindings[6], (ImageView) bindings[1], (RecyclerView) bindings[9], (TextView) bindings[10], (TextView) bindings[3], (TextView) bindings[7], (TextView) bindings[5], (TextView) bindings[8], (TextView) bindings[2]);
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
      // Zero means nothing is pending, which hasPendingBindings reports as false.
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

  /**
   * Every variable ID is rejected with false, so values set through the generic setter are
   * dropped.
   */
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
