/*
 * Binds a layout that declares no variables. It gathers nine child views into an array through
 * viewIdMap and passes them to OrderItemBinding, then tags the root with itself. A single pending
 * flag is set by invalidateAll and cleared by executeBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.library.R;

public final class ImageGridBindingImpl extends OrderItemBinding {

	/**
	 * Maps each child view id to its slot in the array that mapBindings builds. Slot 0 is not used
	 * here, and the largest slot, 9, must stay below the count of 10 given to mapBindings.
	 */
	public static final SparseIntArray viewIdMap = new SparseIntArray();
    static
    {
        viewIdMap.put(R.id.tv_label, 1);
        viewIdMap.put(R.id.iv_light0, 6);
        viewIdMap.put(R.id.iv_brick1, 3);
        viewIdMap.put(R.id.iv_light2, 8);
        viewIdMap.put(R.id.iv_brick0, 2);
        viewIdMap.put(R.id.iv_light1, 7);
        viewIdMap.put(2131363175, 9);
        viewIdMap.put(2131363059, 5);
        viewIdMap.put(R.id.iv_brick2, 4);
    }

	/**
	 * Starts nonzero, so hasPendingBindings reports true even before the first invalidateAll.
	 */
	public long pendingFlags = -1;

	public ImageGridBindingImpl(DataBindingComponent component, View view)
    {
        this(component, view, mapBindings(component, view, 10, null, viewIdMap));
    }

	private ImageGridBindingImpl(DataBindingComponent component, View view, Object[] viewArray)
    {
        // Slots are reordered for the superclass: tv_label in slot 1 is passed last as titleText,
        // and slots 2 to 9 become iconOne to iconEight in order.
        super(component, view, (AppCompatImageView)viewArray[2], (AppCompatImageView)viewArray[3],
               (AppCompatImageView)viewArray[4], (AppCompatImageView)viewArray[5],
               (AppCompatImageView)viewArray[6], (AppCompatImageView)viewArray[7],
               (AppCompatImageView)viewArray[8], (AppCompatImageView)viewArray[9],
               (AppCompatTextView)viewArray[1]);
        
		((ConstraintLayout)viewArray[0]).setTag(null);
        
		// With the binding stored under this tag, library lookups on the root view return this
		// instance.
		view.setTag(R.id.dataBinding, this);
        // Runs after the superclass has set every field; it sets the flag to 1 and schedules the
        // first pass.
        invalidateAll();
    }

	@Override
	public final void executeBindings()
    {
        synchronized (this)
        {
			// Nothing is bound from data, so a pass only clears the flag, and hasPendingBindings
			// stays false until the next invalidateAll.
			pendingFlags = 0;
			
            return;
        }
    }

	@Override
	public final boolean hasPendingBindings()
    {
        synchronized (this)
        {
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
    // No observable fields are registered, so no field change ever triggers a rebind.
    return false;
	}
}
