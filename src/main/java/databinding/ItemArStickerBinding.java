package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.bravevik.app.R;

/**
 * View binding for item_ar_sticker: one AR sticker cell, its thumbnail and the achievement badge.
 */
public final class ItemArStickerBinding implements ViewBinding {

    @NonNull
    private final View rootView;

    @NonNull
    public final ImageView ivSticker;

    @NonNull
    public final View ivAchievement;

    private ItemArStickerBinding(@NonNull View rootView,
            @NonNull ImageView ivSticker,
            @NonNull View ivAchievement) {
        this.rootView = rootView;
        this.ivSticker = ivSticker;
        this.ivAchievement = ivAchievement;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemArStickerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemArStickerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_ar_sticker, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws NullPointerException naming the id when a view is missing from the layout.
     */
    @NonNull
    public static ItemArStickerBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.iv_sticker;
            ImageView ivSticker = rootView.findViewById(id);
            if (ivSticker == null) {
                break missingId;
            }
            id = R.id.iv_achievement;
            View ivAchievement = rootView.findViewById(id);
            if (ivAchievement == null) {
                break missingId;
            }
            return new ItemArStickerBinding(rootView, ivSticker, ivAchievement);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
