/*
 * Image sprite linked to neighbours through next and previous that also drives an array of child
 * collision sprites. initChildren must run before move, because move walks every slot of the
 * children array and advances each child not yet finished after the sprite itself moves.
 */
package com.bravevik.app.ui.drill;

import android.graphics.PointF;

import app.drill.anim.ImageSprite;
import com.fenratia.gsport.ui.base.DelegatingActivity;

public final class ActorChain extends ImageSprite {
    public ActorChain next;
    public ActorChain previous;

    public int order;
    public int variant;
    public CollisionSprite[] children;
    public int childCount;

    public ActorChain(final DelegatingActivity activity, final PointF position, final PointF target, final double distance) {
        super(activity, position, target, distance);
    }

    @Override
    public final void move(final float elapsedTime) {
        super.move(elapsedTime);
        for (int i = 0; i < children.length; i++) {
            final var segment = children[i];
            if (!segment.finished) {
                segment.move(elapsedTime);
            }
        }
    }

    public final void initChildren(final int variant) {
        this.variant = variant;
        // Variant 1 gets seven child slots and any other variant gets six; the new array holds
        // only nulls until callers fill it.
        childCount=variant==1?7:6;
        children = new CollisionSprite[childCount];
    }
}
