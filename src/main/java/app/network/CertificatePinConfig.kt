/*
 * Feeds configured certificate pins to a CertificatePinnerHelper when it is attached. While SSL
 * pinning is active, each pin from SncConfigManager is added for its domain; otherwise nothing is
 * added.
 */
package app.network

import app.http3.CertificatePinnerHelper
import app.retrofit.Logger
import javax.inject.Provider
import apiconfig.FeatureChecker
import apiconfig.SncConfigManager
import com.minonia.mobilecomponents.android.snc.model.config.Pin

internal class CertificatePinConfig(logger: Logger,
                                    private val featureManagerProvider: Provider<FeatureChecker>,
                                    private val apiConfigManager: SncConfigManager)
    : DefaultEventHandler(logger) {

    override fun onAttach(certificatePinBuilder: CertificatePinnerHelper): Unit = with(certificatePinBuilder) {
        with(featureManagerProvider.get()) {
            if (isSslPinningActive) {
                // The value is built as digest, a slash, then value; for example, digest sha256
                // and value abc give sha256/abc.
                apiConfigManager.pins.forEach { pin: Pin -> addHeader(pin.domain, "${pin.digest}/${pin.value}") }
            }
        }
    }
}
