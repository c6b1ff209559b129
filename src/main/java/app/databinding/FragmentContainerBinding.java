/*
 * Concrete binding that maps a LinearLayout root, an image, a text view and a fragment container
 * view into four slots by id. Only the image and the text view reach the base class; the container
 * is only type-checked. Binding passes just reset the dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.R;
import androidx.fragment.app.FragmentContainerView;

public final class FragmentContainerBinding extends ActivityTrainingRecordsBinding {

  public static final SparseIntArray viewIndexes = new SparseIntArray();

  public long dirtyFlags = -1;

  public FragmentContainerBinding(DataBindingComponent root, View view) {
    // Four slots: the root at 0, iv_back at 1, title at 2 and fragment_container at 3.
    this(root, view, ViewDataBinding.mapBindings(root, view, 4, null, viewIndexes));
  }

  private FragmentContainerBinding(DataBindingComponent root, View view, Object[] bindings) {
    // bindings[1] becomes the base imageView field and bindings[2] becomes its textView field.
    super(root, view, (ImageView) bindings[1]
        ,(TextView) bindings[2]
        );
    // view the base binding keeps no field for; the cast still checks the layout
    FragmentContainerView fragmentContainer = (FragmentContainerView) bindings[3];
    ((LinearLayout) bindings[0]).setTag(null);
    view.setTag(R.id.dataBinding, this);
    // Comes after the views are stored and the binding is tagged on the root, so the scheduled
    // rebind finds a fully built binding.
    invalidateAll();
  }

  static {
    viewIndexes.put(R.id.iv_back, 1);
    viewIndexes.put(R.id.title, 2);
    viewIndexes.put(R.id.fragment_container, 3);
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
      dirtyFlags = 1;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      // The flag is read under the same lock that invalidateAll and executeBindings use to write
      // it, so a check never sees a half-finished update.
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
      dirtyFlags = 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // This layout declares no variables.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Returning false means no field change ever schedules a rebind of this layout.
    return false;
  }
}
