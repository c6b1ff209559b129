package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.bravevik.app.widegt.UsersWidget2;

/**
 * Pairs a title with a UsersWidget2. Both references are fixed once the constructor has run.
 */
public abstract class UsersPanelBinding extends ViewDataBinding {
    public UsersPanelBinding(Object bindingComponent, View root
        ,TextView title
        ,UsersWidget2 usersWidget
    ) {
        super(bindingComponent, root, 0);
        this.title = title;
        this.usersWidget = usersWidget;
    }
    public final TextView title;

    public final UsersWidget2 usersWidget;

    public static final int bindingFlags = 0;

}
