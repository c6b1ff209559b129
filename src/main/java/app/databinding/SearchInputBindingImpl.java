/*
 * Binds a layout that declares no variables. Child views keyed by raw ids fill a seven-slot array
 * and are cast and handed to EditDialogBinding, and the root is tagged with this binding. One
 * pending flag is shared by invalidateAll, hasPendingBindings and executeBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.library.R;

public final class SearchInputBindingImpl extends EditDialogBinding {

	public static final SparseIntArray viewIdMap = new SparseIntArray();
    /**
     * Each raw key maps to one slot from 1 to 6, and mapBindings gets 7 so that slot 6 fits.
     */
    static
    {
        viewIdMap.put(2131362359, 4);
        viewIdMap.put(2131362363, 6);
        viewIdMap.put(2131362360, 1);
        viewIdMap.put(2131362362, 5);
        viewIdMap.put(2131362358, 3);
        viewIdMap.put(2131362361, 2);
    }

	public long pendingFlags = -1;

	public SearchInputBindingImpl(DataBindingComponent component, View view)
    {
        this(component, view, mapBindings(component, view, 7, null, viewIdMap));
    }

	private SearchInputBindingImpl(DataBindingComponent component, View view, Object[] viewArray)
    {
        // Slot 4 must hold an EditText, and slots 2, 3, 5 and 6 must hold TextViews; any other
        // view type there makes the cast throw ClassCastException.
        super(component, view, (TextView)viewArray[3], (EditText)viewArray[4],
               (TextView)viewArray[2], (TextView)viewArray[5], (TextView)viewArray[6]);
        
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
			pendingFlags = 0;
			
            return;
        }
    }

	@Override
	public final boolean hasPendingBindings()
    {
        synchronized (this)
        {
            // Both the initial -1 and the 1 from invalidateAll count as pending; only
            // executeBindings brings the flag to 0.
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
