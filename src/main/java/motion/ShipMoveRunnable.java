package motion;

import com.bravevik.app.ui.drill.GalaxianDrillActivity;

/**
 * Moves GalaxianDrillActivity's ship horizontally to x (its left edge, already offset by half the ship
 * width by the caller), following the midpoint of key points 8 and 9. The only caller passes kind 2.
 */
public final class ShipMoveRunnable implements Runnable {
    public final float x;
    public final int kind;
    public final GalaxianDrillActivity owner;

    public ShipMoveRunnable(float x, int kind, GalaxianDrillActivity owner) {
        this.x = x;
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.shipView.setX(x);
    }
}
