/*
 * Holds two lazily created LiveData flags that tell the home screen whether to show the initial
 * sync alert and the stories location reminder; each setter assigns its flag directly.
 */
package com.minonia.android.features.uxrefreshia.lorsavex.homescreen

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.minonia.android.util.Logger

open class HomeScreenViewModel(private val log: Logger) : ViewModel() {

    val displayInitialSyncAlert: MutableLiveData<Boolean> by lazy { MutableLiveData<Boolean>() } // TODO see if you can make this private
    /**
     * Assigning value must happen on the main thread.
     */
    fun setInitialSyncAlertVisible(isVisible: Boolean) {
        displayInitialSyncAlert.value = isVisible
    }

    val displayStoriesLocationReminder: MutableLiveData<Boolean> by lazy { MutableLiveData<Boolean>() }
    fun setStoriesLocationReminderVisible(isVisible: Boolean) {
        displayStoriesLocationReminder.value = isVisible
    }

}
