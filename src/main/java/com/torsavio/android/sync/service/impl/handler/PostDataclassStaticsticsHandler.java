/*
 * For "sp/action/updateItemsCountDataclassStatistics" events, this handler scans the event's
 * parameter keys for "pendingItems_<name>" entries. For each one it writes that dataclass's
 * pending and total counts through SettingsWriter.updateSyncStatus and passes -1 in the other four
 * numeric slots. When no such key exists it only notifies observers of the dataclass stats URI.
 */
package com.torsavio.android.sync.service.impl.handler;

import android.content.ContentResolver;
import android.content.Context;

import bundle.EventContext;
import com.torsavio.android.handler.BaseSyncHandler;
import com.minonia.android.settings.provider.dataclasses.DataclassesContract;
import event.Event2;
import container.ServiceLocator;
import app.settings3.SettingsWriter;

import java.util.Enumeration;

/**
 * Handler that updates the pending and total item counts of the dataclass statistics.
 */
public class PostDataclassStaticsticsHandler extends BaseSyncHandler {

    public PostDataclassStaticsticsHandler() {
        super(null);
    }
    

	/**
	 * Gives the "accountName" parameter, or "" when it is absent; the value is cast, so a
	 * parameter that is not a String throws ClassCastException.
	 */
	private String getAccountType(Event2 event) {
		return event.getParam("accountName") == null ? "" 
			: (String) event.getParam("accountName");
	}

	@Override
	protected void handleEventInternal(Event2 event, EventContext context) {

		if ("sp/action/updateItemsCountDataclassStatistics".equals(event
				.getAction())) {
			boolean totalItemsUpdated = false;
			Context androidContext = (Context) ((ServiceLocator) bundleContext).getService(
					Context.class.getName());
			ContentResolver contentResolver = androidContext.getContentResolver();
			Enumeration<String> keys = event.getParams().keys();
			while (keys.hasMoreElements()) {
				String key = keys.nextElement().toString();
				// For the key "pendingItems_contacts" the dataclass name is "contacts", and
				// "totalItems_contacts" must also be an Integer parameter, because unboxing a
				// missing total throws NullPointerException.
				if (key.startsWith("pendingItems_")) {
					String dataclassName = key.substring("pendingItems_".length());
					int pendingItems =
							(Integer)event.getParam("pendingItems_" + dataclassName);
					int totalItems =
							(Integer)event.getParam("totalItems_" + dataclassName);
					SettingsWriter.updateSyncStatus(contentResolver, dataclassName, getAccountType(event), -1,
							-1, -1, -1, totalItems, pendingItems, androidContext);
					totalItemsUpdated = true;
				}
			}
			// The flag is true once any pending key has been written; only an event with no such
			// keys reaches this explicit change notification.
			if (!totalItemsUpdated) {
				contentResolver.notifyChange(
						DataclassesContract.DataclassStatsContract.getStatsUri(androidContext), null);
			}
		}
	}

}
