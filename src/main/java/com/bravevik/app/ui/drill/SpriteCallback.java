package com.bravevik.app.ui.drill;

/**
 * Told by a sliced-fruit sprite when it is done (left the screen, fell out or finished its
 * effect), so the drill can recycle it; type is the sprite's kind.
 */
public interface SpriteCallback extends DrillCallback {
    void onRemove(int type, RotatingSprite sprite);
}
