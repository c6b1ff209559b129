/*
 * Exposes a recycler view and four text views of the item_hw_cheat_redo layout, plus static
 * helpers that inflate that layout or bind an existing view to it. The constructor takes the
 * recycler view first and then the texts in order; the fields are assigned in a different order,
 * which does not change the result.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import com.bravevik.app.R;

public abstract class RecyclerFourTextBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE;

  static {
    DEFAULT_VALUE = 0;
  }

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView fourthText;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView thirdText;

  public RecyclerFourTextBinding(Object _bindingComponent, View _root,
      RecyclerView recyclerView, TextView firstText, TextView secondText, TextView thirdText,
      TextView fourthText) {
    super(_bindingComponent, _root, 0);
    this.firstText = firstText;
    this.fourthText = fourthText;
    this.recyclerView = recyclerView;
    this.secondText = secondText;
    this.thirdText = thirdText;
  }

  @NonNull
  public static RecyclerFourTextBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerFourTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout ID here is item_hw_cheat_redo, and bind below must use the same ID.
    return (RecyclerFourTextBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_hw_cheat_redo, parent, attachToParent, null);
  }

  @NonNull
  public static RecyclerFourTextBinding bind(@NonNull View view) {
    return (RecyclerFourTextBinding) ViewDataBinding.bind(null, view, R.layout.item_hw_cheat_redo);
  }
}
