/*
 * Shows the backup status of one item kind, messages or call logs, chosen by the "adapter_type"
 * intent extra. onCreate fills the title, icon, text, last backup time and item count from intent
 * extras, then registers the activity as a shared-preference listener. When the last-sync key for
 * the current kind changes, onSharedPreferenceChanged asks statsRequester for counts.
 * messageStatsCallback then rewrites the count label and passes the stored last-sync time to
 * lastSyncCallback, which refreshes the time label. The listener stays registered from onCreate
 * until onDestroy.
 */
package com.bridato.syncdrive.android.ui.gui.activities;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bridato.syncdrive.android.model.datalayer.store.preferences.PreferencesEndPoint;
import com.bridato.syncdrive.android.model.util.DateFormatter;
import com.bridato.syncdrive.android.ui.util.OptionsMenuHelper;
import com.minonia.mobilecomponents.android.minevan.stats.MessageStatsResult;
import com.minonia.mobilecomponents.android.minevan.stats.StatsCount;
import com.minonia.pcloud.android.syncdrive.R;
import platform.core.stats.api.StatsRequester;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import java.util.Date;

@SuppressLint("StringFormatMatches")
public class ItemsBackupScreenActivity extends AnalyticsActivity implements
		SharedPreferences.OnSharedPreferenceChangeListener {

	/**
	 * onCreate dereferences this without a null check, so it must be set before onCreate runs; it
	 * backs both the listener registration and the last-sync timestamps read in
	 * messageStatsCallback.
	 */
	PreferencesEndPoint preferenceStore;

	// Adapter type
	String adapterType;

	/**
	 * Used only by formatBackupTime, which catches any exception it throws.
	 */
	DateFormatter dateFormatter;

	OptionsMenuHelper optionsMenuHelper;

	// Backed up item count
	private long backedUpCount;

	/**
	 * Asked for counts only from onSharedPreferenceChanged, never at startup.
	 */
	StatsRequester statsRequester;

	// Shows the pending item count and forwards the last sync time for the current adapter type
	Function2<MessageStatsResult, Throwable, Unit> messageStatsCallback = (statsResponse, error) -> {

			// An error whose message is null is not logged; it falls to the else branch, where a
			// null statsResponse means nothing happens.
			if (error != null && error.getMessage() != null) {
				log.e("ItemsBackupScreenActivity", "error in executing message stats completion block", error);
			} else {
				if (statsResponse != null) {
					TextView itemsBackedUpTextView = (TextView) findViewById(R.id.items_synced);
					// Each count takes only the first entry of its list, cast to int; a null or
					// empty list counts as zero.
					int callLogCount = (statsResponse.getCallLogCounts() == null || statsResponse.getCallLogCounts().isEmpty())
							? 0 : (int) ((StatsCount) statsResponse.getCallLogCounts().get(0)).getCount();
					int pendingMigration = ( statsResponse.getPendingMigrationCounts() == null || statsResponse.getPendingMigrationCounts().isEmpty())
							? 0 : (int) ((StatsCount) statsResponse.getPendingMigrationCounts().get(0)).getCount();
					int pendingDeletion = ( statsResponse.getPendingDeletionCounts() == null || statsResponse.getPendingDeletionCounts().isEmpty())
							? 0 : (int) ((StatsCount) statsResponse.getPendingDeletionCounts().get(0)).getCount();
					int pendingBackup = ( statsResponse.getPendingBackupCounts() == null || statsResponse.getPendingBackupCounts().isEmpty())
							? 0 : (int) ((StatsCount) statsResponse.getPendingBackupCounts().get(0)).getCount();
					// The call log screen shows only the call log count; the three pending counts
					// are ignored here.
					if ("CALL_LOGS".equals(adapterType)) {
						itemsBackedUpTextView.setText(getResources().getQuantityString(
								R.plurals.backup_action_calllog_to_backup, callLogCount, callLogCount));
						// The second argument is not read by lastSyncCallback.
						this.lastSyncCallback.invoke(preferenceStore.getLong("call_logs_last_sync_key", 0L), true);
					}
					else if ("MESSAGES".equals(adapterType)) {
						// For example, 2 pending migration + 1 pending deletion + 4 pending backup
						// gives 7, which selects the plural form for 7.
						int totalCount = pendingMigration + pendingDeletion +  pendingBackup;
						itemsBackedUpTextView.setText(getResources().getQuantityString(
								R.plurals.backup_action_message_to_backup, totalCount, totalCount));
						this.lastSyncCallback.invoke(preferenceStore.getLong("message_last_sync_key", 0L), true);
					}
				}
			}
			return Unit.INSTANCE;

	};

	Function2<Long, Boolean, Unit> lastSyncCallback = (timestamp, success) -> {
		// A zero timestamp leaves the time label as it is; the Long is unboxed, so a null would
		// throw.
		if (0L != timestamp.longValue()) {
			updateLastBackupTime(timestamp);
		}
		return Unit.INSTANCE;
	};

	/**
	 * Returns "" when time is 0 or when formatting throws, because backupTime starts as "" and is
	 * then left unset.
	 */
	private String formatBackupTime(long time) {
		String backupTime = "";
		Date backupDate = new Date(time);
		try {
			backupTime = dateFormatter.format(backupDate);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return 0L != time ? backupTime:"";
	}

	/**
	 * Any other adapter type, including null, leaves both labels untouched.
	 */
	private void updateLastBackupTime(long timestamp) {
		if ("MESSAGES".equals(adapterType)) {
			final String lastMessageBackupTime = formatBackupTime(timestamp);
			showLastBackupTime(lastMessageBackupTime);
		} else if ("CALL_LOGS".equals(adapterType)) {
			final String lastCallLogBackupTime = formatBackupTime(timestamp);
			showLastBackupTime(lastCallLogBackupTime);
		}
	}

	private void showLastBackupTime(String time) {
		TextView lastSyncTimeLabel = findViewById(R.id.lastback_statictext);
		TextView lastSyncTime = findViewById(R.id.lastbackuptime);
		// INVISIBLE hides the label but keeps its layout space; the empty string still clears the
		// time text.
		if (TextUtils.isEmpty(time)) {
			lastSyncTimeLabel.setVisibility(View.INVISIBLE);
		} else {
			lastSyncTimeLabel.setVisibility(View.VISIBLE);
		}
		lastSyncTime.setText(time);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.items_backup_layout);
		enableNavigationDrawer(-1);
		// Without this registration onSharedPreferenceChanged never fires; onDestroy removes it.
		preferenceStore.getSharedPreferences().registerOnSharedPreferenceChangeListener(this);

		ImageView image = (ImageView)findViewById(com.evdavio.smartshow.R.id.icon);
		TextView lastBackupMessage = (TextView) findViewById(R.id.lastbackup_message);

		long timestamp = getIntent().getLongExtra("mms_items_timestamp", 0);
		// The count is read as an int extra and widened into the long field.
		backedUpCount = getIntent().getIntExtra("mms_items_backedup_count", 0);
		adapterType = getIntent().getStringExtra("adapter_type");
		//Messages info
		if ("MESSAGES".equals(adapterType)) {
			setActionBarTitle(R.string.items_screen_messages_title);
			image.setImageResource(R.drawable.asset_emptystate_messages);
			lastBackupMessage.setText(R.string.items_screen_messages_message);
		}
		//Calllogs info
		else if ("CALL_LOGS".equals(adapterType)) {
			setActionBarTitle(R.string.items_screen_call_logs_title);
			image.setImageResource(R.drawable.asset_emptystate_calls);
			lastBackupMessage.setText(R.string.items_screen_call_logs_message);
		}
		//Updating the lastBackupTime
		updateLastBackupTime(timestamp);
		//Backed up item count
		boolean isCallLog = "CALL_LOGS".equals(adapterType);
		TextView itemsSynced = (TextView) findViewById(R.id.items_synced);
		// Any type other than CALL_LOGS, including null, uses the message plural.
		int resId = isCallLog ? R.plurals.backup_action_calllog_to_backup : R.plurals.backup_action_message_to_backup;
		// The int cast picks the plural form, and the long value fills the format argument, so a
		// count of 1 selects the singular text.
		itemsSynced.setText(getResources().getQuantityString(resId, (int) backedUpCount, backedUpCount));

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getSupportMenuInflater().inflate(R.menu.repos_options_menu, menu);
		return true;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Guards onDestroy against an unset store.
		if (preferenceStore != null) {
			preferenceStore.getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Pairs with analyticsSessionStart in onResume.
		analyticsSessionStop();
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		return super.onPrepareOptionsMenu(menu);
	}

	@Override
	protected void onResume() {
		super.onResume();
		analyticsSessionStart();
		//Analytics screenname
		if ("MESSAGES".equals(adapterType)) {
			analytics.m(R.string.screen_messages);
		} else if ("CALL_LOGS".equals(adapterType)) {
			analytics.m(R.string.screen_call_logs);
		}
	}

	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
		// Only the key matching the current kind triggers a refresh; a message key change on the
		// call logs screen is ignored.
		if (("call_logs_last_sync_key".equals(key) && "CALL_LOGS".equals(adapterType))
				|| ("message_last_sync_key".equals(key)
				&& "MESSAGES".equals(adapterType))) {
			statsRequester.requestStats(messageStatsCallback, false);

		}
	}
}
