/*
 * Binds a list item layout with a root ConstraintLayout, passing a LinearLayout, four TextViews
 * and a divider View to StatusBarBinding. mapBindings fills an eight-slot array by viewIds. The
 * private constructor casts the slots to the base types and keeps the slot 5 ImageView only as a
 * local. A dirty flag under the instance lock tracks a pending rebind; executeBindings() clears it
 * and changes nothing else, because the layout has no variables.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.library.R;

public final class LayoutAllRecordListItemBindingImpl extends StatusBarBinding  {

	public static final SparseIntArray viewIds;
	
	public long mDirtyFlags = -1L;
	
	static {
		viewIds = new SparseIntArray();
		viewIds.put(R.id.v_divider, 1);
		viewIds.put(R.id.tv_score, 2);
		viewIds.put(R.id.tv_type, 3);
		viewIds.put(R.id.tv_time, 4);
		viewIds.put(R.id.iv_arrow, 5);
		viewIds.put(R.id.tv_day, 6);
		viewIds.put(R.id.ll_tags, 7);
	}
	
	public LayoutAllRecordListItemBindingImpl(DataBindingComponent bindingComponent, View root) {
		// Length 8 holds the root at slot 0 and seven views at slots 1 to 7.
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, viewIds));
	}
	
	private LayoutAllRecordListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// Slots go in as 7, 6, 2, 4, 3, 1, and slot 5 is not passed.
		super(bindingComponent, root, (LinearLayout) bindings[7], (TextView) bindings[6], (TextView) bindings[2], (TextView) bindings[4], (TextView) bindings[3], (View) bindings[1]);
		final ConstraintLayout object = (ConstraintLayout) bindings[0];
		// view of the layout that has no field in the base binding
		final ImageView _imgView5 = (ImageView) bindings[5];
		object.setTag((Object) null);
		root.setTag(R.id.dataBinding, this);
		// invalidateAll() runs last, after both tags are set, so the stored flag ends at 1 rather than -1.
		this.invalidateAll();
	}
	
	/**
	 * The rebind pass calls this; resetting the flag to 0 ends the pending state until the next
	 * invalidateAll().
	 */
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
