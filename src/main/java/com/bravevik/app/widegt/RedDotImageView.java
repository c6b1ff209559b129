/*
 * Lays an image with an optional red dot indicator over it in a FrameLayout, configured from XML
 * attributes or through the two setters.
 */
package com.bravevik.app.widegt;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bravevik.app.R;

public class RedDotImageView extends FrameLayout {
    private ImageView ivSrc, ivTip;

    public RedDotImageView(@NonNull Context context) {
        this(context, null);
    }

    public RedDotImageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RedDotImageView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView(context, attrs, defStyleAttr);
    }

    private void initView(Context context, AttributeSet attrs, int defStyleAttr) {
        // Inflates the layout with this view as its parent, so reddot_iv and reddot_tip become its
        // children.
        LayoutInflater.from(context).inflate(2131558904, this, true);

        ivSrc = findViewById(R.id.reddot_iv);
        ivTip = findViewById(R.id.reddot_tip);

        if (attrs != null) {
            TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.RedDotImageView);

            // Index 0 is the image resource and index 1 is the dot flag. An absent image attribute
            // yields 0, which setImageSrc ignores, and the dot is hidden by default.
            setImageSrc(array.getResourceId(0, 0));
            showRedDot(array.getBoolean(1, false));

            array.recycle();
        }
    }

    public void setImageSrc(int imageSrcResId) {
        // Ids of zero or below are ignored, so the current image stays.
        if (imageSrcResId <= 0) {
            return;
        }

        ivSrc.setImageResource(imageSrcResId);
    }

    public void showRedDot(boolean show) {
        if (!show) {
            ivTip.setVisibility(View.GONE);
        } else {
            ivTip.setVisibility(View.VISIBLE);
        }
    }
}
