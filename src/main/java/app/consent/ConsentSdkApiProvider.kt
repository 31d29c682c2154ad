/*
 * Dagger factory that answers every get call with whatever the injected EmptyConsentSdkApi
 * provider supplies.
 */
package app.consent

import androidx.activity.m_2
import dagger.internal.Factory
import javax.inject.Provider

class ConsentSdkApiProvider(
    private val activity: m_2,
    private val emptyApi: Provider<EmptyConsentSdkApi>
) : Factory<Any> {
    override fun get(): Any {
        return emptyApi.get()
    }
}
