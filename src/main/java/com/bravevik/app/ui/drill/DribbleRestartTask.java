/*
 * Changes a HitTargetDrill's public fields directly, so targetIcons and targetLabels must be
 * filled before action 0 runs.
 */
package com.bravevik.app.ui.drill;

import android.view.View;
import android.widget.ImageView;

/**
 * 恢复任务
 * - 0: 隐藏所有 targetIcons 与 targetLabels
 * - 其他: 清除 hitPending
 */
public final class DribbleRestartTask implements Runnable
{
    public final int action;
    public final HitTargetDrill drill;

    public DribbleRestartTask(HitTargetDrill drill, int action) {

        this.action = action;
        this.drill = drill;
    }

    @Override
    public final void run() {

        switch (this.action)
        {
            case 0:
                HitTargetDrill drill = this.drill;
                // The loop is bounded by targetIcons, so targetLabels needs at least as many
                // entries; INVISIBLE keeps each view's layout space.
                for (int i = 0; i < drill.targetIcons.length; i++) {

                    ImageView ball = drill.targetIcons[i];
                    ball.setVisibility(View.INVISIBLE);

                    drill.targetLabels[i].setVisibility(View.INVISIBLE);
                }

                break;
            default:
                drill = this.drill;
                drill.hitPending = false;
                break;
        }
    }
}
