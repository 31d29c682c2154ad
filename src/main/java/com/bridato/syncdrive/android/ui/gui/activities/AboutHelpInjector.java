/*
 * Static setters that hand dependencies to AboutActivity and HelpActivity by writing straight into
 * their fields. Each of the three fields has two setters that do the same write: a and
 * injectAboutSettings set featureFlags, c and injectAboutProvider set feedbackLauncher, and b and
 * injectHelpQueue set helpUrlProvider.
 */
package com.bridato.syncdrive.android.ui.gui.activities;

import app.help.urls.LegalUrlProvider;
import apiconfig.FeatureChecker;
import app.singleton2.TermsOfServicesManager;

public final class AboutHelpInjector {
    public static void a(final AboutActivity target, final FeatureChecker object) {
        target.featureFlags = object;
    }

    public static void b(final HelpActivity target, final LegalUrlProvider object) {
        target.helpUrlProvider = object;
    }

    public static void c(final AboutActivity target, final TermsOfServicesManager object) {
        target.feedbackLauncher = object;
    }

    public static void injectAboutSettings(final AboutActivity target, final FeatureChecker object) {
        target.featureFlags = object;
    }

    public static void injectAboutProvider(final AboutActivity target, final TermsOfServicesManager object) {
        target.feedbackLauncher = object;
    }

    public static void injectHelpQueue(final HelpActivity target, final LegalUrlProvider object) {
        target.helpUrlProvider = object;
    }
}
