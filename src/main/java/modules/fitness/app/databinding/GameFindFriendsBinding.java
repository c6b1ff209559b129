package modules.fitness.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bravevik.app.R;

/**
 * View binding for game_find_friends: the scene frame (root_fl) that GameFindFriends puts its game objects on.
 */
public final class GameFindFriendsBinding implements ViewBinding {

    @NonNull
    private final View rootView;

    @NonNull
    public final FrameLayout rootFl;

    private GameFindFriendsBinding(@NonNull View rootView, @NonNull FrameLayout rootFl) {
        this.rootView = rootView;
        this.rootFl = rootFl;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static GameFindFriendsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GameFindFriendsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.game_find_friends, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws NullPointerException naming the id when a view is missing from the layout.
     */
    @NonNull
    public static GameFindFriendsBinding bind(@NonNull View rootView) {
        int id = R.id.root_fl;
        FrameLayout rootFl = rootView.findViewById(id);
        if (rootFl != null) {
            return new GameFindFriendsBinding(rootView, rootFl);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
