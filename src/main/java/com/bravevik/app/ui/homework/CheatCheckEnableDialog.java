/*
 * Bottom-sheet dialog telling the user that anti-cheat checking is on, with one button that closes
 * it. When its view is destroyed, it posts an empty fragment result under the key
 * "HwCheatCheckEnableDialog" to the parent fragment manager. Any listener registered for that key
 * then learns the sheet has gone, however it was closed.
 */
package com.bravevik.app.ui.homework;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.fenratia.gkid.utils.DensityUtils;
import com.fenratia.gkid.utils.DrawableUtils;
import com.bravevik.app.R;

public final class CheatCheckEnableDialog extends BottomSheetDialogFragment {
    public TextView titleView, confirmButton;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle has to run in onCreate, before the dialog is built, for the theme to apply.
        setStyle(STYLE_NORMAL, R.style.CheatDialogTheme);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_hw_cheat_check_enable, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Bundle bundle = new Bundle();
        // Runs on every view teardown, whether from the button, a swipe, back or a configuration
        // change. The bundle carries no data, so the key itself is the only signal.
        getParentFragmentManager().setFragmentResult("HwCheatCheckEnableDialog", bundle);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        titleView = view.findViewById(R.id.title);
        confirmButton = view.findViewById(R.id.hwcheat_close_button);
        // The sheet's root view gets a background with 20dp rounded corners, and the confirm
        // button a filled shape with 26dp corners.
        view.setBackground(DrawableUtils.roundedBackground(DensityUtils.dpToPx(getContext(), 20.0f)));
        confirmButton.setBackground(DrawableUtils.roundedRect(DensityUtils.dpToPx(getContext(), 26.0f), 0xFF3366FF));
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        if (getArguments() != null) {
            getArguments().getString("sportType");
        }
        // The title is set in code, replacing whatever text the layout defines.
        titleView.setText("跳绳防作弊已开启");
    }
}
