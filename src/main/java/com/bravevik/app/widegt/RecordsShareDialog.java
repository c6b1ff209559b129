/*
 * Shows a full-screen share sheet with a poster of the user's training records. The constructor
 * inflates the content; onCreate binds views, wires listeners and fills the poster from the cached
 * login response plus a records bitmap. When the dialog is shown, the poster is captured as a
 * bitmap after layout and handed to ShareView, whose cancel action closes the dialog. Call
 * setRecordsPic before the dialog is first shown, because refreshViews does nothing until the
 * views are bound.
 */
package com.bravevik.app.widegt;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenratia.gkid.network.NetworkApi;
import com.fenratia.gkid.network.user.LoginRsp;
import com.fenratia.gkid.network.user.UserSchoolInfo;
import com.fenratia.gkid.utils.BitmapUtils;
import com.fenratia.gkid.utils.GlideImageUtil;
import com.fenratia.gkid.utils.QRCodeUtils;
import com.bravevik.app.R;
import com.bravevik.app.utils.UiUtils;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

public class RecordsShareDialog extends Dialog {

    private static final String TAG = "RecordsShareDialog";

    /**
     * Kept as an Activity so the dialog holds the host it was created for.
     */
    private Activity context;

    private View rootView;
    private Typeface typefaceBold;

    private ShareView spvShare;

    private ConstraintLayout cl_poster;
    private ImageView iv_avatar, iv_records;
    private TextView tv_title, tv_school;

    private Bitmap recordsPic;

    public RecordsShareDialog(@NonNull Activity context) {
        super(context, R.style.TransparentDialogTheme);

        init(context);
    }

    /**
     * The content view and its MATCH_PARENT layout are set here in the constructor, before
     * onCreate binds the views.
     */
    private void init(@NonNull Activity context) {
        this.context = context;

        rootView = View.inflate(context, 2131558579, null);
        Window window = getWindow();
        window.setContentView(rootView);
        window.setLayout(MATCH_PARENT, MATCH_PARENT);

        typefaceBold = Typeface.createFromAsset(context.getAssets(), "fonts/Nunito-ExtraBold.ttf");
    }

    /**
     * The capture is posted to the poster view so that it runs after a layout pass, when the
     * poster has a size and its contents are drawn.
     */
    private void setShareData() {
        cl_poster.post(new Runnable() {
            @Override
            public void run() {
                Bitmap posterBitmap = BitmapUtils.captureView(1f, cl_poster);
                final ShareData shareData = new ShareData(1, "", "", "Crazy Rope", "This is share from Crazy Rope~", posterBitmap);
                // ShareView pulls the data through this supplier; every call returns the same
                // object built from a single capture.
                spvShare.setShareListener(new Function0<ShareData>() {
                    @Override
                    public ShareData invoke() {
                        return shareData;
                    }
                });
                spvShare.setCancelListener(new Function0<Unit>() {
                    @Override
                    public Unit invoke() {
                        dismiss();
                        return Unit.INSTANCE;
                    }
                });
            }
        });
    }

    public void findViews(View rootView) {
        spvShare = rootView.findViewById(R.id.spv_share);

        cl_poster = rootView.findViewById(R.id.cl_poster);
        iv_avatar = rootView.findViewById(R.id.iv_avatar);
        iv_records = rootView.findViewById(R.id.iv_records);

        tv_title = rootView.findViewById(R.id.tv_title);
        tv_school = rootView.findViewById(R.id.tv_school);

        //加载二维码
        ImageView ivQrCode = rootView.findViewById(R.id.iv_qrcode);
        // Builds an 800 by 800 QR code in black on white for the H5 base URL with a fixed query
        // parameter, and loads it with Glide.
        Bitmap bitmap = QRCodeUtils.createQrCode(NetworkApi.getInstance().getH5BraveVikBaseUrl() + "?qd=recordlistshare", 800, 800, Color.BLACK, Color.WHITE);
        GlideImageUtil.loadBitmap(ivQrCode, bitmap);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Views must be bound before setListeners and refreshViews, since both read the view
        // fields.
        super.onCreate(savedInstanceState);

        findViews(rootView);
        setListeners();

        refreshViews();
    }

    public void refreshViews() {
        // Before onCreate the views are not bound, so an early call is a no-op and returns nothing
        // to redraw later.
        if (cl_poster == null) {
            return;
        }

        // Avatar and title are set only when the values are non-empty, so blank fields keep
        // whatever the layout shows.
        LoginRsp.UserInfo userInfo = NetworkApi.getInstance().getLoginRsp().data.user_info;
        if (userInfo != null) {
            if (!TextUtils.isEmpty(userInfo.getHead_img_url())) {
                GlideImageUtil.loadRoundedUrl(iv_avatar, userInfo.getHead_img_url());
            }
            if (!TextUtils.isEmpty(userInfo.getNick_name())) {
                tv_title.setText(userInfo.getNick_name() + " 的训练记录");
            }
        }

        UserSchoolInfo userSchoolInfo = NetworkApi.getInstance().getLoginRsp().data.user_school_info;
        if (userSchoolInfo != null) {
            String schoolName = userSchoolInfo.getSchool();
            if (!TextUtils.isEmpty(schoolName)) {
                tv_school.setVisibility(View.VISIBLE);

                // Example: a 20-character school name is cut to its first 13 characters followed
                // by "... | grade". A name of 14 characters or fewer is shown whole, and with no
                // grade name only the school is shown.
                String gradeName = UiUtils.getGradeName(userSchoolInfo.getGrade_no(), getContext());
                if (gradeName != null) {
                    if (schoolName.length() <= 14) {
                        tv_school.setText(String.format("%s | %s", schoolName, gradeName));
                    } else {
                        tv_school.setText(String.format("%s... | %s", schoolName.substring(0, 13), gradeName));
                    }
                } else {
                    tv_school.setText(schoolName);
                }
            } else {
                tv_school.setVisibility(View.GONE);
            }
        } else {
            tv_school.setVisibility(View.GONE);
        }

        // A null bitmap keeps the image already in the view.
        if (recordsPic != null) {
            iv_records.setImageBitmap(recordsPic);
        }
    }

    /** A tap on the poster as the shared click dispatcher (PanelClickRouter) routes it: same as the poster's own listener. */
    public static void onPosterClick(RecordsShareDialog dialog, View v) {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public void setListeners() {
        cl_poster.setOnClickListener(v -> {
            if (isShowing()) {
                dismiss();
            }
        });

        // The share data is built on show, not on create, because the capture needs the window to
        // be attached and laid out.
        setOnShowListener(dialog -> {
            setShareData();
            spvShare.setVisibility(View.VISIBLE);
        });
    }

    public void setRecordsPic(Bitmap bitmap) {
        this.recordsPic = bitmap;
    }
}
