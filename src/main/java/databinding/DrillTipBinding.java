package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.airbnb.lottie.LottieAnimationView;
import com.bravevik.app.R;

/**
 * View binding for drill_tip: the tip animation (lavTip) shown over a drill.
 */
public final class DrillTipBinding implements ViewBinding {

    @NonNull
    private final View rootView;

    @NonNull
    public final LottieAnimationView lavTip;

    private DrillTipBinding(@NonNull View rootView,
            @NonNull LottieAnimationView lavTip) {
        this.rootView = rootView;
        this.lavTip = lavTip;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static DrillTipBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DrillTipBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.drill_tip, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws NullPointerException naming the id when a view is missing from the layout.
     */
    @NonNull
    public static DrillTipBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.lav_tip;
            LottieAnimationView lavTip = rootView.findViewById(id);
            if (lavTip == null) {
                break missingId;
            }
            return new DrillTipBinding(rootView, lavTip);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
