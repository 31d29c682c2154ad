package com.bridato.syncdrive.android.model.util;

import com.minonia.android.util.Logger;

import java.util.ArrayList;

/**
 * Holds the authentication tokens and account state, backed by {@link SyncPreferenceStore}.
 */
public final class AuthenticationStorage {
    
    private long expiresIn;
    
    private long storedAt;
    
    private String shortLivedToken;

    /**
     * Read once in the constructor; later changes to the stored debug flag are not seen by this
     * instance.
     */
    private boolean debugMode;    
    
    private final SyncPreferenceStore preferenceStore;
    
    private final Logger logger;

    /**
     * Guarded by its own monitor. It holds at most five tokens in insertion order, oldest first.
     */
    private final ArrayList<String> expiredTokens = new ArrayList<String>();
    
    private boolean dvAccountDeactivated;
    
    private String contextToken;
    
    private String dvUserUid;
    
    private String email;
    
    private String overlay;

    private String lcid;
    
    /**
     * Volatile only makes each write visible to other threads; a read followed by a set is not
     * atomic.
     */
    private volatile boolean tokenRefreshing;

    public AuthenticationStorage(final SyncPreferenceStore preferenceStore,
            final Logger logger) {
        super();
        this.preferenceStore = preferenceStore;
        this.logger = logger;

        // Runs before the reads below so that the token fields are loaded from the migrated
        // values.
        preferenceStore.migrateTokensToEncrypted();

        this.shortLivedToken = preferenceStore.readAccessToken();
        this.contextToken = preferenceStore.readContextToken();
        // The user id defaults to an empty string while email and overlay default to null, so
        // callers must handle both.
        this.dvUserUid = preferenceStore.getStringPreference("UserID", "");
        this.email = preferenceStore.getStringPreference("emailkey", null);
        this.dvAccountDeactivated = preferenceStore.isDvAccountDeactivated();
        this.debugMode = preferenceStore.isInDebugMode();
        this.overlay = preferenceStore.getStringPreference("snc_overlay", null);
        this.lcid = preferenceStore.getStringPreference("lcid_key", null);
    }
    
    /**
     * Duplicates are ignored, so adding an existing token again does not move it to the newest
     * position.
     */
    public void addExpiredAccessToken(final String token) {
        synchronized (expiredTokens) {
            if (!expiredTokens.contains(token)) {
                expiredTokens.add(token);
                logger.debug("AuthenticationStorage", "addExpiredAccessToken: token added");
            } else {
                logger.debug("AuthenticationStorage", "addExpiredAccessToken: token is on the list "
                        + "already");                
            }

            // keep at most 5 expired tokens, dropping the oldest ones
            while (5 < expiredTokens.size()) {
                logger.debug("AuthenticationStorage", "addExpiredAccessToken: List is too large. "
                        + "Removing old item");
                expiredTokens.remove(0);
            }
        }
    }
    
    public void clear(){
        // Tokens and user id are persisted as empty strings; overlay, the deactivation flag and
        // the expired-token list are left unchanged.
        setContextToken("");
        setDvUserUid("");
        setShortLivedToken("");
        
        // With both values zero, isAccessTokenExpired returns true for any current time.
        this.expiresIn = 0;
        this.storedAt = 0;
        this.email = null;

        preferenceStore.saveString("emailkey", null);
    }
 
    public boolean isAccessTokenKnownToBeExpired(final String token) {
        synchronized (expiredTokens) {
            final boolean result = expiredTokens.contains(token);
            
            if (debugMode) {
                logger.debug("AuthenticationStorage", "isAccessTokenKnownToBeExpired(%s): returning %b", 
                        token, result);
            }

            return result;
        }
    }

    /**
     * Saves the user login status.
     */
    public void setUserLoginStatus(final boolean userNabAccountAdded) {
        // Persisted as the text "true" or "false".
        preferenceStore.saveString("user_login_status_key",
                String.valueOf(userNabAccountAdded));
    }
    
    /**
     * {@return the login status saved by setUserLoginStatus; false when none was saved}
     */
    public boolean isLoggedIn() {
        return "true".equals(preferenceStore.getStringPreference("user_login_status_key", "false"));
    }

    /**
     * {@return whether the account is signed in through NAB alone: its cloud (DV) account is
     * deactivated while the NAB sign-in holds}
     */
    public boolean isAuthenticated() {
        return dvAccountDeactivated && preferenceStore.isNabAuthenticated();
    }

