/*
 * Works out the short-lived access token for requests and renews it. It can reuse stored
 * credentials, refresh through Refresher with the long-lived context token, or fall back to
 * interactive sign-in. authenticate is the centre: under a shared lock it checks the stored user
 * id, context token, short-lived token, known expiry and location URI, then returns a cached token
 * or starts a new one. A refresh registers this object as an observer; onSuccess or onError then
 * fill or clear the token field that authenticate returns. getAuthorizationToken handles a 401 by
 * marking the rejected token expired, authenticating again and rebuilding the request. cancel and
 * thread interruption stop further attempts.
 */
package auth2;

import android.text.TextUtils;

import com.bridato.syncdrive.android.model.ModelException;
import com.bridato.syncdrive.android.model.nab.AuthFallback;
import com.bridato.syncdrive.android.model.util.AuthenticationStorage;
import com.minonia.android.network.exceptions.OperationException;
import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.authentication.atpapi.exception.AtpException;

import java.io.IOException;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;

import app.analytics5.AnalyticsService;
import apiconfig.FeatureChecker;
import apiconfig.SncConfigManager;
import auth.AuthLifecycle;
import auth.ComponentActivity2;
import app.auth.AuthenticationManagerWrapper;
import authtoken.AuthToken;
import callbacks2.ResultCallback2;
import clock.TextComparator;
import ixvavio.config.AtpTokenProvider;
import app.feature3.FeatureView;
import javax.inject.Provider;

import okhttp3.Response;
import okhttp3.Request;

public final class AtpAuthenticationManager implements AuthSession, AtpTokenProvider, ResultCallback2 {
    private static final String TAG = "ATPAuthenticationManagerImpl";
    private static final String PARAM_ERROR_MESSAGE = "NeedAuthenticationReason";
    /**
     * Codes 500 through 505, both ends included, count as server errors in onError.
     */
    private static final int HTTP_UNAUTHORIZED = 401;
    private static final int HTTP_INTERNAL_SERVER_ERROR = 500;
    private static final int HTTP_VERSION_NOT_SUPPORTED = 505;

    private final AtpHelper authService;
    private final SncConfigManager appSettings;
    private final Logger logger;
    private final Provider<AuthLifecycle> dataLoader;
    private final AuthenticationStorage credentials;
    private final TextComparator textUtils;
    private final com.minonia.mockable.java.lang.ThreadUtils threadUtils;
    AuthFallback authFallback;
    private AuthenticationManagerWrapper authNotifier;
    private FeatureView authCallback;
    private Refresher refresher;
    private ComponentActivity2 tokenSaver;
    /**
     * Ensures that a run of server errors shows only one dialog; onSuccess sets it back to false
     * so the next 5xx is reported again.
     */
    private AtomicBoolean serverErrorHandled = new AtomicBoolean(false);
    /**
     * Static, so every instance shares it; isAuthenticated and authenticate run one at a time
     * across the whole process.
     */
    private static final Object LOCK = new Object();
    /**
     * Filled by onSuccess and by the interactive fallback, and read back by authenticate after it
     * starts a refresh or the fallback.
     */
    private AuthToken token;
    /**
     * Volatile because cancel may run on another thread than the one inside authenticate.
     */
    private volatile boolean cancelled;
    /**
     * Set by authenticate before it starts a new attempt; handleInteractiveAuth reads it to decide
     * whether a failed fallback shows an error dialog.
     */
    private boolean retryAllowed;
    private final AnalyticsService analytics;
    private final Provider<FeatureChecker> sessionProvider;

