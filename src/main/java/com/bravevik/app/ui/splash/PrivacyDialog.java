/*
 * Builds a full-screen, bottom-anchored consent dialog that the back key and outside touches
 * cannot cancel. The constructor inflates the layout and wires the cancel and confirm buttons to
 * listeners that read this dialog's listener and privacyChecked fields. It also hooks up the agree
 * checkbox image and builds one line of text in which each of three policy titles is a colored
 * clickable span. Taps on those spans reach their handlers through DelegatingClickSpan, and they
 * are delivered only because the text view uses LinkMovementMethod.
 */
package com.bravevik.app.ui.splash;

import android.app.Dialog;
import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import app.animation.ActivityClickRouter;
import app.animation.ClickDispatcher;
import com.bravevik.app.R;
import app.listeners.DialogClickHandler;

/**
 * 用户隐私协议同意弹框
 *
 */
public class PrivacyDialog extends Dialog {
    public static final int DEFAULT_VALUE = 0;

    public interface ActionListener {
        void onCancel();

        void onConfirm();
    }

    public final Context context;
    /**
     * May be null; both button listeners check for null before calling it.
     */
    public final ActionListener listener;
    /**
     * Starts false, and PrivacyConfirmClickListener refuses to confirm until it is true.
     */
    public boolean privacyChecked = false;

    public PrivacyDialog(Context context, ActionListener listener) {
        super(context, R.style.CommonDialog);
        this.context = context;
        this.listener = listener;
        final Window window = getWindow();
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_privacy, null);
        window.setContentView(view);
        // BOTTOM gravity with MATCH_PARENT in both directions makes the window fill the screen.
        // The changed attributes take effect only once they are written back with setAttributes.
        final WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(layoutParams);

        //点击窗体外及返回键不消失
        setCancelable(false);

        view.<TextView>findViewById(R.id.btn_cancel)
                .setOnClickListener(new PrivacyCancelClickListener(this));
        view.<TextView>findViewById(R.id.btn_confirm)
                .setOnClickListener(new PrivacyConfirmClickListener(this));

        //设置选择框状态
        ImageView agreeView = view.findViewById(R.id.img_agree);
        agreeView.setOnClickListener(new DialogClickHandler(3, this, agreeView));
        int privacyColor = androidx.core.content.ContextCompat.getColor(context, R.color.privacy_color);
        TextView tvPrivacyInfo = view.findViewById(R.id.tv_privacy_info);
        SpannableStringBuilder agree = new SpannableStringBuilder("我已阅读");
        // The trailing space sits inside the span, so it is colored and tappable along with the
        // title and separates this title from the next one.
        SpannableString userSpan = new SpannableString("《用户协议》 ");
        userSpan.setSpan(new DelegatingClickSpan(new ClickDispatcher(this, 22)), 0, userSpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        userSpan.setSpan(new ForegroundColorSpan(privacyColor), 0, userSpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        agree.append(userSpan);
        SpannableString privacySpan = new SpannableString("《隐私政策》 ");
        privacySpan.setSpan(new DelegatingClickSpan(new ActivityClickRouter(this, 26)), 0, privacySpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        privacySpan.setSpan(new ForegroundColorSpan(privacyColor), 0, privacySpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        agree.append(privacySpan);
        SpannableString childPrivacySpan = new SpannableString("《儿童隐私政策》");
        // Unlike the two spans above, this pair uses SPAN_INCLUSIVE_EXCLUSIVE, so text inserted at
        // the span's start would join it, while text appended after it would not.
        childPrivacySpan.setSpan(new DelegatingClickSpan(new app.listeners.ClickDispatcher(this, 19)), 0, childPrivacySpan.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        childPrivacySpan.setSpan(new ForegroundColorSpan(privacyColor), 0, childPrivacySpan.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        agree.append(childPrivacySpan);
        tvPrivacyInfo.setText(agree);
        //设置可点击的链接
        tvPrivacyInfo.setMovementMethod(LinkMovementMethod.getInstance());
        //设置下划线背景色透明
        tvPrivacyInfo.setHighlightColor(androidx.core.content.ContextCompat.getColor(context, R.color.transparent));
    }

    /**
     * Adapts any View.OnClickListener into a ClickableSpan, so a tap on the span is forwarded to
     * that listener with the text view as its argument. The same onClick also satisfies
     * View.OnClickListener by that forwarding.
     */
    public final class DelegatingClickSpan extends ClickableSpan implements View.OnClickListener {
        public final View.OnClickListener clickListener;

        public DelegatingClickSpan(View.OnClickListener onClickListener) {
            this.clickListener = onClickListener;
        }

        @Override
        public void onClick(View view) {
            this.clickListener.onClick(view);
        }

        @Override
        public void updateDrawState(TextPaint textPaint) {
            textPaint.setColor(textPaint.linkColor);
            textPaint.setUnderlineText(false);
        }
    }
}
