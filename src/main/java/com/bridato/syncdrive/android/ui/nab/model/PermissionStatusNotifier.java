package com.bridato.syncdrive.android.ui.nab.model;

import app.permission2.PermissionListener;

/**
 * A service that reports permission statuses.
 */
public interface PermissionStatusNotifier {
    /**
     * Register a listener for permission status changes.
     *
     * @param listener a listener to get permission status changes.
     */
    void registerPermissionStatusListener(PermissionListener listener);
}
