/*
 * One call copies seven collaborators into fields of RestoreOptionsActivity, and no argument is
 * checked for null.
 */
package com.bridato.syncdrive.android.ui.gui.activities;

import app.analytics2.Analytics2;
import app.fonts.FontNames;
import app.fonts.FontUtil;
import app.notification.NotificationFacade;
import com.bridato.syncdrive.android.model.util.SignatureVerifier;
import com.bridato.syncdrive.android.ui.util.AppLabelReplacer;
import com.minonia.android.util.Logger;

/**
 * Static setters for the package-private fields of RestoreOptionsActivity that its injector fills.
 */
public final class RestoreOptionsActivityFieldInjector {

    private RestoreOptionsActivityFieldInjector() {
    }

    /**
     * Each argument is stored under its parameter's name, not its type's name; for example, the
     * Analytics2 goes to restoreSessionManager and the NotificationFacade goes to eventTracker.
     */
    public static void inject(final RestoreOptionsActivity activity, final Analytics2 restoreSessionManager, final Logger appLogger,
                              final AppLabelReplacer stringProvider, final SignatureVerifier signatureValidator,
                              final NotificationFacade eventTracker, final FontUtil fontProvider, final FontNames typefaceLoader) {
        activity.restoreSessionManager = restoreSessionManager;
        activity.appLogger = appLogger;
        activity.stringProvider = stringProvider;
        activity.signatureValidator = signatureValidator;
        activity.eventTracker = eventTracker;
        activity.fontProvider = fontProvider;
        activity.typefaceLoader = typefaceLoader;
    }
}
