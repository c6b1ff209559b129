/*
 * Concrete binding for a layout with a FrameLayout root that holds three similar pages, each with
 * six image views, plus a group of people images. The static id map sends 26 view ids to slots 1
 * through 26. mapBindings() fills a 27-slot array from the root. The private constructor casts the
 * slots into MultiImageBindingBase's parameter order, tags the root and requests the first rebind.
 * The dirtyFlags field, guarded by the instance lock, tracks whether a rebind is pending; no
 * variables or observed fields exist, so a rebind only clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.library.R;

public final class MultiImageGridBinding extends MultiImageBindingBase {
    // View ids mapped to their index in the bound views array.
    public static final SparseIntArray viewIdMap;
    /**
     * Starts at -1, with every bit set. The constructor's invalidateAll() sets it to 1 before any
     * caller can read it.
     */
    public long dirtyFlags = -1L;

    static {
        // Twenty-six ids fill indices 1 to 26. With the root at index 0, that gives the 27 slots
        // passed to mapBindings().
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.people_group, 1);
        viewIdMap.put(R.id.people, 2);
        viewIdMap.put(R.id.people_spark, 3);
        viewIdMap.put(R.id.people_shield, 4);
        // Slot 5 is handed to the superclass as a LinearLayout, so the view with this id must be a
        // LinearLayout.
        viewIdMap.put(2131362833, 5);
        viewIdMap.put(R.id.page_1_cv, 6);
        viewIdMap.put(R.id.p1_cross_door_left, 7);
        viewIdMap.put(R.id.p1_grass_bg, 8);
        viewIdMap.put(R.id.p1_desert_bg, 9);
        viewIdMap.put(R.id.p1_first_floor, 10);
        viewIdMap.put(R.id.p1_second_floor, 11);
        viewIdMap.put(R.id.p1_cross_door_right, 12);
        // Each page uses seven consecutive slots: a container, then left door, grass, desert,
        // first floor, second floor and right door. Page 1 uses 6 to 12, page 2 uses 13 to 19, and
        // page 3 uses 20 to 26.
        viewIdMap.put(R.id.page_2_cv, 13);
        viewIdMap.put(R.id.p2_cross_door_left, 14);
        viewIdMap.put(R.id.p2_grass_bg, 15);
        viewIdMap.put(R.id.p2_desert_bg, 16);
        viewIdMap.put(R.id.p2_first_floor, 17);
        viewIdMap.put(R.id.p2_second_floor, 18);
        viewIdMap.put(R.id.p2_cross_door_right, 19);
        viewIdMap.put(R.id.page_3_cv, 20);
        viewIdMap.put(R.id.p3_cross_door_left, 21);
        viewIdMap.put(R.id.p3_grass_bg, 22);
        viewIdMap.put(R.id.p3_desert_bg, 23);
        viewIdMap.put(R.id.p3_first_floor, 24);
        viewIdMap.put(R.id.p3_second_floor, 25);
        viewIdMap.put(R.id.p3_cross_door_right, 26);
    }

    public MultiImageGridBinding(DataBindingComponent bindingComponent, View root) {
        // 27 is one more than the largest mapped index, 26. Adding an id at 27 would also require
        // raising this count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, null, viewIdMap));
    }

    private MultiImageGridBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The six images of each page are passed in the same pattern: left door, right door,
        // desert, first floor, grass, second floor. Each later page adds 7 to the slot numbers, so
        // page 1's 7 and 12 become 14 and 19 on page 2 and 21 and 26 on page 3. The three page
        // containers, then slots 2, 1, 4 and 3, come last.
        super(bindingComponent, root, (LinearLayout)bindings[5], (FrameLayout)bindings[0], (ImageView)bindings[7], (ImageView)bindings[12],
                (ImageView)bindings[9], (ImageView)bindings[10], (ImageView)bindings[8], (ImageView)bindings[11], (ImageView)bindings[14],
                (ImageView)bindings[19], (ImageView)bindings[16], (ImageView)bindings[17], (ImageView)bindings[15], (ImageView)bindings[18],
                (ImageView)bindings[21], (ImageView)bindings[26], (ImageView)bindings[23], (ImageView)bindings[24], (ImageView)bindings[22],
                (ImageView)bindings[25], (ConstraintLayout)bindings[6], (ConstraintLayout)bindings[13], (ConstraintLayout)bindings[20],
                (ImageView)bindings[2], (FrameLayout)bindings[1], (ImageView)bindings[4], (ImageView)bindings[3]);
        // This line runs after super() has returned, so the inherited rootLayout field is read
        // only once the superclass constructor has finished.
        rootLayout.setTag(null);
        // Stores this binding under R.id.dataBinding so that a lookup on the root view returns
        // this instance.
        root.setTag(R.id.dataBinding, this);
        // The first rebind is requested only after all view fields have been assigned.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // With no variables to apply, resetting the flag is the whole rebind.
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 1L;
        }
        // The rebind is scheduled after the lock is released.
        this.requestRebind();
    }


    @Override
    public boolean setVariable(int variableId, Object variable) {
        // This layout declares no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist, so every change report is declined.
        return false;
    }
}
