/*
 * Abstract data binding for R.layout.hw_punch_rank_item that exposes two ImageViews and four
 * TextViews as public final fields. The static inflate methods and bind have ViewDataBinding build
 * the concrete subclass, which supplies these views through the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import com.bravevik.app.R;

public abstract class StatsBinding extends ViewDataBinding {
  /**
   * Assigned 0 in the static block, so it is not a compile-time constant and is read at run time.
   */
  public static final int DEFAULT_VALUE;

  static {
    DEFAULT_VALUE = 0;
  }

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivMedal;

  @NonNull
  public final TextView tvLevel;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvScore;

  @NonNull
  public final TextView tvSeq;

  /**
   * ivAvatar and ivMedal are both ImageView, and the four texts are all TextView, so a swap within
   * either group still compiles.
   */
  public StatsBinding(Object _bindingComponent, View _root,
      ImageView ivAvatar, ImageView ivMedal, TextView tvLevel, TextView tvName, TextView tvScore,
      TextView tvSeq) {
    // A count of 0 means no local observable fields are tracked.
    super(_bindingComponent, _root, 0);
    this.ivAvatar = ivAvatar;
    this.ivMedal = ivMedal;
    this.tvLevel = tvLevel;
    this.tvName = tvName;
    this.tvScore = tvScore;
    this.tvSeq = tvSeq;
  }

  /**
   * Uses no parent and attachToParent false, so the root is returned detached.
   */
  @NonNull
  public static StatsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with the default binding component (null). The root is added to parent only when
   * attachToParent is true and parent is non-null.
   */
  @NonNull
  public static StatsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    return (StatsBinding) ViewDataBinding.inflateInternal(inflater, R.layout.hw_punch_rank_item, parent, attachToParent, null);
  }

  /**
   * Wraps an existing tree from the same layout rather than inflating a new one.
   */
  @NonNull
  public static StatsBinding bind(@NonNull View view) {
    return (StatsBinding) ViewDataBinding.bind(null, view, R.layout.hw_punch_rank_item);
  }
}
