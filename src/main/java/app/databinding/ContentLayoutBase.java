package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import com.bravevik.app.R;

public abstract class ContentLayoutBase extends ViewDataBinding {
  public final ImageView image;

  public final LinearLayout tagContainer;

  public final TextView tvDay;

  public final TextView tvMonth;

  public final TextView tvName;

  public final TextView tvScore;

  public final TextView tvTime;

  public final TextView tvType;

  public final TextView tvWeekday;

  public final View divider;

  protected ContentLayoutBase(Object bindingComponent, View root, ImageView image, LinearLayout tagContainer, TextView tvDay, TextView tvMonth, TextView tvName, TextView tvScore, TextView tvTime, TextView tvType, TextView tvWeekday, View divider) {
    super(bindingComponent, root, 0);
    this.image = image;
    this.tagContainer = tagContainer;
    this.tvDay = tvDay;
    this.tvMonth = tvMonth;
    this.tvName = tvName;
    this.tvScore = tvScore;
    this.tvTime = tvTime;
    this.tvType = tvType;
    this.tvWeekday = tvWeekday;
    this.divider = divider;
  }

  @NonNull
  public static ContentLayoutBase inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentLayoutBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    return (ContentLayoutBase) ViewDataBinding.inflateInternal(inflater, R.layout.training_records_item, parent, attachToParent, null);
  }

  @NonNull
  public static ContentLayoutBase bind(@NonNull View view) {
    return (ContentLayoutBase) ViewDataBinding.bind(null, view, R.layout.training_records_item);
  }
}
