/*
 * Concrete binding for a records screen with a back icon, a title, a pull-to-refresh list with a
 * footer, an empty-state image and text, and a loading bar. mapBindings fills a ten-slot array by
 * view id. The private constructor casts six slots into superclass fields, reads three more into
 * locals, then tags the root and calls invalidateAll. The binding has no variables, so its dirty
 * flag only moves between pending and clear.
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

public final class ActivityTrainingRecordsByMonthBindingImpl extends ActivityTrainingRecordsByMonthBinding {
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.cl_bottom, 1);
    sViewsWithIds.put(R.id.iv_back, 2);
    sViewsWithIds.put(R.id.title, 3);
    sViewsWithIds.put(R.id.smart_refresh_layout, 4);
    sViewsWithIds.put(R.id.rv_list, 5);
    sViewsWithIds.put(R.id.smart_refresh_footer, 6);
    sViewsWithIds.put(R.id.iv_empty, 7);
    sViewsWithIds.put(R.id.tv_empty, 8);
    sViewsWithIds.put(R.id.pb_loading, 9);
  }

  public long mDirtyFlags = -1L;

  public ActivityTrainingRecordsByMonthBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Ten slots: slot 0 for the root and slots 1 to 9 as listed in sViewsWithIds.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
  }

  // bindings holds the views found under root, indexed as in sViewsWithIds
  private ActivityTrainingRecordsByMonthBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the superclass parameter order, not slot order: iv_back is slot 2, iv_empty
    // 7, rv_list 5, the refresh layout 4, tv_empty 8 and title 3.
    super(bindingComponent, root, (ImageView) bindings[2], (ImageView) bindings[7],
        (RecyclerView) bindings[5], (SmartRefreshLayout) bindings[4], (TextView) bindings[8],
        (TextView) bindings[3]);
    // views that have an id but no field
    ConstraintLayout bottomLayout = (ConstraintLayout) bindings[1];
    // Slots 1, 9 and 6 are cast but kept only in locals, so a view of the wrong type in any of
    // them still throws at construction.
    ProgressBar progressBar = (ProgressBar) bindings[9];
    ClassicsFooter footer = (ClassicsFooter) bindings[6];
    ((ConstraintLayout) bindings[0]).setTag(null);
    // Tagging the root with this instance is how a later ViewDataBinding lookup on the same root
    // finds it.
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
