/*
 * Supplies API credentials from string resources, reading the resource again on each property
 * access instead of caching it; a missing resource makes getString throw.
 */
package app.highlights2

import android.content.res.Resources
import app.api.ApiCredentials
import com.minonia.pcloud.android.syncdrive.R

class SpotifyConfig(private val resources: Resources) : ApiCredentials {
    override val clientId: String get() {
        return resources.getString(R.string.spotify_client_id)
    }

    override val clientSecret: String get() {
        return resources.getString(R.string.spotify_client_secret)
    }

    override val accessToken: String get() {
        return resources.getString(R.string.spotify_client_web_api_url)
    }

    override val baseUrl: String get() {
        return resources.getString(R.string.spotify_client_auth_url)
    }
}
