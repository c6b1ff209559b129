/*
 * Binds a layout whose root ConstraintLayout holds two AppCompatTextViews, and hands both to
 * ItemEvaluationDescBinding. mapBindings fills a three-slot array by the ids in viewIds, and the
 * private constructor casts the slots. The root is tagged with this binding before invalidateAll()
 * requests a first rebind. With no variables and no observed fields, that rebind only resets the
 * dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.library.R;

public final class ItemEvaluationDescBindingImpl extends ItemEvaluationDescBinding {


	public static final SparseIntArray viewIds;
	
	public long mDirtyFlags = -1L;
	
	static {
		viewIds = new SparseIntArray();
		viewIds.put(R.id.punch_tv_score, 1);
		viewIds.put(R.id.hwlist_tv_equipment, 2);
	}
	
	public ItemEvaluationDescBindingImpl(DataBindingComponent bindingComponent, View root) {
		// Length 3 covers the root in slot 0 and the two text views in slots 1 and 2.
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, viewIds));
	}
	
	private ItemEvaluationDescBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// Slot 2 is passed before slot 1 to follow the base constructor's order.
		super(bindingComponent, root, (AppCompatTextView) bindings[2], (AppCompatTextView) bindings[1]);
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
			// Both the initial -1 and the 1 set by invalidateAll() are nonzero, so both report true here.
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
