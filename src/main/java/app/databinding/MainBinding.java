/*
 * Binds the main layout: a ConstraintLayout root that holds an included layout, a FrameLayout
 * container, an image view and a BottomNavigationView. It is the one binding in this set with a
 * nested binding. sIncludes lets mapBindings create the included layout's binding in slot 1, which
 * is passed to ToolbarHostBinding and read back as toolbarBinding. invalidateAll, executeBindings
 * and hasPendingBindings each handle this binding's own flag and then forward to that child, so
 * the two stay in step.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.R;

import com.google.android.material.bottomnavigation.BottomNavigationView;

public final class MainBinding extends ToolbarHostBinding {

    /**
     * Sized 5 to match the binding count given to mapBindings; the include list is attached to
     * slot 0, the root view that contains the include.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(5);
    public static final SparseIntArray sViewsWithIds;
    /**
     * -1 until invalidateAll writes 2; executeBindings writes 0.
     */
    public long mDirtyFlags = -1L;

    static {
        // the empty/error view layout is included at binding index 1
        sIncludes.setIncludes(0, new String[]{"layout_empty_error_view"}, new int[]{1}, new int[]{R.layout.layout_empty_error_view});
        sViewsWithIds = new SparseIntArray();
        // Slots 2 to 4 come from this table, while slot 1 is filled through sIncludes instead,
        // which is why the table skips it.
        sViewsWithIds.put(com.mobile.auth.R.id.container, 2);
        sViewsWithIds.put(R.id.teacherTipView, 3);
        sViewsWithIds.put(R.id.home_bottom_nav, 4);
    }

    public MainBinding(DataBindingComponent bindingComponent, View root) {
        // Unlike the other bindings here, it passes sIncludes, so slot 1 receives the included
        // binding object rather than a view.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private MainBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 is cast to TextPairRowBaseBinding; the include must therefore produce a binding
        // of that type, or construction throws ClassCastException.
        super(bindingComponent, root
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0], (TextPairRowBaseBinding) bindings[1]);
        FrameLayout container = (FrameLayout) bindings[2];
        ImageView imageView = (ImageView) bindings[3];
        BottomNavigationView bottomNavigation = (BottomNavigationView) bindings[4];
        // rootLayout is a superclass field; clearing its tag follows the same pattern as the root
        // views in the other bindings.
        rootLayout.setTag(null);
        ViewDataBinding includedBinding = this.toolbarBinding;
        if (includedBinding != null) {
            // Records this binding as the child's container, so the child's rebind requests go
            // through this binding.
            setContainedBinding(includedBinding);
        }
        // Tagging the root here lets the library return this binding, not the child's, for the
        // root view.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }
    @Override
    public final void executeBindings() {
        synchronized(this) {
                mDirtyFlags = 0;
        }
        // Runs the child's pending bindings after this layout's own flag is cleared.
        executeBindingsOn(toolbarBinding);
    }
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A dirty child makes the whole screen pending; for example, a flag of 0 here with a dirty
        // child still returns true.
        if (toolbarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // 1L << 1 is 2; the exact bit does not matter for hasPendingBindings, which tests only
            // for non-zero.
            mDirtyFlags = 1L << 1;
        }
        // The child is invalidated before requestRebind, so both layouts are already marked dirty
        // when the pass is scheduled.
        toolbarBinding.invalidateAll();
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
