package com.bravevik.app.ui.drill;

/**
 * Both sprites are null until assigned.
 */
public final class ItemPair {
    public DropSprite first;
    public DropSprite second;
}
