/*
 * Declares a generic handler that takes a URL, headers and a registration model and returns a T.
 */
package app.callback2

import remotenotification.RegistrationCreateModel

/**
 * Interface with handler method
 */
interface RequestHandler<T> {

    fun execute5(
        url: String,
        requestHeaders: Map<String,String>,
        requestModel: RegistrationCreateModel,
    ): T
}