    public AtpAuthenticationManager(AtpHelper authService, SncConfigManager appSettings, Logger logger,
            Provider<AuthLifecycle> dataLoader, AuthenticationStorage credentials, TextComparator textUtils,
            com.minonia.mockable.java.lang.ThreadUtils threadUtils, AuthFallback authFallback,
            AuthenticationManagerWrapper authNotifier, FeatureView authCallback, Refresher refresher,
            ComponentActivity2 tokenSaver, AnalyticsService analytics, Provider<FeatureChecker> sessionProvider) {
        this.authService = authService;
        this.appSettings = appSettings;
        this.logger = logger;
        this.dataLoader = dataLoader;
        this.credentials = credentials;
        this.textUtils = textUtils;
        this.threadUtils = threadUtils;
        this.authFallback = authFallback;
        this.authNotifier = authNotifier;
        this.authCallback = authCallback;
        this.refresher = refresher;
        this.tokenSaver = tokenSaver;
        this.analytics = analytics;
        this.sessionProvider = sessionProvider;
    }

    /**
     * False once the user is logged out; authenticate then returns null at once, and a failed
     * fallback shows no dialog.
     */
    private boolean canPerformAuth() {
        boolean canPerform = !appSettings.isLoggedOut();
        logger.d(TAG, "canPerformAuth: %b", Boolean.valueOf(canPerform));
        return canPerform;
    }

    /**
     * Returns true when at least one of the user uid, context token or short-lived token is null
     * or empty, and first runs fetchAuthToken for that case; returns false when all three are
     * present. The nested authenticate takes LOCK again, which Java monitors allow on the same
     * thread.
     */
    @Override
    public boolean isAuthenticated() {
        logger.d(TAG, "> getAuthTokenIfNeeded()");
        synchronized (LOCK) {
            boolean isUserUidNull = credentials.getDvUserUid() == null || credentials.getDvUserUid().isEmpty();
            boolean isLltNull = credentials.getContextToken() == null || credentials.getContextToken().isEmpty();
            boolean isSltNull = credentials.getShortLivedToken() == null || credentials.getShortLivedToken().isEmpty();
            boolean needsAuth = isSltNull || isUserUidNull || isLltNull;
            if (needsAuth) {
                Object logArgs[] = {Boolean.valueOf(isSltNull), Boolean.valueOf(isUserUidNull), Boolean.valueOf(isLltNull)};
                logger.d(TAG, "isSltNull = %b, isUserUidNull = %b, isLltNull = %b", logArgs);
                fetchAuthToken();
            }
            boolean result = needsAuth;
            Object resultArgs[] = {Boolean.valueOf(result)};
            logger.d(TAG, "< getAuthTokenIfNeeded(): %b", resultArgs);
            return result;
        }
    }

    /**
     * Runs when the auth SDK reports a completed refresh: resets the server-error flag, lifts the
     * throttle and stops observing, then builds the token from the stored uid, short-lived token
     * and location URI. A ModelException goes to onError, which shows a dialog and may start
     * interactive auth.
     */
    @Override
    public void onSuccess() {
        serverErrorHandled.set(false);
        authService.clearAuthThrottle();
        authNotifier.removeAuthSdkObserver(this);
        try {
            token = authService.handleAuthSuccess(credentials.getDvUserUid(), credentials.getShortLivedToken(), appSettings.getLocationUri());
        } catch (ModelException modelException) {
            onError(modelException);
        }
    }

