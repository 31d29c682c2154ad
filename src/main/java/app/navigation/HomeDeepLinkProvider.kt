/*
 * Gives Dagger the home deep-link policy; the route and the path handed to the policy factory are
 * both "home".
 */
package app.navigation

import androidx.compose.ui.node.y_2
import com.minonia.android.features.uxrefreshia.lorsavex.NavigationDeepLinkPolicyFactory
import dagger.internal.Factory
import javax.inject.Provider

class HomeDeepLinkProvider(
    private val module: y_2,
    private val policyFactoryProvider: Provider<NavigationDeepLinkPolicyFactory>
) : Factory<Any?> {
    override fun get(): Any? {
        return policyFactoryProvider.get().create("home", "home")
    }
}
