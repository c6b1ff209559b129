package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.bravevik.app.R;

public abstract class StatsBase extends ViewDataBinding {
  public final TextView focusView;

  public final TextView label;

  public final TextView numberView;

  public final TextView sportsView;

  public final TextView subtitle;

  public final TextView title;

  public final TextView value;

  public final RecyclerView calendarList;

  protected StatsBase(Object bindingComponent, View root, TextView focusView, TextView label, TextView numberView, TextView sportsView, TextView subtitle, TextView title, TextView value, RecyclerView calendarList) {
    super(bindingComponent, root, 0);
    this.focusView = focusView;
    this.label = label;
    this.numberView = numberView;
    this.sportsView = sportsView;
    this.subtitle = subtitle;
    this.title = title;
    this.value = value;
    this.calendarList = calendarList;
  }

  @NonNull
  public static StatsBase inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StatsBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    return (StatsBase) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_homework_week_stats, parent, attachToParent, null);
  }

  @NonNull
  public static StatsBase bind(@NonNull View view) {
    return (StatsBase) ViewDataBinding.bind(null, view, R.layout.fragment_homework_week_stats);
  }
}
