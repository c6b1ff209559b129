/*
 * Binds a layout that declares no variables. An image view and a ShareView are mapped into a
 * three-slot array and passed to TargetShareFragBinding, and the root is tagged with this binding.
 * One pending flag tracks whether a pass is due.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.library.R;

import com.bravevik.app.widegt.ShareView;

public final class ShareDialogBindingImpl extends TargetShareFragBinding {

	/**
	 * live_iv_share takes slot 1 and share_view takes slot 2, so mapBindings needs 3 slots.
	 */
	public static final SparseIntArray viewIdMap = new SparseIntArray();
    static
    {
        viewIdMap.put(R.id.share_view, 2);
        viewIdMap.put(R.id.live_iv_share, 1);
    }

	public long pendingFlags = -1;

	public ShareDialogBindingImpl(DataBindingComponent component, View view)
    {
        this(component, view, mapBindings(component, view, 3, null, viewIdMap));
    }

	private ShareDialogBindingImpl(DataBindingComponent component, View view, Object[] viewArray)
    {
        // Slot 1 is cast to ImageView and slot 2 to ShareView, and they are passed in that order.
        super(component, view, (ImageView)viewArray[1], (ShareView)viewArray[2]);
        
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
