/*
 * Turns configuration into a Boolean for Dagger: each get() reads stories.date.check.disable from
 * the provided ConfigProperties, passing false as the fallback value to getBoolean.
 */
package stories.di

import apiconfig.ConfigProperties
import input.text.TextFieldUtils
import java.util.Objects
import javax.inject.Provider
import dagger.internal.Factory

class StoriesDateCheckProvider(
    private val module: TextFieldUtils,
    private val provider: Provider<ConfigProperties>
) : Factory<Boolean?> {

    override fun get(): Boolean {
        val debugProperties: ConfigProperties =
            provider.get()
        Objects.requireNonNull(
            module)
        return debugProperties.getBoolean("stories.date.check.disable", false)
    }
}
