package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Base for layouts with a header, a list and title, subtitle and footer texts. Subclasses pass in
 * the views, and every field is final.
 */
public abstract class RecyclerBinding extends ViewDataBinding {

    public static final int ZERO;
    public final ConstraintLayout layout;
    public final android.widget.TextView footerView;
    public final View headerView;
    public final RecyclerView listView;
    public final android.widget.TextView subtitleView;
    public final android.widget.TextView titleView;

    static {
        ZERO = 0;
    }

    /**
     * The header, list and three text arguments are stored in headerView, listView, titleView,
     * subtitleView and footerView.
     */
    public RecyclerBinding(Object bindingComponent, View root, ConstraintLayout layout, View header, RecyclerView list, android.widget.TextView titleText, android.widget.TextView subtitleText, android.widget.TextView footerText
            ) {
        super(bindingComponent, root, 0);
        this.layout = layout;
        headerView = header;
        listView = list;
        titleView = titleText;
        subtitleView = subtitleText;
        footerView = footerText;
    }
}
