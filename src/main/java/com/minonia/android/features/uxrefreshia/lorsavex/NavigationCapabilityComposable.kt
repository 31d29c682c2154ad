/*
 * A ToggleItem whose content is the mini player; its toggled LiveData starts false and changes
 * only through setToggled.
 */
package com.minonia.android.features.uxrefreshia.lorsavex

import androidx.compose.runtime.Composable
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.minonia.android.features.uxrefreshia.lorsavex.music.miniplayer.MiniPlayerComposable
import listitems.ToggleItem

class NavigationCapabilityComposable : ToggleItem {

    private val presentingBottomBannerViewValue by lazy {
        MutableLiveData(false)
    }

    @Composable
    override fun RenderContent() {
        MiniPlayerComposable()
    }

    override val toggled: LiveData<Boolean>
        get() = presentingBottomBannerViewValue

    override fun setToggled(isToggled: Boolean) {
        // Assigning value is a main-thread call for MutableLiveData; observers get the new flag.
        presentingBottomBannerViewValue.value = isToggled
    }
}
