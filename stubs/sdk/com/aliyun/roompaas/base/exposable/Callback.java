// Stand-in for the Aliyun RoomPaaS SDK (vendor AAR, not on Maven Central; live-room cloud, HOST only).
package com.aliyun.roompaas.base.exposable;

/** Result of an asynchronous room call. */
public interface Callback<T> {
    void onSuccess(T data);

    void onError(String errorMsg);
}
