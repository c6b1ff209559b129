/*
 * Concrete binding for a layout with a title bar, an image and four text views. The public
 * constructor lets ViewDataBinding.mapBindings walk the root and fill an array whose slots follow
 * sViewsWithIds. The private constructor then casts those slots into the superclass fields, tags
 * the root with this binding and marks everything dirty. With no layout variables, executeBindings
 * only clears mDirtyFlags, which hasPendingBindings reads under the same lock.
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

import com.bravevik.app.widegt.TitleBar;

public final class ActivityProfileSchoolBindingImpl extends ActivityProfileSchoolBinding {
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.title_bar, 1);
    sViewsWithIds.put(R.id.second_image, 2);
    sViewsWithIds.put(R.id.text, 3);
    sViewsWithIds.put(2131364723, 4);
    sViewsWithIds.put(R.id.second_text, 5);
    sViewsWithIds.put(2131364747, 6);
  }

  /**
   * A nonzero value means a rebind is pending: it starts at -1, invalidateAll sets it to 1 and
   * executeBindings resets it to 0.
   */
  public long mDirtyFlags = -1L;

  public ActivityProfileSchoolBindingImpl(DataBindingComponent bindingComponent, View root) {
    // The array length 7 covers slot 0 for the root plus slots 1 to 6 from sViewsWithIds.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
  }

  // bindings holds the views found under root, indexed as in sViewsWithIds
  private ActivityProfileSchoolBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, (ImageView) bindings[2], (TitleBar) bindings[1], (TextView) bindings[5],
        (TextView) bindings[3], (TextView) bindings[4], (TextView) bindings[6]);
    ((ConstraintLayout) bindings[0]).setTag(null);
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
