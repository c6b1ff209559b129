/*
 * Full-screen confirm dialog built from an upgrade notice. When the school changed, it asks the
 * user to update their school and class; otherwise it reports the automatically raised grade and
 * the class. The left button goes to ActivityClickRouter with code 9. The right button goes to
 * GradeUpgradeConfirmListener, which reads callback and upgradeData back from this dialog.
 */
package com.bravevik.app.ui.home;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import app.home.handlers.ActivityConfigLoader;
import app.animation.ActivityClickRouter;

import com.fenratia.gkid.network.gsport.UpgradeNoticeRsp;
import com.bravevik.app.R;
import com.bravevik.app.utils.UiUtils;

import java.util.Locale;

public class GradeUpgradeDialog extends Dialog {

    public interface ConfirmCallback {
    }

    public static final int NONE = 0;

    public final ConfirmCallback callback;
    public final UpgradeNoticeRsp.DataBean upgradeData;

    public GradeUpgradeDialog(HomeActivity context, UpgradeNoticeRsp.DataBean data, ActivityConfigLoader listener) {
        super(context, R.style.custom_dialog);
        upgradeData = data;
        this.callback = listener;
        Window window = this.getWindow();
        View view = View.inflate(context, R.layout.layout_dialog_confirm, null);
        window.setContentView(view);
        WindowManager.LayoutParams attributes = window.getAttributes();
        // MATCH_PARENT in both directions stretches the window over the screen, leaving
        // layout_dialog_confirm to place its own content.
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
        attributes.height = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(attributes);


        TextView tvTitle = view.findViewById(R.id.tv_title);
        TextView tvTips = view.findViewById(R.id.tv_tips);
        TextView tvBtn1 = view.findViewById(R.id.btn_left);
        TextView tvBtn2 = view.findViewById(R.id.btn_right);
        if (data.isChange_school()) {
            tvTitle.setText("恭喜你升学");
            tvTips.setText("请及时修改学校班级信息");
            tvBtn1.setText("暂不修改");
            tvBtn2.setText("去修改");
        } else {
            tvTitle.setText("已为你自动升级年级");
            String grade = UiUtils.getGradeName(data.getGrade_no(), getContext());
            // The grade name from UiUtils is followed directly by the class number and 班; class 2,
            // for example, ends the text with 2班.
            String format = String.format(Locale.CHINA, "当前班级：%s%d班", grade, data.getClass_no());
            tvTips.setText(format);
            tvBtn1.setText("好的");
            tvBtn2.setText("去查看");
        }
        tvBtn1.setOnClickListener(new ActivityClickRouter(this, 9));
        tvBtn2.setOnClickListener(new GradeUpgradeConfirmListener(this));
    }
}