    /**
     * Returns null when logged out, when the account is deactivated, when no location URI is
     * known, when interrupted, or when neither refresh nor fallback stored a token during the
     * call.
     */
    @Override
    public AuthToken authenticate(boolean forceRefresh, boolean retryAllowed) {
        logger.d(TAG, "> getAuthenticationToken");
        // Clears any earlier cancel, so only a cancel made during this call stops it.
        cancelled = false;
        if (!canPerformAuth()) {
            return null;
        }
        AuthToken token = null;
        synchronized (LOCK) {
            boolean accountDeactivated = credentials.isDvAccountDeactivated();
            String shortLivedToken = credentials.getShortLivedToken();
            String longLivedToken = credentials.getContextToken();
            Objects.requireNonNull(textUtils);
            boolean hasDvUserId = !TextUtils.isEmpty(credentials.getDvUserUid());
            Objects.requireNonNull(textUtils);
            boolean hasRefreshToken = !TextUtils.isEmpty(longLivedToken);
            Objects.requireNonNull(textUtils);
            boolean hasShortLivedToken = !TextUtils.isEmpty(shortLivedToken);
            // Expiry is checked only for a non-empty token, because addExpiredAccessToken records
            // rejected tokens by their value.
            boolean sltExpired = hasShortLivedToken && credentials.isAccessTokenKnownToBeExpired(shortLivedToken);
            String locationUri = appSettings.getLocationUri();
            Objects.requireNonNull(textUtils);
            boolean hasLocationUri = !TextUtils.isEmpty(locationUri);
            if (!hasLocationUri) {
                logger.d(TAG, "locationUri is not set yet. Refresh auth will not be attempted as it must be done against the local ATP instance (unknown).");
            }
            logger.d(TAG, "Tokens: hasDvUserId=%b hasRefreshToken=%b, hasShortLivedToken=%b; SLTExpired=%b, hasLocationUri=%b", hasDvUserId, hasRefreshToken, hasShortLivedToken, sltExpired, hasLocationUri);
            if (accountDeactivated) {
                logger.d(TAG, "DV Account is deactivated, returning null #authflow");
            } else if (forceRefresh || !hasLocationUri || !hasDvUserId || !hasShortLivedToken || sltExpired) {
                logger.d(TAG, "Performing auth (can not use cached tokens) #authflow");
                this.retryAllowed = retryAllowed;
                boolean transientAuthIssue = false | this.isInterrupted();
                logger.d(TAG, "isInterrupted=%b before possibly(!) attempting auth with the refreshToken", new Object[] {
                    Boolean.valueOf(transientAuthIssue)
                });
                if (hasLocationUri && !transientAuthIssue) {
                    // Clears the result of an earlier call, so a stale token is not returned if no
                    // callback runs now.
                    this.token = null;
                    if (hasRefreshToken) {
                        // The observer is registered before refresh starts so onSuccess or onError
                        // can reach this object. The stored short-lived token is emptied so a
                        // later call cannot take the cached path if the refresh fails.
                        authNotifier.addAuthSdkObserver(this);
                        credentials.setShortLivedToken("");
                        try {
                            // refresh() can throw an IOException it does not declare
                            if (false) {
                                throw (IOException) null;
                            }
                            refresher.refresh();
                            authNotifier.registerAtpConfigurable(authCallback);
                        } catch (IOException e1) {
                            onError(e1);
                        }
                        // Runs whether or not refresh threw.
                        tokenSaver.notifyRefresh();
                    } else {
                        // With no context token to refresh with, only the interactive fallback can
                        // produce a token.
                        handleInteractiveAuth();
                    }
                    // Takes whatever onSuccess or the fallback has stored in the field. If neither
                    // ran during this call, null is returned.
                    token = this.token;
                }
            } else {
                boolean interrupted = false;
                interrupted |= isInterrupted();
                logger.d(TAG, "isInterrupted=%b before returning cached tokens", interrupted);
                if (!interrupted) {
                    logger.d(TAG, "Returning cached tokens #authflow");
                    // The cached result carries only the short-lived token.
                    AuthToken token1 = new AuthToken();
                    token1.setShortLivedToken(credentials.getShortLivedToken());
                    token = token1;
                }
            }
            // A token starts the auth lifecycle. Without one, the lifecycle is stopped and the
            // analytics event is tagged only when no context token is stored; a null result with a
            // context token present leaves the lifecycle alone.
            if (token != null) {
                dataLoader.get().onAuthStart();
            } else {
                Objects.requireNonNull(textUtils);
                String refreshToken = credentials.getContextToken();
                if (TextUtils.isEmpty(refreshToken)) {
                    if (sessionProvider.get().isLocalyticsFunnelEnabled()) {
                        androidx.collection.ArrayMap<String, String> params = new androidx.collection.ArrayMap<>();
                        params.put("UserState", "Need Authentication");
                        analytics.tagEvent("App Launch Authentication Status", params);
                    }
                    dataLoader.get().onAuthStop();
                }
            }
        }
        return token;
    }

    /**
     * Takes effect only on checks made later in a running call, because authenticate resets the
     * flag when it starts.
     */
    @Override
    public void cancel() {
        logger.d(TAG, "cancel.called");
        cancelled = true;
    }

