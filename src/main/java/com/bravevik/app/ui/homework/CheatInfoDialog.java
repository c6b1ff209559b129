/*
 * Bottom-sheet dialog explaining homework anti-cheat detection, with a close button and an info
 * button. The info button opens an H5 page through WebActivity for the homework whose id came in
 * the "homeWorkId" argument, then dismisses the sheet. The close button only dismisses.
 */
package com.bravevik.app.ui.homework;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bravevik.app.R;
import com.fenratia.gkid.network.NetworkApi;
import com.fenratia.gkid.utils.DrawableUtils;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.bravevik.app.ui.base.WebActivity;

public final class CheatInfoDialog extends BottomSheetDialogFragment {
    public static final int DEFAULT_ID = 0;

    public TextView closeButton, infoButton;
    /**
     * Stays 0 when the fragment has no arguments and becomes -1 when the argument is missing; both
     * values keep the web page from opening.
     */
    public long homeWorkId;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.CheatDialogTheme);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_hw_cheat_info, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getArguments() != null) {
            // Read with getInt, so the argument must have been stored as an int. A long stored
            // under this key yields the -1 default instead.
            homeWorkId = getArguments().getInt("homeWorkId", -1);
        }
        closeButton = view.findViewById(R.id.hwcheat_close_button);
        infoButton = view.findViewById(R.id.hwcheat_info_button);
        view.setBackground(DrawableUtils.roundedRectForContext(getContext(), 20, 0xffffffff));
        infoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getContext is null once the fragment is detached, so a late tap only dismisses.
                // With id 42, the page opened is the H5 base URL followed by
                // "apph5/#/homework-cheat-info?id=42".
                if (homeWorkId > 0 && getContext() != null) {
                    String url = NetworkApi.getInstance().getH5BaseUrl()
                            + "apph5/#/homework-cheat-info?id=" + homeWorkId;
                    WebActivity.startWebActivity(getContext(), url,"作业防作弊检测");
                }
                // Dismisses whether or not the page was opened.
                dismiss();
            }
        });
        // Close button background is a filled rounded rect, radius 24 passed along with the
        // context.
        closeButton.setBackground(DrawableUtils.roundedRectForContext(getContext(), 24, 0xFF3366FF));
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
