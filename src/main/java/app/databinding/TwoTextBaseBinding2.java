/*
 * Abstract binding holding two text views in final public fields, filled once by a subclass.
 * Because both share a type, only position decides which becomes firstText.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class TwoTextBaseBinding2 extends ViewDataBinding {
    public TwoTextBaseBinding2(Object bindingComponent, View view,
                               TextView firstText,
                               TextView secondText) {
        super(bindingComponent, view, 0);
        this.firstText = firstText;
        this.secondText = secondText;
    }

    public final TextView firstText;
    public final TextView secondText;

    public static final int sDefaultValue = 0;
}
