/*
 * Gives Dagger the deep-link policy for the file manager, handing the shared policy factory the
 * "file_manager" route and the "allfiles" path.
 */
package app.navigation

import androidx.compose.ui.node.y_2
import com.minonia.android.features.uxrefreshia.lorsavex.NavigationDeepLinkPolicyFactory
import dagger.internal.Factory
import javax.inject.Provider

class AllFilesDeepLinkProvider(
    private val module: y_2,
    private val policyFactoryProvider: Provider<NavigationDeepLinkPolicyFactory>
) : Factory<Any?> {
    override fun get(): Any? {
        return policyFactoryProvider.get().create("file_manager", "allfiles")
    }
}
