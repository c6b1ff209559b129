/*
 * Binds a search title bar, passing a TitleBar from slot 1, a custom edit text and three TextViews
 * to the base class. The constructor maps six slots, tags the root with this binding and schedules
 * a rebind. The layout has no variables, so executeBindings only resets the flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.bravevik.app.R;
import com.bravevik.app.widegt.AutoExamineEditText;
import com.bravevik.app.widegt.TitleBar;

public final class SearchTitleBinding extends SearchBarBindingBase {

    public static final SparseIntArray VIEW_IDS;

    static {
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.search_title_layout, 1);
        VIEW_IDS.put(R.id.search_part_title, 2);
        VIEW_IDS.put(R.id.input_search_edit, 3);
        VIEW_IDS.put(R.id.open_search_action, 4);
        VIEW_IDS.put(R.id.search_right_text, 5);
    }

    public long dirtyFlags;

    public SearchTitleBinding(DataBindingComponent component, View view) {
        this(component, view, mapBindings(component, view, 6, null, VIEW_IDS));
    }

    private SearchTitleBinding(DataBindingComponent component, View view, Object[] bindings) {
        // Arguments follow slot order 3 (input_search_edit), 2 (search_part_title), 5
        // (search_right_text), 1 (search_title_layout), 4 (open_search_action). open_search_action
        // must be a TextView and search_title_layout a TitleBar for the casts to pass.
        super(component, view, (AutoExamineEditText) bindings[3], (TextView) bindings[2], (TextView) bindings[5], (TitleBar) bindings[1], (TextView) bindings[4]);
        this.dirtyFlags = -1;
        ((ConstraintLayout) bindings[0]).setTag(null);
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        // Clears under the same lock that invalidateAll and hasPendingBindings use.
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
