/*
 * Holds a RecyclerView and a Toolbar as final fields that a subclass fills once through this
 * constructor, with no observable fields.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ListToolbarBinding extends ViewDataBinding {
    public ListToolbarBinding(Object bindingComponent, View root
        ,RecyclerView recycleView
        ,Toolbar toolbar
    ) {
        super(bindingComponent, root, 0);
        this.recycleView = recycleView;
        this.toolbar = toolbar;
    }
    public final RecyclerView recycleView;

    public final Toolbar toolbar;

}
