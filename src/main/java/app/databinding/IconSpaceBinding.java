/*
 * Binds a layout of eight image views separated by four Space views, with a spare image view in
 * slot 13. The constructor maps 14 slots, passes the eight images to the base class in a fixed
 * order and only type-checks the rest. It then tags the root and schedules a rebind with
 * invalidateAll. executeBindings clears the dirty flags and writes nothing, since the layout has
 * no variables.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.legacy.widget.Space;

import com.bravevik.app.R;

public final class IconSpaceBinding extends EightImageBindingBase {

    /**
     * Slots follow the order in which the ids are put here, not the numbers in their names:
     * image_view_one sits in slot 8 and image_view_four in slot 3.
     */
    public static final SparseIntArray VIEW_IDS;

    static {
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.space_horizontal_1, 1);
        VIEW_IDS.put(R.id.space_horizontal_2, 2);
        VIEW_IDS.put(R.id.image_view_four, 3);
        VIEW_IDS.put(R.id.image_view_two, 4);
        VIEW_IDS.put(R.id.image_view_five, 5);
        VIEW_IDS.put(R.id.space_horizontal_3, 6);
        VIEW_IDS.put(R.id.image_view_six, 7);
        VIEW_IDS.put(R.id.image_view_one, 8);
        VIEW_IDS.put(R.id.image_view_three, 9);
        VIEW_IDS.put(R.id.space_horizontal_4, 10);
        VIEW_IDS.put(R.id.image_view_seven, 11);
        VIEW_IDS.put(R.id.image_view_eight, 12);
        VIEW_IDS.put(R.id.spare_view, 13);
    }

    public long dirtyFlags;

    public IconSpaceBinding(DataBindingComponent component, View view) {
        // 14 slots: the root in slot 0 plus the 13 ids above.
        this(component, view, mapBindings(component, view, 14, null, VIEW_IDS));
    }

    private IconSpaceBinding(DataBindingComponent component, View view, Object[] bindings) {
        // Traced through VIEW_IDS, the base gets the images in the order one, eight, four, five,
        // three, two, six, seven. Reordering these arguments would swap views between base fields
        // of the same type.
        super(component, view, (AppCompatImageView) bindings[8], (AppCompatImageView) bindings[12], (AppCompatImageView) bindings[3], (AppCompatImageView) bindings[5], (AppCompatImageView) bindings[9], (AppCompatImageView) bindings[4], (AppCompatImageView) bindings[7], (AppCompatImageView) bindings[11]);
        // Views without a binding field are still type-checked
        AppCompatImageView spareView = (AppCompatImageView) bindings[13];
        // Space here is the androidx legacy widget class, so the layout must use that class for
        // these casts to pass.
        Space spaceHorizontal1 = (Space) bindings[1];
        Space spaceHorizontal2 = (Space) bindings[2];
        Space spaceHorizontal3 = (Space) bindings[6];
        Space spaceHorizontal4 = (Space) bindings[10];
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
