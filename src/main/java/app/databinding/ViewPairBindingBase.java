/*
 * Holds two views as public View fields for subclasses, through two constructors that track zero
 * local fields. One takes a ConstraintLayout secondary view before the primary view. The other
 * takes the primary view before an AppCompatImageView secondary view, so the argument types pick
 * both the overload and the order.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ViewPairBindingBase extends ViewDataBinding {
    public final View primaryView;
    public final View secondaryView;

public ViewPairBindingBase(final Object o, final View view, final ConstraintLayout secondaryView, final View primaryView) {
        super(o, view, 0);
        this.secondaryView = secondaryView;
        this.primaryView = primaryView;
    }

public ViewPairBindingBase(Object component, View rootView, View primaryView,
                           AppCompatImageView secondaryView) {
        super(component, rootView, 0);
        this.primaryView = primaryView;
        this.secondaryView = secondaryView;
    }

}
