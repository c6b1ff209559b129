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

public final class ActivityCloudTestBindingImpl extends BaseImageTextBinding {
  public static final SparseIntArray viewIdIndexes;

  static {
    // Keys fill slots 1 to 3. The count of 4 given to mapBindings adds slot 0.
    viewIdIndexes = new SparseIntArray();
    viewIdIndexes.put(R.id.iv_back, 1);
    viewIdIndexes.put(R.id.title, 2);
    viewIdIndexes.put(2131362824, 3);
  }

  public long dirtyFlags = -1L;

  public ActivityCloudTestBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, viewIdIndexes));
  }

  // Bindings are mapped once and shared with the base constructor.
  private ActivityCloudTestBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Only slots 1 and 2 go to the base. Slot 3 is only cast below.
    super(bindingComponent, root, (ImageView) bindings[1], (TextView) bindings[2]);
    // Views without a field in the base binding are still type-checked.
    FragmentContainerView fragmentContainer = (FragmentContainerView) bindings[3];
    ((LinearLayout) bindings[0]).setTag(null);
    // A null slot 3 passes its cast, while a wrong type throws ClassCastException. The binding is
    // stored on the root before invalidateAll() runs.
    root.setTag(R.id.dataBinding, this);
    this.invalidateAll();
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
      dirtyFlags = 0L;
    }
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0L) {
        return true;
      }
    }
    return false;
  }

  /**
   * Sets flag 1 under the lock, then calls requestRebind() after the lock is released.
   */
  @Override
  public final void invalidateAll() {
    synchronized(this) {
      dirtyFlags = 1L;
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
