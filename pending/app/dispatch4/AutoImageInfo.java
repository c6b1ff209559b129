/*
 * Declares the abstract image values (tag bundle, timestamp, rotation and sensor-to-buffer matrix)
 * and a create factory that always returns ImmutableImageInfo, the concrete class that stores
 * them.
 */
package app.dispatch4;

import android.graphics.Matrix;

import androidx.camera.core.impl.TagBundle;
import aspect.ImageMetadata;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class AutoImageInfo implements ImageInfo {
    /**
     * Always builds an ImmutableImageInfo, so a null tag bundle or matrix throws there.
     */
    public static ImmutableImageInfo create(TagBundle tagBundle, long j, int i, Matrix matrix) {
        return new ImmutableImageInfo(tagBundle, j, i, matrix);
    }

    @Override // app.dispatch4.ImageInfo
    public abstract TagBundle getTagBundle();

    @Override // app.dispatch4.ImageInfo
    public abstract int getRotationDegrees();

    @Override // app.dispatch4.ImageInfo
    public abstract long getTimestamp();

    public abstract Matrix getSensorToBufferTransformMatrix();

    /**
     * Being final, this gives every subclass the same behaviour: only the rotation reaches the
     * caller's builder, while timestamp, tag bundle and matrix are left out of it.
     */
    @Override // app.dispatch4.ImageInfo
    public final void populateMetadata(ImageMetadata.Builder builder) {
        builder.setRotationDegrees(getRotationDegrees());
    }
}
