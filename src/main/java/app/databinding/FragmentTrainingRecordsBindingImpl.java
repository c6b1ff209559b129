/*
 * Concrete binding that maps an eight-view layout into slots by id. The views are a refresh
 * layout, a recycler view, a footer, a progress bar, an image and two text views. Five of them go
 * to the base class, while the progress bar and the footer are only type-checked. There are no
 * variables, so a bind pass just clears the dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.R;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentTrainingRecordsBindingImpl extends RefreshListBinding {

  public static final SparseIntArray viewIndexes = new SparseIntArray();

  public long dirtyFlags = -1;

  public FragmentTrainingRecordsBindingImpl(DataBindingComponent root, View view) {
    // Eight slots: the root at 0 and the seven ids of the static block at 1 to 7.
    this(root, view, ViewDataBinding.mapBindings(root, view, 8, null, viewIndexes));
  }

  private FragmentTrainingRecordsBindingImpl(DataBindingComponent root, View view, Object[] bindings) {
    // Order follows the base parameters, not the slots: iv_empty (slot 4), rv_list (2),
    // smart_refresh_layout (1), tv_empty (5) and then tv_more (7).
    super(root, view, (ImageView) bindings[4]
        ,(RecyclerView) bindings[2]
        ,(SmartRefreshLayout) bindings[1]
        ,(TextView) bindings[5]
        ,(TextView) bindings[7]
        );
    // views the base binding keeps no field for; the casts still check the layout
    ProgressBar progressBar = (ProgressBar) bindings[6];
    ClassicsFooter classicsFooter = (ClassicsFooter) bindings[3];
    ((ConstraintLayout) bindings[0]).setTag(null);
    view.setTag(R.id.dataBinding, this);
    // Marks the new binding dirty so the first bind pass is scheduled right after construction.
    invalidateAll();
  }

  static {
    viewIndexes.put(R.id.smart_refresh_layout, 1);
    viewIndexes.put(R.id.rv_list, 2);
    viewIndexes.put(R.id.smart_refresh_footer, 3);
    viewIndexes.put(R.id.iv_empty, 4);
    viewIndexes.put(R.id.tv_empty, 5);
    viewIndexes.put(R.id.pb_loading, 6);
    viewIndexes.put(R.id.tv_more, 7);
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
      if (dirtyFlags != 0) {
        // Pending means any non-zero flag, which holds from construction until executeBindings
        // writes 0.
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
    // With no observed fields, a change notification never triggers a rebind.
    return false;
  }
}
