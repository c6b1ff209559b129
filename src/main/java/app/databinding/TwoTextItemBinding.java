/*
 * Binds a layout whose root ConstraintLayout holds two TextViews, which are handed to
 * DualTextBinding. mapBindings fills a three-slot array from viewIds. The private constructor
 * casts both slots, tags the root in slot 0 with this binding and calls invalidateAll(), which
 * marks a rebind as pending and asks the library for a rebind pass. That pass ends in
 * executeBindings(), which only clears the mark.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.library.R;

public final class TwoTextItemBinding extends DualTextBinding  {

	public static final SparseIntArray viewIds;
	
	public long mDirtyFlags = -1L;
	
	static {
		viewIds = new SparseIntArray();
		viewIds.put(R.id.title, 1);
		viewIds.put(R.id.subtitle, 2);
	}
	
	public TwoTextItemBinding(DataBindingComponent bindingComponent, View root) {
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, viewIds));
	}
	
	private TwoTextItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// Slot 2 precedes slot 1; both are TextViews, so this order alone decides which base field
		// gets which view.
		super(bindingComponent, root, (TextView) bindings[2], (TextView) bindings[1]);
		final ConstraintLayout object = (ConstraintLayout) bindings[0];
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

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}
}
