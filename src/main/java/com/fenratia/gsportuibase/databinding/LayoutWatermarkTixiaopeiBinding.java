package com.fenratia.gsportuibase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenratia.gsportuibase.R;

/**
 * View binding for layout_watermark_tixiaopei: the date, training, institution and brand lines of
 * the "txp" watermark.
 */
public final class LayoutWatermarkTixiaopeiBinding implements ViewBinding {

    @NonNull
    private final View rootView;

    @NonNull
    public final TextView dateView;

    @NonNull
    public final TextView trainingView;

    @NonNull
    public final TextView institutionView;

    @NonNull
    public final TextView brandView;

    private LayoutWatermarkTixiaopeiBinding(@NonNull View rootView, @NonNull TextView dateView,
            @NonNull TextView trainingView, @NonNull TextView institutionView,
            @NonNull TextView brandView) {
        this.rootView = rootView;
        this.dateView = dateView;
        this.trainingView = trainingView;
        this.institutionView = institutionView;
        this.brandView = brandView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutWatermarkTixiaopeiBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_watermark_tixiaopei, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws NullPointerException naming the id when a view is missing from the layout.
     */
    @NonNull
    public static LayoutWatermarkTixiaopeiBinding bind(@NonNull View rootView) {
        int id = R.id.date_view;
        TextView dateView = rootView.findViewById(id);
        if (dateView != null) {
            id = R.id.training_view;
            TextView trainingView = rootView.findViewById(id);
            if (trainingView != null) {
                id = R.id.institution_view;
                TextView institutionView = rootView.findViewById(id);
                if (institutionView != null) {
                    id = R.id.brand_view;
                    TextView brandView = rootView.findViewById(id);
                    if (brandView != null) {
                        return new LayoutWatermarkTixiaopeiBinding(rootView, dateView, trainingView,
                                institutionView, brandView);
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
