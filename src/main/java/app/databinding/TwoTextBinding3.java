/*
 * Abstract holder for two TextViews with three constructors, of which only the four-argument one
 * sets the fields.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class TwoTextBinding3 extends ViewDataBinding {

    /**
     * Not final, so the two shorter constructors leave both fields null.
     */
    public android.widget.TextView leftText;
    public android.widget.TextView rightText;

    /**
     * The int argument is not passed on; the base class always receives 0.
     */
    public TwoTextBinding3(Object bindingComponent, View root, int ignored) {
        super(bindingComponent, root, 0);
    }

    public TwoTextBinding3(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }

    /**
     * The only constructor that fills leftText and rightText, by position.
     */
    public TwoTextBinding3(Object bindingComponent,
        View root,
        android.widget.TextView leftText,
        android.widget.TextView rightText
    ) {
        super(bindingComponent, root, 0);
        this.leftText = leftText;
        this.rightText = rightText;
    }
}
