/*
 * Reports the puzzle check as enabled from the feature checker's isTallaVioEnabled flag, fetching
 * the checker from its provider on every call.
 */
package app.di3

import apiconfig.FeatureChecker
import javax.inject.Provider

class FeatureManagerCheck(private val featureManagerProvider: Provider<FeatureChecker>) :
    PuzzleEnabledCheck {
    override fun isEnabled(): Boolean {
        return featureManagerProvider.get().isTallaVioEnabled()
    }
}
