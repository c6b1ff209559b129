/*
 * A value object for an image's tag bundle, timestamp, rotation and sensor-to-buffer matrix, all
 * fixed at construction. The constructor refuses a null bundle or a null matrix, so equals,
 * hashCode and toString can use them without checks. Equality accepts any AutoImageInfo with the
 * same four values. hashCode mixes the same four fields with the multiplier 1000003, so equal
 * objects hash alike.
 */
package app.dispatch4;

import android.graphics.Matrix;

import androidx.camera.core.impl.TagBundle;

public final class ImmutableImageInfo extends AutoImageInfo {

    public final TagBundle tagBundle;
    public final long timestamp;
    public final int rotationDegrees;
    public final Matrix sensorToBufferTransformMatrix;

    /**
     * The null checks are nested: a null tagBundle throws "Null tagBundle" before the matrix is
     * looked at, even when both are null.
     */
    public ImmutableImageInfo(TagBundle tagBundle, long timestamp, int rotationDegrees, Matrix matrix) {
        if (tagBundle != null) {
            this.tagBundle = tagBundle;
            this.timestamp = timestamp;
            this.rotationDegrees = rotationDegrees;
            if (matrix != null) {
                this.sensorToBufferTransformMatrix = matrix;
                return;
            }
            throw new NullPointerException("Null sensorToBufferTransformMatrix");
        }
        throw new NullPointerException("Null tagBundle");
    }

    @Override // app.dispatch4.AutoImageInfo
    public final TagBundle getTagBundle() {
        return this.tagBundle;
    }

    @Override // app.dispatch4.AutoImageInfo
    public final int getRotationDegrees() {
        return this.rotationDegrees;
    }

    @Override // app.dispatch4.AutoImageInfo
    public final long getTimestamp() {
        return this.timestamp;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        boolean z = true;
        if (obj == this) {
            return true;
        }
        // Compares against the AutoImageInfo supertype, so another AutoImageInfo subclass with
        // equal values counts as equal.
        if (!(obj instanceof AutoImageInfo)) {
            return false;
        }
        AutoImageInfo autoImageInfo = (AutoImageInfo) obj;
        // A mismatch in any one of the four values sets the result to false.
        if (!this.tagBundle.equals(autoImageInfo.getTagBundle()) || this.timestamp != autoImageInfo.getTimestamp() || this.rotationDegrees != autoImageInfo.getRotationDegrees() || !this.sensorToBufferTransformMatrix.equals(autoImageInfo.getSensorToBufferTransformMatrix())) {
            z = false;
        }
        return z;
    }

    @Override // app.dispatch4.AutoImageInfo
    public final Matrix getSensorToBufferTransformMatrix() {
        return this.sensorToBufferTransformMatrix;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // The hash starts from the bundle hash XOR 1000003, times 1000003. The timestamp is folded
        // to 32 bits by XOR-ing its high and low halves; a timestamp of 2^32 + 5 folds to 1 ^ 5 =
        // 4. That folded value is XOR-ed in and multiplied, the rotation is XOR-ed in and
        // multiplied, and the matrix hash is XOR-ed in last.
        int hashCode = (this.tagBundle.hashCode() ^ 1000003) * 1000003;
        long j = this.timestamp;
        return this.sensorToBufferTransformMatrix.hashCode() ^ ((((hashCode ^ ((int) (j ^ (j >>> 32)))) * 1000003) ^ this.rotationDegrees) * 1000003);
    }

    @Override // java.lang.Object
    public final String toString() {
        return "ImmutableImageInfo{tagBundle=" + this.tagBundle + ", timestamp=" + this.timestamp + ", rotationDegrees=" + this.rotationDegrees + ", sensorToBufferTransformMatrix=" + this.sensorToBufferTransformMatrix + "}";
    }
}
