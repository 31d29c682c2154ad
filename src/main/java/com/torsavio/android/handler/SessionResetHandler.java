/*
 * Handles the reset topic in one of two ways: when the parameters carry a resettoken key it only
 * blanks the three stored tokens, otherwise it wipes local sync state and reloads the session. The
 * full reset clears the contacts and settings databases, the session store, four keys in the
 * ch_prefs preferences and two document stores, then dispatches a session load event and fails
 * with code 11 if that load did not report success. Any other topic does nothing here, although
 * the base class still attaches the completion topic to the sub event.
 */
package com.torsavio.android.handler;

import android.content.Context;
import android.content.SharedPreferences;

import com.torsavio.android.exceptions.SyncPlatformServiceException;
import com.torsavio.calnezo.sdk.database.DatabaseException;
import com.torsavio.calnezo.sdk.database.DatabaseProvider;
import com.torsavio.calnezo.sdk.database.SyncDatabase;
import com.minonia.android.preferences.SharedPreferenceDocumentStore;
import container.ServiceLocator;
import event.Event2;
import bundle.EventContext;
import app.settings2.SettingsHelper;

public final class SessionResetHandler extends BaseSyncHandler {

	public SessionResetHandler() {
		super("sp/action/configHandler/complete");
	}

	@Override
	public final void handleEventInternal(Event2 event, EventContext ref) throws SyncPlatformServiceException, DatabaseException {
		
		
		if ("sp/action/reset".equals(event.getTopic())) {
			if (event.getParameters().containsKey("resettoken")) {
				log.debug("d", "resetToken deleting account name ");
				appTokenStore.setNabToken("");
				appTokenStore.setDvToken("");
				appTokenStore.setRefreshToken("");
			} else {
				log.debug("d", "reset invoked");
				String accountName = null;
				// The account name is read before getSession().reset() further down, because a
				// tablet uses the session's phoneNumber value; non-tablets use the fixed name.
				if (!getSession().getBoolean("device_tablet_type", false)) {
					accountName = "Backup Assistant";
				} else {
					accountName = getSession().getString("phoneNumber", "");
				}
				DatabaseProvider databaseProvider = (DatabaseProvider)((ServiceLocator) bundleContext).getService(DatabaseProvider.class.getName());
				SyncDatabase contactsDatabase = databaseProvider.getDatabase("contacts", accountName);
				// A null result skips that database; each one found is closed right after its
				// reset.
				if (contactsDatabase != null) {
					contactsDatabase.reset();
					contactsDatabase.close();
				}

				SyncDatabase settingsDatabase = databaseProvider.getDatabase(String
						.valueOf(SettingsHelper.getSettingsUri(androidContext)), accountName);
				if (settingsDatabase != null) {
					settingsDatabase.reset();
					settingsDatabase.close();
				}

				// reset the session
				getSession().reset();

				SharedPreferences.Editor accntPrefs;

				log.debug("d", "<<<remove VOBS prefs with AuthType also");

				// The Android context is fetched again from the service locator and stored back
				// into the shared field before the preferences are edited.
				androidContext = (Context)((ServiceLocator) bundleContext).getService(Context.class.getName());	

				accntPrefs = androidContext.getSharedPreferences("ch_prefs", android.content.Context.MODE_PRIVATE).edit();
				accntPrefs.remove("client_status_code");
				accntPrefs.remove("linkaccountsuccess");
				accntPrefs.remove("authtype");
				accntPrefs.remove("lobIndicator");

				accntPrefs.apply();

				SharedPreferenceDocumentStore.open(androidContext, "Account_props").reset();
				SharedPreferenceDocumentStore.open(androidContext, "DocumentStore").reset();

				// trigger session-event
				log.debug("d", "session handler event triggered");
				Event2 loadEvent = new Event2("sp/action/sessionManagement/load", null, event.getParameters(), event.getCorrelationId(), event.getOwnerId());
				((ServiceLocator) this.bundleContext).dispatchEvent(loadEvent);

				// The check relies on the dispatched event carrying a sub event once dispatchEvent
				// returns; a missing sub event counts as failure, and the thrown code 11 becomes
				// the result code through handleEvent.
				if (loadEvent.getSubEvent() == null || loadEvent.getSubEvent().getResultCode() != 0) {
					throw new SyncPlatformServiceException(11, "ConfigHandler: SESSION_EVENT_LOAD failed!");
				}
			}
		}
	}
}
