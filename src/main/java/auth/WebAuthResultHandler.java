package auth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.bridato.syncdrive.android.model.util.AuthenticationStorage;
import com.bridato.syncdrive.android.ui.nab.util.ActivityLauncher;
import com.minonia.android.util.Logger;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import apiconfig.SncConfigManager;
import auth2.Refresher;

/**
 * Takes the outcome of the web sign-in. A successful sign-in hands back the user's lcid and a
 * refresh token: they are stored as the account's credentials, and the refresh token is then
 * exchanged for an access token off the main thread by the ATP refresh call, whose handler stores
 * the tokens and tells the auth observers. The default handler then opens the main screen, which
 * continues with the stored credentials.
 */
public final class WebAuthResultHandler implements AuthResultHandler {
    private static final String TAG = "WebAuthResultHandler";
    /** The status the sign-in screen reports once it has handed over the credentials. */
    private static final int HTTP_OK = 200;

    private final Context context;
    private final Logger log;
    private final AuthenticationStorage credentials;
    private final SncConfigManager appSettings;
    private final Refresher refresher;
    private final ActivityLauncher activityLauncher;
    private final Executor executor = Executors.newSingleThreadExecutor();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public WebAuthResultHandler(Context context, Logger log, AuthenticationStorage credentials,
            SncConfigManager appSettings, Refresher refresher, ActivityLauncher activityLauncher) {
        this.context = context;
        this.log = log;
        this.credentials = credentials;
        this.appSettings = appSettings;
        this.refresher = refresher;
        this.activityLauncher = activityLauncher;
    }

    /**
     * OK (0 or 200) becomes RESULT_OK, anything else RESULT_CANCELED; the data carries the status
     * and the extras the sign-in was started with (such as the pending service call).
     */
    @Override
    public void reportResult(Activity activity, int status) {
        log.d(TAG, "reportResult(), status: %d", status);
        Intent data = new Intent();
        if (activity.getIntent() != null && activity.getIntent().getExtras() != null) {
            data.putExtras(activity.getIntent().getExtras());
        }
        data.putExtra("status", status);
        boolean ok = status == 0 || status == HTTP_OK;
        activity.setResult(ok ? Activity.RESULT_OK : Activity.RESULT_CANCELED, data);
    }

    @Override
    public void login(AuthCredentials authCredentials) {
        login(authCredentials, null);
    }

    @Override
    public void loginWithDefault(AuthCredentials authCredentials) {
        login(authCredentials, () -> activityLauncher.launchMainActivity(context,
                new Intent().addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)));
    }

    private void login(AuthCredentials authCredentials, Runnable onLoggedIn) {
        String lcid = authCredentials.getLcid();
        String refreshToken = authCredentials.getRefreshToken();
        if (TextUtils.isEmpty(lcid) || TextUtils.isEmpty(refreshToken)) {
            log.e(TAG, "login(), lcid or refresh token missing");
            return;
        }
        log.d(TAG, "login(), lcid: %s", lcid);
        appSettings.setLoggedOut(false);
        credentials.setLcid(lcid);
        credentials.setDvUserUid(lcid);
        credentials.setContextToken(refreshToken);
        credentials.setShortLivedToken("");
        if (!TextUtils.isEmpty(authCredentials.getSncOverlay())) {
            credentials.setOverlay(authCredentials.getSncOverlay());
        }
        // The token call goes to the ATP instance of the user's location; until the token answer
        // names it, that is the configuration's own address.
        if (TextUtils.isEmpty(appSettings.getLocationUri())) {
            appSettings.setLocationUri(appSettings.getSncConfigUrl());
        }
        executor.execute(() -> {
            try {
                refresher.refresh();
            } catch (RuntimeException e) {
                log.e(TAG, "login(), token refresh failed", e);
            }
            if (onLoggedIn != null && !TextUtils.isEmpty(credentials.getShortLivedToken())) {
                mainHandler.post(onLoggedIn);
            }
        });
    }
}
