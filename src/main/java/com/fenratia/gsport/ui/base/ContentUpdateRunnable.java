/*
 * Shows the centre hint of a DrillHintActivity. It inflates the centre hint views, sets or hides
 * the text, fills the image from a resource id or else from a frame animation, sizes the image,
 * and then fades the whole layout in. A resource id above zero takes priority over frames, and
 * with neither the image is hidden. A frame animation that gets started is stored on the holder as
 * centerHintDrawable.
 */
package com.fenratia.gsport.ui.base;

import android.animation.ObjectAnimator;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import app.detect.ViewScaler;

public final class ContentUpdateRunnable implements Runnable {

    public final DrillHintActivity holder;
    public final String text;
    public final int resId;
    public final boolean useGlide;
    public final ViewScaler.ScaleSpec sizer;
    public final AnimationDrawable frames;

    public ContentUpdateRunnable(final DrillHintActivity holder, final String text, final int resId,
                                 final ViewScaler.ScaleSpec sizer, final AnimationDrawable frames) {
        this.holder = holder;
        this.text = text;
        this.resId = resId;
        this.useGlide = false;
        this.sizer = sizer;
        this.frames = frames;
    }

    @Override
    public void run() {
        final DrillHintActivity holder = this.holder;
        holder.inflateCenterHintViews();
        final View textView = holder.centerHintText;
        // Returns before anything else if inflation left no text view, so the image and the layout
        // are left untouched.
        if (textView == null) {
            return;
        }
        textView.setVisibility(View.VISIBLE);
        // Null and empty text are treated alike by TextUtils.isEmpty, and both hide the text view.
        if (!TextUtils.isEmpty(this.text)) {
            holder.centerHintText.setVisibility(View.VISIBLE);
            holder.centerHintText.setText(this.text);
        } else {
            holder.centerHintText.setVisibility(View.GONE);
        }
        if (this.resId > 0) {
            holder.centerHintImage.setVisibility(View.VISIBLE);
            if (this.useGlide) {
                final ImageView imageView = holder.centerHintImage;
                try {
                    Glide.with(imageView.getContext()).load(this.resId).into(imageView);
                } catch (final IllegalStateException ex) {}
                catch (final IllegalArgumentException ex2) {}
            } else {
                holder.centerHintImage.setImageResource(this.resId);
            }
            final ImageView imageView2 = holder.centerHintImage;
            // Without a ScaleSpec the image falls back to WRAP_CONTENT (-2) in both dimensions.
            // With a spec, the spec decides the size.
            if (this.sizer == null) {
                final android.view.ViewGroup.LayoutParams layoutParams = imageView2.getLayoutParams();
                layoutParams.width = -2;
                layoutParams.height = -2;
            } else {
                this.sizer.applyToImage(imageView2);
            }
        } else if (this.frames != null) {
            holder.centerHintImage.setVisibility(View.VISIBLE);
            holder.centerHintImage.setImageDrawable(this.frames);
            final ImageView imageView3 = holder.centerHintImage;
            if (this.sizer == null) {
                final android.view.ViewGroup.LayoutParams layoutParams2 = imageView3.getLayoutParams();
                layoutParams2.width = -2;
                layoutParams2.height = -2;
            } else {
                this.sizer.applyToImage(imageView3);
            }
            // The running animation is kept in centerHintDrawable, so the holder can still reach
            // it after this runnable returns.
            this.frames.start();
            holder.centerHintDrawable = this.frames;
        } else {
            holder.centerHintImage.setVisibility(View.GONE);
        }
        holder.centerHintLayout.setVisibility(View.VISIBLE);
        // The fade runs from the layout's current alpha up to 1 over 300 ms, so a hint that is
        // already partly visible does not jump back to transparent. For example, an alpha of 0.4
        // animates from 0.4 to 1.
        final ObjectAnimator animator = ObjectAnimator.ofFloat(holder.centerHintLayout, "alpha", holder.centerHintLayout.getAlpha(), 1f);
        animator.setDuration(300L);
        animator.start();
    }
}
