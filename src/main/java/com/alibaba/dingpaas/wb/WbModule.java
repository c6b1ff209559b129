/*
 * Gives per-room access to the whiteboard layer: the static methods go straight to native code to
 * fetch module info or a WbModule for a room ID, and the module's getWbManager returns the
 * WbManager whose calls drive recording. CppProxy holds the native handle and releases it once,
 * through djinniPrivateDestroy or finalize.
 */
package com.alibaba.dingpaas.wb;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Whiteboard Module
 */
public abstract class WbModule {
    /**
     * WB Module info
     */
    public static com.alibaba.dingpaas.base.DPSModuleInfo getModuleInfo() {
        return CppProxy.getModuleInfo();
    }

    /**
     * Get WbModule based on room id
     */
    public static WbModule getWbModule(String roomId) {
        return CppProxy.getWbModule(roomId);
    }

    /**
     * Get WbManager
     */
    public abstract WbManager getWbManager();

    public static final class CppProxy extends WbModule
    {
        private final long nativeRef;
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        private CppProxy(long nativeRef)
        {
            // Rejects a zero handle before any native call can use it.
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
        }

        public void djinniPrivateDestroy()
        {
            if (!this.destroyed.getAndSet(true))
                nativeDestroy(this.nativeRef);
        }
        @Override
        public void finalize() throws java.lang.Throwable
        {
            djinniPrivateDestroy();
            super.finalize();
        }

        public static native WbModule getWbModule(String roomId);

        public static native com.alibaba.dingpaas.base.DPSModuleInfo getModuleInfo();
        @Override
        public WbManager getWbManager()
        {
            // Crosses to native code with this module's handle; the WbManager comes back from
            // there.
            return getWbManagerNative(nativeRef);
        }
        private native WbManager getWbManagerNative(long _nativeRef);

        private native void nativeDestroy(long nativeRef);
    }
}
