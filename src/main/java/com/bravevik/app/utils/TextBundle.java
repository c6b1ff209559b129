package com.bravevik.app.utils;

/**
 * Plain holder for three mutable string fields, with no behavior.
 */
public final class TextBundle {
    public String first;
    public String second;
    public String third;
}
