package com.bravevik.app.ui.drill;

/**
 * Both sprites are null until assigned.
 */
public final class ItemPair {
    public DrillSprite3 first;
    public DrillSprite3 second;
}
