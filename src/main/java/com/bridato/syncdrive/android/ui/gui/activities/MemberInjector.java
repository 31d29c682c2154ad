/*
 * Static setters that each store one argument in a single field of CreateSlideshowActivity or
 * RestoreActivity, with no check and no other effect. a, d, e, f and o fill
 * CreateSlideshowActivity; b, c and g through n fill RestoreActivity. The setters share no state
 * and do not depend on each other, so their call order does not matter; what matters is that each
 * runs before the target reads the field it sets. Several field names do not match the type stored
 * in them, so trace uses by type rather than by name.
 */
package com.bridato.syncdrive.android.ui.gui.activities;

import com.bridato.syncdrive.android.model.util.SignatureVerifier;
import com.bridato.syncdrive.android.ui.cast.CastManager;
import com.bridato.syncdrive.android.ui.cast.CastPresenter;
import com.bridato.syncdrive.android.ui.cast.SlideshowManager;
import com.bridato.syncdrive.android.ui.util.UiUtils;
import com.minonia.android.features.restore.RestoreScannerManager;
import app.analytics2.Analytics2;
import app.autorestore.AutoRestoreService;
import app.notification.NotificationFacade;
import app.search.session.SearchSession;
import app.toast.ToastHelper;
import app.ui.LinkTextHelper;
import permission.PermissionManager;
import preferences.PreferenceStore;

public final class MemberInjector {
    public static void a(final CreateSlideshowActivity target, final UiUtils object) {
        target.viewHelper = object;
    }

    /**
     * The field named restoreSessionManager receives an Analytics2 instance.
     */
    public static void b(final RestoreActivity target, final Analytics2 object) {
        target.restoreSessionManager = object;
    }

    /**
     * The field named restoreController receives an AutoRestoreService.
     */
    public static void c(final RestoreActivity target, final AutoRestoreService object) {
        target.restoreController = object;
    }

    public static void d(final CreateSlideshowActivity target, final CastPresenter object) {
        target.castTriggerHandler = object;
    }

    public static void e(final CreateSlideshowActivity target, final CastManager object) {
        target.castManager = object;
    }

    public static void f(final CreateSlideshowActivity target, final SlideshowManager object) {
        target.slideshowPresenter = object;
    }

    /**
     * The provider is stored unchecked and typed only as javax.inject.Provider.
     */
    public static void g(final RestoreActivity target, final javax.inject.Provider object) {
        target.restoreScanProvider = object;
    }

    public static void h(final RestoreActivity target, final SignatureVerifier object) {
        target.signatureValidator = object;
    }

    public static void i(final RestoreActivity target, final PermissionManager object) {
        target.permissionHelper = object;
    }

    public static void j(final RestoreActivity target, final PreferenceStore object) {
        target.appStateStore = object;
    }

    public static void k(final RestoreActivity target, final RestoreScannerManager object) {
        target.restoreScanner = object;
    }

    public static void l(final RestoreActivity target, final ToastHelper object) {
        target.toastFactory = object;
    }

    public static void m(final RestoreActivity target, final NotificationFacade object) {
        // The field named eventTracker receives a NotificationFacade.
        target.eventTracker = object;
    }

    public static void n(final RestoreActivity target, final SearchSession object) {
        // The field named roamingManager receives a SearchSession.
        target.roamingManager = object;
    }

    public static void o(final CreateSlideshowActivity target, final LinkTextHelper object) {
        target.textFormatter = object;
    }
}
