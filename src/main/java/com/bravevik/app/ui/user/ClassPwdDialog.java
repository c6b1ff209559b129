/*
 * Builds a fixed 330 by 260dp centred dialog for entering a class password, which outside touches
 * do not dismiss. All setup happens in the constructor. The close button is routed through
 * PanelClickRouter and the confirm button through ClsPwdConfirmListener, each given this dialog,
 * so the public password field and school type stay reachable through it.
 */
package com.bravevik.app.ui.user;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.animation.PanelClickRouter;
import app.user.profile.ClsPwdConfirmListener;

import com.fenratia.gkid.utils.DensityUtils;
import com.bravevik.app.R;

/**
 * 班级密码
 */
public class ClassPwdDialog extends Dialog {
    public static final int DEFAULT_TYPE = 0;
    public EditText mPassword;
    public Context context;
    public int schoolType;
    public View view;

    public ClassPwdDialog(@NonNull Context context, int schoolType) {
        super(context);
        this.context = context;
        this.schoolType = schoolType;
        view = View.inflate(context, R.layout.dialog_class_pwd, null);
        setContentView(view);
        setCanceledOnTouchOutside(false);
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            // dp is converted to pixels for the screen, e.g. 330dp at density 2 gives 660px.
            int width = DensityUtils.dpToPx(context, 330.f);
            int height = DensityUtils.dpToPx(context, 260.f);
            lp.width = width;
            lp.height = height;
            lp.gravity = Gravity.CENTER;
            window.setAttributes(lp);
        }

        ImageView close = view.findViewById(R.id.btn_close);
        close.setOnClickListener(new PanelClickRouter(this, 23));

        TextView confirm = view.findViewById(R.id.btn_confirm);
        confirm.setOnClickListener(new ClsPwdConfirmListener(this));

        mPassword = view.findViewById(R.id.et_cls_pwd);
        // The font is loaded from assets on every construction, and createFromAsset throws if the
        // file is missing.
        Typeface typeface = Typeface.createFromAsset(this.context.getAssets(), "fonts/Nunito-ExtraBold.ttf");
        mPassword.setTypeface(typeface);
    }
}
