package com.valtalia.net

import android.content.Context
import com.google.gson.Gson
import com.pelmebex.voaenglish.R
import com.valtalia.net.converter.GsonConverterFactory
import com.valtalia.net.interceptor.FileInterceptor
import com.valtalia.net.interceptor.WBInterceptor
import com.valtalia.net.logic.Config
import com.valtalia.net.logic.callback.DataCallback
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.Result
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory

/**
 * 网络请求入口. serviceWB (main API) and serviceTranslate (dictionary) sign the params and wrap the
 * answer through WBInterceptor; serviceFile saves the answer to dirPath/fileName through
 * FileInterceptor, and the data handed on is the file path. Every request goes to the host of the
 * app setting api_base_url (res/values/net_settings.xml), read through the context given to
 * subscribe, unless [baseUrl] is set. The lambda gets the service both as receiver and as
 * parameter, so `{ getX() }`, `{ it.getX() }` and `{ api -> api.getX() }` all work.
 */
class ApiRequest private constructor(
    private val client: OkHttpClient,
    private val call: (Retrofit) -> Observable<Result<BaseInfo<String>>>
) {

    /**
     * The callback gets Config.SUCCESS with the wrapper when the wrapper's code is "0"; otherwise
     * the HTTP status (or Config.FAIL when no answer came) with a Config.ERROR_DEF message.
     */
    fun subscribe(context: Context?, callback: DataCallback<in BaseInfo<String>>?): Disposable {
        // Retrofit is built on each subscribe, so the base URL is read at that moment. With
        // baseUrl set, context may be null; otherwise it must not be.
        val retrofit = Retrofit.Builder()
            .baseUrl(getApiBaseUrl(context))
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
        // The request runs on the io scheduler, and the callback is always called on the main
        // thread.
        return call(retrofit)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ result -> onResult(result, callback) }, { e ->
                callback?.callback(Config.ERROR_SYSTEM, String.format(Config.ERROR_DEF, "system", "subscribe", Config.ERROR_SYSTEM, e.message), null)
            })
    }

    private fun onResult(result: Result<BaseInfo<String>>, callback: DataCallback<in BaseInfo<String>>?) {
        val response = result.response()
        // When no response came at all, for example on a network failure, the result is
        // Config.FAIL with the exception's message.
        if (result.isError || response == null) {
            callback?.callback(Config.FAIL, String.format(Config.ERROR_DEF, "net", "request", Config.FAIL, result.error()?.message), null)
            return
        }
        val body = response.body()
        // Success needs a 2xx status, a parsed body and result_code "0". A 2xx wrapper with any
        // other code falls through to the error path and carries its own message.
        if (response.isSuccessful && body != null && "0" == body.getCode()) {
            callback?.callback(Config.SUCCESS, body.getMessage(), body)
            return
        }
        // An error answer is wrapped too; its result_message is the one shown.
        val message = body?.getMessage()
            ?: response.errorBody()?.string()?.let { Gson().fromJson(it, BaseInfo::class.java)?.getMessage() }
        // The message names the path of the request that was actually sent, together with the HTTP
        // status.
        val path = response.raw().request.url.encodedPath
        callback?.callback(response.code(), String.format(Config.ERROR_DEF, "http", path, response.code(), message), null)
    }

    companion object {
        /**
         * Run-time override of api_base_url (e.g. "http://127.0.0.1:8080/"): tests and the start
         * command point every request, VoaBaseHttpClient's too, at this machine with it.
         */
        @JvmStatic
        var baseUrl: String? = null

        /**
         * The app context for what has none to hand (VoaBaseHttpClient); the Application sets it.
         */
        @JvmStatic
        var appContext: Context? = null

        @JvmStatic
        fun getApiBaseUrl(context: Context?): String = baseUrl ?: context!!.getString(R.string.api_base_url)

        /**
         * wbClient and each fileClient are made with newBuilder, so they share this client's
         * connection pool and dispatcher.
         */
        private val client = OkHttpClient()

        private val wbClient = client.newBuilder().addInterceptor(WBInterceptor()).build()

        @JvmStatic
        fun <S> serviceWB(cls: Class<S>, fn: S.(S) -> Observable<Result<BaseInfo<String>>>): ApiRequest {
            return ApiRequest(wbClient) { retrofit -> retrofit.create(cls).let { it.fn(it) } }
        }

        /**
         * The dictionary answers are signed and wrapped the same way as the main API's.
         */
        @JvmStatic
        fun <S> serviceTranslate(cls: Class<S>, fn: S.(S) -> Observable<Result<BaseInfo<String>>>): ApiRequest {
            return serviceWB(cls, fn)
        }

        @JvmStatic
        fun <S> serviceFile(cls: Class<S>, dirPath: String, fileName: String, fn: S.(S) -> Observable<Result<BaseInfo<String>>>): ApiRequest {
            // A new client is made for each call, because its interceptor is bound to this dirPath
            // and fileName.
            val fileClient = client.newBuilder().addInterceptor(FileInterceptor(dirPath, fileName)).build()
            return ApiRequest(fileClient) { retrofit -> retrofit.create(cls).let { it.fn(it) } }
        }
    }
}
