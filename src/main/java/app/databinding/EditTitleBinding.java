/*
 * Binds a ConstraintLayout form made of two EditTexts, a TitleBar, five text views and an image
 * view, and it declares no variables. mapBindings fills a ten-slot array from the id table, and
 * the private constructor passes eight views to FormTitleBinding in that constructor's parameter
 * order. The image view in slot 2 is cast only into a local. A single dirty flag under the
 * instance lock records whether a bind pass is due: invalidateAll sets it, executeBindings clears
 * it and hasPendingBindings tests it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.R;

import com.bravevik.app.widegt.TitleBar;

public final class EditTitleBinding extends FormTitleBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts at -1; the constructor's invalidateAll replaces it with 1, and executeBindings
     * replaces that with 0.
     */
    public long mDirtyFlags = -1L;

    // view id -> index in the bindings array
    static {
        sViewsWithIds.put(R.id.label_text, 1);
        sViewsWithIds.put(2131363298, 2);
        sViewsWithIds.put(2131363492, 3);
        sViewsWithIds.put(R.id.login_et_username, 4);
        sViewsWithIds.put(R.id.login_tv_login, 5);
        sViewsWithIds.put(R.id.login_et_password, 6);
        sViewsWithIds.put(R.id.login_tv_forget_password, 7);
        sViewsWithIds.put(R.id.login_tv_account, 8);
        sViewsWithIds.put(R.id.login_title_bar, 9);
    }

    public EditTitleBinding(DataBindingComponent bindingComponent, View root) {
        // Ten slots: the root in slot 0 plus slots 1 to 9 from sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }

    private EditTitleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order is the superclass's, not the slot order: EditTexts from slots 6 then
        // 4, the TitleBar from slot 9, then TextViews from slots 8, 5, 1, 3 and 7.
        super(bindingComponent, root
                , (android.widget.EditText) bindings[6], (android.widget.EditText) bindings[4], (com.bravevik.app.widegt.TitleBar) bindings[9], (android.widget.TextView) bindings[8], (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[1], (android.widget.TextView) bindings[3], (android.widget.TextView) bindings[7]
        );
        // Slot 2 is cast as ImageView here; a view of another type at that id fails construction
        // with ClassCastException.
        ImageView imageView = (ImageView) bindings[2];
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        // The root's tag is cleared just above, and it is then tagged with this binding so the
        // library can map the view back to it.
        root.setTag(R.id.dataBinding, this);
        // Runs after all fields are assigned, so the first scheduled pass never sees an unset
        // field.
        invalidateAll();
    }
    @Override
    public final void executeBindings() {
        synchronized(this) {
                // Resets the dirty flag; with no variables there is nothing else to bind in the
                // pass.
                mDirtyFlags = 0;
        }
    }
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                // Any non-zero value, whether -1 or 1, reports pending work.
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 1;
        }
        // Asks the library to schedule a pass that will call executeBindings, after the flag has
        // been set under the lock.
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
