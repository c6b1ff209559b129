/*
 * Binds a dialog layout whose root and nine ID-mapped views fill a 10-slot array. Every view
 * except the image in slot 2 is handed to the base class: two constraint layouts, an image, five
 * text views and a users widget. No variables exist, so once construction wires the views, tags
 * the root and schedules a rebind, the other methods only track whether a rebind is pending.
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

import com.bravevik.app.widegt.UsersWidget2;

public final class DialogLiveAppointBindingImpl extends UsersBaseBinding {
  public static final SparseIntArray viewIds;

  static {
    viewIds = new SparseIntArray();
    viewIds.put(R.id.appoint_body, 1);
    viewIds.put(R.id.appoint_image, 2);
    viewIds.put(R.id.appoint_close, 3);
    viewIds.put(R.id.title, 4);
    viewIds.put(R.id.appoint_count, 5);
    viewIds.put(R.id.live_view_users, 6);
    viewIds.put(R.id.first_text, 7);
    viewIds.put(R.id.appoint_remind, 8);
    viewIds.put(R.id.appoint_report, 9);
  }

  public long dirtyFlags = -1;

  public DialogLiveAppointBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Ten slots: slot 0 for the root and slots 1 to 9 for the entries in viewIds.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, viewIds));
  }

  private DialogLiveAppointBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, (ConstraintLayout) bindings[0], (ConstraintLayout) bindings[1], (ImageView) bindings[3], (TextView) bindings[5], (TextView) bindings[7], (TextView) bindings[8], (TextView) bindings[9], (TextView) bindings[4], (UsersWidget2) bindings[6]);
    // This bound view is only type-checked here.
    ImageView image2 = (ImageView) bindings[2];
    ConstraintLayout innerBp0 = (ConstraintLayout) bindings[0];
    // Drops the tag that mapBindings read to place this view in slot 0.
    innerBp0.setTag(null);
    root.setTag(R.id.dataBinding,this);
    // Runs after super and the field initializers, so every view is already assigned when the
    // first rebind is scheduled.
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
      // There are no expressions to evaluate, so a rebind only resets the flag to zero, which
      // makes hasPendingBindings return false.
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
