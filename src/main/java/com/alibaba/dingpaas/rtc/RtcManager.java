/*
 * Declares the conference operations of the RTC module as abstract methods, each taking a request
 * object and a matching callback object. It also provides CppProxy, a concrete subclass that holds
 * a native handle and forwards every call, with that handle, to a private native method of the
 * same name plus a Native suffix. None of the operations returns a value, so any result has to
 * reach the caller through the callback. The private constructor means Java code here never builds
 * a proxy; RtcModule.getRtcManager obtains one from a native method. The native object is released
 * at most once, either by an explicit djinniPrivateDestroy call or when the proxy is finalized.
 */
package com.alibaba.dingpaas.rtc;

import java.util.concurrent.atomic.AtomicBoolean;

/** RTC 会议管理模块入口 */
public abstract class RtcManager {
    /**
     * Every operation follows the same shape: it returns void, takes its parameters as one request
     * object, and reports its outcome only through the callback argument.
     */
    public abstract void addMembers(AddMembersReq req, AddMembersCb callback);

    public abstract void applyLinkMic(ApplyLinkMicReq req, ApplyLinkMicCb callback);

    public abstract void approveLinkMic(ApproveLinkMicReq req, ApproveLinkMicCb callback);

    public abstract void getConfDetail(GetConfDetailReq req, GetConfDetailCb callback);

    public abstract void getToken(GetTokenReq req, GetTokenCb callback);

    public abstract void kickMembers(KickMembersReq req, KickMembersCb callback);

    public abstract void listApplyLinkMicUser(
            ListApplyLinkMicUserReq req, ListApplyLinkMicUserCb callback);

    public abstract void listConfUser(ListConfUserReq req, ListConfUserCb callback);

    public abstract void operateCamera(OperateCameraReq req, OperateCameraCb callback);

    public abstract void pushLiveStream(PushLiveStreamReq req, PushLiveStreamCb callback);

    public abstract void reportJoinStatus(ReportJoinStatusReq req, ReportJoinStatusCb callback);

    public abstract void reportLeaveStatus(ReportLeaveStatusReq req, ReportLeaveStatusCb callback);

    public abstract void reportRtcMute(ReportRtcMuteReq req, ReportRtcMuteCb callback);

    public abstract void rtcMuteAll(RtcMuteAllReq req, RtcMuteAllCb callback);

    public abstract void rtcMuteUser(RtcMuteUserReq req, RtcMuteUserCb callback);

    public abstract void setLayout(SetLayoutReq req, SetLayoutCb callback);

    public abstract void shareScreen(ShareScreenReq req, ShareScreenCb callback);

    public abstract void startRecord(StartRecordReq req, StartRecordCb callback);

    public abstract void stopRecord(StopRecordReq req, StopRecordCb callback);

    /**
     * Keeps no Java-side state except the handle and the destroyed flag. Each public method passes
     * nativeRef as the first argument of its native twin, followed by the unchanged request and
     * callback.
     */
    public static final class CppProxy extends RtcManager {
        /**
         * Handle to the native object. It is never zero, because the constructor rejects zero, and
         * it stays fixed for the proxy's whole life, including after destruction.
         */
        private final long nativeRef;
        /**
         * Ensures nativeDestroy runs at most once, even if an explicit destroy and finalize both
         * happen, or two threads destroy at the same time.
         */
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        private CppProxy(long nativeRef) {
            // A zero handle refers to no native object, so construction fails with a
            // RuntimeException instead of producing a proxy whose every call would pass zero to
            // native code.
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
        }

        @Override
        public void addMembers(AddMembersReq req, AddMembersCb callback) {
            // The proxy must not be used after djinniPrivateDestroy. This forwarding does not
            // consult destroyed, so it would hand the released handle to native code.
            addMembersNative(this.nativeRef, req, callback);
        }

        /**
         * The native counterparts receive the handle as the explicit first parameter, followed by
         * the same request and callback the public method was given.
         */
        private native void addMembersNative(
                long _nativeRef, AddMembersReq req, AddMembersCb callback);

        @Override
        public void applyLinkMic(ApplyLinkMicReq req, ApplyLinkMicCb callback) {
            applyLinkMicNative(this.nativeRef, req, callback);
        }

        private native void applyLinkMicNative(
                long _nativeRef, ApplyLinkMicReq req, ApplyLinkMicCb callback);

        @Override
        public void approveLinkMic(ApproveLinkMicReq req, ApproveLinkMicCb callback) {
            approveLinkMicNative(this.nativeRef, req, callback);
        }

        private native void approveLinkMicNative(
                long _nativeRef, ApproveLinkMicReq req, ApproveLinkMicCb callback);

        /**
         * getAndSet returns the previous value, so only the first caller sees false and calls
         * nativeDestroy. For example, an explicit call followed later by finalize leaves the flag
         * already true, and the second call does nothing.
         */
        public void djinniPrivateDestroy() {
            if (!this.destroyed.getAndSet(true)) nativeDestroy(this.nativeRef);
        }

