/*
 * Binds a large ConstraintLayout-rooted layout with no data variables to
 * ActivityMedalDetailBinding. The static table assigns view ids to slots 1 through 27, and
 * mapBindings returns 28 slots with the root in slot 0. The private constructor casts 22 of them
 * into the superclass parameter order. Construction then clears slot 0's tag, registers this
 * binding under R.id.dataBinding and calls invalidateAll, so the first rebind is scheduled before
 * any caller touches the views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.R;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.bravevik.app.widegt.ShareView;

/**
 * Fills ActivityMedalDetailBinding from 27 id-mapped slots. No variables are bound, so executeBindings only
 * clears the dirty flag.
 */
public final class ProgressListBinding extends ActivityMedalDetailBinding {
    /**
     * The highest value here is 27, which is why mapBindings is asked for 28 slots; a slot at or
     * past the count would not fit the array.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long dirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.honor_icon_one, 1);
        sViewsWithIds.put(R.id.rv_medal, 2);
        sViewsWithIds.put(R.id.honor_slot3, 3);
        sViewsWithIds.put(R.id.rv_star, 4);
        sViewsWithIds.put(R.id.honor_root_layout, 5);
        sViewsWithIds.put(R.id.title_text_detail, 6);
        sViewsWithIds.put(R.id.honor_name_text, 7);
        sViewsWithIds.put(R.id.pb_medal, 8);
        sViewsWithIds.put(R.id.subtitle_text_detail, 9);
        sViewsWithIds.put(R.id.iv_back, 10);
        sViewsWithIds.put(R.id.title, 11);
        sViewsWithIds.put(R.id.honor_price_text, 12);
        sViewsWithIds.put(R.id.honor_tab_bar, 13);
        sViewsWithIds.put(R.id.honor_footer_layout, 14);
        sViewsWithIds.put(R.id.honor_content_layout, 15);
        sViewsWithIds.put(R.id.honor_discount_text, 16);
        sViewsWithIds.put(R.id.iv_medal, 17);
        sViewsWithIds.put(R.id.honor_detail_text, 18);
        sViewsWithIds.put(R.id.tv_score, 19);
        sViewsWithIds.put(R.id.honor_original_price_text, 20);
        sViewsWithIds.put(R.id.honor_icon_three, 21);
        sViewsWithIds.put(R.id.honor_slot22, 22);
        sViewsWithIds.put(R.id.honor_slot23, 23);
        sViewsWithIds.put(R.id.honor_slot24, 24);
        sViewsWithIds.put(R.id.honor_slot25, 25);
        sViewsWithIds.put(R.id.divider_detail, 26);
        sViewsWithIds.put(R.id.share_view_detail, 27);
    }

    public ProgressListBinding(DataBindingComponent bindingComponent, View root) {
        // 28 is slot 0 for the root plus slots 1 to 27 from the table.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 28, null, sViewsWithIds));
    }

    private ProgressListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Superclass order, not slot order: honor_root_layout (slot 5) is first, the two
        // RecyclerViews are slots 2 and 4, share_view_detail is slot 27 and divider_detail (slot
        // 26) is last. Swapping two casts of the same type would compile but wire the wrong view.
        super(bindingComponent, root
                , (ConstraintLayout) bindings[5], (ConstraintLayout) bindings[15]
                , (ConstraintLayout) bindings[14], (ImageView) bindings[10]
                , (AppCompatImageView) bindings[1], (AppCompatImageView) bindings[17]
                , (AppCompatImageView) bindings[21], (LinearLayout) bindings[13]
                , (LinearProgressIndicator) bindings[8], (RecyclerView) bindings[2]
                , (RecyclerView) bindings[4], (ShareView) bindings[27], (AppCompatTextView) bindings[7], (AppCompatTextView) bindings[6]
                , (AppCompatTextView) bindings[9]
                , (AppCompatTextView) bindings[19], (TextView) bindings[18]
                , (AppCompatTextView) bindings[12], (AppCompatTextView) bindings[20], (AppCompatTextView) bindings[16], (AppCompatTextView) bindings[11]
                , (View) bindings[26]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Leaves dirtyFlags at 1, so the next pending-bindings pass runs executeBindings once.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Reads under the same lock that invalidateAll and executeBindings write with, so a
            // flag set on another thread is seen.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Nothing else to do: with no variables there are no view values to set.
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // This layout declares no variables.
        return false;
    }

    /**
     * No observable fields are tracked, so no field change can trigger a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
