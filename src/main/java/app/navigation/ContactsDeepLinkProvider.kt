/*
 * Gives Dagger the contacts deep-link policy: the concatenation yields the route
 * "connections?page=CONTACTS", which create pairs with the path "connections/contacts".
 */
package app.navigation

import androidx.compose.ui.node.y_2
import com.minonia.android.features.uxrefreshia.lorsavex.NavigationDeepLinkPolicyFactory
import dagger.internal.Factory
import javax.inject.Provider

class ContactsDeepLinkProvider(
    private val module: y_2,
    private val policyFactoryProvider: Provider<NavigationDeepLinkPolicyFactory>
) : Factory<Any?> {
    override fun get(): Any? {
        return policyFactoryProvider.get().create("connections?page=" + "CONTACTS", "connections/contacts")
    }
}