        @Override
        public void finalize() throws Throwable {
            // Releases the native object when the garbage collector finalizes the proxy, which
            // covers proxies that were never destroyed explicitly. It then runs Object.finalize.
            this.djinniPrivateDestroy();
            super.finalize();
        }

        @Override
        public void getConfDetail(GetConfDetailReq req, GetConfDetailCb callback) {
            getConfDetailNative(this.nativeRef, req, callback);
        }

        private native void getConfDetailNative(
                long _nativeRef, GetConfDetailReq req, GetConfDetailCb callback);

        @Override
        public void getToken(GetTokenReq req, GetTokenCb callback) {
            getTokenNative(this.nativeRef, req, callback);
        }

        private native void getTokenNative(long _nativeRef, GetTokenReq req, GetTokenCb callback);

        @Override
        public void kickMembers(KickMembersReq req, KickMembersCb callback) {
            kickMembersNative(this.nativeRef, req, callback);
        }

        private native void kickMembersNative(
                long _nativeRef, KickMembersReq req, KickMembersCb callback);

        @Override
        public void listApplyLinkMicUser(
                ListApplyLinkMicUserReq req, ListApplyLinkMicUserCb callback) {
            listApplyLinkMicUserNative(this.nativeRef, req, callback);
        }

        private native void listApplyLinkMicUserNative(
                long _nativeRef, ListApplyLinkMicUserReq req, ListApplyLinkMicUserCb callback);

        @Override
        public void listConfUser(ListConfUserReq req, ListConfUserCb callback) {
            listConfUserNative(this.nativeRef, req, callback);
        }

        private native void listConfUserNative(
                long _nativeRef, ListConfUserReq req, ListConfUserCb callback);

        /**
         * Frees the native object behind nativeRef. It is called only from djinniPrivateDestroy,
         * which guarantees a single call.
         */
        private native void nativeDestroy(long nativeRef);

        @Override
        public void operateCamera(OperateCameraReq req, OperateCameraCb callback) {
            operateCameraNative(this.nativeRef, req, callback);
        }

        private native void operateCameraNative(
                long _nativeRef, OperateCameraReq req, OperateCameraCb callback);

        @Override
        public void pushLiveStream(PushLiveStreamReq req, PushLiveStreamCb callback) {
            pushLiveStreamNative(this.nativeRef, req, callback);
        }

        private native void pushLiveStreamNative(
                long _nativeRef, PushLiveStreamReq req, PushLiveStreamCb callback);

        @Override
        public void reportJoinStatus(ReportJoinStatusReq req, ReportJoinStatusCb callback) {
            reportJoinStatusNative(this.nativeRef, req, callback);
        }

        private native void reportJoinStatusNative(
                long _nativeRef, ReportJoinStatusReq req, ReportJoinStatusCb callback);

        @Override
        public void reportLeaveStatus(ReportLeaveStatusReq req, ReportLeaveStatusCb callback) {
            reportLeaveStatusNative(this.nativeRef, req, callback);
        }

        private native void reportLeaveStatusNative(
                long _nativeRef, ReportLeaveStatusReq req, ReportLeaveStatusCb callback);

        @Override
        public void reportRtcMute(ReportRtcMuteReq req, ReportRtcMuteCb callback) {
            reportRtcMuteNative(this.nativeRef, req, callback);
        }

        private native void reportRtcMuteNative(
                long _nativeRef, ReportRtcMuteReq req, ReportRtcMuteCb callback);

        @Override
        public void rtcMuteAll(RtcMuteAllReq req, RtcMuteAllCb callback) {
            rtcMuteAllNative(this.nativeRef, req, callback);
        }

        private native void rtcMuteAllNative(
                long _nativeRef, RtcMuteAllReq req, RtcMuteAllCb callback);

        @Override
        public void rtcMuteUser(RtcMuteUserReq req, RtcMuteUserCb callback) {
            rtcMuteUserNative(this.nativeRef, req, callback);
        }

        private native void rtcMuteUserNative(
                long _nativeRef, RtcMuteUserReq req, RtcMuteUserCb callback);

        @Override
        public void setLayout(SetLayoutReq req, SetLayoutCb callback) {
            setLayoutNative(this.nativeRef, req, callback);
        }

        private native void setLayoutNative(
                long _nativeRef, SetLayoutReq req, SetLayoutCb callback);

        @Override
        public void shareScreen(ShareScreenReq req, ShareScreenCb callback) {
            shareScreenNative(this.nativeRef, req, callback);
        }

        private native void shareScreenNative(
                long _nativeRef, ShareScreenReq req, ShareScreenCb callback);

        @Override
        public void startRecord(StartRecordReq req, StartRecordCb callback) {
            startRecordNative(this.nativeRef, req, callback);
        }

        private native void startRecordNative(
                long _nativeRef, StartRecordReq req, StartRecordCb callback);

        @Override
        public void stopRecord(StopRecordReq req, StopRecordCb callback) {
            stopRecordNative(this.nativeRef, req, callback);
        }

        private native void stopRecordNative(
                long _nativeRef, StopRecordReq req, StopRecordCb callback);
    }
}
