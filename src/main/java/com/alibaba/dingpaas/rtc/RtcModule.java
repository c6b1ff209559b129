/*
 * Exposes the RTC module as an abstract type whose static entry points delegate to native code
 * through CppProxy. getRtcModule looks up a module for a context string, and the resulting proxy
 * answers getRtcManager and getUid by calling native methods with its handle. The handle is
 * released once, by explicit destroy or finalize, as in RtcManager.CppProxy.
 */
package com.alibaba.dingpaas.rtc;

import com.alibaba.dingpaas.base.DPSModuleInfo;

import java.util.concurrent.atomic.AtomicBoolean;

/** RTC 模块入口 */
public abstract class RtcModule {
    public abstract RtcManager getRtcManager();

    /**
     * 获取当前用户ID
     *
     * @return 用户 ID
     */
    public abstract String getUid();

    public static DPSModuleInfo getModuleInfo() {
        return CppProxy.getModuleInfo();
    }

    /**
     * Returns whatever the native lookup yields for the given context string. As a static call, it
     * needs no existing instance or handle.
     */
    public static RtcModule getRtcModule(String context) {
        return CppProxy.getRtcModule(context);
    }

    public static final class CppProxy extends RtcModule {
        private final long nativeRef;
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        private CppProxy(long nativeRef) {
            // Rejects a zero handle so that every later native call receives a real native object.
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
        }

        public void djinniPrivateDestroy() {
            if (!this.destroyed.getAndSet(true)) nativeDestroy(this.nativeRef);
        }

        @Override
        public void finalize() throws Throwable {
            this.djinniPrivateDestroy();
            super.finalize();
        }

        @Override
        public RtcManager getRtcManager() {
            return getRtcManagerNative(this.nativeRef);
        }

        private native RtcManager getRtcManagerNative(long _nativeRef);

        @Override
        public String getUid() {
            return getUidNative(this.nativeRef);
        }

        private native String getUidNative(long _nativeRef);

        private native void nativeDestroy(long nativeRef);

        public static native DPSModuleInfo getModuleInfo();

        public static native RtcModule getRtcModule(String context);
    }
}
