/*
 * Binds a layout with a root ConstraintLayout, an ImageView and four TextViews, passing all six to
 * ListRowBinding. mapBindings fills a six-slot array from viewIds, the private constructor casts
 * each slot, and invalidateAll() marks a rebind as pending. executeBindings() only resets the
 * dirty flag, because the layout declares no variables and onFieldChange() reports no change.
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

public final class ImageFiveTextBinding extends ListRowBinding  {

	public static final SparseIntArray viewIds;
	
	public long mDirtyFlags = -1L;
	
	static {
		viewIds = new SparseIntArray();
		viewIds.put(R.id.iv_medal, 1);
		viewIds.put(R.id.honor_detail_text, 2);
		viewIds.put(R.id.tv_score, 3);
		viewIds.put(R.id.first_text, 4);
		viewIds.put(R.id.title_text_day, 5);
	}
	
	public ImageFiveTextBinding(DataBindingComponent bindingComponent, View root) {
		// Length 6 gives slot 0 to the root and slots 1 to 5 to the entries in viewIds.
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, viewIds));
	}
	
	private ImageFiveTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// Here the root in slot 0 is also passed to the base as its last argument, after slots 1,
		// 5, 4, 3 and 2.
		super(bindingComponent, root, (ImageView) bindings[1], (TextView) bindings[5], (TextView) bindings[4], (TextView) bindings[3], (TextView) bindings[2], (ConstraintLayout) bindings[0]);
		// This clears the plain tag of the root layout in slot 0, before the root is tagged with
		// this binding.
		((ConstraintLayout) bindings[0]).setTag((Object) null);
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
