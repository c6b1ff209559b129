/*
 * Read-only access to an image's tag bundle, timestamp and rotation, plus a method that fills an
 * ImageMetadata.Builder.
 */
package app.dispatch4;

import androidx.camera.core.impl.TagBundle;
import aspect.ImageMetadata;

public interface ImageInfo {
    TagBundle getTagBundle();

    long getTimestamp();

    int getRotationDegrees();

    void populateMetadata(ImageMetadata.Builder builder);
}
