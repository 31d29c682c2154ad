/*
 * Operations the settings screen invokes on its presenter; attachView comes first, and free
 * releases what it attached.
 */
package com.minonia.android.tagging.spm.presenters

import com.minonia.android.tagging.spm.model.OptInViewModel
import app.tagging.ui.TaggingScreen

interface TaggingSettingPresenterContract {

    fun onMoreInfoClick()

    fun attachView(activity: TaggingScreen, optInViewModel: OptInViewModel?)

    fun onTagSwitchChanged(enabled: Boolean)

    fun free()

    fun refreshSwitches()

    fun refreshOptInStatus()
}
