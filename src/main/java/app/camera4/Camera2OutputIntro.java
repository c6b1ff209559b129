/*
 * Immutable summary of one camera output: the requested width and height, the two rotation values
 * copied from a CameraInfo, and whether the back camera is used. toString prints all five fields
 * in declaration order.
 */
package app.camera4;

public final class Camera2OutputIntro {

    public final int width;

    public final int height;

    public final int rotation;

    public final int cameraRotation;

    public final boolean useBackCamera;

    public Camera2OutputIntro(int width, int height, CameraInfo cameraInfo) {
        this.width = width;
        this.height = height;
        this.rotation = cameraInfo.rotation;
        this.cameraRotation = cameraInfo.cameraRotation;
        // True only when useBack is set and the lens facing is not 0, the front-facing constant.
        // lensFacing is unboxed here, so a null facing throws.
        this.useBackCamera = cameraInfo.useBack && cameraInfo.lensFacing.intValue() != 0;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("Camera2OutputIntro{");
        sb.append("width=");
        sb.append(this.width);
        sb.append(", height=");
        sb.append(this.height);
        sb.append(", rotation=");
        sb.append(this.rotation);
        sb.append(", cameraRotation=");
        sb.append(this.cameraRotation);
        sb.append(", useBackCamera=");
        sb.append(this.useBackCamera);
        sb.append('}');
        return sb.toString();
    }
}
