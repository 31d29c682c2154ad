/*
 * Brings app state in line with the current device software version on each update-complete event.
 * It makes sure the mapping processor is initialized and seeds a per-Google-account preference
 * file when that file is absent. When the version differs from the one stored in the session, it
 * migrates a stored anchor, dispatches an endpoint update and then a session load, and may force a
 * full sync and clear snapshots on tablets.
 */
package com.torsavio.android.handler;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.appcompat.widget.g0_2;

import com.torsavio.android.exceptions.SyncPlatformServiceException;
import com.torsavio.android.sync.glue.dao.mapping.MappingProcessor;
import com.minonia.android.preferences.SharedPreferenceDocumentStore;

import app.device.DevicePreferences;
import event.Event2;
import bundle.EventContext;
import container.ServiceLocator;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

@SuppressLint("MissingPermission")
public final class ProvisionHandler extends CancellableSyncHandler {
	private String sharedPrefsDir = "/shared_prefs/";
	/**
	 * Filled only on a run that finds google_contacts_pref absent; until then both fields are
	 * null.
	 */
	ArrayList googleAccountNames;  // google account names
	HashMap googleAccountSyncFlags; // sync flag per google account name

	public ProvisionHandler() {
		super("sp/action/updateOperation/complete");
	}

	/**
	 * Passes the parent of the app files directory, sharedPrefsDir, the preference name and ".xml"
	 * to the path helper; ClearSnapshotsTask builds its paths through this too.
	 */
	final String getPrefsFilePath(String prefName) {
		return g0_2.a(new StringBuilder().append(androidContext.getFilesDir().getParent()), sharedPrefsDir, prefName, ".xml");
	}
	@Override
	protected void handleEventInternal(final Event2 event, final EventContext context) throws SyncPlatformServiceException {
		log.d("p","handleEventInternal event topic is %s", event.getTopic());
		final MappingProcessor processor = (MappingProcessor) ((ServiceLocator) bundleContext).getService(MappingProcessor.class.getName());
		// A failed init is only logged, and handling goes on with the processor as it is.
		if (!processor.isMappingProcessorInitialized()) {
			try {
				processor.init();
			} catch (Exception e) {

				log.e("p","Exception ",e);
			}
		}
		final String version = ((ServiceLocator) bundleContext).getProperty("device_software_version");
		final File chShrPrefFile = new File(getPrefsFilePath("google_contacts_pref"));

		if(!chShrPrefFile.exists()){
			final SharedPreferences.Editor chSettings = ((Context) ((ServiceLocator) bundleContext).getService(Context.class.getName())).getSharedPreferences("google_contacts_pref", 0).edit();
			googleAccountNames = new ArrayList();
			final Account [] acct = AccountManager.get(androidContext).getAccountsByType("com.google");
			for(final Account account:acct) {
				googleAccountNames.add(account.name);
			}
			googleAccountSyncFlags = new HashMap();

			for(Object googleAccountName : googleAccountNames) {
				googleAccountSyncFlags.put(googleAccountName, true);
			}

			// Duplicate account names collapse into one map key, so each name is written once,
			// with the value false.
			for(Object googleAccountSynFlag : googleAccountSyncFlags.keySet()){
				chSettings.putBoolean((String)googleAccountSynFlag, false);
			}
			chSettings.apply();
		}

		// With no stored version the comparison fails, so the block runs on the first event.
		if (!version.equals(getSession().getString("ProvisionHandler/version", null))){
			// Read anchor value from ANCHOR document store
			SharedPreferenceDocumentStore anchorStore = SharedPreferenceDocumentStore.open(androidContext, "ANCHOR");
			final String anchorValue = anchorStore.getString("anchor", "0");
			final int val = Integer.valueOf(anchorValue);
			// Example: ANCHOR holds "42" and DocumentStore "0", so DocumentStore gets "42"; if
			// DocumentStore held "7" it would keep it. ANCHOR is reset in both cases.
			if(val > 0) {
				SharedPreferenceDocumentStore documentStore = SharedPreferenceDocumentStore.open(androidContext, "DocumentStore");
				final String iVal = documentStore.getString("anchor", "0");
				final int mbVal = Integer.valueOf(iVal);
				if(mbVal==0) {
					documentStore.putString("anchor", String.valueOf(val));
				}
				anchorStore.reset();
			}
			final Event2 updateEndpointEvent = new Event2("sp/action/wsg/updateEndpoints", null, event.getParams(), event.getOrigin(), event.getMeta());
			final ServiceLocator serviceLocator = (ServiceLocator) bundleContext;
			serviceLocator.dispatchEvent(updateEndpointEvent);
			if (0 == updateEndpointEvent.getResponse().getStatus()) {
				final Event2 sessionLoadEvent = new Event2("sp/action/sessionManagement/load", null, event.getParams(), event.getOrigin(), event.getMeta());
				final ServiceLocator locator = (ServiceLocator) bundleContext;
				locator.dispatchEvent(sessionLoadEvent);
				// Example: a session mapping version 3 against a cached 2 enters the block below
				// and caches 3, so the next run compares 3 with 3 and skips it unless
				// FORCE_FULL_SYNC_NEEDED is set.
				final int newDbMappingVersion = getSession().getInt("dbmapping-version", 0);
				int oldDbMappingVersion = 0;
				final int forceFullSyncNeeded = getSession().getBoolean("FORCE_FULL_SYNC_NEEDED", false)?1:0;
				final SharedPreferences tmpSharedPrefs = androidContext.getSharedPreferences("ch_prefs", 0);
				oldDbMappingVersion = tmpSharedPrefs.getInt("cached-dbmapping-version", 0);
				if(forceFullSyncNeeded!=0 || newDbMappingVersion > oldDbMappingVersion) {
					if (DevicePreferences.isTablet(bundleContext)) {
						// Snapshot deletion runs on its own thread and is not awaited, so the
						// handler goes on before the files are gone.
						new Thread(new ClearSnapshotsTask(this)).start();
					}
					getSession().putInt("smSyncMode", 201);
					getSession().putBoolean("smForceSendDevinfo", true);
					// Store DB key so that we can compare it after upgrade next time
					final SharedPreferences.Editor chSettings = tmpSharedPrefs.edit();
					chSettings.putInt("cached-dbmapping-version", newDbMappingVersion).apply();
				}

				// Recorded only on this success path; the failure branch leaves the old value, so
				// the whole block repeats on the next event.
				getSession().putString("ProvisionHandler/version", version);
			} else {
				// A failure without a resultCode throws nothing and still leaves the version
				// unrecorded.
				if (updateEndpointEvent.getResponse().getParams() != null) {
					if (updateEndpointEvent.getResponse().getParam("resultCode") != null) {
						log.d("p", "ACTION_WSG_UPDATE_ENDPOINTS failed with an error code : " + updateEndpointEvent.getResponse().getParam("resultCode"));
						throw new SyncPlatformServiceException((int) updateEndpointEvent.getResponse().getParam("resultCode"));
					}
				}
			}

		}

	}
}
