/*
 * Gives access to the chat module. The static getChatModule and getModuleInfo go straight to
 * static native methods on CppProxy. An instance then supplies its ChatManager and uid through
 * native calls that carry its stored handle. CppProxy keeps the same lifecycle as in ChatManager:
 * a nonzero handle set once, then released at most once under an atomic flag.
 */
package com.alibaba.dingpaas.chat;

import com.alibaba.dingpaas.base.DPSModuleInfo;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Chat Module的实例获取
 */
public abstract class ChatModule {

    /**
     * Get chatModule
     *
     * @return ChatModule 返回获取到的模块
     */
    public static ChatModule getChatModule(String v) {
        // v is handed to native code unchanged, with no check made on the Java side.
        return CppProxy.getChatModule(v);
    }

    /**
     * Get moduleInfo, 获取此模块的基本信息
     *
     * @return DPSModuleInfo 返回模块信息
     */
    public static DPSModuleInfo getModuleInfo() {
        return CppProxy.getModuleInfo();
    }

    /**
     * Get ChatManager 获取对话管理器
     *
     * @return ChatManager 返回对话管理器实例
     */
    public abstract ChatManager getChatManager();

    /**
     * 获取 uid
     *
     * @return string uid
     */
    public abstract String getUid();

    public static final class CppProxy extends ChatModule {
        private final AtomicBoolean destroyed = new AtomicBoolean(false);
        private final long nativeRef;

        private CppProxy(long nativeRef) {
            // A zero handle is refused, so getChatManager and getUid never send zero to native
            // code.
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
        }

        /**
         * getChatManager and getUid do not consult destroyed, so the module must not be used after
         * this call.
         */
        public void djinniPrivateDestroy() {
            if (!this.destroyed.getAndSet(true))
                nativeDestroy(this.nativeRef);
        }
        @Override
        public void finalize() throws Throwable {
            djinniPrivateDestroy();
            super.finalize();
        }

        public static native ChatModule getChatModule(String v);

        public static native DPSModuleInfo getModuleInfo();

        @Override
        public ChatManager getChatManager() {
            // Nothing is cached in Java; each call goes to native code again.
            return getChatManagerNative(this.nativeRef);
        }
        private native ChatManager getChatManagerNative(long _nativeRef);

        @Override
        public String getUid() {
            return getUidNative(this.nativeRef);
        }
        private native String getUidNative(long _nativeRef);

        private native void nativeDestroy(long native_ref);
    }
}
