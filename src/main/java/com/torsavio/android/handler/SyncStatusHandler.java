/*
 * Records per-dataclass sync statistics for two topics. After a sync event it stores in the
 * session each dataclass's last status and time and, on success, the last successful time and the
 * synced record count read from that dataclass's database. For the item-count topic it writes
 * total and pending record counts into the event's own parameters instead. Both paths get their
 * dataclass list from getSyncDataClasses and open one database per dataclass, closing it in a
 * finally block.
 */
package com.torsavio.android.handler;

import com.torsavio.android.exceptions.SyncPlatformServiceException;
import com.torsavio.calnezo.sdk.database.DatabaseException;
import com.torsavio.calnezo.sdk.database.DatabaseProvider;
import com.torsavio.calnezo.sdk.database.SyncDatabase;
import event.Event2;
import bundle.EventContext;
import app.session4.SystemSessionStore;
import container.ServiceLocator;

public final class SyncStatusHandler extends BaseSyncHandler {

	public SyncStatusHandler() {
		super("sp/action/updateDataclassStatistics/complete");
	}

	/**
	 * This method will open the database connection.
	 * 
	 * @param dataclass
	 *            dataclass name
	 * @param accountName
	 *            account name
	 * @return dbc db connection object
	 */
	private SyncDatabase openDatabase(String dataclass, String accountName) throws DatabaseException {
		// A DatabaseException propagates to handleEvent.
		DatabaseProvider databaseProvider = (DatabaseProvider)((ServiceLocator) bundleContext).getService(DatabaseProvider.class.getName());
		return databaseProvider.getDatabase(dataclass, accountName);
	}	
	
	
	@Override
    protected final void handleEventInternal(Event2 event, EventContext ref) throws SyncPlatformServiceException, DatabaseException {
		if ("sp/action/sync".equals(event.getTopic())) {
            // One timestamp is taken for the whole event, so every dataclass in the same sync gets
            // an identical last sync time and last successful sync time.
            Long syncTime = System.currentTimeMillis();

			for (String dataclass : getSyncDataClasses(event, getSession())) {
                // The account name is re-read each iteration, so the non-tablet override below
                // never carries over; the event's sub event must be set, or the resulting
                // NullPointerException is reported by handleEvent as code 11.
                String accountName = ((String)event.getProperty("accountName"));

				getSession().putInt(androidx.appcompat.view.g_2.a("lastSyncStatus_", dataclass), event.getSubEvent().getResultCode());
				getSession().putLong(androidx.appcompat.view.g_2.a("lastSyncTime_", dataclass), syncTime);

				// Status and time are stored for every dataclass, but the successful time and
				// synced count only when the sub event's result code is 0.
				if (event.getSubEvent().getResultCode() == 0) {
					getSession().putLong(androidx.appcompat.view.g_2.a("lastSuccessfulSyncTime_", dataclass), syncTime);
					if (!getSession().getBoolean("device_tablet_type", false)) {
						accountName = "Backup Assistant";
					}
					SyncDatabase dbc = openDatabase(dataclass, accountName);
					if (dbc != null) {
						try {
							int synedItemCount = dbc.getSyncedRecordsCount();
							getSession().putInt("syncedItems_" + dataclass, synedItemCount);
						} finally {
							dbc.close();
						}

					}
				}
			}
			// Stores the total and pending item counts in the event parameters.
		} else if ("sp/action/updateItemsCountDataclassStatistics".equals(event.getTopic())) {            
            String[] dataClasses = getSyncDataClasses(event, getSession());
            String accountName = (String)event.getProperty("accountName");            
			for (String dataclass : dataClasses) {
				SyncDatabase dbc = openDatabase(dataclass,
						!getSession().getBoolean("device_tablet_type", false) ? "Backup Assistant" : accountName);
				if (dbc != null) {
					try {
						int totalItemsCount = dbc.getRecordsCount();
						event.getParameters().put("totalItems_" + dataclass, totalItemsCount);

						int total_items_pending_count = dbc.getModifiedRecordsCount();
						event.getParameters().put("pendingItems_" + dataclass, total_items_pending_count);
					} finally {
						dbc.close();
					}
				}
			}
		}
	}

	private String[] getSyncDataClasses(Event2 event, SystemSessionStore sd) throws SyncPlatformServiceException {
		// Defaults to 0 when unset, in which case explicitly requested dataclasses are rejected
		// unless the value computed from them is also 0.
		int supportedClasses = sd.getInt("smSupportedDataClasses", 0);

		// If properties contain sync dataclasses, use them
		String[] dataclasses = (String[])event.getProperty("SYNC_DATACLASSES");
		if (dataclasses != null) {
			// Check that all supplied dataclasses are supported
			if ((~supportedClasses & androidx.compose.animation.core.g_2.v(dataclasses)) != 0) {
				throw new SyncPlatformServiceException(4);
			}
			return dataclasses;
		} else {
			// Else use supported dataclasses
			return androidx.compose.animation.core.g_2.w(supportedClasses);
		}

	}

}
