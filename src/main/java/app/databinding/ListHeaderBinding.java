/*
 * Abstract holder for a list screen's empty-state text, back icon and RecyclerView, each stored
 * once in a final field.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ListHeaderBinding extends ViewDataBinding {

    public final android.widget.TextView emptyText;
    public final androidx.appcompat.widget.AppCompatImageView backIcon;
    public final androidx.recyclerview.widget.RecyclerView listView;

    /**
     * Each parameter has a different type, so a misordered call fails to compile.
     */
    public ListHeaderBinding(Object bindingComponent,
        View root,
        android.widget.TextView emptyText,
        androidx.appcompat.widget.AppCompatImageView backIcon,
        androidx.recyclerview.widget.RecyclerView listView
    ) {
        super(bindingComponent, root, 0);
        this.emptyText = emptyText;
        this.backIcon = backIcon;
        this.listView = listView;
    }
}
