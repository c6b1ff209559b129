/*
 * Binds a layout whose root ConstraintLayout holds one ImageView, which is passed to
 * SingleViewBinding. mapBindings fills a two-slot array from viewIds. The private constructor
 * casts slot 1 for the base, tags the root in slot 0 with this binding, and then calls
 * invalidateAll() to request a first rebind. That rebind only clears the dirty flag, as there are
 * no variables or observed fields.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.library.R;

public final class SingleImageBinding extends SingleViewBinding  {

	public static final SparseIntArray viewIds;
	
	public long mDirtyFlags = -1L;
	
	static {
		viewIds = new SparseIntArray();
		viewIds.put(R.id.live_iv_back, 1);
	}
	
	public SingleImageBinding(DataBindingComponent bindingComponent, View root) {
		// Length 2 gives slot 0 to the root and slot 1 to the image view.
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, viewIds));
	}
	
	private SingleImageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, (ImageView) bindings[1]);
		final ConstraintLayout object = (ConstraintLayout) bindings[0];
		object.setTag((Object) null);
		root.setTag(R.id.dataBinding, this);
		this.invalidateAll();
	}
	
	/**
	 * Clearing the flag to 0 makes hasPendingBindings() false until the next invalidateAll().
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
			// Read under the same lock as executeBindings() and invalidateAll(), so it sees their latest write.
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
