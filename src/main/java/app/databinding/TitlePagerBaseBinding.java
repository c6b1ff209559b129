package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.bravevik.app.widegt.TitleBar;

/**
 * Holds a TitleBar, two text views and a ViewPager2. firstText and secondText share a type, so
 * their order is kept only by position.
 */
public abstract class TitlePagerBaseBinding extends ViewDataBinding {
    public TitlePagerBaseBinding(Object bindingComponent, View view,
                                 TitleBar titleBar,
                                 TextView firstText,
                                 TextView secondText,
                                 ViewPager2 pager) {
        super(bindingComponent, view, 0);
        this.titleBar = titleBar;
        this.firstText = firstText;
        this.secondText = secondText;
        this.pager = pager;
    }

    public final TitleBar titleBar;
    public final TextView firstText;
    public final TextView secondText;
    public final ViewPager2 pager;
}
