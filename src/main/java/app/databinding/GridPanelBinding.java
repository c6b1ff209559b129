package app.databinding;

import android.view.View;
import android.widget.GridView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

/**
 * Holds a GridView and an AppCompatTextView named emptyText. Both are set once, in the
 * constructor.
 */
public abstract class GridPanelBinding extends ViewDataBinding {
    public static final int DEFAULT_FLAGS;
    public final GridView gridView;
    public final AppCompatTextView emptyText;

    static {
        DEFAULT_FLAGS = 0;
    }

    public GridPanelBinding(Object obj, View view, GridView gridView, AppCompatTextView emptyText) {
        super(obj, view, 0);
        this.gridView = gridView;
        this.emptyText = emptyText;
    }

}
