/*
 * Holds two text views and a ViewPager2 from the layout_sit_and_reach_pose_explain layout. Callers
 * obtain an instance through inflate() or bind(), which both go through ViewDataBinding with that
 * layout ID and cast the result. A subclass supplies the views to the constructor.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.bravevik.app.R;

public abstract class PagerTextBinding extends ViewDataBinding {
   public static final int INIT_MARKER = 0;
   public final AppCompatTextView titleText;
   public final AppCompatTextView subtitleText;
   public final ViewPager2 pager;

   public PagerTextBinding(Object bindingComponent, View root, AppCompatTextView titleText, AppCompatTextView subtitleText, ViewPager2 pager) {
      super(bindingComponent, root, 0);
      this.titleText = titleText;
      this.subtitleText = subtitleText;
      this.pager = pager;
   }

  @NonNull
  public static PagerTextBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PagerTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    return (PagerTextBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_sit_and_reach_pose_explain, parent, attachToParent, null);
  }

  @NonNull
  public static PagerTextBinding bind(@NonNull View view) {
    // Wraps a view already inflated from the same layout. The null supplies no
    // DataBindingComponent.
    return (PagerTextBinding) ViewDataBinding.bind(null, view, R.layout.layout_sit_and_reach_pose_explain);
  }
}
