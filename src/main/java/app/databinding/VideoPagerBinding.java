/*
 * Binds a video pager item: eight views go to the base class, and a like icon in slot 9 is only
 * type-checked. The constructor fills ten slots from VIEW_IDS, tags the root and schedules a
 * rebind through invalidateAll. executeBindings clears the dirty flags and binds nothing, since
 * setVariable accepts no variable and onFieldChange reports no change.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.fenratia.gkid.widget.CustomVideoView;
import com.bravevik.app.R;

public final class VideoPagerBinding extends VideoPageBindingBase {

    public static final SparseIntArray VIEW_IDS;

    static {
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.video_layout_item, 1);
        VIEW_IDS.put(R.id.video_player_item, 2);
        VIEW_IDS.put(R.id.video_player_thumb, 3);
        VIEW_IDS.put(R.id.thumb_play_icon, 4);
        VIEW_IDS.put(R.id.player_title_text, 5);
        VIEW_IDS.put(R.id.player_loading_bar, 6);
        VIEW_IDS.put(R.id.info_container_layout, 7);
        VIEW_IDS.put(R.id.player_info_text, 8);
        VIEW_IDS.put(R.id.like_count_icon, 9);
    }

    public long dirtyFlags;

    public VideoPagerBinding(DataBindingComponent component, View view) {
        // 10 slots: the root plus the nine ids.
        this(component, view, mapBindings(component, view, 10, null, VIEW_IDS));
    }

    private VideoPagerBinding(DataBindingComponent component, View view, Object[] bindings) {
        // The casts fix the required type for each id: video_layout_item must be a
        // CustomVideoView, video_player_item an AppCompatImageView, info_container_layout a
        // RecyclerView and player_loading_bar a ViewPager2, or construction throws
        // ClassCastException. Base arguments run in slot order 1, 2, 7, 8, 5, 4, 3, 6.
        super(component, view, (CustomVideoView) bindings[1], (AppCompatImageView) bindings[2], (RecyclerView) bindings[7], (TextView) bindings[8], (TextView) bindings[5], (View) bindings[4], (View) bindings[3], (ViewPager2) bindings[6]);
        // Views without a binding field are still type-checked
        ImageView likeCountIcon = (ImageView) bindings[9];
        this.dirtyFlags = -1;
        ((ConstraintLayout) bindings[0]).setTag(null);
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Replaces the constructor's -1 so that only bit 0 is pending when requestRebind() runs.
            dirtyFlags = 0x1;
        }
        this.requestRebind();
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
