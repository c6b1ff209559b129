package com.bravevik.app.ui.record;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

/**
 * A short tip bar added without a container (recordstats.CollectConsumer: "收藏成功" with action
 * text "查看"). Arguments read: content (message), actionText (label after it) and delayMilli (the
 * tip dismisses itself after that many ms). A tap on the action label dismisses the tip; the
 * action and orientation codes the caller also passes (0 and 1) are not interpreted here.
 */
public final class TipDialogFragment extends DialogFragment {
    private final Runnable dismissTask = this::dismissAllowingStateLoss;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Bundle args = getArguments() != null ? getArguments() : new Bundle();

        LinearLayout bar = new LinearLayout(inflater.getContext());
        bar.setOrientation(LinearLayout.HORIZONTAL);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        int padding = (int) (12 * inflater.getContext().getResources().getDisplayMetrics().density);
        bar.setPadding(padding * 2, padding, padding * 2, padding);
        bar.setBackgroundColor(0xCC000000);

        TextView content = new TextView(inflater.getContext());
        content.setTextColor(Color.WHITE);
        content.setText(args.getString("content", ""));
        bar.addView(content);

        String actionText = args.getString("actionText");
        if (actionText != null && !actionText.isEmpty()) {
            TextView actionView = new TextView(inflater.getContext());
            actionView.setTextColor(0xFFFFC107);
            actionView.setText(actionText);
            actionView.setPadding(padding * 2, 0, 0, 0);
            actionView.setOnClickListener(v -> dismissAllowingStateLoss());
            bar.addView(actionView);
        }

        int delayMilli = args.getInt("delayMilli", 0);
        if (delayMilli > 0) {
            bar.postDelayed(dismissTask, delayMilli);
        }
        return bar;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The tip floats at the bottom without dimming or blocking the screen behind it.
        Dialog dialog = getDialog();
        Window window = dialog != null ? dialog.getWindow() : null;
        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent);
            window.clearFlags(android.view.WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            window.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
            window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public void onDestroyView() {
        View view = getView();
        if (view != null) {
            view.removeCallbacks(dismissTask);
        }
        super.onDestroyView();
    }
}
