/*
 * Acts as a Dagger Factory for UiPreferencesUriHandler by forwarding each get() call to the
 * injected provider, so that provider decides scoping and instance reuse.
 */
package app.deeplink.policy

import app.biometric.BiometricHelper
import app.service.UiPreferencesUriHandler
import dagger.internal.Factory
import javax.inject.Provider

class DeeplinkPolicyProvider(
    private val biometricHelper: BiometricHelper,
    private val deeplinkPolicyProvider: Provider<UiPreferencesUriHandler>
) : Factory<UiPreferencesUriHandler> {
    override fun get(): UiPreferencesUriHandler {
        return deeplinkPolicyProvider.get()
    }
}
