/*
 * Dagger factory whose get() asks the injected policy factory for a new deep-link policy, passing
 * "trash" as both arguments on every call.
 */
package app.navigation

import androidx.compose.ui.node.y_2
import com.minonia.android.features.uxrefreshia.lorsavex.NavigationDeepLinkPolicyFactory
import dagger.internal.Factory
import javax.inject.Provider

class TrashNavigationProvider(private val navigationHost: y_2, private val policyFactoryProvider: Provider<NavigationDeepLinkPolicyFactory>) : Factory<Any>
{
    override fun get() : Any=
        policyFactoryProvider.get().create("trash", "trash")
}
