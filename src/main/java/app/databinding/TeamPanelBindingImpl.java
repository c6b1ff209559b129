/*
 * Binds a layout that declares no variables. Child views fill a ten-slot array and are cast and
 * passed to DrillSelectorHolder, and the root is tagged with this binding. A single pending flag
 * is set by invalidateAll and cleared by executeBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.library.R;

public final class TeamPanelBindingImpl extends DrillSelectorHolder {

	/**
	 * Slots 1 to 9 are each used once, mixing named ids and raw keys, so mapBindings needs 10.
	 */
	public static final SparseIntArray viewIdMap = new SparseIntArray();
    static
    {
        viewIdMap.put(R.id.appoint_close, 2);
        viewIdMap.put(R.id.title, 3);
        viewIdMap.put(2131362817, 4);
        viewIdMap.put(R.id.hwitem_container, 1);
        viewIdMap.put(2131364806, 5);
        viewIdMap.put(2131364807, 6);
        viewIdMap.put(2131364357, 7);
        viewIdMap.put(2131364731, 8);
        viewIdMap.put(2131364761, 9);
    }

	public long pendingFlags = -1;

	public TeamPanelBindingImpl(DataBindingComponent component, View view)
    {
        this(component, view, mapBindings(component, view, 10, null, viewIdMap));
    }

	private TeamPanelBindingImpl(DataBindingComponent component, View view, Object[] viewArray)
    {
        // hwitem_container (slot 1) is passed as a plain View and appoint_close (slot 2) as an
        // image view. The six TextViews come from slots 7, 8, 9, 3, 5 and 6, in that order.
        super(component, view, (View)viewArray[1], (AppCompatImageView)viewArray[2], (TextView)viewArray[7],
               (TextView)viewArray[8], (TextView)viewArray[9], (TextView)viewArray[3],
               (TextView)viewArray[5], (TextView)viewArray[6]);
        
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
			// No expressions are bound, so the pass only resets the flag.
			pendingFlags = 0;
			
            return;
        }
    }

	@Override
	public final boolean hasPendingBindings()
    {
        synchronized (this)
        {
            // Nonzero means pending, which includes the initial -1.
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
