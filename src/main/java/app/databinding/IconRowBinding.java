package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Five final fields, set once in parameter order. The compiler cannot tell the four
 * AppCompatImageView parameters apart, so a subclass that passes them out of order binds the wrong
 * icons without any error.
 */
public abstract class IconRowBinding extends ViewDataBinding {

    public static final int sIndex = 0;
    public final androidx.appcompat.widget.AppCompatImageView iconOne;
    public final androidx.appcompat.widget.AppCompatImageView iconTwo;
    public final androidx.appcompat.widget.AppCompatImageView iconThree;
    public final androidx.appcompat.widget.AppCompatImageView iconFour;
    public final androidx.appcompat.widget.AppCompatTextView labelText;

    public IconRowBinding(Object bindingComponent,
        View root,
        androidx.appcompat.widget.AppCompatImageView iconOne,
        androidx.appcompat.widget.AppCompatImageView iconTwo,
        androidx.appcompat.widget.AppCompatImageView iconThree,
        androidx.appcompat.widget.AppCompatImageView iconFour,
        androidx.appcompat.widget.AppCompatTextView labelText
    ) {
        super(bindingComponent, root, 0);
        this.iconOne = iconOne;
        this.iconTwo = iconTwo;
        this.iconThree = iconThree;
        this.iconFour = iconFour;
        this.labelText = labelText;
    }
}
