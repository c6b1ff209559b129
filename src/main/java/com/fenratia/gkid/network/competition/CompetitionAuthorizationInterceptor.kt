/*
 * Normalizes the token once at construction and adds it as a bearer Authorization header to each
 * request that passes through this OkHttp interceptor.
 */
package com.fenratia.gkid.network.competition

import okhttp3.Interceptor
import okhttp3.Response

class CompetitionAuthorizationInterceptor(token: String) : Interceptor {
    private val authorization: String

    init {
        var normalizedToken = token.trim()
        if (normalizedToken.startsWith("Bearer ", ignoreCase = true)) {
            normalizedToken = normalizedToken.substring(7).trim()
        }
        // Throws IllegalArgumentException on failure; for example, " bearer abc " yields abc,
        // while "Bearer" alone or a token containing a space fails.
        require(normalizedToken.isNotBlank() && !normalizedToken.equals("Bearer", ignoreCase = true) && normalizedToken.all { it.code in 33..126 }) {
            "检录凭证缺失或无效"
        }
        authorization = "Bearer $normalizedToken"
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request().newBuilder()
            .addHeader("Authorization", authorization)
            .build()
        return chain.proceed(request)
    }
}
