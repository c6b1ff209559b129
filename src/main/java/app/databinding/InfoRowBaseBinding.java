/*
 * Holds five views of an info row as final fields that a subclass supplies through the
 * constructor. It tracks no observable fields and declares no inflate or bind helpers.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class InfoRowBaseBinding extends ViewDataBinding {
    public InfoRowBaseBinding(Object obj, View view, ConstraintLayout constraintLayout, LinearLayout linearLayout, TextView textView, TextView textView2, TextView textView3) {
        // The 0 is the count of observed local fields.
        super(obj, view, 0);
        this.rootLayout = constraintLayout;
        this.itemsLayout = linearLayout;
        this.labelText = textView;
        this.valueText = textView2;
        this.unitText = textView3;
    }

    public final ConstraintLayout rootLayout;
    public final LinearLayout itemsLayout;
    public final TextView labelText;
    public final TextView valueText;
    public final TextView unitText;
}
