/*
 * Holds one View in the final field rootView, assigned once by a subclass through this
 * constructor, with no observable fields.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class SingleViewBinding extends ViewDataBinding {
    public SingleViewBinding(Object bindingComponent, View root
        ,View rootView
    ) {
        super(bindingComponent, root, 0);
        this.rootView = rootView;
    }
    public final View rootView;

}
