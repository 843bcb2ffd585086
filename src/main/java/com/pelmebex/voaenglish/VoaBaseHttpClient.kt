/*
 * Builds a single Retrofit client lazily on first use of api, taking its base URL from ApiRequest.
 * The scalars converter comes first, so String bodies are returned raw.
 */
package com.pelmebex.voaenglish

import com.valtalia.net.ApiRequest
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

object VoaBaseHttpClient {
    val api: VoaBaseApi by lazy {
        Retrofit.Builder()
            .baseUrl(ApiRequest.getApiBaseUrl(ApiRequest.appContext))
            .addConverterFactory(ScalarsConverterFactory.create())
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(VoaBaseApi::class.java)
    }

}
