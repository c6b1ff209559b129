/*
 * Concrete binding for a list screen with a calendar list, a task list, an empty-state block, a
 * reward block with grade, equipment and points texts, and a divider. mapBindings gathers
 * twenty-three slots by view id. The private constructor casts nineteen into the superclass fields
 * and three into locals, then tags the root and calls invalidateAll. The binding declares no
 * variables and observes no fields, so executeBindings just resets the dirty flag.
 */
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
   * Maps view ids to array slots 1 to 22; the private constructor indexes these slot numbers.
   */
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.rv_calendar, 1);
    sViewsWithIds.put(R.id.hwlist_divider, 2);
    sViewsWithIds.put(R.id.hwlist_v3, 3);
    sViewsWithIds.put(R.id.hwlist_v4, 4);
    sViewsWithIds.put(R.id.title_text_day, 5);
    sViewsWithIds.put(R.id.hwlist_badge, 6);
    sViewsWithIds.put(R.id.hwlist_iv_winter_vacation, 7);
    sViewsWithIds.put(R.id.hwlist_tv_view, 8);
    sViewsWithIds.put(R.id.hwlist_ll_empty, 9);
    sViewsWithIds.put(R.id.hwlist_tv_summer_tag, 10);
    sViewsWithIds.put(R.id.hwlist_tv_action, 11);
    sViewsWithIds.put(R.id.hwlist_cl_reward, 12);
    sViewsWithIds.put(R.id.hwlist_tv_grade, 13);
    sViewsWithIds.put(R.id.hwlist_tv_equipment, 14);
    sViewsWithIds.put(R.id.hwlist_tv_reward_title, 15);
    sViewsWithIds.put(R.id.hwlist_caption, 16);
    sViewsWithIds.put(R.id.hwlist_tv_point, 17);
    sViewsWithIds.put(R.id.subtitle, 18);
    sViewsWithIds.put(R.id.rv_list, 19);
    sViewsWithIds.put(R.id.hwlist_v20, 20);
    sViewsWithIds.put(R.id.honor_container, 21);
    sViewsWithIds.put(R.id.hwlist_title, 22);
  }

  public long mDirtyFlags = -1L;

  public FragHomeworkBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Length 23 is slot 0 for the root plus the twenty-two mapped ids.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 23, null, sViewsWithIds));
  }

  // bindings holds the views found under root, indexed as in sViewsWithIds
  private FragHomeworkBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 1 is the calendar RecyclerView and slot 19 the task list. Both are RecyclerViews, so
    // swapping their slots would still compile and would silently exchange the two lists.
    super(bindingComponent, root, (ConstraintLayout) bindings[9], (ConstraintLayout) bindings[12],
        (TextView) bindings[22], (ImageView) bindings[7], (LinearLayout) bindings[21],
        (RecyclerView) bindings[1], (RecyclerView) bindings[19], (TextView) bindings[18],
        (TextView) bindings[5], (TextView) bindings[11], (TextView) bindings[8], (TextView) bindings[10],
        (TextView) bindings[14], (TextView) bindings[15], (TextView) bindings[13], (TextView) bindings[17],
        (AppCompatTextView) bindings[6], (AppCompatTextView) bindings[16], (View) bindings[2]);
    // views that have an id but no field
    ConstraintLayout avatarLayout = (ConstraintLayout) bindings[4];
    // The locals take slots 4, 3 and 20. Their casts still run, so those views must have the
    // stated types even though no field keeps them.
    LinearLayout fundsLayout = (LinearLayout) bindings[3];
    AppCompatTextView userNameLabel = (AppCompatTextView) bindings[20];
    ((ConstraintLayout) bindings[0]).setTag(null);
    // The dataBinding tag links the root view back to this instance.
    root.setTag(R.id.dataBinding, this);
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
    // Requests the rebind only after leaving the synchronized block.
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
