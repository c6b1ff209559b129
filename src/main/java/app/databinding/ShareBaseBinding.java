/*
 * Abstract binding holding a root ConstraintLayout, two image views and a ShareView from the app's
 * widget package, each stored once in a final public field.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.bravevik.app.widegt.ShareView;

public abstract class ShareBaseBinding extends ViewDataBinding {
    /**
     * leftImage and rightImage share a type, so their order is kept only by position.
     */
    public ShareBaseBinding(Object bindingComponent, View view,
                            ConstraintLayout rootLayout,
                            ImageView leftImage,
                            ImageView rightImage,
                            ShareView shareView) {
        super(bindingComponent, view, 0);
        this.rootLayout = rootLayout;
        this.leftImage = leftImage;
        this.rightImage = rightImage;
        this.shareView = shareView;
    }

    public final ConstraintLayout rootLayout;
    public final ImageView leftImage;
    public final ImageView rightImage;
    public final ShareView shareView;
}
