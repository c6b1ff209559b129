/*
 * Retrofit interface for three debug GET endpoints; each call returns a cold RxJava Observable of
 * the raw ResponseBody, so nothing is sent until something subscribes to it.
 */
package com.fenratia.gkid.network.debug;

import okhttp3.ResponseBody;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface DebugService {
    /**
     * 设置演示模式
     */
    @GET("_debug/demo")
    Observable<ResponseBody> setDebugMode(@Query("child_id") String childId, @Query("demo") int demo);

    /**
     * 删除账号
     */
    @GET("api/debug_api/delete_account")
    Observable<ResponseBody> deleteCount();

    /**
     * 重置账号
     */
    @GET("_debug/reset_child")
    Observable<ResponseBody> resetCount(@Query("child_id") String childId);
}
