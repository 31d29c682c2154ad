/*
 * Builds MusicApi clients through Retrofit. Each create call builds its own OkHttp client with
 * 30-second timeouts and a logging interceptor. It then wraps that client in a Retrofit builder
 * with a Gson converter and a base URL taken from the injected credentials, and creates the API
 * proxy. Nothing is cached between calls.
 */
package app.di.factory

import app.api.ApiCredentials
import app.api.MusicApi
import com.minonia.android.util.Logger
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

class SpotifyApiFactory(
    private val log: Logger,
    private val spotifyConfiguration: ApiCredentials
) {

    private val tag = SpotifyApiFactory::class.java.simpleName

    private fun createHttpClient() =
        OkHttpClient.Builder()
            .addInterceptor(
                HttpLoggingInterceptor { log.d(tag, it) }.also {
                    // BASIC logs only request and response lines, without headers or bodies,
                    // through the debug logger under this class's simple name.
                    it.level = HttpLoggingInterceptor.Level.BASIC
                }
            )
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .build()

    /**
     * toHttpUrl throws IllegalArgumentException for a string that is not a valid http or https
     * URL, so a bad value fails here.
     */
    private fun createRetrofitBuilder(client: OkHttpClient, baseUrl: String) =
        Retrofit.Builder()
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .baseUrl(baseUrl.toHttpUrl())

    fun createApi(): MusicApi =
        createRetrofitBuilder(createHttpClient(),
            spotifyConfiguration.baseUrl).build().create(MusicApi::class.java)

    fun createSecondaryApi(): MusicApi =
        createRetrofitBuilder(createHttpClient(),
            spotifyConfiguration.accessToken).build().create(MusicApi::class.java)
}
