package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.bravevik.app.R;

/**
 * View binding for activity_football_video_push: the live football overlay with the tournament
 * and match line, both teams (logo, name, class) around the score, the elapsed time, the event
 * list and the watermark. flowLeft and flowRight hold the two team blocks.
 */
public final class ActivityFootballVideoPushBinding implements ViewBinding {

    @NonNull
    private final View rootView;

    @NonNull
    public final View flowLeft;

    @NonNull
    public final View flowRight;

    @NonNull
    public final RecyclerView rvList;

    @NonNull
    public final TextView tvTournament;

    @NonNull
    public final TextView tvMatch;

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
    public final ImageView ivWatermark;

    @NonNull
    public final TextView tvScore;

    @NonNull
    public final TextView tvElapsed;

    private ActivityFootballVideoPushBinding(@NonNull View rootView,
            @NonNull View flowLeft,
            @NonNull View flowRight,
            @NonNull RecyclerView rvList,
            @NonNull TextView tvTournament,
            @NonNull TextView tvMatch,
            @NonNull ImageView ivLogoLeft,
            @NonNull TextView tvNameLeft,
            @NonNull TextView tvClassLeft,
            @NonNull ImageView ivLogoRight,
            @NonNull TextView tvNameRight,
            @NonNull TextView tvClassRight,
            @NonNull ImageView ivWatermark,
            @NonNull TextView tvScore,
            @NonNull TextView tvElapsed) {
        this.rootView = rootView;
        this.flowLeft = flowLeft;
        this.flowRight = flowRight;
        this.rvList = rvList;
        this.tvTournament = tvTournament;
        this.tvMatch = tvMatch;
        this.ivLogoLeft = ivLogoLeft;
        this.tvNameLeft = tvNameLeft;
        this.tvClassLeft = tvClassLeft;
        this.ivLogoRight = ivLogoRight;
        this.tvNameRight = tvNameRight;
        this.tvClassRight = tvClassRight;
        this.ivWatermark = ivWatermark;
        this.tvScore = tvScore;
        this.tvElapsed = tvElapsed;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityFootballVideoPushBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityFootballVideoPushBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_football_video_push, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws NullPointerException naming the id when a view is missing from the layout.
     */
    @NonNull
    public static ActivityFootballVideoPushBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.flow_left;
            View flowLeft = rootView.findViewById(id);
            if (flowLeft == null) {
                break missingId;
            }
            id = R.id.flow_right;
            View flowRight = rootView.findViewById(id);
            if (flowRight == null) {
                break missingId;
            }
            id = R.id.rv_list;
            RecyclerView rvList = rootView.findViewById(id);
            if (rvList == null) {
                break missingId;
            }
            id = R.id.tv_tournament;
            TextView tvTournament = rootView.findViewById(id);
            if (tvTournament == null) {
                break missingId;
            }
            id = R.id.tv_match;
            TextView tvMatch = rootView.findViewById(id);
            if (tvMatch == null) {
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
            id = R.id.iv_watermark;
            ImageView ivWatermark = rootView.findViewById(id);
            if (ivWatermark == null) {
                break missingId;
            }
            id = R.id.tv_score;
            TextView tvScore = rootView.findViewById(id);
            if (tvScore == null) {
                break missingId;
            }
            id = R.id.tv_elapsed;
            TextView tvElapsed = rootView.findViewById(id);
            if (tvElapsed == null) {
                break missingId;
            }
            return new ActivityFootballVideoPushBinding(rootView, flowLeft, flowRight, rvList, tvTournament, tvMatch, ivLogoLeft, tvNameLeft, tvClassLeft, ivLogoRight, tvNameRight, tvClassRight, ivWatermark, tvScore, tvElapsed);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
