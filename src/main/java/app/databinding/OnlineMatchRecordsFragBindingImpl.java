/*
 * Binds a layout with a root ConstraintLayout, passing a ConstraintLayout, an ImageView, a
 * MoreRecyclerView and a TextView to RecyclerPanelBinding. mapBindings fills a six-slot array by
 * viewIds. The private constructor casts the slots, holds the slot 1 ConstraintLayout only as a
 * local, tags the root with this binding and requests a rebind. The only state is a dirty flag,
 * which the lock-guarded methods set, clear and read.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.library.R;

import com.bravevik.app.widegt.MoreRecyclerView;

public final class OnlineMatchRecordsFragBindingImpl extends RecyclerPanelBinding  {

	public static final SparseIntArray viewIds;
	
	public long mDirtyFlags = -1L;
	
	static {
		viewIds = new SparseIntArray();
		viewIds.put(R.id.hwtab_content_layout, 1);
		viewIds.put(R.id.iv_back, 2);
		viewIds.put(R.id.first_text, 3);
		viewIds.put(R.id.rv_records, 4);
		viewIds.put(R.id.clstab_cl_empty, 5);
	}
	
	public OnlineMatchRecordsFragBindingImpl(DataBindingComponent bindingComponent, View root) {
		// Length 6 fits the root at slot 0 and slots 1 to 5.
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, viewIds));
	}
	
	private OnlineMatchRecordsFragBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// The argument order 5, 2, 4, 3 matches the base constructor.
		super(bindingComponent, root, (ConstraintLayout) bindings[5], (ImageView) bindings[2], (MoreRecyclerView) bindings[4], (TextView) bindings[3]);
		final ConstraintLayout object = (ConstraintLayout) bindings[0];
		// view of the layout that has no field in the base binding
		final ConstraintLayout _childLayout1 = (ConstraintLayout) bindings[1];
		object.setTag((Object) null);
		root.setTag(R.id.dataBinding, this);
		this.invalidateAll();
	}
	
	@Override
	public final void executeBindings() {
		synchronized (this) {
			this.mDirtyFlags = 0L;
			return;
		}
	}
	
	@Override
	public final boolean hasPendingBindings() {
		synchronized (this) {
			return this.mDirtyFlags != 0L;
		}
	}
	
	@Override
	public final void invalidateAll() {
		synchronized (this) {
			this.mDirtyFlags = 1L;
		}
		this.requestRebind();
	}

	@Override
	public boolean setVariable(int variableId, Object variable) {
		// This layout declares no variables.
		return false;
	}

	/**
	 * No observed fields exist here, so every change report is declined.
	 */
	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}
}
