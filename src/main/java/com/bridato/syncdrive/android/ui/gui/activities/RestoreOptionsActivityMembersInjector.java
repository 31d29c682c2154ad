/*
 * Static setters that put seven collaborators into fields of a RestoreOptionsActivity, one plain
 * assignment each with no null check.
 */
package com.bridato.syncdrive.android.ui.gui.activities;

import com.bridato.syncdrive.android.model.util.SignatureVerifier;
import com.bridato.syncdrive.android.ui.util.AppLabelReplacer;
import com.minonia.android.util.Logger;
import app.fonts.FontNames;
import app.fonts.FontUtil;
import dagger.MembersInjector;
import app.analytics2.Analytics2;
import app.notification.NotificationFacade;

public final class RestoreOptionsActivityMembersInjector {
    /**
     * The Analytics2 instance ends up in the field restoreSessionManager, so search for uses by
     * field name, not by type name.
     */
    public static void injectRestoreSessionManager(RestoreOptionsActivity restoreOptionsActivity, Analytics2 analytics2) {
        restoreOptionsActivity.restoreSessionManager = analytics2;
    }

    /**
     * FontNames goes to typefaceLoader, while FontUtil below goes to the separate field
     * fontProvider.
     */
    public static void injectTypefaceLoader(RestoreOptionsActivity restoreOptionsActivity, FontNames fontNames) {
        restoreOptionsActivity.typefaceLoader = fontNames;
    }

    public static void injectFontProvider(RestoreOptionsActivity restoreOptionsActivity, FontUtil fontUtil) {
        restoreOptionsActivity.fontProvider = fontUtil;
    }

    public static void injectAppLogger(RestoreOptionsActivity restoreOptionsActivity, Logger logger) {
        restoreOptionsActivity.appLogger = logger;
    }

    /**
     * The SignatureVerifier is stored as signatureValidator.
     */
    public static void injectSignatureValidator(RestoreOptionsActivity restoreOptionsActivity, SignatureVerifier signatureVerifier) {
        restoreOptionsActivity.signatureValidator = signatureVerifier;
    }

    /**
     * The NotificationFacade is stored as eventTracker.
     */
    public static void injectEventTracker(RestoreOptionsActivity restoreOptionsActivity, NotificationFacade notificationFacade) {
        restoreOptionsActivity.eventTracker = notificationFacade;
    }

    /**
     * The AppLabelReplacer is stored as stringProvider.
     */
    public static void injectStringProvider(RestoreOptionsActivity restoreOptionsActivity, AppLabelReplacer appLabelReplacer) {
        restoreOptionsActivity.stringProvider = appLabelReplacer;
    }
}
