/*
 * Concrete binding that maps a five-slot layout by id: a ConstraintLayout root, three image views
 * and a text view. Only slots 2 and 3 reach the base class; slots 1 and 4 are type-checked but not
 * kept. Binding passes just reset the dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.R;

public final class ImageLabelItemBinding extends SimpleTextBinding {

  public static final SparseIntArray viewIndexes = new SparseIntArray();

  public long dirtyFlags = -1;

  public ImageLabelItemBinding(DataBindingComponent root, View view) {
    // Five slots: the root at 0, then slots 1 to 4 filled from the static table.
    this(root, view, ViewDataBinding.mapBindings(root, view, 5, null, viewIndexes));
  }

  private ImageLabelItemBinding(DataBindingComponent root, View view, Object[] bindings) {
    // second_image in slot 2 and tv_score in slot 3 are the only views handed to the base class.
    super(root, view, (AppCompatImageView) bindings[2]
        ,(AppCompatTextView) bindings[3]
        );
    // views the base binding keeps no field for; the casts still check the layout
    AppCompatImageView secondImage = (AppCompatImageView) bindings[1];
    AppCompatImageView thirdImage = (AppCompatImageView) bindings[4];
    ((ConstraintLayout) bindings[0]).setTag(null);
    view.setTag(R.id.dataBinding, this);
    // Schedules the first bind pass once every view is mapped.
    invalidateAll();
  }

  static {
    viewIndexes.put(2131363034, 1);
    viewIndexes.put(R.id.second_image, 2);
    viewIndexes.put(R.id.tv_score, 3);
    viewIndexes.put(2131363222, 4);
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
      // Returns true from construction until executeBindings writes 0.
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
    return false;
  }
}
