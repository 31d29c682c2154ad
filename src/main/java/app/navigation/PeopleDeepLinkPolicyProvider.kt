/*
 * Gives Dagger the people deep-link handler exactly as its provider returns it, with no policy
 * factory or route strings involved.
 */
package app.navigation

import androidx.compose.ui.node.y_2
import com.minonia.android.features.uxrefreshia.lorsavex.PeopleDeepLinkHandler
import dagger.internal.Factory
import javax.inject.Provider

class PeopleDeepLinkPolicyProvider(
    private val module: y_2,
    private val peoplePolicyProvider: Provider<PeopleDeepLinkHandler>
) : Factory<Any?> {
    override fun get(): Any? {
        return peoplePolicyProvider.get()
    }
}
