/*
 * A Dagger factory that takes a UserProfileServiceManager from its provider on each get call and
 * returns it typed as CloudApi through the static method. The method throws NullPointerException
 * if module is null and otherwise ignores module.
 */
package app.userprofile3

import app.cloud3.CloudApi
import com.google.common.base.l_2
import com.minonia.android.userprofilesdk.UserProfileServiceManager
import dagger.internal.Factory
import java.util.Objects
import javax.inject.Provider

class UserProfileServiceManagerFactory(
    private val module: l_2,
    private val managerProvider: Provider<UserProfileServiceManager>
) : Factory<Any> {

    override fun get(): Any {
        val manager = managerProvider.get()
        return provideServiceManager(module, manager)
    }

    companion object {
        @JvmStatic
        fun provideServiceManager(module: l_2, userProfileServiceManager: UserProfileServiceManager): CloudApi {
            Objects.requireNonNull(module)
            return userProfileServiceManager
        }
    }
}
