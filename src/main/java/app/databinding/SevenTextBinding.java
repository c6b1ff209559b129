/*
 * Binds a layout with a root ConstraintLayout, passing five TextViews to TextPairBinding4, while
 * an ImageView and an inner ConstraintLayout stay local to the constructor. mapBindings fills an
 * eight-slot array by viewIds, and the constructor casts each slot and tags the root with this
 * binding. invalidateAll() then marks a rebind as pending. executeBindings() only resets that
 * mark, because the layout has no variables.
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

public final class SevenTextBinding extends TextPairBinding4  {

	public static final SparseIntArray viewIds;
	
	public long mDirtyFlags = -1L;
	
	static {
		viewIds = new SparseIntArray();
		viewIds.put(R.id.title, 1);
		viewIds.put(R.id.subtitle, 2);
		viewIds.put(2131362184, 3);
		viewIds.put(2131363070, 4);
		viewIds.put(2131364402, 5);
		viewIds.put(R.id.confirm_action, 6);
		viewIds.put(R.id.sub_title, 7);
	}
	
	public SevenTextBinding(DataBindingComponent bindingComponent, View root) {
		// Length 8 holds the root at slot 0 and views at slots 1 to 7.
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, viewIds));
	}
	
	private SevenTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// All five arguments are TextViews, so the slot order 7, 5, 2, 6, 1 alone sets which base
		// field gets which view.
		super(bindingComponent, root, (TextView) bindings[7], (TextView) bindings[5], (TextView) bindings[2], (TextView) bindings[6], (TextView) bindings[1]);
		final ConstraintLayout object = (ConstraintLayout) bindings[0];
		// views of the layout that have no field in the base binding
		final ImageView _imgView4 = (ImageView) bindings[4];
		final ConstraintLayout _childLayout3 = (ConstraintLayout) bindings[3];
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
