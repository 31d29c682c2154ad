package actionmodels

import androidx.annotation.DrawableRes
import com.minonia.mobilecomponents.android.common.ux.capabilities.NavigationBarPlacement
import listitems.SourcedItem

/**
 * What a top-bar action shows and does: its title, its icon (tinted when applyTint is set), the
 * edge of the bar it sits at, the capabilities it identifies, and the callback run with the
 * clicked item.
 */
class ItemSource(
    val title: String,
    @DrawableRes val iconRes: Int,
    val applyTint: Boolean,
    val navigationBarPlacement: NavigationBarPlacement,
    val identifyingCapabilities: String,
    val onClick: (SourcedItem) -> Unit
)
