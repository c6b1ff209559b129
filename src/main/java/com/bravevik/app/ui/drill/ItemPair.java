/*
 * Holds two watermelon sprites as a pair; both fields start null.
 */
package com.bravevik.app.ui.drill;

public final class ItemPair {
    public WatermelonSprite first;
    public WatermelonSprite second;
}
