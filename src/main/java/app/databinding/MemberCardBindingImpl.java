/*
 * Binds a layout that declares no variables. It maps ten child views into an 11-slot array and
 * hands them to MemberCardBaseBinding, then tags the root with itself. One pending flag is shared
 * by invalidateAll, hasPendingBindings and executeBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.library.R;

public final class MemberCardBindingImpl extends MemberCardBaseBinding {

	/**
	 * Slots 1 to 10 are each used once, mixing named ids and raw keys. The highest is 10, so
	 * mapBindings needs at least 11 slots.
	 */
	public static final SparseIntArray viewIdMap = new SparseIntArray();
    static
    {
        viewIdMap.put(2131363254, 7);
        viewIdMap.put(2131363274, 8);
        viewIdMap.put(R.id.title, 2);
        viewIdMap.put(R.id.second_image, 1);
        viewIdMap.put(2131363399, 9);
        viewIdMap.put(2131363036, 6);
        viewIdMap.put(2131363084, 5);
        viewIdMap.put(2131364760, 3);
        viewIdMap.put(2131363403, 4);
        viewIdMap.put(R.id.sub_title, 10);
    }

	public long pendingFlags = -1;

	public MemberCardBindingImpl(DataBindingComponent component, View view)
    {
        this(component, view, mapBindings(component, view, 11, null, viewIdMap));
    }

	private MemberCardBindingImpl(DataBindingComponent component, View view, Object[] viewArray)
    {
        // Argument order differs from slot order. second_image in slot 1 goes first as an image
        // view, sub_title in slot 10 is cast to AppCompatTextView, and title in slot 2 is passed
        // last as a TextView. Slots 9 and 4 are passed as plain views.
        super(component, view, (AppCompatImageView)viewArray[1], (AppCompatImageView)viewArray[6],
               (AppCompatImageView)viewArray[5], (AppCompatImageView)viewArray[7],
               (AppCompatImageView)viewArray[8], (View)viewArray[9], (View)viewArray[4],
               (AppCompatTextView)viewArray[10], (TextView)viewArray[3], (TextView)viewArray[2]);
        
		((ConstraintLayout)viewArray[0]).setTag(null);
        
		view.setTag(R.id.dataBinding, this);
        // Sets the flag to 1 and schedules the first binding pass once every field is set.
        invalidateAll();
    }

	@Override
	public final void executeBindings()
    {
        synchronized (this)
        {
			// Nothing is bound from data, so the pass just clears the flag.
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
