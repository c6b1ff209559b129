/*
 * Shows a short experience-gain popup near the top of an activity's window. showExpToast inflates
 * the content, sizes the popup to 256x88 dp and shows it centered 44 dp below the top. It then
 * fills in the gained experience and the level progress, and posts a DrillDispatchRunnable of type
 * 13 with the popup to run 1500 ms later. Any error during these steps is caught and logged under
 * "TopToastUtil".
 */
package com.bravevik.app.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.bravevik.app.R;
import com.fenratia.gkid.network.user.UserExpDetailRsp;
import com.fenratia.gkid.utils.DensityUtils;
import com.fenratia.gkid.utils.LogUtils;
import com.bravevik.app.ui.drill.DrillDispatchRunnable;

import java.util.Locale;

public final class TopToast {
    public static void showExpToast(FragmentActivity activity, int addExp, UserExpDetailRsp.DataBean bean) {
        // A null activity, or a missing inflater service, returns without showing anything.
        if (activity == null) {
            return;
        }
        try {
            PopupWindow mPopWindow = new PopupWindow();
            LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            if (inflater == null) {
                return;
            }
            @SuppressLint("InflateParams")
            View contentView = inflater.inflate(2131558879, null);
            mPopWindow.setContentView(contentView);
            int mWidth = DensityUtils.dpToPx(activity, 256.0f);
            int mHeight = DensityUtils.dpToPx(activity, 88.0f);
            mPopWindow.setWidth(mWidth);
            mPopWindow.setHeight(mHeight);
            mPopWindow.setAnimationStyle(R.style.TopToastAnimation);
            int margin = DensityUtils.dpToPx(activity, 44.0f);
            // The popup is shown before its texts are set; the text views belong to the content
            // view already on screen, so they update in place.
            mPopWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, margin);
            TextView tvAddExp = contentView.findViewById(R.id.notification_experience_tv);
            // Locale.CHINA fixes the digit format; for example, addExp 15 shows "经验+15".
            tvAddExp.setText(String.format(Locale.CHINA, "经验+%d", addExp));
            TextView tvCurrentExp = contentView.findViewById(R.id.notification_experience_tv_desc);
            tvCurrentExp.setText(String.format(Locale.CHINA, "%d/%d", bean.getCurrent_level_exp(), bean.getCurrent_level_delta_exp()));
            // Multiplying first keeps integer precision: 30 of 120 gives 3000/120 = 25, not 0. A
            // delta of 0 throws ArithmeticException, which the catch logs; by then the popup is
            // visible and no delayed task has been posted.
            int percent = 100 * bean.getCurrent_level_exp() / bean.getCurrent_level_delta_exp();

            ProgressBar pbExp = contentView.findViewById(R.id.notification_experience_pb);
            pbExp.setProgress(percent);
            contentView.postDelayed(new DrillDispatchRunnable(mPopWindow, 13), 1500L);
        } catch (Throwable e) {
            LogUtils.exception("TopToastUtil", e);
        }
    }
}
