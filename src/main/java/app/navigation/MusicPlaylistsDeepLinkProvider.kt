/*
 * Gives Dagger the playlists deep-link policy; the route concatenates to "audio?page=PLAYLISTS",
 * while the path uses the "music" prefix, "music/playlists".
 */
package app.navigation

import androidx.compose.ui.node.y_2
import com.minonia.android.features.uxrefreshia.lorsavex.NavigationDeepLinkPolicyFactory
import dagger.internal.Factory
import javax.inject.Provider

class MusicPlaylistsDeepLinkProvider(
    private val module: y_2,
    private val policyFactoryProvider: Provider<NavigationDeepLinkPolicyFactory>
) : Factory<Any?> {
    override fun get(): Any? {
        return policyFactoryProvider.get().create("audio?page=" + "PLAYLISTS", "music/playlists")
    }
}
