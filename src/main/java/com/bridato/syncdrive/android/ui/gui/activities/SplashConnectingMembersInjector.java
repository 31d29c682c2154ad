/*
 * Static setters that write SplashConnectingActivity's collaborators into its fields: intent
 * handler, auth controller, authentication storage, device info and storage handler. Each is a
 * plain assignment with no null check. SplashConnectingCallback.handleError reads
 * authenticationStorage through the field set here, so it must hold a value before that callback
 * runs with a null exception.
 */
package com.bridato.syncdrive.android.ui.gui.activities;

import dagger.MembersInjector;
import endpoint.DeviceInfo;
import app.activity2.ActivityIntentHandler;
import offlinemode.auth.AuthController;
import com.bridato.syncdrive.android.model.util.AuthenticationStorage;
import com.minonia.mobilecomponents.android.storage.StorageHandler;

public final class SplashConnectingMembersInjector {

    public static void injectActivityIntentHandler(final SplashConnectingActivity activity, final ActivityIntentHandler activityIntentHandler) {
        activity.activityIntentHandler = activityIntentHandler;
    }

    public static void injectAuthController(final SplashConnectingActivity activity, final AuthController authController) {
        activity.authController = authController;
    }

    public static void injectAuthenticationStorage(final SplashConnectingActivity activity, final AuthenticationStorage authenticationStorage) {
        // This is the storage whose isAuthenticated answer lets a null error count as success.
        activity.authenticationStorage = authenticationStorage;
    }

    public static void injectDeviceInfo(final SplashConnectingActivity activity, final DeviceInfo deviceInfo) {
        activity.deviceInfo = deviceInfo;
    }

    public static void injectStorageHandler(final SplashConnectingActivity activity, final StorageHandler storageHandler) {
        activity.storageHandler = storageHandler;
    }
}
