/*
 * Reads an XML response body into an instance of the given class with a Simple XML Persister, in
 * non-strict mode.
 */
package com.minonia.mobilecomponents.android.ixvavio.helpers

import okhttp3.ResponseBody
import org.simpleframework.xml.core.Persister

internal class XmlResponseBodyConverter(
    private val serializer: Persister,
) {
    fun <T> convert(value: ResponseBody, cls: Class<T>): T =
        serializer.read(cls, value.charStream(), false)
}
