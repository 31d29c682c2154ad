/*
 * Builds a SettingsFragment2's presenter and dialog factory from the application component. A
 * SettingsModelImpl is made from the log, private-folder authorizer and preferences providers. It
 * is then combined in a SettingsPresenter with the constructor's settingsView and a settings
 * navigator.
 */
package com.minonia.android.ui.application

import dagger.android.AndroidInjector
import app.privatefolder.settings.SettingsModelImpl
import settingspresenter.SettingsPresenter
import app.settings.ui.SettingsFragment2

import java.util.Objects

internal class SettingsViewMembersInjector(
    private val component: ApplicationComponentImpl,
    private val activity: androidx.activity.m_2,
    private val settingsView: SettingsFragment2
) : AndroidInjector<Any> {
    @Suppress("UNCHECKED_CAST")
    override fun inject(instance: Any) {
        val target = instance as SettingsFragment2
        // A null activity throws NullPointerException here, before the model is built.
        Objects.requireNonNull(activity)
        val settingsModel = SettingsModelImpl(
            component.logProvider.get(),
            component.privateFolderAuthorizerProvider.get(),
            component.preferencesProvider2.get()
        )
        Objects.requireNonNull(activity)
        // The presenter takes the constructor's settingsView, not the injected target.
        target.settingsPresentable = SettingsPresenter(settingsView,
            settingsModel,
            component.settingsNavigatorProvider.get())
        target.dialogFactory = component.dialogHelperProvider2.get()
    }
}
