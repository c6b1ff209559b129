package com.fenratia.gkid.network.debug;

import app.geometry.g0_2;

import lg.n_2;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Retrofit GET endpoints; deleteCount sends no child id, while setDebugMode and resetCount each
 * target one child.
 */
public interface DebugService {
    /**
     * 设置演示模式
     */
    @GET("_debug/demo")
    n_2<g0_2> setDebugMode(@Query("child_id") String childId, @Query("demo") int demo);

    /**
     * 删除账号
     */
    @GET("api/debug_api/delete_account")
    n_2<g0_2> deleteCount();

    /**
     * 重置账号
     */
    @GET("_debug/reset_child")
    n_2<g0_2> resetCount(@Query("child_id") String childId);
}
