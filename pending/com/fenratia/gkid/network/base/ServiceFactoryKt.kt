@file:JvmName("ServiceFactoryKt")

package com.fenratia.gkid.network.base

import app.geometry.OkHttpClient
import nl.b_2
import java.util.concurrent.TimeUnit
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Built once, when the file loads, and shared by every service from createService, with three
 * 10-second limits set.
 */
val okHttpClient : OkHttpClient = run {
        val builder = OkHttpClient.a_2()
        val interceptor = b_2(0)
        interceptor.c = 1
        builder.a(interceptor)
        builder.e(10L,TimeUnit.SECONDS)
        builder.h(10L,TimeUnit.SECONDS)
        builder.j(10L,TimeUnit.SECONDS)
        OkHttpClient(builder)
    }


/**
 * A new Retrofit is built on each call; T must be a Retrofit interface, and Gson parses the
 * bodies.
 */
inline fun <reified T> createService(baseUrl : String) : T {
    val retorf = Retrofit.Builder()
        .baseUrl(baseUrl).client(okHttpClient)
        .addConverterFactory(GsonConverterFactory.create())
        .build()

    return retorf.create(T::class.java)
}
