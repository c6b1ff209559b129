package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Holds an icon and four text views. Each field is final and assigned once in the constructor from
 * the arguments the subclass passes.
 */
public abstract class PosterItemBinding extends ViewDataBinding {
    public PosterItemBinding(View root
        ,ImageView icon
        ,TextView title
        ,TextView description
        ,TextView number
        ,TextView genre
        ,Object bindingComponent
    ) {
        super(bindingComponent, root, 0);
        this.number = number;
        this.genre = genre;
        this.description = description;
        this.icon = icon;
        this.title = title;
    }
    public final TextView number;

    public final TextView genre;

    public final TextView description;

    public final ImageView icon;

    public final TextView title;

    public static final int bindingFlags = 0;

}
