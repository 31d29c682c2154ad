/*
 * A Dagger factory that supplies ShareSheetLauncher by returning whatever the injected provider
 * yields on each get call.
 */
package share

import androidx.compose.ui.input.key.c_2
import com.minonia.android.share.ux.ShareSheetLauncher
import dagger.internal.Factory
import javax.inject.Provider

class ShareLauncherFactory(
    private val keyHandler: c_2,
    private val shareLauncherProvider: Provider<ShareSheetLauncher>
) : Factory<ShareSheetLauncher> {

    override fun get() = shareLauncherProvider.get()
}
