package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.bravevik.app.R;
import com.bravevik.app.widegt.UsersWidget;

/**
 * Field names keep the letters its caller (GymFragment) reads: p is the empty view, t, u and v are
 * the day, homework and practice lists. The containers and the punch button carry the names
 * GymHomeworkPresenter and PracticeListCallback read; which slot is which follows the layout order
 * in FragmentGymBindingImpl (homework block first, then the practice block), the punch pair is a guess.
 */
public abstract class AbstractProgressListBinding extends ViewDataBinding {
  public final ConstraintLayout practiceContainer;

  public final ConstraintLayout p;

  public final ConstraintLayout homeworkContainer;

  public final View punchContainer;

  public final ProgressBar loadingView;

  public final RecyclerView t;

  public final RecyclerView u;

  public final RecyclerView v;

  public final TextView w;

  public final TextView x;

  public final TextView punchButton;

  public final UsersWidget usersWidget;

  protected AbstractProgressListBinding(Object bindingComponent, View root, ConstraintLayout o, ConstraintLayout p, ConstraintLayout q, View r, ProgressBar s, RecyclerView t, RecyclerView u, RecyclerView v, TextView w, TextView x, TextView y, UsersWidget z) {
    super(bindingComponent, root, 0);
    this.practiceContainer = o;
    this.p = p;
    this.homeworkContainer = q;
    this.punchContainer = r;
    this.loadingView = s;
    this.t = t;
    this.u = u;
    this.v = v;
    this.w = w;
    this.x = x;
    this.punchButton = y;
    this.usersWidget = z;
  }

  @NonNull
  public static AbstractProgressListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AbstractProgressListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    return (AbstractProgressListBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_gym, parent, attachToParent, null);
  }

  @NonNull
  public static AbstractProgressListBinding bind(@NonNull View view) {
    return (AbstractProgressListBinding) ViewDataBinding.bind(null, view, R.layout.fragment_gym);
  }
}
