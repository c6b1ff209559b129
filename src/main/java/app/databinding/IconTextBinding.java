/*
 * Abstract holder for an avatar ImageView and two TextViews, each set once in the constructor.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class IconTextBinding extends ViewDataBinding {

    public final android.widget.ImageView avatarImage;
    public final android.widget.TextView nameText;
    public final android.widget.TextView dateText;

    /**
     * root comes first and bindingComponent last; the two TextViews are told apart only by
     * position.
     */
    public IconTextBinding(View root,
        android.widget.ImageView avatarImage,
        android.widget.TextView nameText,
        android.widget.TextView dateText,
        Object bindingComponent
    ) {
        super(bindingComponent, root, 0);
        this.avatarImage = avatarImage;
        this.nameText = nameText;
        this.dateText = dateText;
    }
}
