/*
 * Binds a layout with a root ConstraintLayout and six child views, passing a View, an image view
 * and four text views to PosterInfoBinding. mapBindings sorts the views into a seven-slot array
 * using the viewIds table. The private constructor casts each slot, and the root in slot 0 is
 * tagged with this binding. Rebind state is a single long flag kept under the instance lock: the
 * constructor leaves it set, and the library's rebind pass clears it through executeBindings().
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.library.R;

public final class CardStatsBinding extends PosterInfoBinding  {

	public static final SparseIntArray viewIds;
	
	public long mDirtyFlags = -1L;
	
	static {
		viewIds = new SparseIntArray();
		viewIds.put(R.id.hwitem_container, 1);
		viewIds.put(R.id.appoint_close, 2);
		viewIds.put(R.id.title, 3);
		viewIds.put(R.id.confirm_action, 4);
		viewIds.put(2131364371, 5);
		viewIds.put(2131364525, 6);
	}
	
	public CardStatsBinding(DataBindingComponent bindingComponent, View root) {
		// Length 7 holds slot 0 for the root plus slots 1 to 6 from viewIds.
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, viewIds));
	}
	
	private CardStatsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// Slots are passed in the order 1, 2, 5, 6, 4, 3 to match the base constructor.
		super(bindingComponent, root, (View) bindings[1], (AppCompatImageView) bindings[2], (AppCompatTextView) bindings[5], (AppCompatTextView) bindings[6], (AppCompatTextView) bindings[4], (TextView) bindings[3]);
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
			// Any nonzero value makes hasPendingBindings() report true until executeBindings() sets it back to 0.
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
