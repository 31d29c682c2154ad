/*
 * Supplies the OkHttpClient and the base URL string for API calls.
 */
package com.minonia.mobilecomponents.android.ixvavio.model.network

import okhttp3.OkHttpClient

interface DvConnectivity {
    fun getDvOkHttpClient(): OkHttpClient
    fun getApiBaseUrl(): String
}
