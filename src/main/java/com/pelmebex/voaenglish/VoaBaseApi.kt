/*
 * Retrofit endpoint that suspends and returns a post's exercise as a raw string.
 */
package com.pelmebex.voaenglish

import retrofit2.http.GET
import retrofit2.http.Query

interface VoaBaseApi {

    @GET("exercise/api/exercise")
    suspend fun exercise(@Query("postId") postId: String, @Query("timestamp") timestamp: String, @Query("token") token: String): String
}
