/*
 * Binds a layout that has no variables. mapBindings fills eight slots: five go to the superclass,
 * while an image view and a LottieAnimationView are cast and discarded. The dirty flag, held under
 * the object's lock, is the only state; invalidateAll sets it and executeBindings clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.R;

import com.airbnb.lottie.LottieAnimationView;

public final class FragmentArenaMatchResultBindingLandImpl extends TextPairBinding4 {
    public static final SparseIntArray viewIds = new SparseIntArray();
    public long dirtyFlags;

    static {
        viewIds.put(R.id.live_iv_share, 1);
        // Numeric keys mix with R.id keys, and each key must map to a distinct slot below 8.
        viewIds.put(2131361940, 2);
        viewIds.put(R.id.title, 3);
        viewIds.put(R.id.first_text, 4);
        viewIds.put(2131363336, 5);
        viewIds.put(R.id.hwlist_tv_grade, 6);
        viewIds.put(R.id.confirm_action, 7);
    }

    public FragmentArenaMatchResultBindingLandImpl(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 8, null, viewIds));
    }

    private FragmentArenaMatchResultBindingLandImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slot 2 is passed as a plain View, so any view type fits there. The TextView casts throw
        // ClassCastException if the layout changes those views' types.
        super(bindingComponent, view, (View) bindings[2], (TextView) bindings[4], (TextView) bindings[7], (TextView) bindings[6], (TextView) bindings[3]);
        // Views not kept by this binding are still cast to check their types.
        AppCompatImageView iconImage = (AppCompatImageView) bindings[1];
        LottieAnimationView animationView = (LottieAnimationView) bindings[5];
        this.dirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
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
        // The rebind request later leads to executeBindings, which sets the flag back to 0.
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
