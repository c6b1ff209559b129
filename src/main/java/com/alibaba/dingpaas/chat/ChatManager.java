/*
 * Declares the chat operations as abstract methods, each taking a request object and a callback
 * and returning void, so results can only come back through the callback. CppProxy is the one
 * concrete implementation here. It holds a native handle and forwards every operation to a
 * matching private native method with that handle as the first argument. Its constructor is
 * private, so Java code outside the class cannot create one. Each proxy releases its native object
 * at most once, through djinniPrivateDestroy or finalize.
 */
package com.alibaba.dingpaas.chat;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Chat Manager
 * 对话管理器
 */
public abstract class ChatManager {

    /**
     * 取消禁言全部用户
     *
     * @param req 请求参数
     * @param cb  取消禁言全部用户时的回调
     */
    public abstract void cancelMuteAll(CancelMuteAllReq req, CancelMuteAllCb cb);

    /**
     * 取消禁言用户
     *
     * @param req 请求参数
     * @param cb  取消禁言用户时的回调
     */
    public abstract void cancelMuteUser(CancelMuteUserReq req, CancelMuteUserCb cb);

    /**
     * 获取Topic信息
     *
     * @param req 请求参数
     * @param cb  获取Topic信息时的回调
     */
    public abstract void getTopicInfo(GetTopicInfoReq req, GetTopicInfoCb cb);

    /**
     * 获取Topic下的comment列表
     *
     * @param req 请求参数
     * @param cb  获取列表rsp回调
     */
    public abstract void listComment(ListCommentReq req, ListCommentCb cb);

    /**
     * 禁言全部用户
     *
     * @param req 请求参数
     * @param cb  禁言全部用户时的回调
     */
    public abstract void muteAll(MuteAllReq req, MuteAllCb cb);

    /**
     * 禁言用户
     *
     * @param req 请求参数
     * @param cb  禁言用户时的回调
     */
    public abstract void muteUser(MuteUserReq req, MuteUserCb cb);

    /**
     * 发表评论
     *
     * @param req 请求参数
     * @param cb  发表评论返回的数据
     */
    public abstract void sendComment(SendCommentReq req, SendCommentCb cb);

    /**
     * 发送自定义消息
     *
     * @param req 请求参数
     * @param cb  发送自定义消息时的回调
     */
    public abstract void sendCustomMessage(SendCustomMessageReq req, SendCustomMessageCb cb);

    /**
     * 发送自定义消息给指定用户
     *
     * @param req 请求参数
     * @param cb  发送自定义消息给指定用户时的回调
     */
    public abstract void sendCustomMessageToUsers(SendCustomMessageToUsersReq req, SendCustomMessageToUsersCb cb);

    /**
     * 点赞
     *
     * @param req 请求参数
     * @param cb  点赞时的回调
     */
    public abstract void sendLike(SendLikeReq req, SendLikeCb cb);

    /**
     * 发系统消息
     *
     * @param req 请求参数
     * @param cb  发系统消息时的回调
     */
    public abstract void sendSystemMessage(SendSystemMessageReq req, SendSystemMessageCb cb);

    /**
     * 发系统消息给指定用户
     *
     * @param req 请求参数
     * @param cb  发系统消息给指定用户时的回调
     */
    public abstract void sendSystemMessageToUsers(SendSystemMessageToUsersReq req, SendSystemMessageToUsersCb cb);

    public static final class CppProxy extends ChatManager {
        /**
         * The test and the set happen in one atomic step through getAndSet, so nativeDestroy runs
         * at most once even when finalize and an explicit destroy both run or two threads destroy
         * at the same time.
         */
        private final AtomicBoolean destroyed = new AtomicBoolean(false);
        private final long nativeRef;

        private CppProxy(long nativeRef) {
            // Rejecting zero here means every later native call receives a nonzero handle.
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
        }

        /**
         * None of the operation methods consult destroyed, so callers must stop using the proxy
         * once this has run.
         */
        public void djinniPrivateDestroy() {
            if (!this.destroyed.getAndSet(true))
                nativeDestroy(this.nativeRef);
        }
        /**
         * Serves as a fallback release when the proxy is collected without an explicit destroy.
         * The flag turns it into a no-op after destroy, and when or whether finalize runs is left
         * to the garbage collector.
         */
        @Override
        public void finalize() throws Throwable {
            djinniPrivateDestroy();
            super.finalize();
        }

