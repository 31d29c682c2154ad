/*
 * Static setters that fill the four dependency fields of TermsAndConditionsFragment, one per
 * method, by plain assignment with no null checks. The fragment's view and click code reads the
 * text helper, listener and presenter set here.
 */
package com.bridato.syncdrive.android.ui.gui.fragments;

import com.bridato.syncdrive.android.ui.nab.util.ActivityLauncher;

import dagger.MembersInjector;
import terms.TermsListener;
import app.singleton2.TermsOfServicesManager;
import app.ui.LinkTextHelper;

public final class TermsAndConditionsFragmentMembersInjector {

    public static void injectActivityLauncher(TermsAndConditionsFragment instance, ActivityLauncher activityLauncher) {
        instance.activityLauncher = activityLauncher;
    }

    public static void injectTermsListener(TermsAndConditionsFragment instance, TermsListener termsListener) {
        instance.termsListener = termsListener;
    }

    /**
     * Has to run before onCreateView, which calls enableLinks and applySpans on this helper.
     */
    public static void injectTermsTextHelper(TermsAndConditionsFragment instance, LinkTextHelper termsTextHelper) {
        instance.termsTextHelper = termsTextHelper;
    }

    public static void injectTermsPresenter(TermsAndConditionsFragment instance, TermsOfServicesManager termsPresenter) {
        instance.termsPresenter = termsPresenter;
    }
}
