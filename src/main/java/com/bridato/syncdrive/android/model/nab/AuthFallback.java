package com.bridato.syncdrive.android.model.nab;

import authtoken.AuthToken;

/**
 * Authenticates the user another way when no refresh token is stored (interactive auth).
 */
public interface AuthFallback {

    /**
     * Runs the fallback authentication and returns its token, or null when none was obtained.
     * Implementations may fail with an IOException wrapping the cause.
     */
    AuthToken doAuthFallback();
}
