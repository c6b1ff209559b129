/*
 * Abstract base storing a LinearLayout container, four TextViews and a divider given by a
 * subclass, with no inflate or bind helpers of its own.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class StatusBarBinding extends ViewDataBinding {

    public final LinearLayout container;
    public final TextView firstLabel;
    public final TextView secondLabel;
    public final TextView thirdLabel;
    public final TextView fourthLabel;
    public final View divider;

    public StatusBarBinding(Object bindingComponent, View root, LinearLayout container,
                            TextView firstLabel, TextView secondLabel, TextView thirdLabel,
                            TextView fourthLabel, View divider) {
        // The literal 0 is the observable-field count, so ViewDataBinding tracks no fields.
        super(bindingComponent, root, 0);
        this.container = container;
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
        this.thirdLabel = thirdLabel;
        this.fourthLabel = fourthLabel;
        // All six fields are final, so they are fixed once the constructor returns.
        this.divider = divider;
    }
}
