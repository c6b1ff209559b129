package com.bravevik.app.ui.settings;

/**
 * Result of a picture QR scan for ScanActivity: either the decoded value or an error code.
 */
public final class UZResult<T> {

    /** The picture could not be read into a bitmap. */
    public static final int ERROR_NO_IMAGE = 1;
    /** The picture holds no readable QR code. */
    public static final int ERROR_NO_QRCODE = 2;

    private final T result;
    private final int errorCode;

    private UZResult(T result, int errorCode) {
        this.result = result;
        this.errorCode = errorCode;
    }

    public static <T> UZResult<T> success(T result) {
        return new UZResult<>(result, 0);
    }

    public static <T> UZResult<T> error(int errorCode) {
        return new UZResult<>(null, errorCode);
    }

    public boolean isSuccess() {
        return errorCode == 0;
    }

    public T getResult() {
        return result;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
