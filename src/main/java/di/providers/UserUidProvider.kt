/*
 * Injects the current user uid as a plain String read from AuthSession on each get().
 */
package di.providers

import auth2.AuthSession
import dagger.internal.Factory
import input.text.TextFieldUtils
import javax.inject.Provider

class UserUidProvider(
    private val module: TextFieldUtils,
    private val authenticationManagerProvider: Provider<AuthSession>
) : Factory<String> {

    override fun get(): String {
        val authenticationManager = authenticationManagerProvider.get()
        // A null userUid becomes an empty string, so the injected value is never null.
        return authenticationManager.userUid ?: ""
    }
}
