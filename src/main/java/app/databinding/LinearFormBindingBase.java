package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import com.bravevik.app.R;

public abstract class LinearFormBindingBase extends ViewDataBinding {
  public final LinearLayoutCompat clPersonalDetail;

  public final ConstraintLayout clScoreHeader;

  public final LinearLayoutCompat flexLayout;

  public final View linScoreInfo;

  public final TextView tvDateTitle;

  public final TextView tvScoreType;

  public final TextView tvTodayScore;

  public final TextView tvTodayScoreTitle;

  public final TextView tvTodayVal;

  protected LinearFormBindingBase(Object bindingComponent, View root, LinearLayoutCompat clPersonalDetail, ConstraintLayout clScoreHeader, LinearLayoutCompat flexLayout, View linScoreInfo, TextView tvDateTitle, TextView tvScoreType, TextView tvTodayScore, TextView tvTodayScoreTitle, TextView tvTodayVal) {
    super(bindingComponent, root, 0);
    this.clPersonalDetail = clPersonalDetail;
    this.clScoreHeader = clScoreHeader;
    this.flexLayout = flexLayout;
    this.linScoreInfo = linScoreInfo;
    this.tvDateTitle = tvDateTitle;
    this.tvScoreType = tvScoreType;
    this.tvTodayScore = tvTodayScore;
    this.tvTodayScoreTitle = tvTodayScoreTitle;
    this.tvTodayVal = tvTodayVal;
  }

  @NonNull
  public static LinearFormBindingBase inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LinearFormBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    return (LinearFormBindingBase) ViewDataBinding.inflateInternal(inflater, R.layout.online_match_my_score_group_personal, parent, attachToParent, null);
  }

  @NonNull
  public static LinearFormBindingBase bind(@NonNull View view) {
    return (LinearFormBindingBase) ViewDataBinding.bind(null, view, R.layout.online_match_my_score_group_personal);
  }
}
