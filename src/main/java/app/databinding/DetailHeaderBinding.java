/*
 * Binds a ConstraintLayout-rooted layout with no data variables to the views of ResultCardBinding.
 * The id table sends each known view to a slot from 1 to 20, and mapBindings returns 21 slots with
 * the root in slot 0. The private constructor casts the slots into the superclass parameter order,
 * then tags the root and requests a first rebind. Pending state lives in dirtyFlags, which is read
 * and written only under the object's lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.R;

public final class DetailHeaderBinding extends ResultCardBinding {
    /**
     * Key is a view id and value its slot; every value must be below the 21 slots requested in the
     * constructor, so adding a view means raising that count too.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long dirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.hwitem_divider, 1);
        sViewsWithIds.put(R.id.title, 2);
        sViewsWithIds.put(R.id.hwitem_content_group, 3);
        sViewsWithIds.put(R.id.hwitem_container, 4);
        sViewsWithIds.put(R.id.hwitem_icon_image, 5);
        sViewsWithIds.put(R.id.tv_score, 6);
        sViewsWithIds.put(R.id.hwitem_unit_text, 7);
        sViewsWithIds.put(R.id.hwitem_rank_text, 8);
        sViewsWithIds.put(R.id.first_text, 9);
        sViewsWithIds.put(R.id.hwitem_level_text, 10);
        sViewsWithIds.put(R.id.hwitem_note_text, 11);
        sViewsWithIds.put(R.id.hwitem_date_text, 12);
        sViewsWithIds.put(R.id.pb_homework, 13);
        sViewsWithIds.put(R.id.hwitem_badge_image, 14);
        sViewsWithIds.put(R.id.first_text_fragment_select_identity, 15);
        sViewsWithIds.put(R.id.iv_arrow, 16);
        sViewsWithIds.put(R.id.hwitem_title_text, 17);
        sViewsWithIds.put(R.id.hwitem_subtitle_text, 18);
        sViewsWithIds.put(R.id.hwitem_v19, 19);
        sViewsWithIds.put(R.id.hwitem_value_text, 20);
    }

    public DetailHeaderBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 21, null, sViewsWithIds));
    }

    private DetailHeaderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameters, not slot order: hwitem_container sits in
        // slot 4 yet is passed first, and the Group in slot 3 second. A view whose real type
        // differs from its cast fails here with ClassCastException.
        super(bindingComponent, root
                , (View) bindings[4], (Group) bindings[3], (ImageView) bindings[16]
                , (AppCompatImageView) bindings[5], (ImageView) bindings[14]
                , (View) bindings[1], (ProgressBar) bindings[13]
                , (TextView) bindings[17], (TextView) bindings[18], (TextView) bindings[9]
                , (TextView) bindings[8], (TextView) bindings[15], (TextView) bindings[12]
                , (TextView) bindings[10], (TextView) bindings[6]
                , (AppCompatTextView) bindings[7], (AppCompatTextView) bindings[20]
                , (TextView) bindings[11]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Sets the dirty flag and schedules a rebind, so hasPendingBindings returns true until
        // executeBindings has run.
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
            // Any nonzero value counts, including the initial -1.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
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
