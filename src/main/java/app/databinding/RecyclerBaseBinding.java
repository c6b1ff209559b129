/*
 * Abstract binding that exposes a single RecyclerView, set once by a concrete subclass, with no
 * observable fields reserved.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerBaseBinding extends ViewDataBinding {
    public RecyclerBaseBinding(Object bindingComponent, View view,
                               RecyclerView recyclerView) {
        super(bindingComponent, view, 0);
        this.recyclerView = recyclerView;
    }

    public final RecyclerView recyclerView;
}
