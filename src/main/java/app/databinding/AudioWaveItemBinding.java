/*
 * Concrete binding for the wave item layout. Its constructor maps the view tree into a six-slot
 * array through the static id-to-slot table and passes the slots to the base class. The layout has
 * no variables or observed fields, so dirtyFlags only records whether a bind pass is pending:
 * invalidateAll sets it and executeBindings clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.R;

import com.bravevik.app.ui.drill.body.ui.AudioWaveView;

public final class AudioWaveItemBinding extends AudioWaveBaseBinding {

  public static final SparseIntArray viewIndexes = new SparseIntArray();

  public long dirtyFlags = -1;

  public AudioWaveItemBinding(DataBindingComponent root, View view) {
    // Slot 0 is the root and the table fills slots 1 to 5, so audio_wave_view maps to bindings[5]
    // and becomes the base audioWaveView field.
    this(root, view, ViewDataBinding.mapBindings(root, view, 6, null, viewIndexes));
  }

  private AudioWaveItemBinding(DataBindingComponent root, View view, Object[] bindings) {
    // Each slot is cast to the type the base constructor expects, so a view of another type at
    // that slot throws ClassCastException during construction.
    super(root, view, (AudioWaveView)bindings[5]
    ,(FrameLayout) bindings[1]
    ,(androidx.appcompat.widget.AppCompatImageView) bindings[2]
    ,(androidx.appcompat.widget.AppCompatImageView) bindings[3]
    ,(AppCompatTextView) bindings[4]
        );
    ((ConstraintLayout) bindings[0]).setTag(null);
    // Stores this binding on the root view so the library can later look it up from the view.
    view.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  static {
    viewIndexes.put(R.id.content_layout, 1);
    viewIndexes.put(R.id.iv_left, 2);
    viewIndexes.put(R.id.iv_right, 3);
    viewIndexes.put(R.id.tv_label, 4);
    viewIndexes.put(R.id.audio_wave_view, 5);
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
      // Both the field's initial -1 and the 1 written by invalidateAll count as pending; only
      // executeBindings brings it to 0.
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
