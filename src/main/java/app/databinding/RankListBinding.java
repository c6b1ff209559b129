/*
 * Concrete binding for a layout with a RecyclerView, four AppCompatTextViews and no variables.
 * mapBindings fills six slots using VIEW_IDS. The constructor forwards slot 5 first and then the
 * text views in the order 1, 4, 3, 2 to ItemSchoolNotificationContentBinding, tags the root with
 * this binding and marks it dirty. The dirty flag is the only state, and executeBindings clears it
 * without touching any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.R;
import androidx.recyclerview.widget.RecyclerView;

public final class RankListBinding extends ItemSchoolNotificationContentBinding {
    public long dirtyFlags = -1L;


    public RankListBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 6, null, VIEW_IDS));
    }

    private RankListBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The order 1, 4, 3, 2 follows the superclass parameters, not the VIEW_IDS listing. Since
        // all four views share a type, a wrong order still compiles but binds the wrong views.
        super(bindingComponent, view, (RecyclerView) bindings[5], (AppCompatTextView) bindings[1],
                (AppCompatTextView) bindings[4], (AppCompatTextView) bindings[3], (AppCompatTextView) bindings[2]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The flag is written under the instance lock, which hasPendingBindings and
            // executeBindings also take.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0x0L;
        }
    }

    public static final SparseIntArray VIEW_IDS = new SparseIntArray();

    static {
        VIEW_IDS.put(R.id.title_text_day, 1);
        VIEW_IDS.put(R.id.tv_score, 2);

        VIEW_IDS.put(R.id.third_text, 3);
        VIEW_IDS.put(R.id.first_text, 4);
        VIEW_IDS.put(R.id.rv_content, 5);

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
