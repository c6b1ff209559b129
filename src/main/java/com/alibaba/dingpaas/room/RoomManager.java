/*
 * Declares the per-room operations as asynchronous calls that each take a request and a callback:
 * entering and leaving, users, notice and title, and the live, chat, RTC and whiteboard resources.
 * CppProxy implements them by forwarding every call to native code through a stored handle. No
 * operation returns a value, so results can only come back through the callback objects. Each
 * CppProxy owns one native object, which is released either explicitly through
 * djinniPrivateDestroy or when the garbage collector finalizes the proxy. An atomic flag turns
 * whichever of these comes second into a no-op.
 */
package com.alibaba.dingpaas.room;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class RoomManager {
    /**
     * The proxy does no null check on the listener and passes it straight to native code.
     */
    public abstract void setListener(RoomNotificationListener listener);

    /** 获取房间详情 */
    public abstract void getRoomDetail(GetRoomDetailCb cb);

    /** 离开房间 */
    public abstract void leaveRoom(LeaveRoomReq req, LeaveRoomCb cb);

    /** 踢人 */
    public abstract void kickRoomUser(KickRoomUserReq req, KickRoomUserCb cb);

    /** 创建RTC */
    public abstract void createRtc(CreateRtcReq req, CreateRtcCb cb);

    /** 查询直播信息 */
    public abstract void getLiveInfo(String liveId, GetLiveInfoCb cb);

    /** 进入房间 */
    public abstract void enterRoom(EnterRoomReq req, EnterRoomCb cb);

    /** 关闭直播 */
    public abstract void destroyLive(DestroyLiveReq req, DestroyLiveCb cb);

    /** 更新房间公告 */
    public abstract void updateRoomNotice(UpdateRoomNoticeReq req, UpdateRoomNoticeCb cb);

    /** 创建直播 */
    public abstract void createLive(CreateLiveReq req, CreateLiveCb cb);

    /** 获取房间用户列表 */
    public abstract void getRoomUserList(GetRoomUserListReq req, GetRoomUserListCb cb);

    /** 创建聊天室 */
    public abstract void createChat(CreateChatReq req, CreateChatCb cb);

    /** 销毁聊天室 */
    public abstract void destroyChat(DestroyChatReq req, DestroyChatCb cb);

    /** 关闭RTC */
    public abstract void destroyRtc(DestroyRtcReq req, DestroyRtcCb cb);

    /** 创建白板 */
    public abstract void createWhiteboard(CreateWhiteboardReq req, CreateWhiteboardCb cb);

    /** 销毁白板 */
    public abstract void destroyWhiteboard(DestroyWhiteboardReq req, DestroyWhiteboardCb cb);

    /** 更新房间标题 */
    public abstract void updateRoomTitle(UpdateRoomTitleReq req, UpdateRoomTitleCb cb);

    /**
     * The constructor is private, so Java code outside this class cannot create an instance.
     */
    public static final class CppProxy extends RoomManager {
        /**
         * Opaque handle to the native object, passed as the first argument of every native call;
         * it is final and never zero.
         */
        private final long nativeRef;
        /**
         * Set to true on the first release, so the native object is freed at most once even if an
         * explicit release and finalization race.
         */
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        /**
         * Rejects a zero handle up front, because every later call would otherwise forward it to
         * native code.
         */
        private CppProxy(long nativeRef) {
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
        }

        private native void nativeDestroy(long nativeRef);
        /**
         * getAndSet returns the old value and sets true in one atomic step, so only the first
         * caller, from any thread, reaches nativeDestroy. For example, an explicit call followed
         * later by finalize frees the native object once.
         */
        public void djinniPrivateDestroy() {
            if (!this.destroyed.getAndSet(true)) nativeDestroy(this.nativeRef);
        }

        /**
         * Runs when the garbage collector reclaims the proxy and releases the native object if no
         * one did so explicitly, then lets the superclass finish its own finalization.
         */
        @Override
        public void finalize() throws Throwable {
            djinniPrivateDestroy();
            super.finalize();
        }

        /**
         * Each override follows the same pattern. It passes this.nativeRef and the caller's
         * arguments to the matching private native method and returns at once, and any result
         * arrives through the callback.
         */
        @Override
        public void setListener(RoomNotificationListener listener) {
            setListenerNative(this.nativeRef, listener);
        }

        private native void setListenerNative(long _nativeRef, RoomNotificationListener listener);

        @Override
        public void getRoomDetail(GetRoomDetailCb cb) {
            getRoomDetailNative(this.nativeRef, cb);
        }

        private native void getRoomDetailNative(long _nativeRef, GetRoomDetailCb cb);

        @Override
        public void leaveRoom(LeaveRoomReq req, LeaveRoomCb cb) {
            leaveRoomNative(this.nativeRef, req, cb);
        }

        private native void leaveRoomNative(
                long _nativeRef, LeaveRoomReq req, LeaveRoomCb cb);

        @Override
        public void kickRoomUser(KickRoomUserReq req, KickRoomUserCb cb) {
            kickRoomUserNative(this.nativeRef, req, cb);
        }

        private native void kickRoomUserNative(
                long _nativeRef, KickRoomUserReq req, KickRoomUserCb cb);

        @Override
        public void createRtc(CreateRtcReq req, CreateRtcCb cb) {
            createRtcNative(this.nativeRef, req, cb);
        }

        private native void createRtcNative(long _nativeRef, CreateRtcReq req, CreateRtcCb cb);

        /**
         * Unlike the other operations, this one takes the live id as a plain string instead of a
         * request object.
         */
        @Override
        public void getLiveInfo(String liveId, GetLiveInfoCb cb) {
            getLiveInfoNative(this.nativeRef, liveId, cb);
        }

        private native void getLiveInfoNative(
                long _nativeRef, String liveId, GetLiveInfoCb cb);

        @Override
        public void enterRoom(EnterRoomReq req, EnterRoomCb cb) {
            enterRoomNative(this.nativeRef, req, cb);
        }

        private native void enterRoomNative(
                long _nativeRef, EnterRoomReq req, EnterRoomCb cb);

        @Override
        public void destroyLive(DestroyLiveReq req, DestroyLiveCb cb) {
            destroyLiveNative(this.nativeRef, req, cb);
        }

        private native void destroyLiveNative(
                long _nativeRef, DestroyLiveReq req, DestroyLiveCb cb);

        @Override
        public void updateRoomNotice(UpdateRoomNoticeReq req, UpdateRoomNoticeCb cb) {
            updateRoomNoticeNative(this.nativeRef, req, cb);
        }

        private native void updateRoomNoticeNative(
                long _nativeRef, UpdateRoomNoticeReq req, UpdateRoomNoticeCb cb);

        @Override
        public void createLive(CreateLiveReq req, CreateLiveCb cb) {
            createLiveNative(this.nativeRef, req, cb);
        }

        private native void createLiveNative(long _nativeRef, CreateLiveReq req, CreateLiveCb cb);

        @Override
        public void getRoomUserList(GetRoomUserListReq req, GetRoomUserListCb cb) {
            getRoomUserListNative(this.nativeRef, req, cb);
        }

        private native void getRoomUserListNative(
                long _nativeRef, GetRoomUserListReq req, GetRoomUserListCb cb);

        @Override
        public void createChat(CreateChatReq req, CreateChatCb cb) {
            createChatNative(this.nativeRef, req, cb);
        }

        private native void createChatNative(long _nativeRef, CreateChatReq req, CreateChatCb cb);

        @Override
        public void destroyChat(DestroyChatReq req, DestroyChatCb cb) {
            destroyChatNative(this.nativeRef, req, cb);
        }

        private native void destroyChatNative(
                long _nativeRef, DestroyChatReq req, DestroyChatCb cb);

        @Override
        public void destroyRtc(DestroyRtcReq req, DestroyRtcCb cb) {
            destroyRtcNative(this.nativeRef, req, cb);
        }

        private native void destroyRtcNative(
                long _nativeRef, DestroyRtcReq req, DestroyRtcCb cb);

        @Override
        public void createWhiteboard(CreateWhiteboardReq req, CreateWhiteboardCb cb) {
            createWhiteboardNative(this.nativeRef, req, cb);
        }

        private native void createWhiteboardNative(
                long _nativeRef, CreateWhiteboardReq req, CreateWhiteboardCb cb);

        @Override
        public void destroyWhiteboard(DestroyWhiteboardReq req, DestroyWhiteboardCb cb) {
            destroyWhiteboardNative(this.nativeRef, req, cb);
        }

        private native void destroyWhiteboardNative(
                long _nativeRef, DestroyWhiteboardReq req, DestroyWhiteboardCb cb);

        @Override
        public void updateRoomTitle(UpdateRoomTitleReq req, UpdateRoomTitleCb cb) {
            updateRoomTitleNative(this.nativeRef, req, cb);
        }

        private native void updateRoomTitleNative(
                long _nativeRef, UpdateRoomTitleReq req, UpdateRoomTitleCb cb);
    }
}
