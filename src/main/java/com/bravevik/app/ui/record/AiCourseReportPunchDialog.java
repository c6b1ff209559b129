/*
 * Builds a full-screen course report card. The constructor inflates the layout, sizes the window
 * to fill its parent, looks up every view and attaches a show listener. bindReport copies the
 * fields of reportDetail into those views: it formats the record time, duration, calories, action
 * count and drill names, and paints three of the numbers with the same yellow gradient. It then
 * renders a QR code for a fixed H5 link and hands that link to ShareUtils. reportDetail must be
 * assigned before bindReport can fill anything.
 */
package com.bravevik.app.ui.record;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenratia.gkid.network.NetworkApi;
import com.fenratia.gkid.network.gsport.CourseReportDetailRsp;
import com.fenratia.gkid.utils.DateUtil;
import com.fenratia.gkid.utils.DensityUtils;
import com.fenratia.gkid.utils.GlideImageUtil;
import com.fenratia.gkid.utils.QRCodeUtils;
import com.bravevik.app.R;
import com.bravevik.app.utils.ShareUtils;
import com.bravevik.app.widegt.ShareView;

import sharing.ShareResolveListener;

import recordstats.ShowDialogListener;

import java.util.List;
import java.util.Locale;

public class AiCourseReportPunchDialog extends Dialog {
    /**
     * Source of every bound value; bindReport returns without touching any view while this field
     * or its data is null.
     */
    public CourseReportDetailRsp reportDetail;

    public ConstraintLayout rootLayout;
    public TextView recordTimeView;
    public TextView nickNameView;
    public TextView courseNameView;
    public TextView trainingCountView;
    public ImageView bgImageView;
    public ImageView avatarView;
    public TextView durationView;
    public TextView caloriesView;
    public TextView actionCountView;
    public TextView sessionCountView;
    public TextView drillsView;
    public ImageView qrCodeView;
    public ShareView shareView;

    public AiCourseReportPunchDialog(AiCourseReportActivity activity) {
        super(activity, R.style.LoadingDialog);
        View view = View.inflate(activity, R.layout.dialog_ai_course_report, null);
        Window window = getWindow();
        if (window != null) {
            window.setContentView(view);
            // MATCH_PARENT in both directions makes the dialog cover the screen instead of
            // wrapping the inflated content.
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        }
        rootLayout = view.findViewById(R.id.rootLayout);
        nickNameView = view.findViewById(R.id.nickNameView);
        recordTimeView = view.findViewById(R.id.recordTimeView);
        trainingCountView = view.findViewById(R.id.trainingCountView);
        courseNameView = view.findViewById(R.id.courseNameView);
        bgImageView = view.findViewById(R.id.bgImageView);
        avatarView = view.findViewById(R.id.avatarView);
        durationView = view.findViewById(R.id.durationView);
        caloriesView = view.findViewById(R.id.caloriesView);
        actionCountView = view.findViewById(R.id.actionCountView);
        sessionCountView = view.findViewById(R.id.sessionCountView);
        drillsView = view.findViewById(R.id.drillsView);
        qrCodeView = view.findViewById(R.id.qrCodeView);
        shareView = view.findViewById(R.id.share_view);
        // reportDetail has not been assigned yet at this point, so this call returns at its null
        // check; views are filled by a later bindReport call made after the field is set.
        bindReport();

        setOnShowListener(new ShowDialogListener(this, 0));
    }