    /**
     * Maps a failed refresh to throttling, error dialogs and analytics, then always ends with
     * handleInteractiveAuth. That call does something only when no context token is stored.
     */
    @Override
    public void onError(Throwable throwable) {
        authNotifier.removeAuthSdkObserver(this);
        Integer errorCode = 0;
        androidx.collection.ArrayMap<String, String> reasonParams = new androidx.collection.ArrayMap<>();
        if (throwable instanceof AtpException) {
            AtpException atpException = (AtpException) throwable;
            errorCode = atpException.getCode();
            // On 401, the throttle is marked when handleErrorCodes accepts the error list and
            // cleared otherwise; no dialog is shown on this path.
            if (HTTP_UNAUTHORIZED == errorCode.intValue()) {
                reasonParams.put(PARAM_ERROR_MESSAGE, String.valueOf(atpException.getCode()));
                if (authService.handleErrorCodes(atpException.getListOfError())) {
                    authService.markAuthThrottleNeeded();
                } else {
                    authService.clearAuthThrottle();
                }
            } else if (atpException.getCode().intValue() >= HTTP_INTERNAL_SERVER_ERROR && atpException.getCode().intValue() <= HTTP_VERSION_NOT_SUPPORTED) {
                if (!serverErrorHandled.get()) {
                    errorCode = atpException.getCode();
                    authService.clearAuthThrottle();
                    handleModelException2(new ModelException(errorCode.intValue()));
                    serverErrorHandled.set(true);
                }
            } else {
                reasonParams.put(PARAM_ERROR_MESSAGE, String.valueOf(atpException.getCode()));
                errorCode = atpException.getCode();
                authService.clearAuthThrottle();
                handleModelException2(new ModelException(errorCode.intValue()));
            }
        } else if (throwable instanceof IOException) {
            authNotifier.removeAuthSdkObserver(this);
            logger.e(TAG, "IO Exception while refreshing atp ", throwable, new Object[0]);
            // An IOException shows the dialog with code 0.
            authService.showAuthErrorDialog(0);
        } else if (throwable instanceof ModelException) {
            handleModelException2((ModelException) throwable);
        } else {
            authService.clearAuthThrottle();
        }
        // The parameters are empty unless an ATP error other than a 5xx put its code in.
        if (sessionProvider.get().isLocalyticsFunnelEnabled()) {
            analytics.tagEvent("App Launch Auth Failure Reason", reasonParams);
        }
        handleInteractiveAuth();
    }

    /**
     * Runs only when no context token is stored and the call is not interrupted; the fallback
     * result goes into the token field for authenticate to return.
     */
    final void handleInteractiveAuth() {
        Objects.requireNonNull(textUtils);
        if (TextUtils.isEmpty(credentials.getContextToken())) {
            boolean transientAuthIssue = false | isInterrupted();
            logger.d(TAG, "isInterrupted=%b before possibly(!) attempting interactive auth", new Object[] {
                Boolean.valueOf(transientAuthIssue)
            });
            if (!transientAuthIssue) {
                try {
                    // doAuthFallback() can throw an IOException it does not declare
                    if (false) {
                        throw (IOException) null;
                    }
                    token = authFallback.doAuthFallback();
                } catch (IOException ioe) {
                    boolean transientAuthIssue2 = false;
                    // An IOException without an OperationException cause counts as transient; one
                    // with an OperationException cause ends here with no dialog.
                    if (!(ioe.getCause() instanceof OperationException)) {
                        transientAuthIssue2 = true;
                    } else {
                        OperationException oe;
                        oe = (OperationException) ioe.getCause();
                        oe.getCode();
                    }
                    if (transientAuthIssue2) {
                        transientAuthIssue |= isInterrupted();
                        // A dialog is shown only when the current attempt allowed retries, the
                        // thread is not interrupted and the user is not logged out; otherwise the
                        // failure is only logged.
                        if (retryAllowed && !transientAuthIssue) {
                            if (canPerformAuth()) {
                                authService.showAuthErrorDialog(0);
                            }
                        } else {
                            logger.d(TAG, "retry is not allowed, ignore 2, interrupted: %b, appForeground: %b", new Object[] {
                                Boolean.valueOf(transientAuthIssue), Boolean.valueOf(appSettings.isUploadsPaused())
                            });
                        }
                    }
                }
            }
        }
    }

