/*
 * Abstract binding base that keeps a title bar and a ViewPager2 in public final fields. A subclass
 * constructor passes both views in.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.bravevik.app.widegt.TitleBar;

public abstract class TitleBarPagerBaseBinding extends ViewDataBinding {

  public final TitleBar titleBar;

  public final ViewPager2 viewPager;

  public TitleBarPagerBaseBinding(Object root, View view, TitleBar titleBar,
      ViewPager2 viewPager) {
    super(root, view, 0);
    this.titleBar = titleBar;
    this.viewPager = viewPager;
  }
}
