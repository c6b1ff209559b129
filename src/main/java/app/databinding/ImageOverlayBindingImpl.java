/*
 * Binds a layout with no variables. It maps one image view into a two-slot array and passes it to
 * SingleViewBinding, then tags the root with this binding. A pending flag is set by invalidateAll
 * and cleared by executeBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.library.R;

public final class ImageOverlayBindingImpl extends SingleViewBinding {

	public static final SparseIntArray viewIdMap = new SparseIntArray();
    static
    {
        // The raw key maps to slot 1, the only child slot, and mapBindings is asked for 2 slots so
        // index 1 fits.
        viewIdMap.put(2131363253, 1);
    }

	/**
	 * -1 is nonzero, so the binding counts as pending from construction on.
	 */
	public long pendingFlags = -1;

	public ImageOverlayBindingImpl(DataBindingComponent component, View view)
    {
        this(component, view, mapBindings(component, view, 2, null, viewIdMap));
    }

	private ImageOverlayBindingImpl(DataBindingComponent component, View view, Object[] viewArray)
    {
        // Slot 1 is cast to AppCompatImageView; a view of another type there would throw
        // ClassCastException.
        super(component, view, (AppCompatImageView)viewArray[1]);
        
		((ConstraintLayout)viewArray[0]).setTag(null);
        
		view.setTag(R.id.dataBinding, this);
        // Marks the binding dirty by setting the flag to 1, and schedules the first pass.
        invalidateAll();
    }

	@Override
	public final void executeBindings()
    {
        synchronized (this)
        {
			pendingFlags = 0;
			
            return;
        }
    }

	@Override
	public final boolean hasPendingBindings()
    {
        synchronized (this)
        {
            // Any nonzero value counts as pending, including the initial -1.
            if (pendingFlags != 0)
            {
                return true;
            }
			
            return false;
        }
    }

	@Override
	public final void invalidateAll()
    {
        synchronized (this)
        {
			pendingFlags = 0x1L;
        }
		
        requestRebind();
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
