/*
 * Image sprite tagged with a slot index plus enabled and triggered flags; it starts with both
 * points at the origin and triggered false.
 */
package com.bravevik.app.ui.drill;

import android.graphics.PointF;

import app.drill.anim.ImageSprite;
import com.fenratia.gsport.ui.base.DelegatingActivity;

/**
 * 带槽位索引的训练目标
 */
public final class DrillTarget extends ImageSprite {
    public final int slotIndex;   // 目标槽位
    public boolean enabled;       // 是否启用
    public boolean triggered;     // 是否被触发

    public DrillTarget(DelegatingActivity context, int slotIndex, boolean enabled, long duration) {
        super(context, new PointF(0, 0), new PointF(0, 0), duration);
        this.slotIndex = slotIndex;
        this.enabled = enabled;
        this.triggered = false;
    }
}
