/*
 * Builds a header map for injection: a new empty HashMap goes to
 * AuthHeaderBuilder.addNotifierHeaders, and that same map is returned holding whatever that call
 * puts into it.
 */
package di.providers

import app.http2.AuthHeaderBuilder
import dagger.internal.Factory
import input.text.TextFieldUtils
import javax.inject.Provider

class RequestHeadersProvider(
    private val module: TextFieldUtils,
    private val requestHeaderBuilderProvider: Provider<AuthHeaderBuilder>
) : Factory<HashMap<String, String>> {

    override fun get(): HashMap<String, String> {
        val requestHeaderBuilder = requestHeaderBuilderProvider.get()
        val headers = HashMap<String, String>()
        requestHeaderBuilder.addNotifierHeaders(headers)
        return headers
    }
}
