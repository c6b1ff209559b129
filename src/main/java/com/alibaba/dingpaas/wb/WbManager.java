/*
 * Declares the four recording operations on a whiteboard, start, pause, resume and stop, each
 * taking a request object and a callback and returning nothing. CppProxy is the concrete form: it
 * wraps a native handle and forwards every call, with that handle, to a JNI method.
 */
package com.alibaba.dingpaas.wb;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * WbManager Interface
 */
public abstract class WbManager {

    /**
     * Start Whiteboard Recording
     */
    public abstract void startWhiteboardRecording(
            StartWhiteboardRecordingReq req,
            StartWhiteboardRecordingCb cb);

    /**
     * Pause Whiteboard Recording
     */
    public abstract void pauseWhiteboardRecording(
            PauseWhiteboardRecordingReq req,
            PauseWhiteboardRecordingCb cb);

    /**
     * Resume Whiteboard recording
     */
    public abstract void resumeWhiteboardRecording(
            ResumeWhiteboardRecordingReq req,
            ResumeWhiteboardRecordingCb cb);

    /**
     * Stop Whiteboard Recording
     */
    public abstract void stopWhiteboardRecording(
            StopWhiteboardRecordingReq req,
            StopWhiteboardRecordingCb cb);

    /**
     * Java face of a native object; its only state is the handle and the destroyed flag.
     */
    public static final class CppProxy extends WbManager
    {
        private final long nativeRef;
        /**
         * Guards release so nativeDestroy runs at most once, whether it is triggered directly,
         * from several threads, or by finalize.
         */
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        private CppProxy(long nativeRef)
        {
            // A zero handle is refused here so every proxy holds a nonzero native reference.
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
        }

        public void djinniPrivateDestroy()
        {
            // getAndSet flips the flag and returns the prior value in one atomic step; only the
            // first caller sees false and frees the native object.
            if (!this.destroyed.getAndSet(true))
                nativeDestroy(this.nativeRef);
        }
        @Override
        public void finalize() throws java.lang.Throwable
        {
            // Frees the native object when the proxy is collected without an explicit destroy; the
            // flag makes this a no-op after an earlier release.
            djinniPrivateDestroy();
            super.finalize();
        }

        @Override
        public void startWhiteboardRecording(StartWhiteboardRecordingReq req, StartWhiteboardRecordingCb cb)
        {
            // Passes req and cb unchanged to native code together with this proxy's handle.
            startWhiteboardRecordingNative(nativeRef, req, cb);
        }
        private native void startWhiteboardRecordingNative(long _nativeRef, StartWhiteboardRecordingReq req, StartWhiteboardRecordingCb cb);

        @Override
        public void pauseWhiteboardRecording(PauseWhiteboardRecordingReq req, PauseWhiteboardRecordingCb cb)
        {
            pauseWhiteboardRecordingNative(nativeRef, req, cb);
        }
        private native void pauseWhiteboardRecordingNative(long _nativeRef, PauseWhiteboardRecordingReq req, PauseWhiteboardRecordingCb cb);

        @Override
        public void resumeWhiteboardRecording(ResumeWhiteboardRecordingReq req, ResumeWhiteboardRecordingCb cb)
        {
            resumeWhiteboardRecordingNative(nativeRef, req, cb);
        }
        private native void resumeWhiteboardRecordingNative(long _nativeRef, ResumeWhiteboardRecordingReq req, ResumeWhiteboardRecordingCb cb);

        @Override
        public void stopWhiteboardRecording(StopWhiteboardRecordingReq req, StopWhiteboardRecordingCb cb)
        {
            stopWhiteboardRecordingNative(nativeRef, req, cb);
        }
        private native void stopWhiteboardRecordingNative(long _nativeRef, StopWhiteboardRecordingReq req, StopWhiteboardRecordingCb cb);

        private native void nativeDestroy(long nativeRef);
    }
}
