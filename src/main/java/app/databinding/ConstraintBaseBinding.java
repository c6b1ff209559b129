/*
 * Abstract holder for a layout whose only exposed view is a ConstraintLayout, kept in a final
 * field.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ConstraintBaseBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout constraintLayout;

    public ConstraintBaseBinding(Object bindingComponent, View view, ConstraintLayout constraintLayout) {
        // Zero local fields means no observables are tracked.
        super(bindingComponent, view, 0);
        this.constraintLayout = constraintLayout;
    }
}
