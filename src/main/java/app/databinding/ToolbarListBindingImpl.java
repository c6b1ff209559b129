/*
 * Binds a layout that declares no variables. A toolbar and a recycler view fill a three-slot array
 * and go to ListToolbarBinding, and the root is tagged with this binding. One pending flag tracks
 * whether a pass is due.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.library.R;
import androidx.recyclerview.widget.RecyclerView;

public final class ToolbarListBindingImpl extends ListToolbarBinding {

	/**
	 * toolbar takes slot 1 and recycler_view takes slot 2; slot 0 is left out of the map.
	 */
	public static final SparseIntArray viewIdMap = new SparseIntArray();
    static
    {
        viewIdMap.put(R.id.toolbar, 1);
        viewIdMap.put(R.id.recycler_view, 2);
    }

	public long pendingFlags = -1;

	public ToolbarListBindingImpl(DataBindingComponent component, View view)
    {
        this(component, view, mapBindings(component, view, 3, null, viewIdMap));
    }

	private ToolbarListBindingImpl(DataBindingComponent component, View view, Object[] viewArray)
    {
        // The recycler view from slot 2 is passed before the toolbar from slot 1.
        super(component, view, (RecyclerView)viewArray[2], (Toolbar)viewArray[1]);
        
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
			// Nothing is bound, so the pass only clears the flag.
			pendingFlags = 0;
			
            return;
        }
    }

	@Override
	public final boolean hasPendingBindings()
    {
        synchronized (this)
        {
            // Nonzero, including the initial -1, means a pass is still due.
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
