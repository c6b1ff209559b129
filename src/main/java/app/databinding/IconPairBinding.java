package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class IconPairBinding extends ViewDataBinding {

    public static final int sIndex = 0;
    public final androidx.appcompat.widget.AppCompatImageView leftIcon;
    public final androidx.appcompat.widget.AppCompatImageView rightIcon;
    public final androidx.appcompat.widget.AppCompatTextView topText;
    public final androidx.appcompat.widget.AppCompatTextView bottomText;
    public final android.view.View separator;

    /**
     * Parameter order differs from field order: separator comes second, right after root, and
     * bindingComponent comes last. The two icons share a type, as do the two texts, so swaps go
     * unnoticed.
     */
    public IconPairBinding(View root,
        android.view.View separator,
        androidx.appcompat.widget.AppCompatImageView leftIcon,
        androidx.appcompat.widget.AppCompatImageView rightIcon,
        androidx.appcompat.widget.AppCompatTextView topText,
        androidx.appcompat.widget.AppCompatTextView bottomText,
        Object bindingComponent
    ) {
        super(bindingComponent, root, 0);
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.topText = topText;
        this.bottomText = bottomText;
        this.separator = separator;
    }
}
