package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.bravevik.app.R;

/**
 * View binding for layout_football_video_end: the end-of-match overlay with the back button, the match name, both teams around the final score, the playing time and the side spacers.
 */
public final class LayoutFootballVideoEndBinding implements ViewBinding {

    @NonNull
    private final View rootView;

    @NonNull
    public final View btnBack;

    @NonNull
    public final View spaceLeft;

    @NonNull
    public final View spaceRight;

    @NonNull
    public final TextView tvMatchName;

    @NonNull
    public final ImageView ivLogoLeft;

    @NonNull
    public final TextView tvNameLeft;

    @NonNull
    public final TextView tvClassLeft;

    @NonNull
    public final ImageView ivLogoRight;

    @NonNull
    public final TextView tvNameRight;

    @NonNull
    public final TextView tvClassRight;

    @NonNull
    public final TextView tvScoreSummary;

    @NonNull
    public final TextView tvTime;

    private LayoutFootballVideoEndBinding(@NonNull View rootView,
            @NonNull View btnBack,
            @NonNull View spaceLeft,
            @NonNull View spaceRight,
            @NonNull TextView tvMatchName,
            @NonNull ImageView ivLogoLeft,
            @NonNull TextView tvNameLeft,
            @NonNull TextView tvClassLeft,
            @NonNull ImageView ivLogoRight,
            @NonNull TextView tvNameRight,
            @NonNull TextView tvClassRight,
            @NonNull TextView tvScoreSummary,
            @NonNull TextView tvTime) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.spaceLeft = spaceLeft;
        this.spaceRight = spaceRight;
        this.tvMatchName = tvMatchName;
        this.ivLogoLeft = ivLogoLeft;
        this.tvNameLeft = tvNameLeft;
        this.tvClassLeft = tvClassLeft;
        this.ivLogoRight = ivLogoRight;
        this.tvNameRight = tvNameRight;
        this.tvClassRight = tvClassRight;
        this.tvScoreSummary = tvScoreSummary;
        this.tvTime = tvTime;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutFootballVideoEndBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutFootballVideoEndBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_football_video_end, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws NullPointerException naming the id when a view is missing from the layout.
     */
    @NonNull
    public static LayoutFootballVideoEndBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.btn_back;
            View btnBack = rootView.findViewById(id);
            if (btnBack == null) {
                break missingId;
            }
            id = R.id.space_left;
            View spaceLeft = rootView.findViewById(id);
            if (spaceLeft == null) {
                break missingId;
            }
            id = R.id.space_right;
            View spaceRight = rootView.findViewById(id);
            if (spaceRight == null) {
                break missingId;
            }
            id = R.id.tv_match_name;
            TextView tvMatchName = rootView.findViewById(id);
            if (tvMatchName == null) {
                break missingId;
            }
            id = R.id.iv_logo_left;
            ImageView ivLogoLeft = rootView.findViewById(id);
            if (ivLogoLeft == null) {
                break missingId;
            }
            id = R.id.tv_name_left;
            TextView tvNameLeft = rootView.findViewById(id);
            if (tvNameLeft == null) {
                break missingId;
            }
            id = R.id.tv_class_left;
            TextView tvClassLeft = rootView.findViewById(id);
            if (tvClassLeft == null) {
                break missingId;
            }
            id = R.id.iv_logo_right;
            ImageView ivLogoRight = rootView.findViewById(id);
            if (ivLogoRight == null) {
                break missingId;
            }
            id = R.id.tv_name_right;
            TextView tvNameRight = rootView.findViewById(id);
            if (tvNameRight == null) {
                break missingId;
            }
            id = R.id.tv_class_right;
            TextView tvClassRight = rootView.findViewById(id);
            if (tvClassRight == null) {
                break missingId;
            }
            id = R.id.tv_score_summary;
            TextView tvScoreSummary = rootView.findViewById(id);
            if (tvScoreSummary == null) {
                break missingId;
            }
            id = R.id.tv_time;
            TextView tvTime = rootView.findViewById(id);
            if (tvTime == null) {
                break missingId;
            }
            return new LayoutFootballVideoEndBinding(rootView, btnBack, spaceLeft, spaceRight, tvMatchName, ivLogoLeft, tvNameLeft, tvClassLeft, ivLogoRight, tvNameRight, tvClassRight, tvScoreSummary, tvTime);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
