/*
 * Object with an integer position and a hit flag. The flag is transient, so serialization skips it
 * and it comes back false.
 */
package com.fenratia.gsport.model.object;

public class Brick extends ObjectModel {
    private int position;
    transient boolean isHit = false;

    public int getPosition() {
        return position;
    }

    public boolean isHit() {
        return isHit;
    }

    public void setHit(boolean hit) {
        isHit = hit;
    }

    public Brick setPosition(int position) {
        this.position = position;
        return this;
    }
}
