package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenratia.gsportuibase.R;

/**
 * View binding for layout_widget_bi_progressbar_2: the bar whose width BiProgressBar2 shrinks.
 */
public final class LayoutWidgetBiProgressbar2Binding implements ViewBinding {

    @NonNull
    private final View rootView;

    @NonNull
    public final View progressView;

    private LayoutWidgetBiProgressbar2Binding(@NonNull View rootView, @NonNull View progressView) {
        this.rootView = rootView;
        this.progressView = progressView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutWidgetBiProgressbar2Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_widget_bi_progressbar_2, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws NullPointerException naming the id when a view is missing from the layout.
     */
    @NonNull
    public static LayoutWidgetBiProgressbar2Binding bind(@NonNull View rootView) {
        int id = R.id.progress_view;
        View progressView = rootView.findViewById(id);
        if (progressView != null) {
            return new LayoutWidgetBiProgressbar2Binding(rootView, progressView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
