package core.fitness.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bravevik.app.R;

/**
 * View binding for game_space_fist: the scene frame (root_fl) that GameSpaceFist puts its game objects on.
 */
public final class GameSpaceFistBinding implements ViewBinding {

    @NonNull
    private final View rootView;

    @NonNull
    public final FrameLayout rootFl;

    private GameSpaceFistBinding(@NonNull View rootView, @NonNull FrameLayout rootFl) {
        this.rootView = rootView;
        this.rootFl = rootFl;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static GameSpaceFistBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GameSpaceFistBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.game_space_fist, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws NullPointerException naming the id when a view is missing from the layout.
     */
    @NonNull
    public static GameSpaceFistBinding bind(@NonNull View rootView) {
        int id = R.id.root_fl;
        FrameLayout rootFl = rootView.findViewById(id);
        if (rootFl != null) {
            return new GameSpaceFistBinding(rootView, rootFl);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
