/*
 * Gives Dagger the songs deep-link policy; the route becomes "audio?page=SONG" (singular key), and
 * two paths follow it, "music" and "music/songs".
 */
package app.navigation

import androidx.compose.ui.node.y_2
import com.minonia.android.features.uxrefreshia.lorsavex.NavigationDeepLinkPolicyFactory
import dagger.internal.Factory
import javax.inject.Provider

class MusicSongsDeepLinkProvider(
    private val module: y_2,
    private val policyFactoryProvider: Provider<NavigationDeepLinkPolicyFactory>
) : Factory<Any?> {
    override fun get(): Any? {
        return policyFactoryProvider.get().create("audio?page=" + "SONG", "music", "music/songs")
    }
}
