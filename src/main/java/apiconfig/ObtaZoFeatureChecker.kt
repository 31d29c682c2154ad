/*
 * Extends FeatureChecker with a family-share eligibility check. The check joins the obtaZoEnabled
 * flag with whether the sign-up object's existing feature is shareable. The other checks come
 * unchanged from the parent.
 */
package apiconfig

import app.analytics5.AnalyticsInboxManager
import app.featureflags.FeatureFlags
import javax.inject.Provider
import clock.TextComparator
import com.bridato.syncdrive.android.model.nab.model.SignUpObject
import com.bridato.syncdrive.android.model.nab.utils.VzNabUtil

class ObtaZoFeatureChecker internal constructor(
    apiConfigManager:  SncConfigManager,
    textUtils: TextComparator,
    featureFlagProvider: Provider<FeatureFlags>,
    analyticsInboxManager: AnalyticsInboxManager,
    nabUtil: VzNabUtil
): FeatureChecker(apiConfigManager, textUtils, featureFlagProvider, analyticsInboxManager) {

    // Family Share: Feature eligibility
    fun isObtaZoEligible(signUpObject: SignUpObject?) = signUpObject?.let {
        // A null signUpObject or a null existingFeature gives false. The flag is read first, so a
        // disabled flag returns false before the feature is inspected.
        val feature = signUpObject.existingFeature
        isFeatureEnabled("obtaZoEnabled") && feature != null && feature.isShareable
    } ?: false
}
