/*
 * BaseBall sprite that swaps in its own ScaledSize, built from 201 by 170 and the given initW and
 * initH. It derives its radius from that size and uses the lottery image.
 */
package com.bravevik.app.ui.drill;

import android.graphics.PointF;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.drill.anim.ScaledSize;
import com.fenratia.gsport.ui.base.DelegatingActivity;
import com.bravevik.app.R;

/**
 * 继承 BaseBall，只重写尺寸、半径和图片资源
 */
public final class DrillItemSprite extends BaseBall {
    public final float radius; // 半径
    public DrillItemSprite(DelegatingActivity activity,
                           PointF position,
                           PointF velocity,
                           double erp,
                           ImageView view,
                           float initW,
                           float initH,
                           ConstraintLayout layout) {
        super(activity, position, velocity, erp, view, initW, initH, layout);
        this.layout = layout;
        // 子类重写尺寸
        this.currentSize = new ScaledSize(
                201, 170,
                initW, initH,
                true);
        // This must follow the size swap above, so radius is half the new width and not the base
        // class's.
        this.radius = this.currentSize.width / 2f;

        this.imageResId = R.mipmap.lottery;
    }
}
