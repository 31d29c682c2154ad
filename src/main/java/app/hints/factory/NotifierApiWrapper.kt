/*
 * Adapts NotifierApi to RequestHandler. Each call fetches an API from the provider and runs the
 * POST synchronously on the calling thread, returning the raw Retrofit response.
 */
package app.hints.factory

import app.callback2.RequestHandler
import javax.inject.Provider
import remotenotification.RegistrationCreateModel
import remotenotification.RegistrationResponseModel
import retrofit2.Response

class NotifierApiWrapper(private val notifierApiProvider: Provider<NotifierApi>) : RequestHandler<Response<RegistrationResponseModel>> {
    override fun execute5(url: String, headers: Map<String, String>, body: RegistrationCreateModel): Response<RegistrationResponseModel> {
        return notifierApiProvider.get().post(url,headers,body).execute()
    }

}
