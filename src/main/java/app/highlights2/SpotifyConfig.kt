package app.highlights2

import android.content.res.Resources
import app.api.ApiCredentials
import com.minonia.pcloud.android.syncdrive.R

/**
 * Every value is read from string resources on each call. Nothing is cached, and the current
 * resource configuration always applies.
 */
class SpotifyConfig(private val resources: Resources) : ApiCredentials {
    override fun getClientId(): String {
        return resources.getString(R.string.spotify_client_id)
    }

    override fun getClientSecret(): String {
        return resources.getString(R.string.spotify_client_secret)
    }

    override fun getAccessToken(): String {
        return resources.getString(R.string.spotify_client_web_api_url)
    }

    override fun getBaseUrl(): String {
        return resources.getString(R.string.spotify_client_auth_url)
    }
}