    /**
     * Hook for a 401 response: returns the request rebuilt with a new token, or null to give up
     * and let the caller see the 401.
     */
    @Override
    public Request getAuthorizationToken(Response okHttpResponse) {
        logger.d(TAG, " 401 received for :" + okHttpResponse.request().url());
        Request request = okHttpResponse.request();
        String auth = request.header("Authorization");
        // A request sent without a token (the token refresh itself) has none to renew: its 401
        // goes back to its caller.
        if (auth == null) {
            return null;
        }
        // Takes the text between the first two double quotes, so `NWB token="abc" ...` yields abc.
        // A header without two quotes makes substring throw.
        String token = auth.substring(auth.indexOf("\"") + 1, auth.indexOf("\"", auth.indexOf("\"") + 1));
        // Recording the rejected value makes authenticate see the stored token as expired and
        // start a refresh instead of returning the same token.
        credentials.addExpiredAccessToken(token);
        AuthToken authToken = null;
        try {
            // authenticate() can throw a ModelException it does not declare
            if (false) {
                throw (ModelException) null;
            }
            // forceRefresh is false; the expiry recorded just before this call is what forces the
            // new token.
            authToken = authenticate(false, true);
        } catch (ModelException me) {
            logger.e(TAG, "caught model exception : " + me.getMessage());
        }
        if (authToken != null) {
            logger.d(TAG, "> after getAuthenticationToken");
            // The header takes the short-lived token from storage, not from the returned
            // AuthToken.
            token = credentials.getShortLivedToken();
            Request.Builder requestBuilder = new Request.Builder(request);
            requestBuilder.header("Authorization", String.format("NWB token=\"%s\" authVersion=\"1.0\"", new Object[] {
                token
            }));
            // Counts retries across attempts: a value of "2" becomes "3", and a missing or empty
            // header is added as "1". The value must be a decimal integer for parseInt.
            auth = request.header("Client-Auth-Attempt");
            if (authService == null) {
                throw null;
            }
            if (auth != null && !auth.isEmpty()) {
                int nbrAttempts = Integer.parseInt(auth);
                requestBuilder.header("Client-Auth-Attempt", String.valueOf(nbrAttempts + 1));
            } else {
                requestBuilder.addHeader("Client-Auth-Attempt", String.valueOf(1));
            }
            return requestBuilder.build();
        }
        return null;
    }

    /**
     * Shows the error dialog with the exception's code; if converting the code throws
     * NumberFormatException, the dialog gets code 0.
     */
    public void handleModelException2(ModelException me) {
        int code = 0;
        try {
            code = Integer.valueOf(me.getCode());
        } catch (NumberFormatException ne) {
            logger.e(TAG, "ERROR in handleModelException()", ne, new Object[0]);
        }
        authService.showAuthErrorDialog(code);
    }

    /**
     * True when the thread utility reports an interruption or cancel has been called since
     * authenticate began.
     */
    private boolean isInterrupted() {
        return threadUtils.interrupted() || cancelled;
    }

    /**
     * Both entry points make the same non-forced call with retries allowed; refresh discards the
     * result.
     */
    @Override
    public AuthToken fetchAuthToken() {
        return authenticate(false, true);
    }

    @Override
    public void refresh() {
        authenticate(false, true);
    }

    @Override
    public String getShortLivedToken() {
        return credentials.getShortLivedToken();
    }

    @Override
    public String getUserUid() {
        return credentials.getDvUserUid();
    }

    /**
     * Whether a 401 is worth another attempt is decided by AtpHelper from the response.
     */
    @Override
    public boolean shouldProceedAuthorization(Response okHttpResponse) {
        return authService.canRetryAuth(okHttpResponse);
    }
}
