/*
 * Binds a layout that declares no variables. Five child views are mapped into a six-slot array and
 * handed to PosterItemBinding, and the root is tagged with this binding. A pending flag is set by
 * invalidateAll and cleared by executeBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.library.R;

public final class OrderItemBindingImpl extends PosterItemBinding {

	/**
	 * Slots run from 1 to 5, so mapBindings is asked for 6.
	 */
	public static final SparseIntArray viewIdMap = new SparseIntArray();
    static
    {
        viewIdMap.put(R.id.appoint_close, 2);
        viewIdMap.put(R.id.hwcheat_penalty_confirm, 3);
        viewIdMap.put(R.id.honor_count_text, 4);
        viewIdMap.put(R.id.hwcheat_title_text, 5);
        viewIdMap.put(R.id.title, 1);
    }

	public long pendingFlags = -1;

	public OrderItemBindingImpl(DataBindingComponent component, View view)
    {
        this(component, view, mapBindings(component, view, 6, null, viewIdMap));
    }

	private OrderItemBindingImpl(DataBindingComponent component, View view, Object[] viewArray)
    {
        // This superclass takes the root view first and the component last. appoint_close in slot
        // 2 becomes the image view, and title in slot 1 is the last text view, after slots 5, 4
        // and 3.
        super(view, (ImageView)viewArray[2], (TextView)viewArray[5],
               (TextView)viewArray[4], (TextView)viewArray[3], (TextView)viewArray[1], component);
        
		((ConstraintLayout)viewArray[0]).setTag(null);
        
		view.setTag(R.id.dataBinding, this);
        // Sets the flag to 1 and schedules the first pass.
        invalidateAll();
    }

	@Override
	public final void executeBindings()
    {
        synchronized (this)
        {
            // With no bound expressions, a pass only clears the flag, so hasPendingBindings turns
            // false.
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
    return false;
	}
}
