/*
 * Gives per-user access to rooms. The static getRoomModule asks native code for the module of a
 * uid, and the returned object hands out a RoomManager for a room id, reports its uid and lists
 * rooms asynchronously. Static calls go through native static methods on CppProxy. Instance calls
 * forward this proxy's native handle, which is freed once, by an explicit release or by
 * finalization.
 */
package com.alibaba.dingpaas.room;

import com.alibaba.dingpaas.base.DPSModuleInfo;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class RoomModule {
    public abstract RoomManager getRoomManager(String roomId);

    /** 获取模块信息 */
    public static DPSModuleInfo getModuleInfo() {
        return CppProxy.getModuleInfo();
    }

    /** 获取模块实例 */
    public static RoomModule getRoomModule(String uid) {
        return CppProxy.getRoomModule(uid);
    }

    public abstract String getUid();

    /** 获取房间列表 */
    public abstract void getRoomList(GetRoomListReq req, GetRoomListCb cb);

    public static final class CppProxy extends RoomModule {

        private final long nativeRef;

        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        private CppProxy(long nativeRef) {
            if (nativeRef == 0) {
                throw new RuntimeException("nativeRef is zero");
            }
            this.nativeRef = nativeRef;
        }

        private native void nativeDestroy(long nativeRef);

        /**
         * Uses the same once-only release as RoomManager's proxy: the atomic getAndSet lets only
         * the first call free the native object.
         */
        public void djinniPrivateDestroy() {
            boolean destroyed = this.destroyed.getAndSet(true);

            if (!destroyed) {
                nativeDestroy(this.nativeRef);
            }
        }

        @Override
        public void finalize() throws Throwable {
            djinniPrivateDestroy();
            super.finalize();
        }

        /**
         * Returns whatever native code produces for the room id. The Java side keeps no map, so
         * nothing here makes repeated calls return the same object.
         */
        @Override
        public RoomManager getRoomManager(String roomId) {
            return getRoomManagerNative(this.nativeRef, roomId);
        }

        private native RoomManager getRoomManagerNative(long _nativeRef, String roomId);

        /** 获取模块信息 */
        public static native DPSModuleInfo getModuleInfo();

        /** 获取模块实例 */
        public static native RoomModule getRoomModule(String uid);

        @Override
        public String getUid() {
            return getUidNative(this.nativeRef);
        }

        private native String getUidNative(long _nativeRef);

        @Override
        public void getRoomList(GetRoomListReq req, GetRoomListCb cb) {
            getRoomListNative(this.nativeRef, req, cb);
        }

        private native void getRoomListNative(
                long _nativeRef, GetRoomListReq req, GetRoomListCb cb);
    }
}
