/*
 * Shows a bottom sheet that cannot be dismissed by back or an outside tap, so the user must upload
 * or cancel. newInstance puts the record id, event id and event type into the arguments. Upload
 * sends those arguments as a fragment result under TAG to the parent fragment manager. Cancel
 * sends a bundle with only IS_CANCEL set to true. The receiver tells the two apart by that flag.
 */
package com.fenratia.gsport.widget;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.fenratia.gkid.ui.base.BaseActivity;
import com.fenratia.gkid.utils.DebouncedClickListener;
import com.fenratia.gkid.utils.DensityUtils;
import com.fenratia.gkid.utils.DrawableUtils;
import com.fenratia.gsportuibase.R;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import androidx.core.content.res.ResourcesCompat;

public class CompetitionCheatConfirmDialog extends BottomSheetDialogFragment {

    public static final String TAG = "CompetitionCheatConfirmDialog";
    public static final String PARAM_RECORD_ID = "record_id";
    public static final String PARAM_EVENT_ID = "event_id";
    public static final String PARAM_EVENT_TYPE = "event_type";
    /**
     * Set only in the cancel result; the upload result carries the three id keys instead.
     */
    public static final String IS_CANCEL = "is_cancel";
    public static CompetitionCheatConfirmDialog newInstance(String recordId, String eventId, String eventType) {
        CompetitionCheatConfirmDialog dialog = new CompetitionCheatConfirmDialog();
        Bundle args = new Bundle();
        args.putString(PARAM_RECORD_ID, recordId);
        args.putString(PARAM_EVENT_ID, eventId);
        args.putString(PARAM_EVENT_TYPE, eventType);
        dialog.setArguments(args);
        return dialog;
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets a transparent sheet theme, so the rounded background set in onViewCreated is what
        // shows.
        setStyle(BottomSheetDialogFragment.STYLE_NORMAL, R.style.TransparentSheetDialogTheme);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_competition_cheat_confirm,container,false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Back and outside taps are ignored, so each close goes through one of the two buttons.
        setCancelable(false);
        TextView tvUpload = view.findViewById(R.id.tv_upload);
        TextView tvCancel = view.findViewById(R.id.tv_cancel);

        view.setBackground(DrawableUtils.createCornerBackground(DensityUtils.dp2px(requireContext(), 20)));
        int colorInt = ResourcesCompat.getColor(getResources(), R.color.color_enable_2, requireContext().getTheme());
        // Each button gets a background from the same colour.
        tvUpload.setBackground(DrawableUtils.createColorBackground(colorInt));
        tvCancel.setBackground(DrawableUtils.createColorBackground(colorInt));

        tvUpload.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                Bundle args = getArguments();
                // With no arguments no result is sent, but the sheet still closes.
                if(args != null){
                    getParentFragmentManager().setFragmentResult(TAG, args);
                }
                // Dismisses even when state is already saved, where a plain dismiss would throw.
                dismissAllowingStateLoss();
            }
        });
        tvCancel.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                FragmentActivity activity = requireActivity();
                // The toast is shown only when the host activity is a BaseActivity.
                if(activity instanceof BaseActivity){
                    ((BaseActivity) activity).toastShort("本次运动不计入比赛");
                }
                Bundle args = new Bundle();
                args.putBoolean(IS_CANCEL, true);
                // Sent regardless of the host activity, so the receiver learns of the cancel
                // either way.
                getParentFragmentManager().setFragmentResult(TAG, args);
                dismissAllowingStateLoss();
            }
        });
    }
}
