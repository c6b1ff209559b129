/*
 * Declares live-room operations that take a request object and report results through a callback.
 * A nested proxy forwards each call to native methods by passing a stored native handle. The proxy
 * owns that handle: it must be non-zero at construction and is released at most once, either by an
 * explicit destroy call or at finalization.
 */
package com.alibaba.dingpaas.live;

import java.util.concurrent.atomic.AtomicBoolean;

/*LiveManager:提供直播管理能力*/
public abstract class LiveManager {
    /**
     * 获取直播间详情
     * @param req 请求内容
     * @param callback 结果回调
     */
    public abstract void getLiveDetail(GetLiveDetailReq req, GetLiveDetailCb callback);

    /**
     * 发布直播
     * @param req 请求内容
     * @param callback 结果回调
     */
    public abstract void publishLive(PublishLiveReq req, PublishLiveCb callback);

    public static final class CppProxy extends LiveManager
    {
        private final long nativeRef;
        /**
         * Shared by the explicit destroy call and finalize, so the two cannot both release the
         * handle.
         */
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        private CppProxy(long nativeRef)
        {
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
        }

        public void djinniPrivateDestroy()
        {
            // getAndSet returns the old value, so only the first caller sees false and runs
            // nativeDestroy. Later calls, including the one from finalize, do nothing.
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
        public void getLiveDetail(GetLiveDetailReq req, GetLiveDetailCb callback)
        {
            getLiveDetailNative(this.nativeRef, req, callback);
        }
        private native void getLiveDetailNative(long _nativeRef, GetLiveDetailReq req, GetLiveDetailCb callback);

        @Override
        public void publishLive(PublishLiveReq req, PublishLiveCb callback)
        {
            publishLiveNative(this.nativeRef, req, callback);
        }
        private native void publishLiveNative(long _nativeRef, PublishLiveReq req, PublishLiveCb callback);

        private native void nativeDestroy(long nativeRef);
    }
}
