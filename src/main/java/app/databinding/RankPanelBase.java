package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.bravevik.app.R;

public abstract class RankPanelBase extends ViewDataBinding {
  public final ConstraintLayout clEmpty;

  public final ImageView ivBack;

  public final RecyclerView recyclerView;

  public final TextView tvClass;

  public final TextView tvSchool;

  public final TextView tvTitle;

  public final StatsBinding footer;

  protected RankPanelBase(Object bindingComponent, View root, ConstraintLayout clEmpty, ImageView ivBack, RecyclerView recyclerView, TextView tvClass, TextView tvSchool, TextView tvTitle, StatsBinding footer) {
    super(bindingComponent, root, 0);
    this.clEmpty = clEmpty;
    this.ivBack = ivBack;
    this.recyclerView = recyclerView;
    this.tvClass = tvClass;
    this.tvSchool = tvSchool;
    this.tvTitle = tvTitle;
    this.footer = footer;
  }

  @NonNull
  public static RankPanelBase inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RankPanelBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    return (RankPanelBase) ViewDataBinding.inflateInternal(inflater, R.layout.activity_hw_punch_rank, parent, attachToParent, null);
  }

  @NonNull
  public static RankPanelBase bind(@NonNull View view) {
    return (RankPanelBase) ViewDataBinding.bind(null, view, R.layout.activity_hw_punch_rank);
  }
}
