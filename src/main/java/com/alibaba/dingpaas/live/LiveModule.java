/*
 * Exposes a live module looked up by name on the native side, together with its module info. It
 * hands out the module's LiveManager and the user ID. Static factory calls go straight to native
 * static methods. Instance calls go through a nested proxy that holds a non-zero native handle and
 * releases it once.
 */
package com.alibaba.dingpaas.live;

import com.alibaba.dingpaas.base.DPSModuleInfo;

import java.util.concurrent.atomic.AtomicBoolean;

/*LiveModule：直播模块*/
public abstract class LiveModule {
    /**
     * 获取直播模块实例
     */
    public static LiveModule getLiveModule(String moduleName) {
        // The module is found by name in native code; this Java side adds no lookup or caching of
        // its own.
        return CppProxy.getLiveModule(moduleName);
    }

    public static DPSModuleInfo getModuleInfo() {
        return CppProxy.getModuleInfo();
    }

    public abstract LiveManager getLiveManager();

    public abstract String getUid();

    public static final class CppProxy extends LiveModule
    {
        private final long nativeRef;
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        private CppProxy(long nativeRef)
        {
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
        }

        public void djinniPrivateDestroy()
        {
            // Uses the same once-only release as the manager proxy. finalize and explicit calls
            // share the flag, so nativeDestroy runs for the first call only.
            if (!this.destroyed.getAndSet(true))
                nativeDestroy(this.nativeRef);
        }
        @Override
        public void finalize() throws Throwable
        {
            djinniPrivateDestroy();
            super.finalize();
        }

        @Override
        public LiveManager getLiveManager()
        {
            return getLiveManagerNative(this.nativeRef);
        }
        private native LiveManager getLiveManagerNative(long _nativeRef);

        public static native LiveModule getLiveModule(String moduleName);

        public static native DPSModuleInfo getModuleInfo();

        @Override
        public String getUid()
        {
            return getUidNative(this.nativeRef);
        }
        private native String getUidNative(long _nativeRef);

        private native void nativeDestroy(long nativeRef);
    }
}
