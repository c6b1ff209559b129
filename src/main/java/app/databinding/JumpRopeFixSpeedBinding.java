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

import com.fenratia.crazyrope.ui.drill.jumpropefixspeed.SpeedView;
import com.fenratia.gsport.widget.RunHalfView;

/**
 * Binds a jump-rope speed layout. The base binding takes six views, and slots 6 and 8 are only
 * read into locals.
 */
public final class JumpRopeFixSpeedBinding extends RunSpeedBinding  {

	public static final SparseIntArray viewIds;
	
	/**
	 * Field initializers run after super(...) returns. During the base constructor this reads 0,
	 * then -1 (all 64 bits set), and the invalidateAll() call in the constructor leaves it at 1.
	 */
	public long mDirtyFlags = -1L;
	
	static {
		viewIds = new SparseIntArray();
		viewIds.put(2131364726, 1);
		viewIds.put(R.id.rhv_score_background, 2);
		viewIds.put(R.id.om_score_text_2, 3);
		viewIds.put(R.id.punch_tv_score, 4);
		viewIds.put(2131364126, 5);
		viewIds.put(2131363292, 6);
		viewIds.put(2131364774, 7);
		viewIds.put(2131364775, 8);
	}
	
	public JumpRopeFixSpeedBinding(DataBindingComponent bindingComponent, View root) {
		// The count 9 covers slot 0 plus the eight slots in viewIds. The constructor reads
		// bindings[0] through bindings[8].
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, viewIds));
	}
	
	private JumpRopeFixSpeedBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, (RunHalfView) bindings[2], (SpeedView) bindings[5], (TextView) bindings[4], (TextView) bindings[1], (TextView) bindings[3], (AppCompatTextView) bindings[7]);
		final ConstraintLayout object = (ConstraintLayout) bindings[0];
		// views of the layout that have no field in the base binding
		final AppCompatImageView _imgView6 = (AppCompatImageView) bindings[6];
		final AppCompatTextView _textView8 = (AppCompatTextView) bindings[8];
		object.setTag((Object) null);
		root.setTag(R.id.dataBinding, this);
		this.invalidateAll();
	}
	
	@Override
	public final void executeBindings() {
		// Guarded by this lock because writes to a plain long are not guaranteed atomic across
		// threads.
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
		// requestRebind() is called after the synchronized block ends, so the lock is not held while it runs.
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
