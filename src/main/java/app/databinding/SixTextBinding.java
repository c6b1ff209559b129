/*
 * Binds a layout with a root ConstraintLayout, passing a View, an ImageView and four TextViews to
 * ItemInfoBinding. mapBindings sorts the views into a seven-slot array by viewIds. The private
 * constructor casts each slot, tags the root with this binding and calls invalidateAll(). After
 * that only the dirty flag changes: executeBindings() clears it, and setVariable() and
 * onFieldChange() refuse every input.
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

public final class SixTextBinding extends ItemInfoBinding  {

	public static final SparseIntArray viewIds;
	
	public long mDirtyFlags = -1L;
	
	static {
		viewIds = new SparseIntArray();
		viewIds.put(R.id.appoint_close, 1);
		viewIds.put(R.id.title, 2);
		viewIds.put(R.id.om_tv_disagree, 3);
		viewIds.put(R.id.gym_punch_bg, 4);
		viewIds.put(R.id.hwhead_title_view, 5);
		viewIds.put(R.id.om_tv_action, 6);
	}
	
	public SixTextBinding(DataBindingComponent bindingComponent, View root) {
		// Length 7 holds the root at slot 0 plus slots 1 to 6.
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, viewIds));
	}
	
	private SixTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// The slots go in as 4, 1, 6, 3, 5, 2; the four TextViews share a type, so this order
		// alone routes them to their fields.
		super(bindingComponent, root, (View) bindings[4], (ImageView) bindings[1], (TextView) bindings[6], (TextView) bindings[3], (TextView) bindings[5], (TextView) bindings[2]);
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
			// Set before requestRebind() so that hasPendingBindings() already reports a pending state while requestRebind() runs.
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