    /**
     * 绑定课程报告
     */
    public final void bindReport() {
        // A null qrCodeView means the view lookups in the constructor have not run yet, so binding
        // would fail on the first view access.
        if (qrCodeView == null) return;
        if (reportDetail == null) return;

        CourseReportDetailRsp.Data data = reportDetail.getData();
        if (data == null) return;

        // 绑定背景
        GlideImageUtil.loadCropped(DensityUtils.dpToPx(getContext(), 16f), bgImageView, data.getCourse_info().getBgimg());

        // 绑定头像
        GlideImageUtil.loadRoundedUrl(avatarView, data.getUser_info().getHead_img_url());

        // 绑定昵称
        nickNameView.setText(data.getUser_info().getNick_name());

        // 绑定训练时间
        String recordTime = data.getRecord_time();
        // An empty or null record time leaves the view with null text instead of being parsed;
        // otherwise the server pattern yyyy-MM-dd HH:mm:ss is reformatted to the Chinese
        // year-month-day pattern without seconds.
        String recordTimeStr = TextUtils.isEmpty(recordTime) ? null : DateUtil.format2(DateUtil.parseTime(recordTime, "yyyy-MM-dd HH:mm:ss"), "yyyy年MM月dd日 HH:mm");
        recordTimeView.setText(recordTimeStr);

        // 第x次训练
        trainingCountView.setText(String.format(Locale.CHINA, "已完成第 %d 次训练", data.getThe_training_count()));

        // 绑定课程名称
        courseNameView.setText(data.getCourse_info().getDisplay_name());

        // One start and end color pair shared by the gradient on the duration, calories and action
        // count numbers.
        int startColor = Color.parseColor("#FCC23A"), endColor = Color.parseColor("#FFE13E");

        // 绑定时长
        int sumSeconds = data.getSum_take_times() / 1000;
        // The total is divided by 1000 with integer division and shown as seconds. From 60 up the
        // text is minutes, an apostrophe and two-digit seconds: 125000 gives 125 and 2'05". Below
        // that it is seconds only: 45000 gives 45".
        String sumSecondsStr = sumSeconds >= 60
                ? String.format(Locale.CHINA, "%d'%02d\"", sumSeconds / 60, sumSeconds % 60)
                : String.format(Locale.CHINA, "%d\"", sumSeconds);
        durationView.setText(sumSecondsStr);
        // The gradient runs from the origin to the measured width of the current text, with the
        // text size as its height, so it must be set after setText; text changed later keeps a
        // gradient sized for the old string.
        durationView.getPaint().setShader(new LinearGradient(0f, 0f, durationView.getPaint().measureText(durationView.getText().toString()), durationView.getTextSize(), new int[]{startColor, endColor}, new float[]{0, 1}, Shader.TileMode.CLAMP));

        // 绑定热量
        int calories = data.getSum_calories();
        String caloriesStr;
        // Negative totals are shown as 0.
        if (calories < 0) {
            caloriesStr = String.valueOf(0);
        } else {
            // The total is divided by 1000 and rounded; at 1000 or more it is divided by 1000
            // again and suffixed with k. For example 350400 gives 350.4 and "350", while 2500000
            // gives 2500, then round(2.5) = 3, shown as "3k".
            float mCalories = ((float) calories) / 1000f;
            if (mCalories < 1000) {
                caloriesStr = String.format(Locale.CHINA, "%d", Math.round(mCalories));
            } else {
                caloriesStr = String.format(Locale.CHINA, "%dk", Math.round(mCalories / 1000f));
            }
        }
        caloriesView.setText(caloriesStr);
        caloriesView.getPaint().setShader(new LinearGradient(0f, 0f, caloriesView.getPaint().measureText(caloriesView.getText().toString()), caloriesView.getTextSize(), new int[]{startColor, endColor}, new float[]{0, 1}, Shader.TileMode.CLAMP));

        // 绑定动作量
        actionCountView.setText(String.valueOf(data.getSum_action_count()));
        actionCountView.getPaint().setShader(new LinearGradient(0f, 0f, actionCountView.getPaint().measureText(actionCountView.getText().toString()), actionCountView.getTextSize(), new int[]{startColor, endColor}, new float[]{0, 1}, Shader.TileMode.CLAMP));

        // 完成多少个动作
        sessionCountView.setText(String.format(Locale.CHINA, "完成%d个动作", data.getSession_count()));

        // 绑定训练动作
        List<CourseReportDetailRsp.Data.DrillsInfo> drillsInfoList = data.getDrills_info();
        String drillsStr;
        // A null or empty list clears the drills text.
        if (drillsInfoList == null || drillsInfoList.size() == 0) {
            drillsStr = "";
        } else {
            StringBuilder sb = new StringBuilder();
            for (CourseReportDetailRsp.Data.DrillsInfo drillsInfo : drillsInfoList) {
                // The separator goes before every name except the first, so the names A, B and C
                // become "A / B / C".
                if (sb.length() > 0) {
                    sb.append(" / ");
                }
                sb.append(drillsInfo.getDrill_display_name());
            }
            drillsStr = sb.toString();
        }
        drillsView.setText(drillsStr);

        // 二维码内容
        String qrCodeContent = String.format(Locale.CHINA, "%sdl?qd=pelvenex", NetworkApi.getInstance().getH5BaseUrl());

        // The QR bitmap is generated square at 58dp converted to pixels, and the same pixel width
        // is handed to the share listener.
        int targetWidth = DensityUtils.dpToPx(getContext(), 58f);
        Bitmap qrCodeBmp = QRCodeUtils.createQrCode(qrCodeContent, targetWidth, targetWidth, Color.BLACK, Color.WHITE);
        GlideImageUtil.loadBitmap(qrCodeView, qrCodeBmp);

        // The same QR content goes to ShareUtils.resolveShareCode with a listener that holds this
        // dialog and the target width.
        ShareUtils.resolveShareCode(getContext(), qrCodeContent, "pelvenex", new ShareResolveListener(this, targetWidth));
    }

}
