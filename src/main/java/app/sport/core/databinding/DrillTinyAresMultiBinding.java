package app.sport.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.bravevik.app.R;

/**
 * View binding for drill_tiny_ares_multi: the two-player scene root (rootFl) that holds the game props, and the line splitting the two halves.
 */
public final class DrillTinyAresMultiBinding implements ViewBinding {

    @NonNull
    private final View rootView;

    @NonNull
    public final FrameLayout rootFl;

    @NonNull
    public final View centerLine;

    private DrillTinyAresMultiBinding(@NonNull View rootView,
            @NonNull FrameLayout rootFl,
            @NonNull View centerLine) {
        this.rootView = rootView;
        this.rootFl = rootFl;
        this.centerLine = centerLine;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static DrillTinyAresMultiBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DrillTinyAresMultiBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.drill_tiny_ares_multi, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws NullPointerException naming the id when a view is missing from the layout.
     */
    @NonNull
    public static DrillTinyAresMultiBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.root_fl;
            FrameLayout rootFl = rootView.findViewById(id);
            if (rootFl == null) {
                break missingId;
            }
            id = R.id.center_line;
            View centerLine = rootView.findViewById(id);
            if (centerLine == null) {
                break missingId;
            }
            return new DrillTinyAresMultiBinding(rootView, rootFl, centerLine);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
