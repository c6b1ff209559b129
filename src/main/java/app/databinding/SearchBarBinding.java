/*
 * Abstract data binding for R.layout.dialog_competition_manual_entry that exposes ten views as
 * public final fields: two buttons, an EditText, a RecyclerView, a ProgressBar, a divider and four
 * text views. The static inflate methods and bind let ViewDataBinding create the concrete
 * subclass, which fills the fields through the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import com.bravevik.app.R;

public abstract class SearchBarBinding extends ViewDataBinding {
  /**
   * Assigned 0 in the static block, so it is not a compile-time constant and callers read it at
   * run time.
   */
  public static final int DEFAULT_VALUE;

  static {
    DEFAULT_VALUE = 0;
  }

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final ImageButton searchButton;

  @NonNull
  public final EditText keywordInput;

  @NonNull
  public final RecyclerView resultList;

  @NonNull
  public final TextView resultsLabel;

  @NonNull
  public final View footerDivider;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ProgressBar searchProgress;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView countText;

  /**
   * backButton and searchButton are both ImageButtons, and resultsLabel, titleText, statusText and
   * countText are all TextViews. A swap within either group compiles, so follow the subclass call
   * order.
   */
  public SearchBarBinding(Object _bindingComponent, View _root,
      ImageButton backButton, ImageButton searchButton, EditText keywordInput,
      RecyclerView resultList, TextView resultsLabel, View footerDivider, TextView titleText,
      ProgressBar searchProgress, TextView statusText, TextView countText) {
    // A count of 0 means no local observable fields are tracked.
    super(_bindingComponent, _root, 0);
    this.backButton = backButton;
    this.searchButton = searchButton;
    this.keywordInput = keywordInput;
    this.resultList = resultList;
    this.resultsLabel = resultsLabel;
    this.footerDivider = footerDivider;
    this.titleText = titleText;
    this.searchProgress = searchProgress;
    this.statusText = statusText;
    this.countText = countText;
  }

  /**
   * Uses no parent and does not attach, so the root comes back detached.
   */
  @NonNull
  public static SearchBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout with the default binding component (null). The root is attached to parent
   * only when attachToParent is true and parent is non-null.
   */
  @NonNull
  public static SearchBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    return (SearchBarBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_competition_manual_entry, parent, attachToParent, null);
  }

  /**
   * The view must be from this same layout, because bind only wraps an existing view tree.
   */
  @NonNull
  public static SearchBarBinding bind(@NonNull View view) {
    return (SearchBarBinding) ViewDataBinding.bind(null, view, R.layout.dialog_competition_manual_entry);
  }
}
