/*
 * Custom ConstraintLayout that inflates a ball image and keeps two caller-supplied Lottie views,
 * one for "nice" and one for "perfect", horizontally centred on itself as its translationX
 * changes. showNice fades the ball out over 300 ms, plays the matching animation and sets
 * niceShowed. reset undoes the fade, the flag and the translation. The Lottie views only follow
 * this view once setLvNice and setLvPerfect have been called.
 */
package com.bravevik.app.widegt;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.fenratia.gsport.model.move.KeyFrame;

import app.ui.ViewUtils;

public class MoveView extends ConstraintLayout {

    private ImageView iv_gbc_ball;

    private LottieAnimationView lvNice;

    private LottieAnimationView lvPerfect;

    private KeyFrame keyFrame;

    public MoveView(@NonNull Context context) {
        this(context,null);
    }

    public MoveView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    boolean niceShowed;

    /**
     * Every constructor chains to the three-argument one, which calls this, so each instance is
     * inflated and reset once during construction.
     */
    private void init(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        LayoutInflater.from(context).inflate(2131558875, this, true);
        iv_gbc_ball = findViewById(2131363128);

        // wrap-content params with constraints to a sibling view
        LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        layoutParams.startToEnd = 0;
        layoutParams.topToTop = 2131363129;
        layoutParams.bottomToBottom = 2131363129;

        setLayoutParams(layoutParams);

        // reset runs the overridden setTranslationX while lvNice and lvPerfect are still null, so
        // only this view's own translation is set here.
        reset();
    }

    public boolean isNiceShowed() {
        return niceShowed;
    }

    public void reset(){
        niceShowed = false;
        iv_gbc_ball.setAlpha(1.0f);
        setTranslationX(0);
    }

    public MoveView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    public void setKeyFrame(KeyFrame keyFrame) {
        this.keyFrame = keyFrame;
    }

    public void setLvNice(LottieAnimationView lvNice) {
        this.lvNice = lvNice;
    }

    public void setLvPerfect(LottieAnimationView lvPerfect) {
        this.lvPerfect = lvPerfect;
    }

    @Override
    public void setTranslationX(float translationX) {
        super.setTranslationX(translationX);
        // Each Lottie view's x becomes the reported centre minus half its width, e.g. centre 300
        // and width 120 give x 240; before layout its width is 0, so its left edge sits on the
        // centre.
        float centerX = ViewUtils.getCenterX(this);
        if(lvPerfect != null){
            lvPerfect.setX(centerX - lvPerfect.getWidth() / 2.0f);
        }
        if(lvNice != null){
            lvNice.setX(centerX - lvNice.getWidth() / 2.0f);
        }
    }

    public void showNice(boolean isPerfect) {
        niceShowed = true;
        ObjectAnimator alpha = ObjectAnimator.ofFloat(iv_gbc_ball, "alpha",
                1.0f, 0.0f);
        alpha.setDuration(300);
        alpha.start();
        LottieAnimationView lvCurrent = isPerfect ? lvPerfect : lvNice;
        if (lvCurrent != null) {
            lvCurrent.setVisibility(VISIBLE);
            lvCurrent.playAnimation();
        }
    }
}
