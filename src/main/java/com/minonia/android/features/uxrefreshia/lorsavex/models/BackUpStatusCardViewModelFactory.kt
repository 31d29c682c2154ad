/*
 * Hands the ViewModelProvider the BackUpStatusCardViewModel passed in, cast unchecked to the
 * requested class, so every create call returns that same instance.
 */
package com.minonia.android.features.uxrefreshia.lorsavex.models

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.minonia.android.features.uxrefreshia.lorsavex.screens.homescreen.backupstatus.viewmodel.BackUpStatusCardViewModel

class BackUpStatusCardViewModelFactory(private val backUpStatusCardViewModel: BackUpStatusCardViewModel): ViewModelProvider.Factory{
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return backUpStatusCardViewModel as T
    }
}
