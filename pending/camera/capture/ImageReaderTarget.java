package camera.capture;

import android.graphics.ImageFormat;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.media.ImageReader;
import android.view.Surface;

import com.ss.android.ttvecamera.TEFrameSizei;

import java.util.ArrayList;

import camera.CameraSession;
import camera.CaptureFrame;
import camera.SizeSelector;

/**
 * ImageReader 捕获目标。<br>
 * ImageReader capture target.<br>
 *
 * <p>维护一组 ImageReader；带 SurfaceTexture 时 surfaces[0] 为其 Surface，<br>
 * ImageReader 的 Surface 依次排在其后。<br>
 * Maintains a set of ImageReaders; with a SurfaceTexture, surfaces[0] is its Surface<br>
 * and the ImageReader Surfaces follow it.<br>
 */
public final class ImageReaderTarget extends CaptureTarget {

    // 可选的 SurfaceTexture
    // Optional SurfaceTexture
    public final SurfaceTexture surfaceTexture;

    // 关联的 ImageReader 列表
    // List of associated ImageReader
    public ImageReader[] imageReaders;

    // 输出 Surface 数组：有 SurfaceTexture 时数组首位为其 Surface
    // Output Surface array: when there is a SurfaceTexture, the first element of the array is its Surface
    public final Surface[] surfaces;

    /**
     * Only surfaces[0] is filled here, and only when a SurfaceTexture is given. The ImageReader
     * slots stay null until setupOutputs runs.
     */
    public ImageReaderTarget(CaptureConfig config, CameraSession session) {
        super(config, session);

        this.surfaceTexture = config.surfaceTexture;
        // The array is sized by bufferCount, and setupOutputs fills exactly that many readers.
        imageReaders = new ImageReader[bufferCount];
        // 有 SurfaceTexture 时多留一个槽位存放其 Surface（始终位于 surfaces[0]）
        // When there is a SurfaceTexture, reserve an extra slot to store its Surface (always at surfaces[0])
        surfaces = new Surface[surfaceTexture != null ? bufferCount + 1 : bufferCount];

        if (surfaceTexture != null) {
            surfaces[0] = new Surface(surfaceTexture);
        }
    }

    /**
     * 获取首个输出 Surface：有 SurfaceTexture 时为其 Surface，否则为第一个 ImageReader 的 Surface。<br>
     * Gets the first output Surface: the SurfaceTexture's Surface when there is one, otherwise the first ImageReader's Surface.<br>
     */
    @Override
    public Surface getSurface() {
        // Without a SurfaceTexture this is null until setupOutputs has created the first reader.
        return surfaces != null ? surfaces[0] : null;
    }

    /**
     * 获取 SurfaceTexture 对象。<br>
     * Gets the SurfaceTexture object.<br>
     */
    @Override
    public SurfaceTexture getSurfaceTexture() {
        return surfaceTexture;
    }

    /**
     * 获取输出 Surface 数组。<br>
     * Gets the output Surface array.<br>
     */
    @Override
    public Surface[] getSurfaces() {
        return surfaces;
    }

    @Override
    public int getBufferCount() {
        return 8;
    }

    @Override
    public int configureOutputs(StreamConfigurationMap map, TEFrameSizei ratio) {
        final int[] formats = map.getOutputFormats();
        int imageFormat = CaptureFrame.imageFormat(format);
        boolean found = false;
        for (int f : formats) {
            if (f == imageFormat) {
                found = true;
                break;
            }
        }

        // 不支持当前格式时回退到 YUV_420_888
        // Falls back to YUV_420_888 when the current format is not supported
        if (!found || imageFormat == 0) {
            // format is overwritten as well, because setupOutputs builds the readers from format
            // and not from the local imageFormat.
            format = 1;
            imageFormat = ImageFormat.YUV_420_888;
        }

        final android.util.Size[] szs = map.getOutputSizes(imageFormat);
        setupOutputs(CaptureTarget.toSizeList(szs), ratio);
        return 0;
    }

    @Override
    public void setupOutputs(ArrayList<TEFrameSizei> szs, TEFrameSizei ratio) {
        // An empty or null list keeps the previously configured size.
        if (szs != null && szs.size() > 0) {
            size = SizeSelector.select(szs, size);
        }

        if (surfaceTexture != null) {
            // The SurfaceTexture buffers are sized to match the readers, so every output Surface
            // uses the same size.
            surfaceTexture.setDefaultBufferSize(size.a, size.b);
        }

        for (int i = 0; i < bufferCount; i++) {
            if (imageReaders[i] != null) {
                imageReaders[i].close();
            }
            // With maxImages 1, each reader can hand out one Image at a time. The next one can
            // only be acquired after the previous Image is closed.
            imageReaders[i] = ImageReader.newInstance(size.a, size.b,
                CaptureFrame.imageFormat(format), 1);

            imageReaders[i].setOnImageAvailableListener(
                new ImageReaderListener(this),
                session.handler);

            // 有 SurfaceTexture 时 ImageReader surface 放到 surfaces[1...]，否则放到 surfaces[0...]
            // When there is a SurfaceTexture, the ImageReader surface is placed in surfaces[1...], otherwise in surfaces[0...]
            Surface s = imageReaders[i].getSurface();
            if (surfaceTexture != null) {
                surfaces[i + 1] = s;
            } else {
                surfaces[i] = s;
            }
        }
    }

    @Override
    public void release() {
        super.release();

        if (imageReaders != null) {
            for (ImageReader reader : imageReaders) {
                if (reader != null) {
                    reader.close();
                }
            }

            // A second release call skips the loop above.
            imageReaders = null;
        }

        // Only the Surface created in the constructor is released here. Reader Surfaces belong to
        // their ImageReaders, which are closed above.
        if (surfaceTexture != null) {
            if (surfaces != null && surfaces[0] != null) {
                surfaces[0].release();
            }
        }
    }
}
