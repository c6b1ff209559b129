/*
 * Holds two images fixed at construction, and when its callback runs it closes the second one, but
 * only if the first was also non-null.
 */
package app.dispatch4;

import androidx.camera.core.ImageProcessingUtil;

public final class ImagePairCloser implements androidx.camera.core.d_2.a_2 {

    public final androidx.camera.core.j_2 first;
    public final androidx.camera.core.j_2 second;

    public ImagePairCloser(androidx.camera.core.j_2 firstImage, androidx.camera.core.j_2 secondImage) {
        this.first = firstImage;
        this.second = secondImage;
    }

    @Override // androidx.camera.core.d_2.a_2
    public final void a(androidx.camera.core.j_2 image) {
        // A null first image skips the close entirely, even when second is set.
        if (this.first != null) {
            androidx.camera.core.j_2 second = this.second;
            if (second != null) {
                second.close();
            }
        }
    }
}
