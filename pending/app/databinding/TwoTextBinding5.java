package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.c_2;
import androidx.databinding.library.R;

public final class TwoTextBinding5 extends TwoTextBinding4 {


	public static final SparseIntArray viewIds;
	
	public long mDirtyFlags = -1L;
	
	static {
		// Two ids map to slots 1 and 2. With slot 0 for the top ConstraintLayout, that gives the
		// count of 3 below.
		viewIds = new SparseIntArray();
		viewIds.put(2131364725, 1);
		viewIds.put(2131364526, 2);
	}
	
	public TwoTextBinding5(c_2 bindingComponent, View root) {
		this(bindingComponent, root, ViewDataBinding.r(bindingComponent, root, 3, null, viewIds));
	}
	
	private TwoTextBinding5(c_2 bindingComponent, View root, Object[] bindings) {
		// Slot 2 goes before slot 1. Both are AppCompatTextView, so swapping them still compiles
		// but binds each view to the other's field.
		super(bindingComponent, root, (AppCompatTextView) bindings[2], (AppCompatTextView) bindings[1]);
		final ConstraintLayout object = (ConstraintLayout) bindings[0];
		object.setTag((Object) null);
		root.setTag(R.id.dataBinding, this);
		this.p();
	}
	
	@Override
	public final void k() {
		synchronized (this) {
			this.mDirtyFlags = 0L;
			return;
		}
	}
	
	@Override
	public final boolean n() {
		synchronized (this) {
			// Both the initial -1 and the 1 set by p() are nonzero, so both report true here.
			return this.mDirtyFlags != 0L;
		}
	}
	
	@Override
	public final void p() {
		synchronized (this) {
			this.mDirtyFlags = 1L;
		}
		this.t();
	}
}
