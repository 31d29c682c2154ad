package share

import androidx.compose.ui.input.key.c_2
import com.minonia.android.share.ux.ShareSheetLauncher
import n50.d_2
import q50.a_2

class ShareLauncherFactory(
    private val keyHandler: c_2,
    private val shareLauncherProvider: a_2<ShareSheetLauncher>
) : d_2 {

    /**
     * Each call goes straight to the provider; nothing is cached here.
     */
    override fun get() = shareLauncherProvider.get()
}
