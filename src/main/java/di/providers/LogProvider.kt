/*
 * Forwards the LogImpl from logProvider unchanged, so this binding yields exactly what the
 * underlying provider gives on each get().
 */
package di.providers

import com.bridato.syncdrive.android.model.util.LogImpl
import dagger.internal.Factory
import input.text.TextFieldUtils
import javax.inject.Provider

class LogProvider(
    private val module: TextFieldUtils,
    private val logProvider: Provider<LogImpl>
) : Factory<LogImpl> {

    override fun get(): LogImpl {
        val log = logProvider.get()
        return log
    }
}
