package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.bravevik.app.widegt.TitleBar;

/**
 * Holds a TitleBar, two text views and a ViewPager2. tvCurrent and tvHistory share a type, so
 * their order is kept only by position.
 */
public abstract class TitlePagerBaseBinding extends ViewDataBinding {
    public TitlePagerBaseBinding(Object bindingComponent, View view,
                                 TitleBar titleBar,
                                 TextView tvCurrent,
                                 TextView tvHistory,
                                 ViewPager2 pager) {
        super(bindingComponent, view, 0);
        this.titleBar = titleBar;
        this.tvCurrent = tvCurrent;
        this.tvHistory = tvHistory;
        this.pager = pager;
    }

    public final TitleBar titleBar;
    public final TextView tvCurrent;
    public final TextView tvHistory;
    public final ViewPager2 pager;
}
