package com.bravevik.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bravevik.app.R;

/**
 * View binding for dialog_vital_capacity_result, the vital capacity result card: the capacity, the
 * group's five scale labels, the highlight marker on its line and anchor, and the two buttons.
 * Names follow the views VitalCapacityResultDialog reads (its layout uses R.id.horizontal_guideline
 * and R.id.highlight_anchor).
 */
public final class DialogVitalCapacityResultBinding implements ViewBinding {

    @NonNull
    private final View rootView;

    @NonNull
    public final View cancelButton;

    @NonNull
    public final View confirmButton;

    @NonNull
    public final TextView rangeLabel0;

    @NonNull
    public final TextView rangeLabel1;

    @NonNull
    public final TextView rangeLabel2;

    @NonNull
    public final TextView rangeLabel3;

    @NonNull
    public final TextView rangeLabel4;

    @NonNull
    public final TextView capacityText;

    @NonNull
    public final TextView genderText;

    @NonNull
    public final View highlightMarker;

    @NonNull
    public final View highlightLine;

    @NonNull
    public final View highlightAnchor;

    @NonNull
    public final View horizontalGuideline;

    private DialogVitalCapacityResultBinding(@NonNull View rootView, @NonNull View cancelButton,
            @NonNull View confirmButton, @NonNull TextView rangeLabel0, @NonNull TextView rangeLabel1,
            @NonNull TextView rangeLabel2, @NonNull TextView rangeLabel3, @NonNull TextView rangeLabel4,
            @NonNull TextView capacityText, @NonNull TextView genderText, @NonNull View highlightMarker,
            @NonNull View highlightLine, @NonNull View highlightAnchor, @NonNull View horizontalGuideline) {
        this.rootView = rootView;
        this.cancelButton = cancelButton;
        this.confirmButton = confirmButton;
        this.rangeLabel0 = rangeLabel0;
        this.rangeLabel1 = rangeLabel1;
        this.rangeLabel2 = rangeLabel2;
        this.rangeLabel3 = rangeLabel3;
        this.rangeLabel4 = rangeLabel4;
        this.capacityText = capacityText;
        this.genderText = genderText;
        this.highlightMarker = highlightMarker;
        this.highlightLine = highlightLine;
        this.highlightAnchor = highlightAnchor;
        this.horizontalGuideline = horizontalGuideline;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogVitalCapacityResultBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogVitalCapacityResultBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_vital_capacity_result, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws NullPointerException naming the id when a view is missing from the layout.
     */
    @NonNull
    public static DialogVitalCapacityResultBinding bind(@NonNull View rootView) {
        int[] ids = {R.id.cancel_button, R.id.confirm_button, R.id.range_label0, R.id.range_label1,
                R.id.range_label2, R.id.range_label3, R.id.range_label4, R.id.capacity_text,
                R.id.gender_text, R.id.highlight_marker, R.id.highlight_line, R.id.highlight_anchor,
                R.id.horizontal_guideline};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = rootView.findViewById(ids[i]);
            if (views[i] == null) {
                String missingId = rootView.getResources().getResourceName(ids[i]);
                throw new NullPointerException("Missing required view with ID: ".concat(missingId));
            }
        }
        return new DialogVitalCapacityResultBinding(rootView, views[0], views[1],
                (TextView) views[2], (TextView) views[3], (TextView) views[4], (TextView) views[5],
                (TextView) views[6], (TextView) views[7], (TextView) views[8], views[9], views[10],
                views[11], views[12]);
    }
}
