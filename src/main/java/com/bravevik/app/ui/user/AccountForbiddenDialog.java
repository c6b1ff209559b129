/*
 * Shows a non-cancelable, centred dialog saying the account has been banned, naming the phone
 * number when one is known. The number comes from the phone field or, when that is null, from the
 * current login response, and is then cached in the field. The single button's click is routed
 * through ActivityClickRouter with this dialog.
 */
package com.bravevik.app.ui.user;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import app.animation.ActivityClickRouter;

import com.fenratia.gkid.network.NetworkApi;
import com.fenratia.gkid.network.user.LoginRsp;
import com.fenratia.gkid.utils.DensityUtils;
import com.fenratia.gkid.utils.DrawableUtils;
import com.bravevik.app.R;
import com.bravevik.app.ui.home.HomeActivity;

public class AccountForbiddenDialog extends AlertDialog {
    public volatile static boolean showing;
    public String phone;

    public AccountForbiddenDialog(@NonNull HomeActivity context) {
        super(context);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getContext() == null) {
            dismiss();  //异常处理
            return;
        }

        final Context context = getContext();
        // Back does not cancel it, so the button below is the only way out.
        setCancelable(false);

        final View customView = LayoutInflater.from(context).inflate(R.layout.widget_warn_tips, null, false);
        customView.setBackground(DrawableUtils.roundedRect(DensityUtils.dpToPx(context, 16f), 0xFFFFFFFF));

        TextView contentTips = customView.findViewById(com.ss.bytertc.R.id.content);
        final String userPhone = getPhone();
        // With no phone the 「」 part is dropped entirely and only the ban sentence remains. With a
        // number, the number appears wrapped in 「」 after 该账号.
        contentTips.setText("该账号" + (userPhone == null ? "" : "「" + userPhone + "」") + "因违规行为, 已被封禁。");

        View warnLoginOut = customView.findViewById(R.id.warn_login_out);
        warnLoginOut.setBackground(DrawableUtils.solidColor(0xff000000));
        warnLoginOut.setOnClickListener(new ActivityClickRouter(this, 27));
        setContentView(customView);
    }

    private String getPhone() {
        String loginPhone = phone;
        // Each link of the login response chain is null-checked. A found phone is written to the
        // field so later calls skip the lookup, while a miss returns null and is looked up again
        // on the next call.
        if (loginPhone == null) {
            final LoginRsp loginRsp = NetworkApi.getInstance().getLoginRsp();
            if (loginRsp != null) {
                if (loginRsp.data != null && loginRsp.data.user_info != null) {
                    if (loginRsp.data.user_info.getPhone() != null) {
                        loginPhone = phone = loginRsp.data.user_info.getPhone();
                    }
                }
            }
        }
        return loginPhone;
    }

    @Override
    public final void show() {
        super.show();
        Window window = getWindow();

        WindowManager.LayoutParams lp = window.getAttributes();
        // Width is the screen width minus 48dp, leaving 24dp on each side. For example, 1080px at
        // density 3 gives 1080 - 144 = 936px. Height wraps the content.
        lp.width = getContext().getResources().getDisplayMetrics().widthPixels - DensityUtils.dpToPx(getContext(), 48f);
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);
        // A transparent window background lets the view's own rounded white background show its
        // corners.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

}
