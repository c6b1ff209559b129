/*
 * Concrete binding for a header layout with a Lottie animation, a constraint Group, several icons
 * and text views, and a guideline. mapBindings collects fourteen slots by id. The private
 * constructor hands ten of them to the superclass and keeps three as locals, then tags the root
 * and invalidates. The three overridden state methods share mDirtyFlags under the instance lock,
 * and executeBindings has nothing to write beyond clearing it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.R;

import com.airbnb.lottie.LottieAnimationView;

public final class LottieHeaderBinding extends LayoutSitAndReachPoseDetectionBinding {
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(2131363225, 1);
    sViewsWithIds.put(2131363019, 2);
    sViewsWithIds.put(2131363020, 3);
    sViewsWithIds.put(2131363021, 4);
    sViewsWithIds.put(2131363022, 5);
    sViewsWithIds.put(2131362864, 6);
    sViewsWithIds.put(2131363335, 7);
    sViewsWithIds.put(2131364796, 8);
    sViewsWithIds.put(2131364797, 9);
    sViewsWithIds.put(2131364426, 10);
    sViewsWithIds.put(R.id.video_push_title, 11);
    sViewsWithIds.put(2131362096, 12);
    sViewsWithIds.put(2131362847, 13);
  }

  public long mDirtyFlags = -1L;

  public LottieHeaderBinding(DataBindingComponent bindingComponent, View root) {
    // Fourteen slots: the root in slot 0, then the thirteen ids in put order.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, null, sViewsWithIds));
  }

  // bindings holds the views found under root, indexed as in sViewsWithIds
  private LottieHeaderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 7 is the LottieAnimationView and slot 13 the Group; the text and image slots are
    // interleaved in the superclass parameter order, not slot order.
    super(bindingComponent, root, (AppCompatTextView) bindings[11], (AppCompatTextView) bindings[12],
        (Group) bindings[13], (AppCompatImageView) bindings[2], (AppCompatImageView) bindings[5],
        (AppCompatImageView) bindings[1], (LottieAnimationView) bindings[7], (AppCompatTextView) bindings[10],
        (AppCompatTextView) bindings[8], (AppCompatTextView) bindings[9]);
    // views that have an id but no field
    Guideline guideline = (Guideline) bindings[6];
    // Slots 3 and 4 are image views that are cast and then dropped, like the guideline in slot 6.
    AppCompatImageView infoIcon = (AppCompatImageView) bindings[3];
    AppCompatImageView menuIcon = (AppCompatImageView) bindings[4];
    ((ConstraintLayout) bindings[0]).setTag(null);
    // Tagging the root with this binding lets ViewDataBinding look the instance up from the view.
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
            // This returns true from construction, where the flag goes from -1 to 1, until
            // executeBindings zeroes it.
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
    // requestRebind() runs outside the lock, so the rebind request does not hold this object's monitor.
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // This layout declares no variables.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered, so no change notification triggers a rebind.
    return false;
  }
}
