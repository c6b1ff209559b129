package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenratia.gsportuibase.R;

/**
 * View binding for item_recommend_drill: the picture and name of one recommended drill.
 */
public final class ItemRecommendDrillBinding implements ViewBinding {

    @NonNull
    private final View rootView;

    @NonNull
    public final ImageView ivPicture;

    @NonNull
    public final TextView tvName;

    private ItemRecommendDrillBinding(@NonNull View rootView, @NonNull ImageView ivPicture,
            @NonNull TextView tvName) {
        this.rootView = rootView;
        this.ivPicture = ivPicture;
        this.tvName = tvName;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemRecommendDrillBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_recommend_drill, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws NullPointerException naming the id when a view is missing from the layout.
     */
    @NonNull
    public static ItemRecommendDrillBinding bind(@NonNull View rootView) {
        int id = R.id.iv_picture;
        ImageView ivPicture = rootView.findViewById(id);
        if (ivPicture != null) {
            id = R.id.tv_name;
            TextView tvName = rootView.findViewById(id);
            if (tvName != null) {
                return new ItemRecommendDrillBinding(rootView, ivPicture, tvName);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
