/*
 * On an event whose action is "sp/action/reset" and that has no "resettoken" parameter, this
 * handler wipes local state. It deletes the rows behind four content provider URIs, clears the
 * "last_sync_dates" preferences, writes 0 to the "app.state" setting, empties two settings-storage
 * stores, deletes every file in the app's private files directory and clears the cache entries.
 * Every service is looked up through bundleContext cast to ServiceLocator, so that object must be
 * ready before an event arrives. Any other action is ignored.
 */
package com.torsavio.android.sync.service.impl.handler;

import android.content.ContentResolver;
import android.content.Context;

import bundle.EventContext;
import app.cache2.CacheManager;
import com.torsavio.android.handler.BaseSyncHandler;
import com.torsavio.calnezo.sdk.settingsstorage.SettingsStorage;
import com.torsavio.calnezo.sdk.settingsstorage.SettingsStorageException;
import com.minonia.android.settings.provider.dataclasses.DataclassesContract;
import event.Event2;
import container.ServiceLocator;
import app.settings3.SettingsWriter;
import app.settings2.SettingsHelper;
import app.storage.FileStorage;

public class PostConfigHandler extends BaseSyncHandler {
	private static final String LOG_TAG = PostConfigHandler.class
			.getSimpleName();
	/**
	 * Empties the "AMALARMHT" store and then "AMTIMESTAMP", each with open, clear, save and close
	 * in that order. A SettingsStorageException is only logged, so if the first store fails the
	 * second is never touched and the reset still goes on.
	 */
	private void clearSettings(SettingsStorage settingsKVP) {
		try {
			settingsKVP.open("AMALARMHT");
			settingsKVP.clear();
			settingsKVP.save();
			settingsKVP.close();
			
			settingsKVP.open("AMTIMESTAMP");
			settingsKVP.clear();
			settingsKVP.save();
			settingsKVP.close();
		} catch (SettingsStorageException e) {
			log.e(LOG_TAG, "SettingsStorageException ", e);
		}
	}

	@Override
	protected void handleEventInternal(Event2 event,
			EventContext context) {

		if ("sp/action/reset".equals(event.getAction())) {
			log.d(LOG_TAG, "PostConfigHandler: reset");

            // A reset that carries "resettoken" returns here, before anything is deleted.
            if (event.getParams().containsKey("resettoken")) {
                return;
            }

			Context androidContext =
					(Context) ((ServiceLocator) bundleContext).getService(Context.class.getName());
			ContentResolver contentResolver = androidContext.getContentResolver();

			// A null selection and null arguments ask each provider to delete every row under the
			// URI, not a filtered subset.
			contentResolver.delete(SettingsHelper.getSettingsUri(androidContext), null, null);
			contentResolver.delete(DataclassesContract.DataclassesTable.getUri(androidContext), null, null);
			contentResolver.delete(DataclassesContract.DataclassSettingsContract.getUri(androidContext), null, null);
			contentResolver.delete(DataclassesContract.DataclassStatsContract.getStatsUri(androidContext), null, null);

			// apply() writes the cleared preferences asynchronously, so the method does not wait
			// for the disk write.
			androidContext.getSharedPreferences("last_sync_dates", Context.MODE_PRIVATE).edit().clear().apply();

			SettingsWriter.putSetting("app.state", 0, androidContext);

			clearSettings((SettingsStorage) ((ServiceLocator) bundleContext).getService(SettingsStorage.class.getName()));
			// fileList gives the names in the app's private files directory, and each one is
			// deleted by name; the null check skips the loop when no array is returned.
			String[] fileNames = ((Context) ((ServiceLocator) bundleContext).getService(Context.class.getName())).fileList();
			if (fileNames != null) {
				for (String name : fileNames) {
					((Context) ((ServiceLocator) bundleContext).getService(Context.class.getName())).deleteFile(name);
				}
			}
			
			// The service registered under the CacheManager class name is cast to FileStorage, so
			// a service of another type here throws ClassCastException.
			FileStorage fileStorage = (FileStorage) ((ServiceLocator) bundleContext).getService(CacheManager.class.getName());
			fileStorage.clearEntries();
		}
	}

	/**
	 * The base class receives null; handleEventInternal does its own matching on the action
	 * string.
	 */
	public PostConfigHandler() {
		super(null);
	}
}
