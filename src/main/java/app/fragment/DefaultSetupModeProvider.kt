/*
 * Supplies a NoOpSettingsAction on demand by delegating to an injected provider; the
 * SectionLabelFormatter argument is kept but never read.
 */
package app.fragment

import app.search2.SectionLabelFormatter
import dagger.internal.Factory
import javax.inject.Provider
import ui.settings.noop.NoOpSettingsAction

class DefaultSetupModeProvider constructor(
     private val setupConfig : SectionLabelFormatter,
    private  val defaultSetupModeHelperProvider: Provider<NoOpSettingsAction>
) : Factory<NoOpSettingsAction> {

    /**
     * Each call returns whatever the wrapped provider yields and adds no caching or scoping of its
     * own.
     */
    override fun get(): NoOpSettingsAction {
        return defaultSetupModeHelperProvider.get()
    }
}
