/*
 * Abstract binding that keeps a root ConstraintLayout and two image views in final public fields.
 * A concrete subclass sets them once, and none of them is observed for changes.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ImagePairBaseBinding extends ViewDataBinding {
    public ImagePairBaseBinding(Object bindingComponent, View view,
                                ConstraintLayout rootLayout,
                                AppCompatImageView firstImage,
                                AppCompatImageView secondImage) {
        // Zero observable-field slots are reserved.
        super(bindingComponent, view, 0);
        this.rootLayout = rootLayout;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
    }

    public final ConstraintLayout rootLayout;
    public final AppCompatImageView firstImage;
    public final AppCompatImageView secondImage;
}
