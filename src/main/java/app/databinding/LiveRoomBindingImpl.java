/*
 * Binds a layout that declares no variables. mapBindings fills a 33-slot array using viewIdMap,
 * the constructor casts the slots to their view types for LiveDetailBinding, and the binding
 * stores itself on the root view. A single pending flag links three methods: invalidateAll sets it
 * and asks for a rebind, hasPendingBindings reads it, and executeBindings clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.library.R;
import androidx.recyclerview.widget.RecyclerView;

import com.bravevik.app.ui.live.LiveVideoView;
import com.bravevik.app.widegt.ShareView;
import com.bravevik.app.widegt.UsersWidget2;

public final class LiveRoomBindingImpl extends LiveDetailBinding {

	/**
	 * Values run from 1 to 32, one for each child view, and no entry takes slot 0. With a count of
	 * 33 given to mapBindings, 32 is the last valid index, so adding an entry means raising that
	 * count.
	 */
	public static final SparseIntArray viewIdMap = new SparseIntArray();
    static
    {
        viewIdMap.put(R.id.hwtab_content_layout, 1);
        viewIdMap.put(R.id.iv_back, 2);
        viewIdMap.put(R.id.live_iv_share, 3);
        viewIdMap.put(R.id.live_video_view, 4);
        viewIdMap.put(R.id.live_iv_back, 5);
        viewIdMap.put(R.id.fav_image_view3, 6);
        viewIdMap.put(R.id.live_cl_status, 7);
        viewIdMap.put(R.id.hwday_v5, 8);
        viewIdMap.put(R.id.hwday_tv_status, 9);
        viewIdMap.put(R.id.tv_score, 10);
        viewIdMap.put(R.id.live_view_users, 11);
        viewIdMap.put(R.id.live_viewer_count, 12);
        viewIdMap.put(R.id.hwhead_title_view, 13);
        viewIdMap.put(R.id.first_text, 14);
        viewIdMap.put(R.id.live_cover_image, 15);
        viewIdMap.put(R.id.live_action_button, 16);
        viewIdMap.put(R.id.live_coach_name, 17);
        viewIdMap.put(R.id.live_cl_punch, 18);
        viewIdMap.put(2131363242, 19);
        viewIdMap.put(R.id.live_overlay, 20);
        viewIdMap.put(R.id.live_title_text, 21);
        viewIdMap.put(R.id.live_btn_rules, 22);
        viewIdMap.put(2131363157, 23);
        viewIdMap.put(R.id.live_drill_title, 24);
        viewIdMap.put(R.id.rv_record, 25);
        viewIdMap.put(R.id.record_divider, 26);
        viewIdMap.put(R.id.rv_stages, 27);
        viewIdMap.put(R.id.live_btn_help, 28);
        viewIdMap.put(R.id.web_action_row, 29);
        viewIdMap.put(R.id.hwlist_tv_point, 30);
        viewIdMap.put(R.id.rl_share, 31);
        viewIdMap.put(R.id.fav_item_share, 32);
    }

	/**
	 * Nonzero from the start, so hasPendingBindings is true before invalidateAll runs.
	 */
	public long pendingFlags = -1;

	public LiveRoomBindingImpl(DataBindingComponent component, View view)
    {
        this(component, view, mapBindings(component, view, 33, null, viewIdMap));
    }

	private LiveRoomBindingImpl(DataBindingComponent component, View view, Object[] viewArray)
    {
        // The superclass takes its views in its own order, not in slot order. Slot 18
        // (live_cl_punch) comes first, slot 4 (live_video_view) is cast to LiveVideoView, slot 11
        // (live_view_users) to UsersWidget2, and slot 32 (fav_item_share) to ShareView. A change
        // to a view's type in the layout must be matched here, or the casts throw
        // ClassCastException.
        super(component, view, (ConstraintLayout)viewArray[18],
               (ConstraintLayout)viewArray[7],
               (ImageView)viewArray[2], (ImageView)viewArray[15], (ImageView)viewArray[5],
               (ImageView)viewArray[6],
               (ImageView)viewArray[3], (LinearLayout)viewArray[28],
               (LinearLayout)viewArray[22], (LiveVideoView)viewArray[4], (View)viewArray[26],
               (RelativeLayout)viewArray[31], (RecyclerView)viewArray[25],
               (RecyclerView)viewArray[27], (TextView)viewArray[16], (TextView)viewArray[17],
               (TextView)viewArray[14], (TextView)viewArray[13], (TextView)viewArray[10],
               (TextView)viewArray[20], (TextView)viewArray[21], (TextView)viewArray[24],
               (TextView)viewArray[30], (TextView)viewArray[9], (TextView)viewArray[12],
               (ShareView)viewArray[32], (UsersWidget2)viewArray[11]);
        
		((ConstraintLayout)viewArray[0]).setTag(null);
        
		// With the binding stored under this tag, library lookups on the root view find this
		// instance.
		view.setTag(R.id.dataBinding, this);
        // Runs after every field is assigned; it sets the flag to 1 and schedules the first pass.
        invalidateAll();
    }

	@Override
	public final void executeBindings()
    {
        synchronized (this)
        {
			// There are no expressions to evaluate, so a pass only resets the flag to 0.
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
        // Locking on this keeps the flag write from interleaving with the read in
        // hasPendingBindings or the reset in executeBindings on another thread. requestRebind is
        // called only after the lock is released.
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
    // No observable fields exist, so no field change ever causes a rebind.
    return false;
	}
}
