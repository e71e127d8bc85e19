/*
 * Builds Retrofit service implementations for the ad endpoints from one lazily created Retrofit
 * instance. createAdService reads adRetrofitProvider, which on first use builds Retrofit on top of
 * the OkHttpClient that httpClient creates and caches. Later calls reuse both objects stored in
 * the companion fields, so every service shares one client, its timeouts and its interceptor.
 */
package com.symedor.notificationinbox.datalayers.retrofit

import java.util.concurrent.TimeUnit

import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

import okhttp3.OkHttpClient

class RetrofitProvider {
    companion object {
        private var adRetrofit: Retrofit? = null
        private var okHttpClient: OkHttpClient? = null
        // Log lines are discarded by this logger
        private val loggingInterceptor =
            HttpLoggingInterceptor { message: String -> }.setLevel(HttpLoggingInterceptor.Level.BODY)
        private val adRetrofitProvider: Retrofit?
            get() {
                if (adRetrofit == null) {
                    // The base URL comes from the ads.base.url system property, or the fallback
                    // when it is unset; it is read only on this first build, so later changes to
                    // the property have no effect.
                    adRetrofit = Retrofit.Builder()
                        .baseUrl(System.getProperty("ads.base.url", "http://ads.example/"))
                        .client(httpClient)
                        .addConverterFactory(GsonConverterFactory.create())
                        .build()
                }
                return adRetrofit
            }

        private val httpClient: OkHttpClient?
            private get() {
                if (okHttpClient == null) {
                    okHttpClient = OkHttpClient.Builder()
                        .connectTimeout(60, TimeUnit.SECONDS)
                        .readTimeout(60, TimeUnit.SECONDS)
                        .addInterceptor(loggingInterceptor)
                        .build()
                }
                return okHttpClient
            }

        fun <S> createAdService(serviceClass: Class<S>): S {
            // The !! only throws if the getter returns null, and the getter assigns a built
            // instance before returning.
            return adRetrofitProvider?.create(serviceClass)!!
        }
    }
}
