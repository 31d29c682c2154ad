package app.singleton2;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

/**
 * Keeps track of updates of the terms of service and of what the user did with them.
 * <p>
 * A <em>mandatory</em> update must be accepted before the app can be used: while one is pending,
 * the terms screen is opened (with its accept button) when an activity comes to the foreground.
 * A <em>passive</em> update only has to be acknowledged: while one is pending, the screens show a
 * header that links to the new terms, until the user closes the header, reads the terms or
 * accepts them. The state is kept in the app's preferences, so it survives restarts.
 */
public class TermsOfServicesManager {

    /**
     * Implemented by the screens that show the terms header, so they can be told apart from other
     * listeners.
     */
    public interface TosUpdateCallback {
    }

    /** The terms screen; started by class name, as it lives in the UI layer. */
    static final String TERMS_SCREEN = "com.bridato.syncdrive.android.ui.nab.TermsOfService";
    /** Extra of the terms screen: a mandatory update, with an accept button. */
    static final String EXTRA_MANDATORY_UPDATE = "terms_of_service_update";
    /** Extra of the terms screen: a passive update, acknowledged by reading it. */
    static final String EXTRA_PASSIVE_UPDATE = "passive_terms_of_service_update";

    static final String PREFS_NAME = "terms_of_service";
    static final String KEY_MANDATORY_PENDING = "mandatory_update_pending";
    static final String KEY_PASSIVE_PENDING = "passive_update_pending";
    static final String KEY_HEADER_DISMISSED = "passive_update_header_dismissed";
    static final String KEY_ACCEPTED_AT = "terms_accepted_at";

    private final Context context;
    private final SharedPreferences preferences;

    private int resumedActivities;
    private int updateListeners;
    private boolean headerShown;
    /** Set once the terms screen was opened for the pending mandatory update in this session. */
    private boolean mandatoryScreenShown;

    public TermsOfServicesManager(final Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.preferences = this.context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    // ------------------------------------------------------------------ updates from the server

    /**
     * Records that the server published new terms.
     *
     * @param mandatory whether the user must accept them before going on
     */
    public synchronized void onTermsUpdateReceived(final boolean mandatory) {
        final SharedPreferences.Editor editor = preferences.edit();
        if (mandatory) {
            editor.putBoolean(KEY_MANDATORY_PENDING, true);
            mandatoryScreenShown = false;
        }
        else {
            editor.putBoolean(KEY_PASSIVE_PENDING, true).putBoolean(KEY_HEADER_DISMISSED, false);
        }
        editor.apply();
        if (mandatory && resumedActivities > 0) {
            showPendingTerms();
        }
    }

    /**
     * {@return whether the terms header should be shown: a passive update is pending and the
     * user has not closed its header}
     */
    public synchronized boolean checkTermsUpdate() {
        return preferences.getBoolean(KEY_PASSIVE_PENDING, false)
                && !preferences.getBoolean(KEY_HEADER_DISMISSED, false);
    }

    /**
     * Called at app start: opens the terms screen when a mandatory update is pending.
     */
    public void start() {
        showPendingTerms();
    }

    // ------------------------------------------------------------------ what the user did

    /**
     * The user accepted the terms (e.g. from the settings): nothing is pending any more.
     */
    public synchronized void acceptTerms() {
        preferences.edit()
                .putBoolean(KEY_MANDATORY_PENDING, false)
                .putBoolean(KEY_PASSIVE_PENDING, false)
                .putBoolean(KEY_HEADER_DISMISSED, false)
                .putLong(KEY_ACCEPTED_AT, System.currentTimeMillis())
                .apply();
        mandatoryScreenShown = false;
    }

    /**
     * The user accepted a mandatory update on the terms screen.
     */
    public synchronized void acceptMandatoryUpdate() {
        preferences.edit()
                .putBoolean(KEY_MANDATORY_PENDING, false)
                .putLong(KEY_ACCEPTED_AT, System.currentTimeMillis())
                .apply();
        mandatoryScreenShown = false;
    }

    /**
     * The user read a passive update to its end.
     */
    public synchronized void acknowledgePassiveUpdate() {
        preferences.edit()
                .putBoolean(KEY_PASSIVE_PENDING, false)
                .putBoolean(KEY_HEADER_DISMISSED, false)
                .apply();
    }

    /**
     * The user opened the terms from the about screen, which acknowledges a passive update.
     */
    public void onTermsOpened() {
        acknowledgePassiveUpdate();
    }

    /**
     * The terms header became visible.
     */
    public synchronized void onHeaderShown() {
        headerShown = true;
    }

    /**
     * The user closed the terms header: it stays hidden until the next update.
     */
    public synchronized void onHeaderClosed() {
        headerShown = false;
        preferences.edit().putBoolean(KEY_HEADER_DISMISSED, true).apply();
    }

    /**
     * {@return whether the terms header is on screen now}
     */
    public synchronized boolean isHeaderShown() {
        return headerShown;
    }

    // ------------------------------------------------------------------ screens

    /**
     * A screen that can show the terms header starts listening for updates.
     */
    public synchronized void registerUpdateListener() {
        updateListeners++;
    }

    public synchronized void unregisterUpdateListener() {
        if (updateListeners > 0) {
            updateListeners--;
        }
    }

    public synchronized void onActivityResumed() {
        resumedActivities++;
        showPendingTerms();
    }

    public synchronized void onActivityPaused() {
        if (resumedActivities > 0) {
            resumedActivities--;
        }
    }

    /**
     * The app went to the background: a pending mandatory update is shown again on return.
     */
    public synchronized void onAppBackgrounded() {
        resumedActivities = 0;
        headerShown = false;
        mandatoryScreenShown = false;
    }

    /**
     * Opens the terms screen for a pending mandatory update, once per visit of the app.
     */
    public synchronized void showPendingTerms() {
        if (!preferences.getBoolean(KEY_MANDATORY_PENDING, false) || mandatoryScreenShown) {
            return;
        }
        final Intent intent = new Intent()
                .setComponent(new ComponentName(context.getPackageName(), TERMS_SCREEN))
                .putExtra(EXTRA_MANDATORY_UPDATE, true)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
        mandatoryScreenShown = true;
    }
}
