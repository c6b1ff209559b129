package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Holds four text views of one type, so a subclass that passes them out of order still compiles.
 * The order is firstText through fourthText.
 */
public abstract class FourTextBaseBinding extends ViewDataBinding {
    public FourTextBaseBinding(Object bindingComponent, View view,
                               TextView firstText,
                               TextView secondText,
                               TextView thirdText,
                               TextView fourthText) {
        super(bindingComponent, view, 0);
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
    }

    public final TextView firstText;
    public final TextView secondText;
    public final TextView thirdText;
    public final TextView fourthText;

    public static final int sDefaultValue = 0;
}
