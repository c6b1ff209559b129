/*
 * Concrete binding that extends DetailPanelBinding. It maps a 23-slot view tree, hands twelve of
 * the slots to the parent's fields and reads ten more into local variables; with the root in slot
 * 0, that accounts for all 23. Slot 0 is a FrameLayout, whose tag is cleared before the binding
 * registers itself on root and invalidates. No variables are declared, so executeBindings only
 * clears the dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.library.R;

public final class MainPageBinding extends DetailPanelBinding {

    // layout view ids mapped to their index in the bindings array
    public static final SparseIntArray sViewsWithIds;
    static {
        // Keys are view ids and values are slot indexes; since lookup is by key, insertion order
        // has no effect on the mapping.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.sva_root_layout, 1);
        sViewsWithIds.put(R.id.sva_time_text, 2);
        sViewsWithIds.put(R.id.sva_subtitle_text, 3);
        sViewsWithIds.put(R.id.sva_status_text, 4);
        sViewsWithIds.put(R.id.sva_action_icon, 5);
        // Raw numeric ids sit beside R.id constants, and mapBindings matches either form against
        // each view's id in the same way.
        sViewsWithIds.put(2131363338, 6);
        sViewsWithIds.put(2131364111, 7);
        sViewsWithIds.put(R.id.pb_progress, 8);
        sViewsWithIds.put(R.id.title, 9);
        sViewsWithIds.put(R.id.sva_footer_divider, 10);
        sViewsWithIds.put(R.id.sva_title_text, 11);
        sViewsWithIds.put(2131364440, 12);
        sViewsWithIds.put(2131363238, 13);
        sViewsWithIds.put(R.id.sva_content_frame, 14);
        sViewsWithIds.put(2131363342, 15);
        sViewsWithIds.put(R.id.sva_divider_top, 16);
        sViewsWithIds.put(2131364721, 17);
        sViewsWithIds.put(2131363272, 18);
        sViewsWithIds.put(R.id.sva_divider_bottom, 19);
        sViewsWithIds.put(2131364745, 20);
        sViewsWithIds.put(2131363276, 21);
        sViewsWithIds.put(R.id.video_push_title, 22);
    }
    public long mDirtyFlags = -1L;

    public MainPageBinding(DataBindingComponent bindingComponent, View root) {
        // 23 slots: index 0 plus the 22 ids in sViewsWithIds, numbered 1 to 22 without gaps.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 23, null, sViewsWithIds));
    }

    private MainPageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Parent order differs from map order: for example, iconView takes slot 22, rootLayout
        // slot 1 and titleText slot 11. Reordering either list compiles and rebinds views silently
        // when the types match, or throws ClassCastException when they do not.
        super(bindingComponent, root
            , (androidx.appcompat.widget.AppCompatImageView) bindings[22], (android.view.View) bindings[16], (android.view.View) bindings[19], (androidx.appcompat.widget.AppCompatImageView) bindings[5], (android.widget.FrameLayout) bindings[14], (androidx.constraintlayout.widget.ConstraintLayout) bindings[1], (android.widget.ProgressBar) bindings[8], (androidx.appcompat.widget.AppCompatTextView) bindings[11], (androidx.appcompat.widget.AppCompatTextView) bindings[3], (androidx.appcompat.widget.AppCompatTextView) bindings[2], (androidx.appcompat.widget.AppCompatTextView) bindings[4], (android.view.View) bindings[10]);
        // views that are mapped but not kept in fields
        androidx.appcompat.widget.AppCompatImageView secondaryIcon = (androidx.appcompat.widget.AppCompatImageView) bindings[13];
        // Each cast here throws ClassCastException if the view found under that slot's id has
        // another type.
        androidx.appcompat.widget.AppCompatImageView moduleIcon = (androidx.appcompat.widget.AppCompatImageView) bindings[18];
        androidx.appcompat.widget.AppCompatImageView serviceIcon = (androidx.appcompat.widget.AppCompatImageView) bindings[21];
        androidx.constraintlayout.widget.ConstraintLayout headerLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[6];
        androidx.constraintlayout.widget.ConstraintLayout activityLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[15];
        android.widget.Space spacer = (android.widget.Space) bindings[7];
        androidx.appcompat.widget.AppCompatTextView secondaryLabel = (androidx.appcompat.widget.AppCompatTextView) bindings[12];
        androidx.appcompat.widget.AppCompatTextView scrollerText = (androidx.appcompat.widget.AppCompatTextView) bindings[17];
        androidx.appcompat.widget.AppCompatTextView secondScrollerText = (androidx.appcompat.widget.AppCompatTextView) bindings[20];
        androidx.appcompat.widget.AppCompatTextView nameLabel = (androidx.appcompat.widget.AppCompatTextView) bindings[9];
        ((android.widget.FrameLayout) bindings[0]).setTag(null);
        // Makes the library return this object when asked for the binding of root.
        root.setTag(R.id.dataBinding, this);
        // requestRebind() is called only after every field and tag above has been set.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is used: after construction the value is 1 until executeBindings sets
                // 0, and the initial -1 is overwritten in the constructor.
                mDirtyFlags = 0x1L;
        }
        // Outside the lock, so scheduling the rebind does not hold it.
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true for any nonzero value, including the initial -1 and the 1 set by
            // invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Binds nothing because the layout has no variables, so clearing the flag is the whole
            // rebind.
            mDirtyFlags = 0;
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
