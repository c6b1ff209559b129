/*
 * Binds a layout that declares no variables. Twelve child views fill a 13-slot array and are cast
 * to SocietyPanelItemView, plain View or TextView before going to SocietyPanelBinding. The root is
 * tagged with this binding, and one pending flag links invalidateAll, hasPendingBindings and
 * executeBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.library.R;

import com.bravevik.app.widegt.SocietyPanelItemView;

public final class SocietyPanelBindingImpl extends SocietyPanelBinding {

	/**
	 * Keys are put out of slot order, but each of slots 1 to 12 is used once, so 13 slots are
	 * needed.
	 */
	public static final SparseIntArray viewIdMap = new SparseIntArray();
    static
    {
        viewIdMap.put(R.id.tab_jr_honor, 7);
        viewIdMap.put(R.id.tab_share_text, 5);
        viewIdMap.put(R.id.share_moments, 2);
        viewIdMap.put(R.id.tab_copy_link, 8);
        viewIdMap.put(R.id.title, 1);
        viewIdMap.put(R.id.tab_download, 9);
        viewIdMap.put(R.id.story_line2, 11);
        viewIdMap.put(R.id.sub_title, 12);
        viewIdMap.put(R.id.share_dingtalk, 4);
        viewIdMap.put(R.id.share_wechat, 3);
        viewIdMap.put(R.id.tab_delete, 10);
        viewIdMap.put(R.id.story_line1, 6);
    }

	public long pendingFlags = -1;

	public SocietyPanelBindingImpl(DataBindingComponent component, View view)
    {
        this(component, view, mapBindings(component, view, 13, null, viewIdMap));
    }

	private SocietyPanelBindingImpl(DataBindingComponent component, View view, Object[] viewArray)
    {
        // Argument order follows the superclass, not the slots. share_dingtalk (slot 4) comes
        // first, story_line1 and story_line2 (slots 6 and 11) are plain views, and sub_title (12)
        // and title (1) are TextViews. The other eight slots are SocietyPanelItemView.
        super(component, view, (SocietyPanelItemView)viewArray[4], (View)viewArray[6],
               (View)viewArray[11], (SocietyPanelItemView)viewArray[3],
               (SocietyPanelItemView)viewArray[2], (TextView)viewArray[12], (TextView)viewArray[1],
               (SocietyPanelItemView)viewArray[8], (SocietyPanelItemView)viewArray[10],
               (SocietyPanelItemView)viewArray[9], (SocietyPanelItemView)viewArray[5],
               (SocietyPanelItemView)viewArray[7]);
        
		((LinearLayout)viewArray[0]).setTag(null);
        
		// The root here sits in slot 0 as a LinearLayout; storing the binding under this tag lets
		// library lookups on it find this instance.
		view.setTag(R.id.dataBinding, this);
        // Sets the flag to 1 and schedules the first pass.
        invalidateAll();
    }

	@Override
	public final void executeBindings()
    {
        synchronized (this)
        {
			// Nothing is bound, so the pass just clears the flag.
			pendingFlags = 0;
			
            return;
        }
    }

	@Override
	public final boolean hasPendingBindings()
    {
        synchronized (this)
        {
            // Nonzero means pending, and that includes the initial -1.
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
