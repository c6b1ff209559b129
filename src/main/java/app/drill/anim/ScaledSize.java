/*
 * A width and height pair for sprite and image sizes. The five-argument constructor scales each
 * dimension against a base size through AppUtils: width with scaleForLandscape and height with
 * scaleForLayout.
 */
package app.drill.anim;

import app.geometry.AppUtils;

public final class ScaledSize {
    /**
     * Only width can be reassigned after construction; height is fixed.
     */
    public float width;
    public final float height;

    public ScaledSize(float width, float height) {
        this.width = width;
        this.height = height;
    }

    public ScaledSize(double width, double height) {
        this.width = (float) width;
        this.height = (float) height;
    }

    public ScaledSize(float width, float height, float baseWidth, float baseHeight, boolean isDrill) {
        this.width = AppUtils.scaleForLandscape(width, baseWidth, isDrill);
        this.height = AppUtils.scaleForLayout(height, baseHeight, isDrill);
    }
}
