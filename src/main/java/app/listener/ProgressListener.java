package app.listener;

/**
 * Receives progress values, plus a separate call when the work finishes.
 */
public interface ProgressListener {
    void onProgress(int progress);
    void onFinish();
}
