/*
 * Builds a SettingsViewModel from the given resources and feature-checker provider. create ignores
 * modelClass, so this factory must only be asked for SettingsViewModel.
 */
package app.settings

import android.content.res.Resources
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import apiconfig.FeatureChecker
import javax.inject.Provider

class SettingsViewModelFactory(
    private val resources: Resources,
    private val featureManagerProvider: Provider<FeatureChecker>
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return SettingsViewModel(resources, featureManagerProvider) as T
    }
}
