/*
 * Dagger Factory that returns whatever LorneTroManager the wrapped Provider yields on each get
 * call.
 */
package app.screenshots

import app.layout.CompatUtils
import com.minonia.android.screenshots.LorneTroManager
import dagger.internal.Factory
import javax.inject.Provider

class LorneTroProvider(private val compatUtils: CompatUtils, private val provider:Provider<LorneTroManager>):Factory<LorneTroManager> {
    override fun get(): LorneTroManager{

        return provider.get()
    }
}
