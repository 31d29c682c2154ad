/*
 * Supplies the DV base URL from ApiConfigManager and an OkHttpClient derived from a NetworkManager
 * client with IxvaVioRequestInterceptor added. The client is built on first request and reused
 * afterwards.
 */
package com.minonia.mobilecomponents.android.ixvavio

import com.minonia.android.network.NetworkManager
import com.minonia.mobilecomponents.android.ixvavio.model.network.DvConnectivity

import apiconfig.ApiConfigManager

import okhttp3.OkHttpClient

/**
 * Internal implementation of [DvConnectivity] interface.
 * This provides api base url and [okhttp3.OkHttpClient].
 */
internal class DvConnectivityImpl(
    private val apiConfigManager: ApiConfigManager,
    private val networkManager: NetworkManager,
    private val ixvaVioRequestInterceptor: IxvaVioRequestInterceptor,
) : DvConnectivity {
    /**
     * Kotlin's default lazy is synchronized, so concurrent first calls build one client.
     * newBuilder copies the source client's settings into a new builder, so the source client
     * stays without the interceptor.
     */
    private val okHttpClient: Lazy<OkHttpClient> = lazy {
        val clientBuilder = networkManager.getOrCreateOkHttpClient(285212672).newBuilder()
        clientBuilder.addInterceptor(ixvaVioRequestInterceptor)
        clientBuilder.build()
    }

    private fun getOkHttpClient(): OkHttpClient = okHttpClient.value

    override fun getApiBaseUrl(): String = apiConfigManager.dvAddr

    override fun getDvOkHttpClient(): OkHttpClient = getOkHttpClient()
}
