/*
 * Holds a format number, an aspect ratio, a width and a height, all set once by the constructor.
 * The nested Builder keeps only a format field, which starts at 1.
 */
package app.dispatch4;

import android.util.Rational;

public final class ViewPort {
    public final int format;
    public final Rational aspectRatio;
    public final int width;
    public final int height;

    public ViewPort(int i, Rational rational, int i2, int i3) {
        this.format = i;
        this.aspectRatio = rational;
        this.width = i2;
        this.height = i3;
    }

    public static final class Builder {
        public int format;

        public Builder(int i, Rational rational) {
            this.format = 1;
        }
    }
}
