/*
 * Supplies AppFeedbackApi by asking the NetworkManager, fetched from its provider on each get(),
 * for a Retrofit API under a fixed integer key.
 */
package di.providers

import com.bridato.syncdrive.android.network.interfaces.appfeedback.AppFeedbackApi
import com.minonia.android.network.NetworkManager
import dagger.internal.Factory
import input.text.TextFieldUtils
import javax.inject.Provider

class AppFeedbackApiProvider(
    private val module: TextFieldUtils,
    private val networkManagerProvider: Provider<NetworkManager>
) : Factory<AppFeedbackApi> {

    override fun get(): AppFeedbackApi {
        val networkManager = networkManagerProvider.get()
        // The cast is unchecked at compile time; a result of another type throws
        // ClassCastException here.
        val retrofitApi =
            networkManager.getOrCreateRetrofitApi(318767104) as AppFeedbackApi
        return retrofitApi
    }
}
