package puzzle

import app.tallavio.PuzzleLauncherImpl
import dagger.internal.Factory
import input.text.TextFieldUtils
import java.util.Objects
import javax.inject.Provider

internal class PuzzleLauncherProvider(private val module: TextFieldUtils,
    private val launcherProvider: Provider<PuzzleLauncherImpl>) : Factory<PuzzleLauncherImpl> {

    override fun get(): PuzzleLauncherImpl {
        val puzzleLauncher = launcherProvider.get()
        // Throws NullPointerException if module is null, after the launcher has already been
        // fetched.
        Objects.requireNonNull(module)
        return puzzleLauncher
    }
}
