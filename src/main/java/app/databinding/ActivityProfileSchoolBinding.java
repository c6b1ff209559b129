/*
 * Holds the views of one layout, an ImageView, a TitleBar and four TextViews, as final fields and
 * does nothing else. A subclass or factory must pass them in constructor order, where the TitleBar
 * comes second and textView to textView4 fill labelOne to labelFour.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.bravevik.app.widegt.TitleBar;

public abstract class ActivityProfileSchoolBinding extends ViewDataBinding {
    public final ImageView icon;
    public final TextView labelFour;
    public final TextView labelOne;
    public final TextView labelThree;
    public final TextView labelTwo;
    public final TitleBar titleBar;

    public ActivityProfileSchoolBinding(Object obj, View view, ImageView imageView, TitleBar titleBar2, TextView textView, TextView textView2, TextView textView3, TextView textView4) {
        super(obj, view, 0);
        this.icon = imageView;
        this.titleBar = titleBar2;
        this.labelOne = textView;
        this.labelTwo = textView2;
        this.labelThree = textView3;
        this.labelFour = textView4;
    }
}
