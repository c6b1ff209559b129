/*
 * Full-screen confirm dialog that shows a message with a back button and a continue button. The
 * constructor inflates the layout straight into the window, stretches it to fill the screen
 * anchored at the bottom, fills in the texts and attaches CancelClickListener and
 * ConfirmClickListener. Each button dismisses the dialog and then calls the stored Callback2. The
 * dialog can't be cancelled, so only those two buttons close it.
 */
package com.bravevik.app.ui.user.register;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bravevik.app.R;
import com.bravevik.app.ui.homework.HomeworkResetDialogListener;

public class SimpleDialog extends Dialog {
    /**
     * May be null; both click handlers check it before calling back.
     */
    public final SimpleDialog.Callback2 listener;


    public SimpleDialog(@NonNull Context context, String msg, HomeworkResetDialogListener listener) {
        super(context, R.style.TransparentDialogTheme);
        // The HomeworkResetDialogListener is stored as a Callback2, so that type must implement
        // Callback2 for this assignment to compile.
        this.listener = listener;
        Window window = getWindow();
        @SuppressLint("InflateParams")
        View mView = LayoutInflater.from(context)
                .inflate(R.layout.dialog_simple_confirm, null);
        window.setContentView(mView);
        //调整dialog背景大小
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        // The back key and touches outside the dialog no longer dismiss it, so a listener callback
        // always follows any close made by a button.
        setCancelable(false);
        TextView titleTextView = mView.findViewById(R.id.title);
        // The checked value is the literal null, so the title view is hidden in every case and the
        // else branch never runs.
        if (TextUtils.isEmpty(null)) {
            titleTextView.setVisibility(View.GONE);
        } else {
            titleTextView.setText((String) null);
        }

        TextView contentTextView = mView.findViewById(R.id.subtitle);
        contentTextView.setText(msg);
        // The sub_title view serves as the back button here.
        TextView cancleText = mView.findViewById(R.id.sub_title);
        cancleText.setText("返回");
        cancleText.setOnClickListener(new CancelClickListener(SimpleDialog.this));
        TextView confirmText =  mView.findViewById(R.id.confirm_action);
        confirmText.setText("继续");
        confirmText.setOnClickListener(new ConfirmClickListener(SimpleDialog.this));
    }

    public interface Callback2 {
        /**
         * 点击继续
         */
        void onConfirm();

        /**
         * 点击返回
         */
        void onCancel();
    }

}
