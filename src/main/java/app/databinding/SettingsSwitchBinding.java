/*
 * Binds a layout that has no variables to a TitleBar, a text view, a Switch and a row view, all
 * found by id through mapBindings into a five-slot array. Slot 0 is the root; its tag is cleared
 * and it is then tagged with this binding, so lookups on it return this instance. The dirty flag,
 * held under the object's lock, is the only state.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.R;

import com.bravevik.app.widegt.TitleBar;

public final class SettingsSwitchBinding extends SettingsBinding {
    public static final SparseIntArray viewIds = new SparseIntArray();
    public long dirtyFlags;

    static {
        // The super call reads each slot from 1 to 4 once.
        viewIds.put(R.id.wechat_title_bar, 1);
        viewIds.put(R.id.wechat_description, 2);
        viewIds.put(R.id.wechat_switch, 3);
        viewIds.put(R.id.wechat_switch_row, 4);
    }

    public SettingsSwitchBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, null, viewIds));
    }

    private SettingsSwitchBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The Switch cast throws ClassCastException if the view found for that id is not an
        // android.widget.Switch.
        super(bindingComponent, view, (Switch) bindings[3], (TextView) bindings[2], (View) bindings[4], (TitleBar) bindings[1]);
        this.dirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        // Clearing to 0 makes hasPendingBindings return false until the next invalidateAll.
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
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