    /**
     * Saves whether sync is switched on for the signed-in account; logout switches it off.
     */
    public void setSyncEnabled(final boolean syncEnabled) {
        preferenceStore.saveBoolean("sync_enabled_key", syncEnabled);
    }

    /**
     * {@return the value saved by setSyncEnabled; false when none was saved}
     */
    public boolean isSyncEnabled() {
        return preferenceStore.getBooleanPreference("sync_enabled_key", false);
    }

    /**
     * Saves whether the user accepted the free trial offered when the account was created.
     */
    public void setTrialAccepted(final boolean trialAccepted) {
        preferenceStore.saveBoolean("trial_accepted_key", trialAccepted);
    }

    public void setOverlay(final String overlay) {
        this.overlay = overlay;
        preferenceStore.saveString("snc_overlay", overlay);
    }
    
    public void setContextToken(final String contextToken){
        logger.debug("AuthenticationStorage", "setContextToken: context token changed");
        this.contextToken = contextToken;
        preferenceStore.saveContextToken(contextToken);
    }
     
    public void setDvAccountDeactivated(final boolean dvAccountDeactivated) {
        this.dvAccountDeactivated = dvAccountDeactivated;
        preferenceStore.saveDvAccountDeactivated(dvAccountDeactivated);
    }
    
    public void setDvUserUid(final String dvUserUid){
        logger.debug("AuthenticationStorage", "setDvUserUid was: %s will be: %s", this.dvUserUid, dvUserUid);
        this.dvUserUid = dvUserUid;
        preferenceStore.saveString("UserID", dvUserUid);
    }
    /**
     * The value is a lifetime in milliseconds counted from now. A null or non-numeric value zeroes
     * both fields, which makes the token count as expired.
     */
    public void setAccessTokenExpiry(final String accessTokenExpiry) {
        try{
            final long millis = Long.parseLong(accessTokenExpiry) ;
            this.storedAt = System.currentTimeMillis();
            this.expiresIn = millis;
        }catch(Exception ex){
            this.expiresIn = 0;
            this.storedAt = 0L;
        }
       
    }
    
    public void setShortLivedToken(final String shortLivedToken){
        if (debugMode) {
            logger.debug("AuthenticationStorage", "setShortLivedToken was: %s will be: %s",
                    this.shortLivedToken, shortLivedToken);
        }

        this.shortLivedToken = shortLivedToken;
        preferenceStore.saveAccessToken(shortLivedToken);
    }
    
    public String getContextToken(){
        return contextToken;
    }
    
    public String getDvUserUid(){
        return dvUserUid;
    }
    
    public String getEmail(){
        return email;
    }
    
    public String getShortLivedToken(){
        return shortLivedToken;
    }
    
    /**
     * Saves the LCID the NAB login returned for the user.
     */
    public void setLcid(final String lcid) {
        this.lcid = lcid;
        preferenceStore.saveString("lcid_key", lcid);
    }

    public String getLcid() {
        return lcid;
    }

    public String getOverlay(){
        return overlay;
    }
    
    public boolean isDvAccountDeactivated(){
        return dvAccountDeactivated;
    }
    
    /**
     * The token counts as expired once half of its lifetime has passed.
     */
    public boolean isAccessTokenExpired(){
        long currentTimestamp = System.currentTimeMillis();
        // Example: stored at 1,000,000 ms with a 3,600,000 ms lifetime, this turns true after
        // 2,800,000 ms.
        return currentTimestamp > (storedAt + (expiresIn / 2));
    }

    /**
     * {@return whether the provisioning of the account is still running, as stored under
     * "provisioning_in_progress"; false when nothing was stored}
     */
    public boolean isProvisioningInProgress() {
        return preferenceStore.getBooleanPreference("provisioning_in_progress", false);
    }

    /**
     * {@return whether a provisioning was started or assigned before the app was relaunched, as
     * saved by setPending; false when none was saved}
     */
    public boolean isPending() {
        return preferenceStore.getBooleanPreference("provisioning_pending", false);
    }

    /**
     * Saves whether a provisioning is pending across the relaunch of the app.
     */
    public void setPending(final boolean pending) {
        preferenceStore.saveBoolean("provisioning_pending", pending);
    }

    /**
     * Saves whether a re-login after the logout is pending across the relaunch of the app.
     */
    public void setReloginPending(final boolean pending) {
        preferenceStore.saveBoolean("relogin_pending", pending);
    }

    public boolean isTokenRefreshing() {
        return tokenRefreshing;
    }

    public void setTokenRefreshing(boolean tokenRefreshing) {
        this.tokenRefreshing = tokenRefreshing;
    }
}
