/*
 * A speech-bubble view that inflates a text label and an arrow image into itself, styles them from
 * XML attributes, and places the arrow by a location code. Every constructor ends in init, which
 * reads the attributes, stores the code and an edge margin, then calls resetBubble. setBubble
 * later replaces the text and margin and runs the same placement again, while setBubbleTxt changes
 * only the text.
 */
package com.bravevik.app.widegt;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenratia.gkid.utils.DensityUtils;
import com.fenratia.gkid.utils.LogUtils;
import com.bravevik.app.R;

/**
 * 气泡，支持八个方向可设置
 */
public class BubbleView extends ConstraintLayout {

    private TextView tvTips;
    private ImageView ivArrow;
    /**
     * Location code read from XML, 4 when the attribute is absent; resetBubble handles 1, 2, 3, 4,
     * 6, 8, 9 and 12, and for any other value it only clears the top and start constraints and
     * leaves the rotation alone.
     */
    private int bubbleLoc;
    /**
     * Gap in pixels between the arrow and the label edge, starting at 8 dp; only codes 12, 9, 3
     * and 6 apply it.
     */
    private int edgeMargin;


    public BubbleView(Context context) {
        this(context,null);
    }

    public BubbleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BubbleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        LayoutInflater.from(context).inflate(R.layout.view_bubble_cl, this, true);
        tvTips = findViewById(R.id.tv_bubble);
        ivArrow = findViewById(R.id.iv_tips);
        // Attributes are read by raw index: 3 is the text, 4 the text colour (white when unset), 1
        // the label background, 0 the arrow image and 2 the location code.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.BubbleView);
        String desc = typedArray.getString(3);
        tvTips.setText(desc);
        int textColor = typedArray.getColor(4, Color.WHITE);
        tvTips.setTextColor(textColor);
        Drawable bubbleBg = typedArray.getDrawable(1);
        if (bubbleBg != null) {
            tvTips.setBackground(bubbleBg);
        }
        // A resource id of 0 means the attribute was absent, so the arrow keeps the image given by
        // the layout.
        int arrawRes = typedArray.getResourceId(0, 0);
        if (arrawRes != 0) {
            ivArrow.setImageResource(arrawRes);
        }

        bubbleLoc = typedArray.getInt(2, 4);
        edgeMargin = DensityUtils.dpToPx(context, 8);

        LogUtils.error("BubbleView", "init bubbleLocation: " + bubbleLoc + " margin: " + edgeMargin);
        resetBubble();
        typedArray.recycle();
    }

    /**
     * 按照设置的格式执行
     */
    private void resetBubble() {
        int location = bubbleLoc;
        // Top and start are cleared first because several cases set them. In ConstraintLayout, 0
        // is the parent id, so each "= 0" pins that arrow edge to this view, and an arrow pinned
        // to two opposite edges is centred between them.
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) ivArrow.getLayoutParams();
        params.topToTop = ConstraintLayout.LayoutParams.UNSET;
        params.startToStart = ConstraintLayout.LayoutParams.UNSET;
        if (location == 1) {
            ivArrow.setRotation(180);
            params.endToEnd = 0;
            params.topToTop = 0;
            params.bottomToBottom = 0;
        } else if (location == 2) {
            ivArrow.setRotation(270);
            params.startToStart = 0;
            params.endToEnd = 0;
            params.bottomToBottom = 0;
        } else if (location == 4) {
            params.startToStart = 0;
            params.topToTop = 0;
            params.bottomToBottom = 0;
        } else if (location == 8) {
            ivArrow.setRotation(90);
            params.startToStart = 0;
            params.endToEnd = 0;
            params.topToTop = 0;
        } else if (location == 12) {
            ivArrow.setRotation(90);
            params.endToEnd = R.id.tv_bubble;
            params.topToTop = 0;
            params.rightMargin = edgeMargin;
        } else if (location == 9) {
            ivArrow.setRotation(90);
            params.startToStart = R.id.tv_bubble;
            params.topToTop = 0;
            params.leftMargin = edgeMargin;
        } else if (location == 3) {
            ivArrow.setRotation(270);
            params.startToStart = R.id.tv_bubble;
            params.bottomToBottom = 0;
            params.leftMargin = edgeMargin;
        } else if (location == 6) {
            ivArrow.setRotation(270);
            params.endToEnd = R.id.tv_bubble;
            params.bottomToBottom = 0;
            params.rightMargin = edgeMargin;
        }
        ivArrow.setLayoutParams(params);
    }

    /**
     * 用于组装后绑定气泡数据
     */
    public void setBubble(String bubble, int margin) {
        // Empty text returns before anything changes, so the margin also stays as it was. The
        // margin is given in dp and converted to pixels before placement runs again.
        if (TextUtils.isEmpty(bubble)) {
            return;
        }
        tvTips.setText(bubble);
        this.edgeMargin = DensityUtils.dpToPx(getContext(), margin);
        resetBubble();
    }

    public void setBubbleTxt(String bubble) {
        if (TextUtils.isEmpty(bubble)) {
            return;
        }
        tvTips.setText(bubble);
    }
}
