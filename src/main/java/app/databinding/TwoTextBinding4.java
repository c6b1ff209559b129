package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

/**
 * Base holding two text views, which subclasses supply already looked up.
 */
public abstract class TwoTextBinding4 extends ViewDataBinding {

    public static final int NONE_ID = 0;
    public final AppCompatTextView primaryText;
    public final AppCompatTextView secondaryText;

    public TwoTextBinding4(Object bindingComponent, View root
            , AppCompatTextView primaryText
            , AppCompatTextView secondaryText) {
        // Zero observable fields, so no change listeners are tracked.
        super(bindingComponent, root, NONE_ID);
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
    }
}
