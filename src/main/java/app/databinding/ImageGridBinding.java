package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Six final fields, set once in parameter order. The first three ImageView parameters and
 * arrowIcon share a type, so swapped arguments bind the wrong images without error.
 */
public abstract class ImageGridBinding extends ViewDataBinding {

    public static final int sIndex = 0;
    public final android.widget.ImageView imageOne;
    public final android.widget.ImageView imageTwo;
    public final android.widget.ImageView imageThree;
    public final android.widget.RelativeLayout container;
    public final android.widget.ImageView arrowIcon;
    public final android.widget.FrameLayout wrapper;

    public ImageGridBinding(Object bindingComponent,
        View root,
        android.widget.ImageView imageOne,
        android.widget.ImageView imageTwo,
        android.widget.ImageView imageThree,
        android.widget.RelativeLayout container,
        android.widget.ImageView arrowIcon,
        android.widget.FrameLayout wrapper
    ) {
        super(bindingComponent, root, 0);
        this.imageOne = imageOne;
        this.imageTwo = imageTwo;
        this.imageThree = imageThree;
        this.container = container;
        this.arrowIcon = arrowIcon;
        this.wrapper = wrapper;
    }
}
