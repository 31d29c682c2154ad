package com.bridato.syncdrive.android.model.nab;

import android.content.Context;
import android.content.Intent;

import com.minonia.android.util.Logger;

import authtoken.AuthToken;

/**
 * The interactive fallback of the authentication session: with no refresh token and no stored
 * access token nothing can be obtained silently, so the user is sent to the app's start screen,
 * whose connecting step signs in. The token arrives later through the session's own sign-in
 * callbacks; this call returns null, as the interface allows when none was obtained now.
 * Repeated calls within a short time bring the start screen up only once.
 */
public final class SignInAuthFallback implements AuthFallback {

    private static final String TAG = "SignInAuthFallback";
    static final long RELAUNCH_INTERVAL_MILLIS = 30_000L;

    private final Context context;
    private final Logger logger;
    private long lastLaunchMillis;

    public SignInAuthFallback(Context context, Logger logger) {
        this.context = context;
        this.logger = logger;
    }

    @Override
    public synchronized AuthToken doAuthFallback() {
        long now = System.currentTimeMillis();
        if (lastLaunchMillis != 0 && now - lastLaunchMillis < RELAUNCH_INTERVAL_MILLIS) {
            logger.d(TAG, "sign-in already requested %d ms ago", now - lastLaunchMillis);
            return null;
        }
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (intent == null) {
            logger.w(TAG, "no start screen to sign in from");
            return null;
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        lastLaunchMillis = now;
        logger.d(TAG, "no stored credentials: starting the sign-in flow");
        context.startActivity(intent);
        return null;
    }
}
