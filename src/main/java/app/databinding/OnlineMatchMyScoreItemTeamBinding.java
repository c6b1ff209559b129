/*
 * Abstract binding for R.layout.online_match_my_score_item_team with two TextViews, a title and a
 * value. Static helpers either inflate the layout or bind an existing view through
 * ViewDataBinding, and cast the result to this type.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.bravevik.app.R;

public abstract class OnlineMatchMyScoreItemTeamBinding extends ViewDataBinding {

    public static final int sIndex = 0;
    public final android.widget.TextView titleText;
    public final android.widget.TextView valueText;

    /**
     * titleText and valueText share a type, so only their order decides which view each field
     * holds.
     */
    public OnlineMatchMyScoreItemTeamBinding(Object bindingComponent,
        View root,
        android.widget.TextView titleText,
        android.widget.TextView valueText
    ) {
        super(bindingComponent, root, 0);
        this.titleText = titleText;
        this.valueText = valueText;
    }

  @NonNull
  public static OnlineMatchMyScoreItemTeamBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, returning a detached tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnlineMatchMyScoreItemTeamBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The cast holds only if the library creates a subclass of this type for that layout id.
    return (OnlineMatchMyScoreItemTeamBinding) ViewDataBinding.inflateInternal(inflater, R.layout.online_match_my_score_item_team, parent, attachToParent, null);
  }

  @NonNull
  public static OnlineMatchMyScoreItemTeamBinding bind(@NonNull View view) {
    // Wraps a view already inflated from this layout; no new views are created.
    return (OnlineMatchMyScoreItemTeamBinding) ViewDataBinding.bind(null, view, R.layout.online_match_my_score_item_team);
  }
}
