/*
 * Binds the generic notifier registrar to RegistrationResponseModel by passing the API handler
 * provider, logger, Gson and remote notification config straight to the superclass, and adds no
 * behavior of its own.
 */
package app.network.provider

import app.callback2.RequestHandler
import app.config2.NotifierRegistrar
import app.config2.RemoteNotificationConfig
import javax.inject.Provider
import remotenotification.RegistrationResponseModel
import com.google.gson.Gson
import com.minonia.android.util.Logger
import retrofit2.Response

class NotifierRepository(
    notifierApiProvider: Provider<RequestHandler<@JvmSuppressWildcards Response<RegistrationResponseModel?>>?>,
    log: Logger,
    gson: Gson,
    remoteNotificationConfiguration: RemoteNotificationConfig
) : NotifierRegistrar<RegistrationResponseModel?>(
    notifierApiProvider,
    log,
    gson,
    remoteNotificationConfiguration
)
