/*
 * Binds a layout whose root ConstraintLayout holds a SurfaceView, a DrawFaceView, an image view
 * and a text view, and hands those four to FaceCameraBinding as typed fields. The public
 * constructor has ViewDataBinding.mapBindings fill a five-slot array, placing each view in the
 * slot that viewIds gives its id, and the private constructor casts the slots to the base types. A
 * single dirty flag, read and written under the instance lock, tracks a pending rebind:
 * invalidateAll() sets it and asks for a rebind, and executeBindings() clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.SurfaceView;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.google.android.exoplayer2.ui.R;
import com.bravevik.app.widegt.DrawFaceView;

public final class CameraFaceBinding extends FaceCameraBinding  {

	public static final SparseIntArray viewIds;
	
	public long mDirtyFlags = -1L;
	
	static {
		viewIds = new SparseIntArray();
		viewIds.put(R.id.surface_view, 1);
		viewIds.put(R.id.face_draw_view, 2);
		viewIds.put(R.id.face_frame, 3);
		viewIds.put(R.id.face_exit, 4);
	}
	
	public CameraFaceBinding(DataBindingComponent bindingComponent, View root) {
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, viewIds));
	}
	
	private CameraFaceBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// Arguments follow the base constructor's order rather than slot order, so the slots go in
		// as 4, 2, 3 and 1.
		super(bindingComponent, root, (AppCompatTextView) bindings[4], (DrawFaceView) bindings[2], (AppCompatImageView) bindings[3], (SurfaceView) bindings[1]);
		final ConstraintLayout object = (ConstraintLayout) bindings[0];
		object.setTag((Object) null);
		root.setTag(androidx.databinding.library.R.id.dataBinding, this);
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
