// Stand-in for BGAQRCode-Android (cn.bingoogolapple:bga-qrcode-zxing, not on Maven Central; needs a device camera, HOST only).
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * A camera preview that scans QR codes and reports them to its delegate. No camera can be opened
 * here, so every start reports onScanQRCodeOpenCameraError and no code is ever scanned.
 */
public abstract class QRCodeView extends RelativeLayout {
    private Delegate delegate;
    private boolean spotAble;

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
        post(() -> {
            if (delegate != null) {
                delegate.onScanQRCodeOpenCameraError();
            }
        });
    }

    public void stopCamera() {
        stopSpot();
    }

    /** Starts the camera if needed and scans preview frames. */
    public void startSpot() {
        spotAble = true;
        startCamera();
    }

    public void stopSpot() {
        spotAble = false;
    }

    /** startSpot, with the scan box shown. */
    public void startSpotAndShowRect() {
        startSpot();
    }

    public void onDestroy() {
        stopCamera();
        delegate = null;
    }
}
