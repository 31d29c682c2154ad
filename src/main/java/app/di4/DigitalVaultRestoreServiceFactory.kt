/*
 * Forwards requests for the digital vault restore service to its injected provider, so scoping and
 * construction are decided wherever that provider is bound.
 */
package app.di4

import com.minonia.mobilecomponents.android.dvtransfer.impl.DigitalVaultRestoreService
import dagger.internal.Factory
import javax.inject.Provider
import kotlinx.coroutines.channels.h

class DigitalVaultRestoreServiceFactory(
    private val module: h,
    private val digitalVaultRestoreServiceProvider: Provider<DigitalVaultRestoreService>
) : Factory<DigitalVaultRestoreService> {
    override fun get(): DigitalVaultRestoreService {
        return digitalVaultRestoreServiceProvider.get()
    }
}
