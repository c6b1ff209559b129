/*
 * Binds a layout that declares no variables. A users widget and a title text fill a three-slot
 * array and go to UsersPanelBinding, and the root is tagged with this binding. One pending flag is
 * shared by invalidateAll, hasPendingBindings and executeBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.library.R;

import com.bravevik.app.widegt.UsersWidget2;

public final class UserCardBindingImpl extends UsersPanelBinding {

	/**
	 * hwhead_users_widget takes slot 1 and hwhead_title_view takes slot 2, within the 3 slots
	 * given to mapBindings.
	 */
	public static final SparseIntArray viewIdMap = new SparseIntArray();
    static
    {
        viewIdMap.put(R.id.hwhead_users_widget, 1);
        viewIdMap.put(R.id.hwhead_title_view, 2);
    }

	public long pendingFlags = -1;

	public UserCardBindingImpl(DataBindingComponent component, View view)
    {
        this(component, view, mapBindings(component, view, 3, null, viewIdMap));
    }

	private UserCardBindingImpl(DataBindingComponent component, View view, Object[] viewArray)
    {
        // The title text from slot 2 is passed before the UsersWidget2 from slot 1.
        super(component, view, (TextView)viewArray[2], (UsersWidget2)viewArray[1]);
        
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
			// No expressions are bound, so the pass only clears the flag.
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
