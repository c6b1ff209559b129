/*
 * Shows a share panel as a frameless dialog fragment. The panel slides in once its views are
 * found, and closing slides it out and dismisses the dialog when the animation ends. The share
 * buttons and image start hidden. Each clickable view is throttled to one click per second and
 * sent to its own consumer.
 */
package com.fenratia.gsport.ui.base;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;

import com.fenratia.gkid.ui.base.BaseSupportFragment;
import com.fenratia.gsportuibase.R;

import app.dispatch2.PlayerEventCallbackDispatcher;
import app.dispatch2.MultiCallback;

import java.util.concurrent.TimeUnit;

public class ShareDialogFragment extends BaseSupportFragment {
    public static final int INITIAL_VALUE = 0;


    public ConstraintLayout clBackground;
    public ConstraintLayout clContent;
    public ImageView closeButton;
    public ImageView imageView;
    public LinearLayout wechatButton;
    public LinearLayout momentsButton;
    public LinearLayout downloadButton;

    public Animation slideInAnimation;
    public Animation slideOutAnimation;


    public final void animateOut() {
        imageView.startAnimation(slideOutAnimation);
        // Both views run the same Animation object, whose end callback dismisses the dialog, so
        // the dialog stays until the slide-out finishes.
        slideOutAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                dismiss();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        clContent.startAnimation(slideOutAnimation);
    }

    @Override
    public final void findViews(View view) {
        clBackground = view.findViewById(R.id.cl_background);
        clContent = view.findViewById(R.id.cl_content);
        closeButton = view.findViewById(R.id.iv_close);
        imageView = view.findViewById(R.id.iv_img);
        wechatButton = view.findViewById(R.id.ll_wechat);
        momentsButton = view.findViewById(R.id.ll_moments);
        downloadButton = view.findViewById(R.id.ll_download);


        // onCreate runs before the view exists, so slideInAnimation is already loaded here.
        clContent.startAnimation(slideInAnimation);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_share;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style has to be set before the dialog is created, which is why it is set in
        // onCreate.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.DialogFragmentStyle);

        slideInAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.bottom_in);
        AnimationUtils.loadAnimation(getActivity(), R.anim.bottom_in_300);
        slideOutAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.bottom_out);

    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Clears the dim so the screen behind stays undimmed.
        getDialog().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getDialog().setOnKeyListener(new DialogKeyListener(this, 0));
        // All three share buttons and the image start hidden.
        wechatButton.setVisibility(View.GONE);
        momentsButton.setVisibility(View.GONE);
        downloadButton.setVisibility(View.GONE);

        imageView.setVisibility(View.GONE);
    }

    @Override
    public final void setListeners() {
        // throttleFirst passes the first click and drops the rest within one second. For example,
        // taps at 0, 0.4 and 1.2 s let 0 and 1.2 through. addDisposable ties each subscription to
        // the fragment.
        addDisposable(app.geometry.ViewClicksKt.clicks(closeButton).throttleFirst(1, TimeUnit.SECONDS).subscribe(new ShareImageConsumer(this, 0)));
        addDisposable(app.geometry.ViewClicksKt.clicks(clBackground).throttleFirst(1, TimeUnit.SECONDS).subscribe(new ShareConsumer(this)));
        addDisposable(app.geometry.ViewClicksKt.clicks(wechatButton).throttleFirst(1, TimeUnit.SECONDS).subscribe(new WechatShareConsumer(this)));
        addDisposable(app.geometry.ViewClicksKt.clicks(momentsButton).throttleFirst(1, TimeUnit.SECONDS).subscribe(new MultiCallback(this, 11)));
        addDisposable(app.geometry.ViewClicksKt.clicks(downloadButton).throttleFirst(1, TimeUnit.SECONDS).subscribe(new PlayerEventCallbackDispatcher(this, 13)));

    }
}
