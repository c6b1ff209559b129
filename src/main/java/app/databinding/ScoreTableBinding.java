/*
 * Binds a score table whose nine labels are only type-checked; the base class receives the root
 * and, in slot 1, the table layout. The constructor maps eleven slots, clears the tag of the
 * base's secondaryView, stores itself on the root and schedules a rebind. Nothing is bound, so
 * executeBindings just clears the dirty flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.bravevik.app.R;

public final class ScoreTableBinding extends ViewPairBindingBase {

    public static final SparseIntArray VIEW_IDS;

    static {
        // Labels are placed in the order one, seven, nine, eight, five, six, two, three, four, so
        // label_one is slot 2 and label_four is slot 10.
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.table_score_layout, 1);
        VIEW_IDS.put(R.id.label_one, 2);
        VIEW_IDS.put(R.id.label_seven, 3);
        VIEW_IDS.put(R.id.label_nine, 4);
        VIEW_IDS.put(R.id.label_eight, 5);
        VIEW_IDS.put(R.id.label_five, 6);
        VIEW_IDS.put(R.id.label_six, 7);
        VIEW_IDS.put(R.id.label_two, 8);
        VIEW_IDS.put(R.id.label_three, 9);
        VIEW_IDS.put(R.id.label_four, 10);
    }

    public long dirtyFlags;

    public ScoreTableBinding(DataBindingComponent component, View view) {
        // 11 slots: the root plus the ten ids.
        this(component, view, mapBindings(component, view, 11, null, VIEW_IDS));
    }

    private ScoreTableBinding(DataBindingComponent component, View view, Object[] bindings) {
        // Slot 1, table_score_layout, is passed as a plain View. The tag is later cleared through
        // secondaryView cast to ConstraintLayout, so whatever view the base stores there must be a
        // ConstraintLayout.
        super(component, view, (ConstraintLayout) bindings[0], (View) bindings[1]);
        // Views without a binding field are still type-checked
        AppCompatTextView labelOne = (AppCompatTextView) bindings[2];
        // Each local is read back by its name, which undoes the slot order: labelTwo comes from
        // slot 8 and labelNine from slot 4.
        AppCompatTextView labelTwo = (AppCompatTextView) bindings[8];
        AppCompatTextView labelThree = (AppCompatTextView) bindings[9];
        AppCompatTextView labelFour = (AppCompatTextView) bindings[10];
        AppCompatTextView labelFive = (AppCompatTextView) bindings[6];
        AppCompatTextView labelSix = (AppCompatTextView) bindings[7];
        AppCompatTextView labelSeven = (AppCompatTextView) bindings[3];
        AppCompatTextView labelEight = (AppCompatTextView) bindings[5];
        AppCompatTextView labelNine = (AppCompatTextView) bindings[4];
        this.dirtyFlags = -1;
        ((ConstraintLayout) this.secondaryView).setTag(null);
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
