/*
 * Abstract data-binding holder for a layout with a button, a RecyclerView and an empty-state text
 * view. A concrete subclass passes the three views to the constructor, which stores them in final
 * public fields. The static inflate and bind methods hand construction to ViewDataBinding, which
 * returns the concrete binding registered for the fixed layout, cast to this type.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.bravevik.app.R;

public abstract class ButtonListBaseBinding extends ViewDataBinding {
    public ButtonListBaseBinding(Object bindingComponent, View view,
                                 AppCompatButton button,
                                 RecyclerView recyclerView,
                                 TextView emptyText) {
        // The 0 reserves no local observable-field slots, so nothing in this binding is watched
        // for changes.
        super(bindingComponent, view, 0);
        this.button = button;
        this.recyclerView = recyclerView;
        this.emptyText = emptyText;
    }

    public final AppCompatButton button;
    public final RecyclerView recyclerView;
    public final TextView emptyText;


    public static final int sDefaultValue = 0;

  @NonNull
  public static ButtonListBaseBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller adds the returned root to a
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ButtonListBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    return (ButtonListBaseBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_homework_special_select_dialog, parent, attachToParent, null);
  }

  @NonNull
  public static ButtonListBaseBinding bind(@NonNull View view) {
    return (ButtonListBaseBinding) ViewDataBinding.bind(null, view, R.layout.fragment_homework_special_select_dialog);
  }
}
