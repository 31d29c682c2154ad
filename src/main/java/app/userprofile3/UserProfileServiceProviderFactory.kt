/*
 * A Dagger factory that returns the adapter from its provider on each get call, first throwing
 * NullPointerException if module is null.
 */
package app.userprofile3

import com.google.common.base.l_2
import com.minonia.android.userprofilesdk.UserProfileServiceAdapter
import dagger.internal.Factory
import java.util.Objects
import javax.inject.Provider

class UserProfileServiceProviderFactory(
    private val module: l_2,
    private val providerFactory: Provider<UserProfileServiceAdapter>
) : Factory<Any> {

    override fun get(): Any {
        val adapter = providerFactory.get()
        Objects.requireNonNull(module)
        return adapter
    }
}
