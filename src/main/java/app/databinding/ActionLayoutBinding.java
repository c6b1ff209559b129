package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.bravevik.app.R;

/**
 * View binding for action_layout: the action bar under the course report with the invite and punch-in buttons.
 */
public final class ActionLayoutBinding implements ViewBinding {

    @NonNull
    private final View rootView;

    @NonNull
    public final TextView tvInvite;

    @NonNull
    public final TextView tvPunch;

    private ActionLayoutBinding(@NonNull View rootView,
            @NonNull TextView tvInvite,
            @NonNull TextView tvPunch) {
        this.rootView = rootView;
        this.tvInvite = tvInvite;
        this.tvPunch = tvPunch;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ActionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActionLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.action_layout, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws NullPointerException naming the id when a view is missing from the layout.
     */
    @NonNull
    public static ActionLayoutBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.tv_invite;
            TextView tvInvite = rootView.findViewById(id);
            if (tvInvite == null) {
                break missingId;
            }
            id = R.id.tv_punch;
            TextView tvPunch = rootView.findViewById(id);
            if (tvPunch == null) {
                break missingId;
            }
            return new ActionLayoutBinding(rootView, tvInvite, tvPunch);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
