package app.userprofile.di

import apiconfig.FeatureChecker
import apiconfig.SncConfigManager
import app.network.BaseNetworkConfig
import app.profile.network.UserProfileApi
import app.retrofit.Logger
import app.retrofit2.RetrofitClientBuilder
import javax.inject.Provider
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The network build service of the user profile API, the key UserProfileApiFactory asks the network manager for:
 * the profile service's address from the configuration and JSON bodies.
 */
internal class UserProfileNetworkConfig(logger: Logger,
                                        private val apiConfigManager: SncConfigManager,
                                        featureManagerProvider: Provider<FeatureChecker>,
                                        private val gsonConverterFactory: GsonConverterFactory) : BaseNetworkConfig(logger, featureManagerProvider, apiConfigManager) {

    override fun configureExecutor(key: Int, retrofitBuilder: RetrofitClientBuilder) {
        retrofitBuilder.setBaseUrl(apiConfigManager.getUserProfileUrl())
        retrofitBuilder.addConverterFactory(gsonConverterFactory)
    }

    override fun getHandlerClass(key: Int): Class<out Any> {
        return UserProfileApi::class.java
    }
}
