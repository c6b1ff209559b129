/*
 * Binds a layout of eleven mapped child views to ScrollPanelBaseBinding. The private constructor
 * passes five slots to the superclass and casts the other six, five SocietyPanelItemViews and an
 * AppCompatTextView, only to check their types. It then tags the root and schedules a pass. Every
 * pass only clears dirtyFlags, the state the flag methods share under the instance lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bravevik.app.R;
import com.bravevik.app.widegt.SocietyPanelItemView;

public final class FragmentDrillDetailShareSheetBindingImpl extends ScrollPanelBaseBinding {
    public static final SparseIntArray viewIds = new SparseIntArray();
    public long dirtyFlags;

    static {
        // Slots 2, 5 and 9 are keyed by literal id values instead of R.id fields; a view is mapped
        // only if its id equals the key exactly.
        viewIds.put(R.id.honor_price_text, 1);
        viewIds.put(2131362930, 2);
        viewIds.put(R.id.society_panel_moments, 3);
        viewIds.put(R.id.society_panel_wx_friends, 4);
        viewIds.put(2131364076, 5);
        viewIds.put(R.id.society_panel_dding, 6);
        viewIds.put(R.id.society_panel_more, 7);
        viewIds.put(R.id.hwitem_divider, 8);
        viewIds.put(2131364683, 9);
        viewIds.put(R.id.line1, 10);
        viewIds.put(R.id.sub_title, 11);
    }

    public FragmentDrillDetailShareSheetBindingImpl(DataBindingComponent bindingComponent, View view) {
        // Twelve slots: the root at 0 and the eleven ids at 1 to 11.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 12, null, viewIds));
    }

    private FragmentDrillDetailShareSheetBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The superclass gets the HorizontalScrollView from slot 2 first and the TextView from
        // slot 1 last; the order follows its parameters, not the slot numbers.
        super(bindingComponent, view, (HorizontalScrollView) bindings[2], (View) bindings[8], (View) bindings[10], (TextView) bindings[11], (TextView) bindings[1]);
        this.dirtyFlags = -1;
        // Cast only to check the types of views that have no field.
        SocietyPanelItemView fourthPanelItem = (SocietyPanelItemView) bindings[6];
        SocietyPanelItemView firstPanelItem = (SocietyPanelItemView) bindings[3];
        SocietyPanelItemView fifthPanelItem = (SocietyPanelItemView) bindings[7];
        SocietyPanelItemView thirdPanelItem = (SocietyPanelItemView) bindings[5];
        SocietyPanelItemView secondPanelItem = (SocietyPanelItemView) bindings[4];
        AppCompatTextView hintText = (AppCompatTextView) bindings[9];
        ((ConstraintLayout) bindings[0]).setTag((Object) null);
        // The key is the data binding library's own id, written out in full because R here is the
        // app's; the library finds the binding from the view by that key.
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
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
