package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

/**
 * Holds two texts and a ViewPager2, each set once in the constructor.
 */
public abstract class PagerTextBinding extends ViewDataBinding {
   public static final int INIT_MARKER = 0;
   public final AppCompatTextView titleText;
   public final AppCompatTextView subtitleText;
   public final ViewPager2 pager;

   /**
    * Both texts are AppCompatTextViews, so passing titleText and subtitleText swapped still
    * compiles.
    */
   public PagerTextBinding(Object bindingComponent, View root, AppCompatTextView titleText, AppCompatTextView subtitleText, ViewPager2 pager) {
      super(bindingComponent, root, 0);
      this.titleText = titleText;
      this.subtitleText = subtitleText;
      this.pager = pager;
   }
}
