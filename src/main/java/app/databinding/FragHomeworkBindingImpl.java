package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.R;
import androidx.recyclerview.widget.RecyclerView;

public final class FragHomeworkBindingImpl extends FragHomeworkBinding {
  /**
   * Maps 22 view ids to slots 1 to 22; slot 0 is the root layout. Each id must appear once, since
   * a repeat replaces the earlier slot.
   */
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(2131363938, 1);
    sViewsWithIds.put(2131364877, 2);
    sViewsWithIds.put(2131363462, 3);
    sViewsWithIds.put(2131362222, 4);
    sViewsWithIds.put(2131364442, 5);
    sViewsWithIds.put(2131364765, 6);
    sViewsWithIds.put(2131363302, 7);
    sViewsWithIds.put(2131364484, 8);
    sViewsWithIds.put(2131362201, 9);
    sViewsWithIds.put(2131364496, 10);
    sViewsWithIds.put(2131364476, 11);
    sViewsWithIds.put(2131362300, 12);
    sViewsWithIds.put(2131364714, 13);
    sViewsWithIds.put(2131364526, 14);
    sViewsWithIds.put(2131364681, 15);
    sViewsWithIds.put(2131364841, 16);
    sViewsWithIds.put(2131364753, 17);
    sViewsWithIds.put(2131364420, 18);
    sViewsWithIds.put(2131363958, 19);
    sViewsWithIds.put(2131364413, 20);
    sViewsWithIds.put(2131363432, 21);
    sViewsWithIds.put(2131362919, 22);
  }

  public long mDirtyFlags = -1L;

  public FragHomeworkBindingImpl(DataBindingComponent bindingComponent, View root) {
    // 23 slots: twenty-two mapped views plus the root.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 23, null, sViewsWithIds));
  }

  // bindings holds the views found under root, indexed as in sViewsWithIds
  private FragHomeworkBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Nineteen views are passed by position, ten of them TextView; a wrong index there compiles
    // and binds the wrong text. Slot 2 is cast only to View, so any view type fits it.
    super(bindingComponent, root, (ConstraintLayout) bindings[9], (ConstraintLayout) bindings[12],
        (TextView) bindings[22], (ImageView) bindings[7], (LinearLayout) bindings[21],
        (RecyclerView) bindings[1], (RecyclerView) bindings[19], (TextView) bindings[18],
        (TextView) bindings[5], (TextView) bindings[11], (TextView) bindings[8], (TextView) bindings[10],
        (TextView) bindings[14], (TextView) bindings[15], (TextView) bindings[13], (TextView) bindings[17],
        (AppCompatTextView) bindings[6], (AppCompatTextView) bindings[16], (View) bindings[2]);
    // views that have an id but no field
    ConstraintLayout avatarLayout = (ConstraintLayout) bindings[4];
    LinearLayout fundsLayout = (LinearLayout) bindings[3];
    AppCompatTextView userNameLabel = (AppCompatTextView) bindings[20];
    ((ConstraintLayout) bindings[0]).setTag(null);
    root.setTag(R.id.dataBinding, this);
    // Last step, after every field and the root tag are in place.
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
            // Both the initial -1 and the 1 set by invalidateAll() count as pending.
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
