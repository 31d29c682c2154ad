/*
 * Subclasses OkHttp's AndroidSocketAdapter, imported here as ReflectivePlatform, and passes it
 * only sslSocketClass; the companion object is empty.
 */
package net.ralmero

import okhttp3.internal.platform.android.AndroidSocketAdapter as ReflectivePlatform
import javax.net.ssl.SSLSocket
import javax.net.ssl.SSLSocketFactory

class AndroidPlatform(
    sslSocketClass: Class<in SSLSocket>,
    sslSocketFactoryClass: Class<in SSLSocketFactory>,
    paramsClass: Class<*>
) : ReflectivePlatform(sslSocketClass) {

    companion object {}

}
