/*
 * Supplies the tagging module's configuration: the user id, auth headers, the A/B-testing and
 * opt-in-popup flags, an opt-in link, and the eligibility check interval. Each value is read at
 * call time from the auth session, header builder, config manager, legal URL provider or feature
 * checker. Nothing is cached in this class except the Gson instance.
 */
package com.minonia.android.search.glue

import app.factory.TaggingConfiguration
import app.help.urls.LegalUrlProvider
import apiconfig.FeatureChecker
import apiconfig.SncConfigManager
import app.http2.AuthHeaderBuilder
import auth2.AuthSession
import com.google.gson.Gson
import com.minonia.android.util.Logger
import com.minonia.mobilecomponents.android.snc.model.config.Spm
import tagging.api.TaggingEnrollmentApi

class SearchConfigProvider(override val gson: Gson,
                           private val authenticationManager: AuthSession,
                           private val apiConfigManager: SncConfigManager,
                           private val featureMangerProvider: javax.inject.Provider<FeatureChecker>,
                           private val spmApiProvider: javax.inject.Provider<TaggingEnrollmentApi>,
                           private val requestHeaderBuilder: AuthHeaderBuilder,
                           private val localizedUriHelper: LegalUrlProvider,
                           private val log: Logger) : TaggingConfiguration {

    /**
     * A missing user id becomes an empty string, so callers always get a non-null value.
     */
    override fun getUserUid() = authenticationManager.getUserUid() ?: ""

    /**
     * These are recomputed through the header builder on every read and hold authentication
     * headers only.
     */
    override val headers: Map<String, String>
        get() = requestHeaderBuilder.buildAuthOnlyHeaders()

    override fun isABTestingEnabled(): Boolean = (featureMangerProvider.get()).isFeatureEnabled("abTestingEnabled")

    // First non-empty of: learn-more URL, localized privacy policy, configured privacy policy,
    // localized terms and conditions, configured terms and conditions
    override fun getOptInText(): String {
        // A candidate is used only when it is non-null and non-empty. For example, if the
        // learn-more URL is empty and the localized privacy URL is null, the configured privacy
        // policy URL is used when it is non-empty. If all five candidates fail, the result is an
        // empty string.
        return apiConfigManager.getSearchAndTagLearnMoreUrl().takeIf { it?.isNotEmpty() == true }
                ?: localizedUriHelper.privacyPolicyUrl?.takeIf { it.isNotEmpty() }
                ?: apiConfigManager.getUrls()?.getPrivacyPolicyUrl()?.takeIf { it.isNotEmpty() }
                ?: localizedUriHelper.termsAndConditionsUrl?.takeIf { it.isNotEmpty() }
                ?: apiConfigManager.getUrls()?.getTermsAndConditionsUrl()?.takeIf { it.isNotEmpty() }
                ?: ""
    }

    override fun isOptInPopupEnabled(): Boolean {
        return (featureMangerProvider.get()).isFeatureEnabled("taggingOptInPopup")
    }

    override fun getCheckIntervalSeconds(): Long {
        // The SPM config's interval is used when both the config and its value are present;
        // otherwise the Spm default applies.
        return apiConfigManager.getSpm()?.eligibilityCheckIntervalSeconds
                ?: Spm.DEFAULT_ELIGIBILITY_CHECK_INTERVAL_SECONDS
    }

}
