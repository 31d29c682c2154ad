/*
 * OnResultListener whose onResult ignores the given function and returns immediately.
 */
package app.consent

import app.listener.OnResultListener

class EmptyConsentSdkApi : OnResultListener {
    override fun onResult(listener: Function1<*, *>) {
        // no-op
    }

}
