/*
 * Holds an ImageView and a ShareView as final fields that a subclass assigns once through this
 * constructor, with no observable fields.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.bravevik.app.widegt.ShareView;

public abstract class TargetShareFragBinding extends ViewDataBinding {
    public TargetShareFragBinding(Object bindingComponent, View root
        ,ImageView iconView
        ,ShareView shareView
    ) {
        super(bindingComponent, root, 0);
        this.iconView = iconView;
        this.shareView = shareView;
    }
    public final ImageView iconView;

    public final ShareView shareView;

}
