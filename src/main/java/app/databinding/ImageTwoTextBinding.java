package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ImageTwoTextBinding extends ViewDataBinding {

    public static final int sIndex = 0;
    public final androidx.appcompat.widget.AppCompatImageView thumbnail;
    public final androidx.appcompat.widget.AppCompatTextView primaryText;
    public final androidx.appcompat.widget.AppCompatTextView secondaryText;

    /**
     * primaryText and secondaryText are both AppCompatTextView, so a subclass that swaps them
     * still compiles and casts. Only parameter order decides which view is which.
     */
    public ImageTwoTextBinding(Object bindingComponent,
        View root,
        androidx.appcompat.widget.AppCompatImageView thumbnail,
        androidx.appcompat.widget.AppCompatTextView primaryText,
        androidx.appcompat.widget.AppCompatTextView secondaryText
    ) {
        super(bindingComponent, root, 0);
        this.thumbnail = thumbnail;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
    }
}
