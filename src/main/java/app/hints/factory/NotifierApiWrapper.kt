package app.hints.factory

import app.callback2.RequestHandler
import inject.Provider
import remotenotification.RegistrationCreateModel

class NotifierApiWrapper(private val notifierApiProvider: Provider<NotifierApi>) : RequestHandler {
    override fun execute5(url: String, headers: Map<String, String>, body: RegistrationCreateModel): Any? {
        // execute() blocks the calling thread and returns the Retrofit Response, not just the
        // body.
        return notifierApiProvider.get().post(url,headers,body).execute()
    }

}
