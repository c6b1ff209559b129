/*
 * Binds a layout into ImageTextBindingBase's four fields: an inner ConstraintLayout, an icon and
 * two TextViews. mapBindings fills a five-slot array from viewIds, and the private constructor
 * casts the slots. The root in slot 0 then gets this binding as its data binding tag. The layout
 * has no variables or observed fields, so its only state is a dirty flag, which invalidateAll()
 * sets and executeBindings() clears, both under the instance lock.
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

public final class FragmentSnackbarBindingImpl extends ImageTextBindingBase  {

	public static final SparseIntArray viewIds;
	
	public long mDirtyFlags = -1L;
	
	static {
		viewIds = new SparseIntArray();
		viewIds.put(R.id.layout_data, 1);
		viewIds.put(R.id.iv_indicator, 2);
		viewIds.put(R.id.subtitle, 3);
		viewIds.put(R.id.om_tv_action, 4);
	}
	
	public FragmentSnackbarBindingImpl(DataBindingComponent bindingComponent, View root) {
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, viewIds));
	}
	
	private FragmentSnackbarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// Slot 1 becomes rootLayout, slot 2 iconView, slot 4 titleView and slot 3 valueView,
		// following ImageTextBindingBase's parameter order.
		super(bindingComponent, root, (ConstraintLayout) bindings[1], (ImageView) bindings[2], (TextView) bindings[4], (TextView) bindings[3]);
		final ConstraintLayout object = (ConstraintLayout) bindings[0];
		object.setTag((Object) null);
		root.setTag(R.id.dataBinding, this);
		// invalidateAll() runs after both tags are set, leaving the flag at 1.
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
