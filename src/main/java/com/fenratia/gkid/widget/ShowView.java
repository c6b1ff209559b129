/*
 * Shows zero, one or two images loaded through Glide with rounded corners. Each visible image gets
 * a click handler built with index 0, this view and the full argument array. initView inflates the
 * layout and computes the corner size once. setData then decides which image views are visible and
 * starts their loads.
 */
package com.fenratia.gkid.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.fenratia.gkid.utils.DensityUtils;
import com.fenratia.gkiduibase.R;

import app.listeners.DialogClickHandler;
import app.listeners.ListClickHandler;
import app.listeners.MixedClickHandler;

import com.bumptech.glide.request.RequestOptions;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import com.bumptech.glide.load.MultiTransformation;

public class ShowView extends ConstraintLayout {

    public ImageView imageView1;
    public ImageView imageView2;
    public int imageSize;

    public ShowView(Context context) {
        super(context);
        initView(context);
    }

    public ShowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ShowView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Each call starts a Glide request tied to this view, with a single RoundedCorners
     * transformation of imageSize pixels applied before the image goes into the given view.
     */
    public final void loadImage(ImageView imageView, String url) {
        try {
            Glide.with(this)
                    .load(url)
                    .apply(RequestOptions.bitmapTransform(new MultiTransformation<>(new RoundedCorners(imageSize))))
                    .into(imageView);
        } catch (IllegalStateException | IllegalArgumentException e) {
            // The image is skipped if it can't be loaded for this view
        }
    }

    public final void initView(Context context) {
        View.inflate(context, R.layout.layout_show, this);
        imageView1 = findViewById(R.id.iv_item_1);
        imageView2 = findViewById(R.id.iv_item_2);
        // The corner radius in pixels used by every loadImage call, taken from DensityUtils.dp2px
        // with 20.
        imageSize = DensityUtils.dp2px(context, 20f);
    }

    public void setData(String... args) {
        // Null or empty input hides both images, and one URL shows only the first image. Two or
        // more URLs show both images; any URLs after the second are not loaded, but they still
        // reach the handlers inside args.
        if (args == null || args.length == 0) {
            imageView1.setVisibility(GONE);
            imageView2.setVisibility(GONE);
        } else if (args.length == 1) {
            imageView1.setVisibility(VISIBLE);
            imageView2.setVisibility(GONE);
            loadImage(imageView1, args[0]);
            imageView1.setOnClickListener(new MixedClickHandler(0, this, args));
        } else {
            imageView1.setVisibility(VISIBLE);
            imageView2.setVisibility(VISIBLE);
            loadImage(imageView1, args[0]);
            loadImage(imageView2, args[1]);
            imageView1.setOnClickListener(new DialogClickHandler(0, this, args));
            imageView2.setOnClickListener(new ListClickHandler(0, this, args));
        }
    }
}