        @Override
        public void cancelMuteAll(CancelMuteAllReq req, CancelMuteAllCb cb) {
            // No check is made here on req or cb; both reach native code unchanged, together with
            // the stored handle.
            cancelMuteAllNative(this.nativeRef, req, cb);
        }
        private native void cancelMuteAllNative(long _nativeRef, CancelMuteAllReq req, CancelMuteAllCb cb);

        @Override
        public void cancelMuteUser(CancelMuteUserReq req, CancelMuteUserCb cb) {
            cancelMuteUserNative(this.nativeRef, req, cb);
        }
        private native void cancelMuteUserNative(long _nativeRef, CancelMuteUserReq req, CancelMuteUserCb cb);

        @Override
        public void getTopicInfo(GetTopicInfoReq req, GetTopicInfoCb cb) {
            getTopicInfoNative(this.nativeRef, req, cb);
        }
        private native void getTopicInfoNative(long _nativeRef, GetTopicInfoReq req, GetTopicInfoCb cb);

        @Override
        public void listComment(ListCommentReq req, ListCommentCb cb) {
            // Paging and sort values go to native code as set; a ListCommentReq built without
            // arguments carries 0 for all three.
            listCommentNative(this.nativeRef, req, cb);
        }
        private native void listCommentNative(long _nativeRef, ListCommentReq req, ListCommentCb cb);

        @Override
        public void muteAll(MuteAllReq req, MuteAllCb cb) {
            muteAllNative(this.nativeRef, req, cb);
        }
        private native void muteAllNative(long _nativeRef, MuteAllReq req, MuteAllCb cb);

        @Override
        public void muteUser(MuteUserReq req, MuteUserCb cb) {
            // muteTime goes through as set on the request, which is 0 when the no-argument
            // constructor was used.
            muteUserNative(this.nativeRef, req, cb);
        }
        private native void muteUserNative(long _nativeRef, MuteUserReq req, MuteUserCb cb);

        @Override
        public void sendComment(SendCommentReq req, SendCommentCb cb) {
            sendCommentNative(this.nativeRef, req, cb);
        }
        private native void sendCommentNative(long _nativeRef, SendCommentReq req, SendCommentCb cb);

        @Override
        public void sendCustomMessage(SendCustomMessageReq req, SendCustomMessageCb cb) {
            sendCustomMessageNative(this.nativeRef, req, cb);
        }
        private native void sendCustomMessageNative(long _nativeRef, SendCustomMessageReq req, SendCustomMessageCb cb);

        @Override
        public void sendCustomMessageToUsers(SendCustomMessageToUsersReq req, SendCustomMessageToUsersCb cb) {
            sendCustomMessageToUsersNative(this.nativeRef, req, cb);
        }
        private native void sendCustomMessageToUsersNative(long _nativeRef, SendCustomMessageToUsersReq req, SendCustomMessageToUsersCb cb);

        @Override
        public void sendLike(SendLikeReq req, SendLikeCb cb) {
            sendLikeNative(this.nativeRef, req, cb);
        }
        private native void sendLikeNative(long _nativeRef, SendLikeReq req, SendLikeCb cb);

        @Override
        public void sendSystemMessage(SendSystemMessageReq req, SendSystemMessageCb cb) {
            sendSystemMessageNative(this.nativeRef, req, cb);
        }
        private native void sendSystemMessageNative(long _nativeRef, SendSystemMessageReq req, SendSystemMessageCb cb);

        @Override
        public void sendSystemMessageToUsers(SendSystemMessageToUsersReq req, SendSystemMessageToUsersCb cb) {
            sendSystemMessageToUsersNative(this.nativeRef, req, cb);
        }
        private native void sendSystemMessageToUsersNative(long _nativeRef, SendSystemMessageToUsersReq req, SendSystemMessageToUsersCb cb);

        /**
         * Called only from djinniPrivateDestroy, behind the destroyed flag.
         */
        private native void nativeDestroy(long native_ref);
    }
}
