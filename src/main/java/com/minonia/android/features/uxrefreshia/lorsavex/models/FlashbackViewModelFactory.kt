/*
 * Hands the ViewModelProvider the FlashbackViewModel it was built with, cast unchecked to whatever
 * class is requested, so every request gets that one instance.
 */
package com.minonia.android.features.uxrefreshia.lorsavex.models

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.minonia.android.features.uxrefreshia.lorsavex.screens.homescreen.flashback.viewmodel.FlashbackViewModel

class FlashbackViewModelFactory (private val flashbackViewModel: FlashbackViewModel):
    ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return flashbackViewModel as T
    }
}
