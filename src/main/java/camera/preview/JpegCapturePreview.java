/*
 * Provides a still-capture ImageReader whose images use format 256, the platform's JPEG constant.
 * A PhotoSaveListener turns each image into the target file. configure keeps the current reader
 * when size and format match, and otherwise builds a new one that holds two images. With no target
 * file, or after updateOutput, no reader exists and getSurface returns null. writeBytes is the
 * shared file writer the listener calls.
 */
package camera.preview;

import android.app.Activity;
import android.media.ImageReader;
import android.os.Handler;
import android.view.Surface;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import app.camera4.Camera2OutputIntro;
import app.camera4.CameraInfo;
import app.clazz.ErrorCallback;
import camera.output.CapturePreview;

public final class JpegCapturePreview extends CapturePreview {

    public ImageReader imageReader;

    public JpegCapturePreview(File file, ErrorCallback errorCallback) {
        super(file, errorCallback);
    }

    /**
     * An existing file is deleted first; otherwise missing parent directories are created. The
     * results of delete, mkdirs and createNewFile are not checked, so any failure shows up as an
     * IOException from the stream.
     */
    public static void writeBytes(File file, byte[] bytes) throws IOException {
        if (file.exists()) {
            file.delete();
        } else {
            File parent = file.getParentFile();
            if (parent != null && !parent.exists()) {
                parent.mkdirs();
            }
        }

        try {
            file.createNewFile();
        } catch (IOException ignored) {
        }

        // The stream is closed even if write throws, and that exception goes to the caller.
        try (FileOutputStream outputStream = new FileOutputStream(file)) {
            outputStream.write(bytes);
        }
    }

    @Override
    public final Surface getSurface() {
        ImageReader reader = this.imageReader;
        return reader != null ? reader.getSurface() : null;
    }

    @Override
    public final Camera2OutputIntro configure(Activity activity, CameraInfo info, Handler handler) {
        Camera2OutputIntro config = super.configure(activity, info, handler);
        if (config == null) {
            updateOutput();
        } else {
            ImageReader oldReader = this.imageReader;
            File targetFile = this.file;
            // Without a target file there is nothing to write to, so the reader is closed.
            if (targetFile == null) {
                if (oldReader != null) {
                    oldReader.close();
                }
                this.imageReader = null;
            } else {
                int height = config.height;
                int width = config.width;

                // When size and format already match, the existing reader and its listener are
                // kept unchanged.
                if (oldReader == null || oldReader.getWidth() != width || oldReader.getHeight() != height || oldReader.getImageFormat() != 256) {
                    if (oldReader != null) {
                        oldReader.close();
                    }

                    // At most two captured images can be open at once.
                    ImageReader newReader = ImageReader.newInstance(width, height, 256, 2);
                    PhotoSaveListener saveListener = new PhotoSaveListener(this, config);
                    newReader.setOnImageAvailableListener(saveListener, handler);
                    this.imageReader = newReader;
                }
            }
        }
        return config;
    }

    @Override
    public final void updateOutput() {
        this.lastOutput = null;
        ImageReader reader = this.imageReader;
        this.imageReader = null;
        if (reader != null) {
            reader.close();
        }
    }

}
