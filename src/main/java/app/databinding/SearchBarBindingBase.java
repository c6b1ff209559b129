/*
 * Holds a TitleBar, an AutoExamineEditText and three TextViews as public final fields for
 * subclasses, tracking zero local fields. The constructor takes the input first, then the first
 * and second labels, the title bar and the third label; since the three labels share a type, order
 * alone assigns them.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.bravevik.app.widegt.AutoExamineEditText;
import com.bravevik.app.widegt.TitleBar;

public abstract class SearchBarBindingBase extends ViewDataBinding {

    public final TextView firstLabel;
    public final TextView secondLabel;
    public final TitleBar titleBar;
    public final AutoExamineEditText searchInput;
    public final TextView thirdLabel;

    public SearchBarBindingBase(final Object o, final View view, final AutoExamineEditText searchInput, final TextView firstLabel, final TextView secondLabel, final TitleBar titleBar, final TextView thirdLabel) {
        super(o, view, 0);
        this.searchInput = searchInput;
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
        this.titleBar = titleBar;
        this.thirdLabel = thirdLabel;
    }

}
