/*
 * Abstract data binding base that keeps a MultiProgressView and six AppCompatTextViews: titleText
 * plus the five tv…Time fields. The subclass constructor supplies all of them, and callers fill
 * them in directly.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.bravevik.app.widegt.MultiProgressView;

public abstract class MultiProgressBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final MultiProgressView sportProgressView;

  @NonNull
  public final AppCompatTextView tvJumpRopeTime;

  @NonNull
  public final AppCompatTextView tvPhysicalAbilityTime;

  @NonNull
  public final AppCompatTextView tvRunTime;

  @NonNull
  public final AppCompatTextView tvComprehensiveTime;

  @NonNull
  public final AppCompatTextView tvTotalTime;

  /**
   * After the MultiProgressView come five AppCompatTextView parameters in a row. Their order must
   * match the subclass call exactly, because a swap among them still compiles.
   */
  public MultiProgressBinding(Object _bindingComponent, View _root,
      AppCompatTextView titleText, MultiProgressView sportProgressView, AppCompatTextView tvJumpRopeTime,
      AppCompatTextView tvPhysicalAbilityTime, AppCompatTextView tvRunTime, AppCompatTextView tvComprehensiveTime,
      AppCompatTextView tvTotalTime) {
    // A count of 0 means no local observable fields are tracked.
    super(_bindingComponent, _root, 0);
    this.titleText = titleText;
    this.sportProgressView = sportProgressView;
    this.tvJumpRopeTime = tvJumpRopeTime;
    this.tvPhysicalAbilityTime = tvPhysicalAbilityTime;
    this.tvRunTime = tvRunTime;
    this.tvComprehensiveTime = tvComprehensiveTime;
    this.tvTotalTime = tvTotalTime;
  }
}
