/*
 * Concrete binding built on the text panel base for a layout with two ConstraintLayouts, four
 * TextViews and two images kept only as locals. mapBindings fills nine slots by id, and the
 * private constructor casts them, tags the root and invalidates. The dirty flag is the only state
 * the methods share.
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

public final class FragmentGenderBindingImpl extends AbstractTextPanelBinding {
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.title, 1);
    sViewsWithIds.put(R.id.top_layout, 2);
    sViewsWithIds.put(R.id.icon_image_fragment_gender, 3);
    sViewsWithIds.put(R.id.subtitle_text, 4);
    sViewsWithIds.put(R.id.bottom_layout, 5);
    sViewsWithIds.put(R.id.footer_image, 6);
    sViewsWithIds.put(R.id.title_text, 7);
    sViewsWithIds.put(R.id.second_text, 8);
  }

  public long mDirtyFlags = -1L;

  public FragmentGenderBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Nine slots: the root at 0 and the eight ids at 1 to 8.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
  }

  // bindings holds the views found under root, indexed as in sViewsWithIds
  private FragmentGenderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 7 fills titleText, slot 4 subtitleText, slot 8 valueText and slot 1 footerText; this
    // follows the AbstractTextPanelBinding parameter order rather than slot order.
    super(bindingComponent, root, (ConstraintLayout) bindings[5], (ConstraintLayout) bindings[2],
        (TextView) bindings[7], (TextView) bindings[4], (TextView) bindings[8], (TextView) bindings[1]);
    // views that have an id but no field
    ImageView footerImage = (ImageView) bindings[6];
    // Slots 6 and 3 are cast to ImageView but not stored.
    ImageView iconImage = (ImageView) bindings[3];
    ((ConstraintLayout) bindings[0]).setTag(null);
    root.setTag(R.id.dataBinding, this);
    // Leaves mDirtyFlags at 1, so the first executeBindings has work pending.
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
