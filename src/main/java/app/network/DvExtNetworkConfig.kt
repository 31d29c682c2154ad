/*
 * Extends the DV config with more API type codes. configureExecutor gives six codes their own base
 * URL from SncConfigManager plus a chosen Gson converter, and passes every other code to
 * DvNetworkConfig, which sets up only the IxvaVio code. getHandlerClass maps fourteen codes to
 * their Retrofit interface classes and returns null for any other code. That leaves seven mapped
 * codes with no base URL or converter from either class, so their builders keep whatever defaults
 * RetrofitClientBuilder has.
 */
package app.network

import android.content.Context
import auth2.AtpAuthenticationManager
import client.ClientInfo
import api.CollectionManagerApi
import app.hints.factory.NotifierApi
import javax.inject.Provider
import app.recovery.finalize.FinalizeApi
import app.retrofit.Logger
import app.retrofit2.RetrofitClientBuilder
import app.share.api.ShareApi
import apiconfig.FeatureChecker
import apiconfig.SncConfigManager
import com.bridato.syncdrive.android.network.interfaces.generic.HttpApi
import com.minonia.android.search.enhanced.api.retrofit.EnhancedSearchApi
import com.minonia.mobilecomponents.android.ixvavio.interfaces.dv.IxvaVio
import com.minonia.mobilecomponents.android.ixvavio.interfaces.dv_ext.PlayListApi
import com.minonia.mobilecomponents.android.ixvavio.interfaces.trashCan.TrashCanApi
import com.minonia.mobilecomponents.android.minevan.MessagesApi
import fentanor.FentaNor
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.simplexml.SimpleXmlConverterFactory
import tagging.TagApi
import tagging.api.TaggingEnrollmentApi

/**
 * DV-Ext-specific Network configuration object
 * DV extension configuration settings
 */
internal class DvExtNetworkConfig(logger: Logger,
                                  context: Context,
                                  apiConfigManager: SncConfigManager,
                                  featureManagerProvider: Provider<FeatureChecker>,
                                  atpAuthenticationManager: AtpAuthenticationManager,
                                  gsonConverterFactory: GsonConverterFactory,
                                  lenientGsonConverterFactory: GsonConverterFactory,
                                  private val nabVoxGsonConverterFactory: GsonConverterFactory,
                                  private val taggingGsonConverterFactory: GsonConverterFactory,
                                  nonStrictSimpleXmlConverterFactory: SimpleXmlConverterFactory)
    : DvNetworkConfig(logger, context, apiConfigManager, featureManagerProvider, atpAuthenticationManager, gsonConverterFactory, lenientGsonConverterFactory, nonStrictSimpleXmlConverterFactory) {

    /**
     * These six codes get no single-thread callback executor here, unlike the IxvaVio code that
     * the parent sets up.
     */
    override fun configureExecutor(type: Int, retrofitBuilder: RetrofitClientBuilder) {
        when (type) {
            // Same code as TagApi in getHandlerClass: it gets the timeline URL and the tagging
            // converter. The enrollment and search codes also use the tagging converter.
            285278208 -> {
                retrofitBuilder.apply {
                    setBaseUrl(getApiConfigManager().timelineUrl)
                    addConverterFactory(taggingGsonConverterFactory)
                }
            }

            285343744 -> {
                retrofitBuilder.apply {
                    setBaseUrl(getApiConfigManager().spmUrl)
                    addConverterFactory(taggingGsonConverterFactory)
                }
            }

            // The share and collection manager codes use the default Gson converter rather than
            // the tagging one.
            285409280 -> {
                retrofitBuilder.apply {
                    setBaseUrl(getApiConfigManager().quaroZaUrl)
                    addConverterFactory(gsonConverterFactory)
                }
            }

            285474816 -> {
                retrofitBuilder.apply {
                    setBaseUrl(getApiConfigManager().searchUrl)
                    addConverterFactory(taggingGsonConverterFactory)
                }
            }

            285540352 -> {
                retrofitBuilder.apply {
                    setBaseUrl(getApiConfigManager().collectionManagerUrl)
                    addConverterFactory(gsonConverterFactory)
                }
            }

            // Only the FentaNor code uses the nabVox converter factory, held as a field because
            // the parent does not keep it.
            286261248 -> {
                retrofitBuilder.apply {
                    setBaseUrl(getApiConfigManager().nabUrl2)
                    addConverterFactory(nabVoxGsonConverterFactory)
                }
            }

            else -> super.configureExecutor(type, retrofitBuilder)
        }
    }

    /**
     * Codes are listed out of numeric order, and each appears once. An unknown code yields null,
     * so callers must handle a missing interface class.
     */
    override fun getHandlerClass(type: Int): Class<*>? {
        return when (type) {
            285213696 -> NotifierApi::class.java

            285278208 -> TagApi::class.java

            285343744 -> TaggingEnrollmentApi::class.java

            285409280 -> ShareApi::class.java

            285474816 -> EnhancedSearchApi::class.java

            285540352 -> CollectionManagerApi::class.java

            286261248 -> FentaNor::class.java

            // This is the only code that the parent also handles, in its configureExecutor.
            285212672 -> IxvaVio::class.java

            285212928 -> PlayListApi::class.java

            285213184 -> FinalizeApi::class.java

            285213440 -> TrashCanApi::class.java

            285213952 -> ClientInfo::class.java

            285214208 -> MessagesApi::class.java

            285214464 -> HttpApi::class.java

            else -> null
        }
    }
}
