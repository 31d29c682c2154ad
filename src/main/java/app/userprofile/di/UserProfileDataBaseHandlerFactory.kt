/*
 * A Dagger factory that exposes UserProfileDaoImpl by returning whatever its provider yields on
 * each get call.
 */
package app.userprofile.di

import analytics.GeniusModule
import dagger.internal.Factory
import javax.inject.Provider
import app.userprofile4.UserProfileDaoImpl

class UserProfileDataBaseHandlerFactory(
    private val module: GeniusModule,
    private val provider: Provider<UserProfileDaoImpl>,
) : Factory<UserProfileDaoImpl> {

    override fun get(): UserProfileDaoImpl {
        val instance = provider.get()
        return instance
    }
}
