/*
 * A Dagger factory that constructs a new UserProfileDbHelper on each get call, using the Context
 * and Logger obtained from their providers at that moment.
 */
package app.userprofile.di

import android.content.Context
import analytics.GeniusModule
import dagger.internal.Factory
import javax.inject.Provider
import app.userprofile4.UserProfileDbHelper
import com.minonia.android.util.Logger

class UserProfileStorageFactory(
    private val module: GeniusModule,
    private val contextProvider: Provider<Context>,
    private val logProvider: Provider<Logger>,
) : Factory<UserProfileDbHelper> {

    override fun get(): UserProfileDbHelper {
        val context = contextProvider.get()
        val log = logProvider.get()
        val instance = UserProfileDbHelper(context, log)
        return instance
    }
}
