/*
 * Declares the Retrofit call that fetches an AdDataResponse, sending appKey as a query parameter
 * on the GET.
 */
package com.symedor.notificationinbox.datalayers.retrofit

import com.common.module.model.AdDataResponse

import retrofit2.http.GET
import retrofit2.http.Query

import retrofit2.Call

interface ApiInterface {

    @GET("/app/getAds")
    fun getServerAdsUsingAppKey(@Query("appKey") appKey: String): Call<AdDataResponse>
}
