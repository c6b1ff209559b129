/*
 * Binds a grade list screen in which one LinearLayout, in slot 1, includes the same item layout
 * five times. mapBindings fills a ten-slot array from INCLUDES and VIEW_IDS. The constructor hands
 * a banner view, the five included bindings and a TextView to the base class, then links each
 * included binding to this one. executeBindings, hasPendingBindings and invalidateAll all reach
 * into the five included bindings, so clearing, checking or invalidating this binding also covers
 * the rows. The binding declares no variables of its own.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bravevik.app.R;
import com.bravevik.app.widegt.BubbleView;

public final class GradeListBinding extends ToolbarSlotsBindingBase {
    
    /**
     * Sized to the ten slots that mapBindings fills: the root, the LinearLayout, the banner, five
     * includes and two more views.
     */
    public static final ViewDataBinding.IncludedLayouts INCLUDES = new ViewDataBinding.IncludedLayouts(10);
    public static final SparseIntArray VIEW_IDS;
    static {
       // Indices 3 to 7 are five includes of the same layout_class_grade_item. That is why the
       // constructor casts them to LayoutClassGradeItemBinding rather than to View.
       INCLUDES.setIncludes(1, new String[] {"layout_class_grade_item","layout_class_grade_item","layout_class_grade_item","layout_class_grade_item","layout_class_grade_item"}, new int[] {3, 4, 5, 6, 7}, new int[] {R.layout.layout_class_grade_item,R.layout.layout_class_grade_item,R.layout.layout_class_grade_item,R.layout.layout_class_grade_item,R.layout.layout_class_grade_item});
        VIEW_IDS = new SparseIntArray();
        // Slots 2, 8 and 9 are ordinary views, because slots 3 to 7 are taken by the includes.
        VIEW_IDS.put(R.id.icon_top_banner, 2);
        VIEW_IDS.put(R.id.layout_list, 8);
        VIEW_IDS.put(R.id.row_first_layout, 9);
    }

    public long dirtyFlags;

    public GradeListBinding(DataBindingComponent component, View view) {
        this(component, view, mapBindings(component, view, 10, INCLUDES, VIEW_IDS));
    }

    private GradeListBinding(DataBindingComponent component, View view, Object[] bindings) {
        // The includes reach the base in slot order 6, 4, 7, 3, 5 rather than 3 to 7, and slot 9
        // must be a TextView for its cast to pass.
        super(component, view, (View) bindings[2], (LayoutClassGradeItemBinding) bindings[6], (LayoutClassGradeItemBinding) bindings[4], (LayoutClassGradeItemBinding) bindings[7], (LayoutClassGradeItemBinding) bindings[3], (LayoutClassGradeItemBinding) bindings[5], (TextView) bindings[9]);
        // Views without a binding field are still type-checked
        BubbleView bubbleView = (BubbleView) bindings[8];
        this.dirtyFlags = -1;
        // Included bindings point back to this binding
        if (this.slotOne != null) {
            setContainedBinding(this.slotOne);
        }
        if (this.slotTwo != null) {
            setContainedBinding(this.slotTwo);
        }
        if (this.slotThree != null) {
            setContainedBinding(this.slotThree);
        }
        if (this.slotFour != null) {
            setContainedBinding(this.slotFour);
        }
        if (this.slotFive != null) {
            setContainedBinding(this.slotFive);
        }
        ((ConstraintLayout) bindings[0]).setTag(null);
        ((LinearLayout) bindings[1]).setTag(null);
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0;
        }
        // Runs each included binding's pending bindings after this binding's own flags are
        // cleared. The rows are evaluated in the order four, two, five, one, three.
        executeBindingsOn(this.slotFour);
        executeBindingsOn(this.slotTwo);
        executeBindingsOn(this.slotFive);
        executeBindingsOn(this.slotOne);
        executeBindingsOn(this.slotThree);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // These checks run outside the lock, so only this binding's own flags are read under
        // synchronization. Any one row with pending work makes the whole list report true.
        if (slotFour.hasPendingBindings()) {
            return true;
        }
        if (slotTwo.hasPendingBindings()) {
            return true;
        }
        if (slotFive.hasPendingBindings()) {
            return true;
        }
        if (slotOne.hasPendingBindings()) {
            return true;
        }
        if (slotThree.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // This binding's bit is 0x20 rather than 0x1. Every slot's invalidateAll() runs before this
            // binding's requestRebind().
            dirtyFlags = 0x20;
        }
        // Each row's own dirty flags are reset through its invalidateAll, so one call on the list
        // marks all five rows dirty as well.
        this.slotFour.invalidateAll();
        this.slotTwo.invalidateAll();
        this.slotFive.invalidateAll();
        this.slotOne.invalidateAll();
        this.slotThree.invalidateAll();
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
