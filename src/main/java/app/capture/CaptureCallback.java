package app.capture;

/**
 * Result of a camera operation (state change, still capture). code 0 means success; any other
 * code is an error with message as its reason. data carries the operation's payload, e.g. the
 * saved photo file or the camera state, and may be null.
 */
public interface CaptureCallback {
    void onResult(int code, String message, Object data);
}
