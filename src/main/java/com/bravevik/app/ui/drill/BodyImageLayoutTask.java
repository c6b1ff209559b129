/*
 * Places and sizes one of a JumpRopeCooperationDrill's two body images from a centre point and a
 * size, and runs as a Runnable. run picks the left image for viewType 0 and the right image for 1,
 * turns the centre into a top-left corner, and shifts Y down by the config's
 * body_img_translate_y_android factor times the height. It then writes the truncated size into the
 * view's layout params.
 */
package com.bravevik.app.ui.drill;

import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class BodyImageLayoutTask implements Runnable
{
    public final int viewType;
    public final JumpRopeCooperationDrill drill;
    public final float centerX;
    public final float width;
    public final float centerY;
    public final float height;

    public BodyImageLayoutTask(int viewType, JumpRopeCooperationDrill drill,
            float centerX, float width, float centerY, float height) {

        this.viewType = viewType;
        this.drill = drill; // 保存外部类引用以便访问成员
        this.centerX = centerX;
        this.width = width;
        this.centerY = centerY;
        this.height = height;
    }

    @Override
    public final void run() {

        float cx = this.centerX;
        float w = this.width;
        float cy = this.centerY;
        float h = this.height;

        JumpRopeCooperationDrill drill = this.drill;

        View image = null;
        // Any viewType other than 0 or 1 leaves image null, so the task does nothing.
        switch (this.viewType)
        {
            case 0:
                image = drill.getLeftImage();
                break;
            case 1:
                image = drill.getRightImage();
                break;
            default:
                break;
        }

        if (image != null)
        {
            image.setX(cx - w / 2F);
            // Example: cy 300, h 200 and a factor of 0.1 give 300 - 100 + 20 = 220.
            image.setY(cy - h / 2F + drill.getGameConfig().getBody_img_translate_y_android() * h);

            // Casting truncates, so a size of 99.7 becomes 99 pixels.
            int width = (int) w;
            int height = (int) h;

            ViewGroup.LayoutParams layoutParams =image.getLayoutParams();

            if (layoutParams != null)
            {
                layoutParams.width = width;
                layoutParams.height = height;
            }

            else {
                // A view without layout params gets new ConstraintLayout params of the same size.
                layoutParams = new ConstraintLayout.LayoutParams(width, height);
            }

            image.setLayoutParams(layoutParams);
        }

    }
}
