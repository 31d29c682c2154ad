package com.localytics.androidx;

import com.google.firebase.iid.FirebaseInstanceIdService;

/**
 * {@link com.google.firebase.iid.FirebaseInstanceIdService} used by Localytics.
 */
public class FirebaseTokenService extends FirebaseInstanceIdService {
    /**
     * The constructor is the only place this class does any work; no callbacks are overridden.
     */
    public FirebaseTokenService() {
        // hand the shared Localytics manager instance over on creation
        y2.e(LocalyticsManager.p());
    }
}
