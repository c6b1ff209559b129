/*
 * Provides one shared OkHttpClient and a factory that turns a Retrofit interface into a
 * Gson-backed implementation for a base URL; each createService call builds a new Retrofit but
 * reuses that client.
 */
@file:JvmName("ServiceFactoryKt")

package com.fenratia.gkid.network.base

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import java.util.concurrent.TimeUnit
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

val okHttpClient : OkHttpClient = run {
        val builder = OkHttpClient.Builder()
        val interceptor = HttpLoggingInterceptor()
        // Level NONE makes this logging interceptor log nothing.
        interceptor.level = HttpLoggingInterceptor.Level.NONE
        builder.addInterceptor(interceptor)
        builder.connectTimeout(10L,TimeUnit.SECONDS)
        builder.readTimeout(10L,TimeUnit.SECONDS)
        builder.writeTimeout(10L,TimeUnit.SECONDS)
        builder.build()
    }


/**
 * Reified T supplies T::class.java; Retrofit rejects a baseUrl whose path lacks a trailing slash.
 */
inline fun <reified T> createService(baseUrl : String) : T {
    val retorf = Retrofit.Builder()
        .baseUrl(baseUrl).client(okHttpClient)
        .addConverterFactory(GsonConverterFactory.create())
        .build()

    return retorf.create(T::class.java)
}
