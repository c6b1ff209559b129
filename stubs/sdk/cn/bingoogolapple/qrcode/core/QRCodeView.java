// Stand-in for BGAQRCode-Android (cn.bingoogolapple:bga-qrcode-zxing, not on Maven Central; needs a device camera, HOST only).
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * A camera preview that scans QR codes and reports them to its delegate. There is no camera here:
 * the "camera" sees the picture file named by the system property {@code qrcode.camera.picture}
 * (set by a test or the start command), and a scan decodes it with ZXing's real decoder. Like a
 * camera held on one code, it reads that picture once (until the property names another picture or
 * the camera is stopped). Without that property, opening the camera reports onScanQRCodeOpenCameraError.
 */
public abstract class QRCodeView extends RelativeLayout {
    /** The system property naming the picture file the stand-in camera sees. */
    public static final String CAMERA_PICTURE = "qrcode.camera.picture";

    private Delegate delegate;
    private boolean spotAble;
    /** The camera picture already read since the camera started (a code is read once while it stays in view). */
    private String read;

    public QRCodeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QRCodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public interface Delegate {
        void onScanQRCodeSuccess(String result);

        void onCameraAmbientBrightnessChanged(boolean isDark);

        void onScanQRCodeOpenCameraError();
    }

    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
    }

    public void startCamera() {
        if (System.getProperty(CAMERA_PICTURE) == null) {
            post(() -> {
                if (delegate != null) {
                    delegate.onScanQRCodeOpenCameraError();
                }
            });
        }
    }

    public void stopCamera() {
        stopSpot();
        read = null;
    }

    /** Starts the camera if needed and scans preview frames: one frame of the camera picture, if any. */
    public void startSpot() {
        spotAble = true;
        startCamera();
        String picture = System.getProperty(CAMERA_PICTURE);
        if (picture != null && !picture.equals(read)) {
            // One preview frame: the picture, decoded here and reported on the next loop turn.
            String result;
            try (InputStream in = new FileInputStream(picture)) {
                result = decode(BitmapFactory.decodeStream(in));
            } catch (IOException e) {
                result = null;
            }
            final String text = result;
            // Like the library, a frame without a code reports nothing and scanning goes on.
            if (text != null) {
                post(() -> {
                    if (spotAble && delegate != null) {
                        spotAble = false;
                        read = picture;
                        delegate.onScanQRCodeSuccess(text);
                    }
                });
            }
        }
    }

    public void stopSpot() {
        spotAble = false;
    }

    /** startSpot, with the scan box shown. */
    public void startSpotAndShowRect() {
        startSpot();
    }

    /** Decodes a picture (not the camera) and reports the text, or null when it holds no code. */
    public void decodeQRCode(Bitmap bitmap) {
        new Thread(() -> {
            String result = decode(bitmap);
            post(() -> {
                if (delegate != null) {
                    delegate.onScanQRCodeSuccess(result);
                }
            });
        }, "qrcode-decode").start();
    }

    /** The QR text in bitmap, decoded by the subclass's decoder, or null. */
    protected abstract String decode(Bitmap bitmap);

    public void onDestroy() {
        stopCamera();
        delegate = null;
    }
}
