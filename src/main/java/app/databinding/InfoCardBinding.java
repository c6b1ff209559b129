/*
 * Binds an info card whose root and inner ConstraintLayout hold four TextViews; the inner layout
 * and the four texts go to the base class. The constructor maps six slots, tags the root with this
 * binding and schedules a rebind. executeBindings only clears the flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.bravevik.app.R;

public final class InfoCardBinding extends FourTextBindingBase {

    public static final SparseIntArray VIEW_IDS;

    static {
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.icon_card_layout, 1);
        VIEW_IDS.put(R.id.card_title, 2);
        VIEW_IDS.put(R.id.right_phone_num, 3);
        VIEW_IDS.put(R.id.right_name_text, 4);
        VIEW_IDS.put(R.id.bottom_desc_text, 5);
    }

    public long dirtyFlags;

    public InfoCardBinding(DataBindingComponent component, View view) {
        this(component, view, mapBindings(component, view, 6, null, VIEW_IDS));
    }

    private InfoCardBinding(DataBindingComponent component, View view, Object[] bindings) {
        // The base gets slot 1 (icon_card_layout) first, then the texts in the order
        // bottom_desc_text, right_phone_num, right_name_text, card_title, which is not their slot
        // order.
        super(component, view, (ConstraintLayout) bindings[1], (TextView) bindings[5], (TextView) bindings[3], (TextView) bindings[4], (TextView) bindings[2]);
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
            // Within this class, only the constructor, executeBindings and invalidateAll write the
            // flags, so this is true from invalidateAll until executeBindings runs.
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
