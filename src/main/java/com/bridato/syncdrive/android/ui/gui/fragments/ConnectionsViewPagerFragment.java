/*
 * Builds a tabbed pager with one tab per data class (contacts, then call logs, then messages) and
 * picks for each tab either an item backup screen or a backup action screen. The choice rests on
 * stored backup counts, or on sync settings and granted permissions when sync is permission based.
 * initialize runs once, guarded by pagerInitialized. It reads the launch extras, builds the
 * ordered tabs array, sets the title, picks the start page and attaches TabsAdapter. The adapter
 * reads tabs and records the last visited page. Permission results write the sync flags and update
 * the BackupActionFragment the adapter last made primary.
 */
package com.bridato.syncdrive.android.ui.gui.fragments;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.tabs.TabLayout;
import com.bridato.syncdrive.android.model.Constants;
import com.bridato.syncdrive.android.model.gui.description.dto.query.QueryDto;
import com.bridato.syncdrive.android.model.nab.utils.NabUtil;
import com.bridato.syncdrive.android.model.util.sync.SyncBackupManager;
import com.bridato.syncdrive.android.ui.gui.activities.ConnectionsViewPager;
import com.bridato.syncdrive.android.ui.nab.util.NabUiUtils;
import com.minonia.pcloud.android.syncdrive.R;
import clientsync.SyncSettingsManager;
import permission.PermissionManager;
import app.session.ConnectionsScreenController;
import preferences.PreferenceStore;
import permission.PermissionGroups;
import javax.inject.Provider;
import pager.OnPagerActionListener;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

public class ConnectionsViewPagerFragment extends AbstractPagerFragment implements OnPagerActionListener, SelectionListener {

	SyncBackupManager syncService;
	NabUiUtils nabUiUtils;
	NabUtil nabUtil;
 	SyncSettingsManager syncSettings;
 	ConnectionsScreenController syncStatusHandler;
	PermissionManager permissionManager;
 	Provider<Fragment> fragmentProvider;

	/**
	 * Filled by initialize in tab order; the adapter and updateTabSyncState index it by page
	 * position, so it must be set before the adapter is created.
	 */
	protected TabInfo[] tabs;
	/**
	 * Read from the launch extras; when true, the call logs and messages tabs are added only if
	 * all data classes are enabled.
	 */
	protected boolean isStandAlone;

	/**
	 * Created in initialize; handleAuthResponse and onRequestPermissionsResult read it, so those
	 * paths need initialize to have run.
	 */
	protected TabsAdapter adapter;
	/**
	 * Tab type to open first, matched against TabInfo.type; when absent the last visited page is
	 * used.
	 */
	private String navigationFrom;

	PreferenceStore preferences;
	
	final class TabsAdapter extends androidx.fragment.app.FragmentPagerAdapter
	{
		/**
		 * Set whenever a BackupActionFragment becomes the primary page; permission results are
		 * routed to this instance.
		 */
		BackupActionFragment backupFragment;

		TabsAdapter(FragmentManager fm)
        {
            super(fm);
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object)
        {
            super.setPrimaryItem(container, position, object);
			if (object instanceof AbstractBaseFragment) {
				AbstractBaseFragment abfragment = (AbstractBaseFragment) object;
			}
			else if (object instanceof BackupActionFragment)
			{
				backupFragment = (BackupActionFragment) object;
			}
            // Saving the current page on every primary change lets initialize reopen the same tab
            // when no navigation_from extra is given.
            if (null != viewPager) {
				preferences.putInt("ccvp_last_visited", viewPager.getCurrentItem());
			}
        }

		@Override
        public Fragment getItem(int index) {
			// Picks a fragment by tab type. When sync is not permission based, a positive stored
			// backup count gives the history screen and zero gives the action screen; for example,
			// messages_sync_count 0 yields BackupActionFragment. When it is permission based, the
			// setting must be on and the permission granted.
			String type;
			Bundle args = new Bundle();
			Fragment fragment = null;
			args.putString("adapter_type", tabs[index].type);
			type = tabs[index].type;
			if ("CONTACTS".equals(type) || "FAVORITES".equals(type)) {

				if (!mApiConfigManager.isPermissionBasedSync()) {
					int iCount = preferences.getIntOrZero("contacts_sync_count");
					if (0 < iCount) {
						fragment = fragmentProvider.get();
						if (fragment instanceof AbstractBaseFragment) {
							AbstractBaseFragment baseFragment = (AbstractBaseFragment) fragment;
						}
					} else {
						fragment = new BackupActionFragment();
					}
				} else {
					if (syncSettings.isSettingEnabled("contacts.sync") && permissionManager.checkSelfPermissions2(getActivity(), PermissionGroups.CONTACTS)) {
						fragment = fragmentProvider.get();
						if (fragment instanceof AbstractBaseFragment) {
							AbstractBaseFragment baseFragment = (AbstractBaseFragment) fragment;
						}
					} else {
						// Turning the flag off keeps the stored setting in line with a permission
						// that is not granted.
						syncSettings.setFlag("contacts.sync", false);
						fragment = new BackupActionFragment();
					}
				}

			} else {
				if ("MESSAGES".equals(type)) {
					if (!mApiConfigManager.isPermissionBasedSync()) {
						long iCount;
						// The count may be stored as a long or an int; reading it as a long throws
						// ClassCastException for an int, so the int read is the fallback.
						try {
							iCount = preferences.getLong2("messages_sync_count", 0L);
						} catch (ClassCastException e) {
							iCount = preferences.getIntOrZero("messages_sync_count");
						}
						if (0L < iCount ) {
							fragment = new ItemBackupScreenFragment();
						} else {
							fragment = new BackupActionFragment();
						}
					} else {
						// Messages also fall back to the action screen when all data classes are
						// enabled, even with the setting and permission in place.
						if (syncSettings.isSettingEnabled("messages.sync") && permissionManager.checkSelfPermissions2(getActivity(), PermissionGroups.SMS) && !mApiConfigManager.isAllDataClassesEnabled()) {
							fragment = new ItemBackupScreenFragment();
						} else {
							syncSettings.setFlag("messages.sync", false);
							fragment = new BackupActionFragment();
						}
					}
				} else if ("CALL_LOGS".equals(type)) {
					if (!mApiConfigManager.isPermissionBasedSync()) {
						long iCount;
						try {
							iCount = preferences.getLong2("call_logs_sync_count", 0L);
						} catch (ClassCastException e) {
							iCount = preferences.getIntOrZero("call_logs_sync_count");
						}
						if (0L < iCount) {
							fragment = new ItemBackupScreenFragment();
						} else {
							fragment = new BackupActionFragment();
						}
					} else {
						if (syncSettings.isSettingEnabled("calllogs.sync") && permissionManager.checkSelfPermissions2(getActivity(), PermissionGroups.CALL_LOG) && !mApiConfigManager.isAllDataClassesEnabled()) {
							fragment = new ItemBackupScreenFragment();
						} else {
							// Unlike the contacts and messages branches, this one leaves
							// calllogs.sync unchanged.
							fragment = new BackupActionFragment();
						}
					}
				}


			}
			// Each data tab gets its last sync time and backed-up count; contacts store their
			// count as an int, so it goes in with putInt.
			if (type.equals("CALL_LOGS")) {
				args.putLong("calls_items_timestamp", preferences.getLong2("call_logs_last_sync_key", 0L));
				try {
					args.putLong("calls_items_backedup_count", preferences.getLong2("call_logs_sync_count", 0L));
				} catch (ClassCastException e) {
					args.putLong("calls_items_backedup_count", preferences.getIntOrZero("call_logs_sync_count"));
				}
				args.putBoolean("call_logs_enabled", syncSettings.isSettingEnabled("calllogs.sync"));
			} else if (type.equals("MESSAGES")) {
				args.putLong("mms_items_timestamp", preferences.getLong2("message_last_sync_key", 0L));
				try {
					args.putLong("mms_items_backedup_count", preferences.getLong2("messages_sync_count", 0L));
				} catch (ClassCastException e) {
					args.putLong("mms_items_backedup_count", preferences.getIntOrZero("messages_sync_count"));
				}
				args.putBoolean("message_data_class_enabled", syncSettings.isSettingEnabled("messages.sync"));
			} else if (type.equals("CONTACTS")) {
				args.putLong("contacts_items_timestamp", preferences.getLong2("contacts_last_sync_key", 0L));
				args.putInt("contacts_items_backedup_count", preferences.getIntOrZero("contacts_sync_count"));
			}
			// Page 1 is the second tab, which is call logs when that tab exists and messages
			// otherwise.
			if (1 == index) {
				args.putBoolean("show_history_view", true);
			}
			fragment.setArguments(args);
			return fragment;
		}

		@Override
		public int getCount()
		{
			return tabs.length;
		}

		@Override
		public CharSequence getPageTitle(int position)
		{
			return tabs[position].title;
		}
	}

	public final void initialize()
	{
		// Repeat calls return here, so tabs and the adapter are built only once.
		if (pagerInitialized) {
			return;
		}
		Bundle fromIntent = getHostIntent().getExtras();
		if (null != fromIntent) {
			navigationFrom = fromIntent.getString("navigation_from");
			isStandAlone = fromIntent.getBoolean("is_stand_alone_version", false);
		}

		// Insertion order sets tab order; the keys 1, 3 and 4 are not positions. For example, a
		// stand-alone launch without all data classes gives a single contacts tab at position 0.
		Map<Integer, TabInfo> tabMap = new LinkedHashMap<>();
		TabInfo tabInfo = null;

		String tabName;

		tabName = getString(R.string.connections_contact_name);
		boolean isFASSetting = syncSettings.isSettingEnabled("contacts.sync");
		tabInfo = new TabInfo(tabName, "CONTACTS");
		tabMap.put(1, tabInfo);

		// Call logs and messages are shown when not stand-alone or when all data classes are
		// enabled, and each also needs its own class or all classes enabled.
		if (!isStandAlone || mApiConfigManager.isAllDataClassesEnabled()) {
			// For Call Logs
			if ( mApiConfigManager.isCallLogsEnabled() || mApiConfigManager.isAllDataClassesEnabled()) {
				tabName = getString(R.string.dataclass_connections_calls);
				isFASSetting = syncSettings.isSettingEnabled("calllogs.sync");
				tabInfo = new TabInfo(tabName, "CALL_LOGS");
				tabMap.put(3, tabInfo);
			}

			// For Messages
			if ((mApiConfigManager.isMessagesEnabled() || mApiConfigManager.isAllDataClassesEnabled())) {
				tabName = getString(R.string.dataclass_messages);
				isFASSetting = syncSettings.isSettingEnabled("messages.sync");
				tabInfo = new TabInfo(tabName, "MESSAGES");
				tabMap.put(4, tabInfo);
			}
		}
		
		// Copies the tabs out in insertion order, so array positions match pager pages.
		Collection<TabInfo> values = tabMap.values();
		tabs = new TabInfo[values.size()];
		tabs = values.toArray(tabs);
		// The contacts title wins when the resource flag or single-tab UI asks for it; otherwise
		// the connections title is used only if messages or call logs are enabled.
		if(getResources().getBoolean(R.bool.contacts_title) || mApiConfigManager.isSingleTabUi() ) {
			setActionBarTitleRes(R.string.dataclass_contacts);
		} else {
			if(mApiConfigManager.isMessagesEnabled() || mApiConfigManager.isCallLogsEnabled()) {
				setActionBarTitleRes(R.string.home_btn_connections);
			} else {
				setActionBarTitleRes(R.string.dataclass_contacts);
			}
		}
		removeActionbarUnderline(mApiConfigManager.isSingleTabUi());
		if (isAwaitingAuth()) {
			showDialog();
		}
		// A navigationFrom with no matching tab leaves the start page at 0.
		int index = 0;
		if (null != navigationFrom) {
			for (int i = 0; i < tabs.length; i++) {
				if (tabs[i].type.equals(navigationFrom)) {
					index = i;
					break;
				}
			}
		} else {
			index = preferences.getInt2("ccvp_last_visited", 0);
		}
		// Set before the pager is built, so a nested call returns early.
		pagerInitialized = true;
		prepareViewPager();
		// Pending child transactions are applied before the new adapter adds its pages.
		getChildFragmentManager().executePendingTransactions();
		adapter = new TabsAdapter(getChildFragmentManager());
		viewPager.setAdapter(adapter);
		// A limit of 4 exceeds the three possible tabs, so every page stays loaded once created.
		viewPager.setOffscreenPageLimit(4);
		setupTabs(adapter);
		viewPager.setCurrentItem(index);
		if (mApiConfigManager.isSingleTabUi() || 1 ==  tabs.length) {
			hideTabs();
		}
		if (0 == index) {
			updateTabSyncState(index);
		}
		// The first-use contacts backup runs only once, because is_contact_first_sync is set right
		// after it starts.
		if (nabUiUtils.isHomeScrFirstUse() && !nabUtil.getNabPreferences().getBoolean("is_contact_first_sync", false)) {
			syncService.startContactBackupNow();
			nabUtil.getNabPreferences().edit().putBoolean("is_contact_first_sync", true).apply();
		}

	}
	
	@Override
	public void onPause(){
		super.onPause();
		// Pairs with startAnalyticsSession in onResume.
		stopAnalyticsSession();
	}

	@Override
	public String getSubtitle() {
		return null;
	}
	
	@Override
	public void onTabSelected(TabLayout.Tab tabSelected) {
		// Refreshes the category screen or title for the newly selected tab before the superclass
		// handles the selection.
		updateTabSyncState(tabSelected.getPosition());
		super.onTabSelected(tabSelected);
	}

	/**
	 * Request codes 2, 7 and 4 map to contacts, call logs and messages. The grant result becomes
	 * that class's sync flag, and a denial clears the checkbox on the current backup action
	 * screen. A contacts grant may also show the Google account dialog.
	 */
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		mLog.d("ConnectionsViewPager", "onRequestPermissionsResult called");
		requireActivity();
		permissionManager.onRequestPermissionsResult(requestCode, grantResults, true);
		boolean allGranted = permissionManager.allGranted(grantResults);
		BackupActionFragment fragment = adapter.backupFragment;
		switch (requestCode) {
			case 2:
				syncSettings.setFlag("contacts.sync", allGranted);
				if (allGranted) {
					if (nabUiUtils.checkGoogleDialogNeedToShow(requireActivity())) {
						fragment.showGoogleAccountDialog();
					}
				} else {
					fragment.clearCheckBox();
				}
				break;
			case 7:
				syncSettings.setFlag("calllogs.sync", allGranted);
				if (!allGranted) {
					fragment.clearCheckBox();
				}
				break;
			case 4:
				syncSettings.setFlag("messages.sync", allGranted);
				if (!allGranted) {
					fragment.clearCheckBox();
				}
				break;
		}
	}

	@Override
	public boolean isTabSwipeEnabled() {
		return true;
	}

	@Override
	public boolean onMenuItemSelected(MenuItem item) {
		super.onMenuItemSelected(item);
		return true;
	}

	@Override
	public void onSyncStarted() {
	}

	@Override
	public void onSyncProgressChanged(boolean isSyncBackup) {
	}

	@Override
	public void setSelectionMode(boolean isSelectionMode) {
	}
	
	@Override
	public void refreshTabs()
	{
		// Tabs are not rebuilt in place; the hosting activity is closed instead.
		finishActivity();
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		return inflater.inflate(R.layout.view_pager, container, false);
	}
	
	@Override
	public QueryDto getQueryDto() {
		return null;
	}
	
	@Override
	public String getContentType() {
		return null;
	}
	
	@Override
	public String getCollectionName() {
		return null;
	}
	
	@Override
	public boolean isItemSelectable(int position ) {
		return false;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onResume() {
		resumeFragment();
		startAnalyticsSession();
		// Pending child transactions are flushed on resume only when the configuration asks for a
		// refresh.
		if (mApiConfigManager.shouldRefreshOnResume()) {
			getChildFragmentManager().executePendingTransactions();
		}
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		// The pager is built only when hosted by ConnectionsViewPager.
		if (getActivity() instanceof ConnectionsViewPager) {
			initialize();
		}
	}

	/**
	 * Does nothing until the pager is built. A synchronized response sets authSynced once, and
	 * every response then notifies the adapter.
	 */
	public void handleAuthResponse(Constants.AuthResponseStage lastAuthResponseStage, boolean isSynchronized) {
		if(!pagerInitialized) {
			return;
		}
		if (isSynchronized) {
			if(!pagerInitialized) {
				return;
			}
			if(!authSynced) {
				authSynced = true;
			}
		}
		adapter.notifyDataSetChanged();
	}
	
	/**
	 * Holds the tab label returned as the page title and the type string that drives fragment
	 * choice and sync state.
	 */
	static final class TabInfo {

        private String title;
		private String type;

        TabInfo( String title, String type) {
            super();
            this.title = title;
            this.type = type;
        }

    }
	
	/**
	 * Reads the sync setting for the tab's type; favorites share the contacts setting and an
	 * unknown type counts as disabled. A disabled class shows the category screen, while an
	 * enabled one only updates the screen title.
	 */
	protected final void updateTabSyncState(int position) {
		boolean enabledSynchForCurrentDataClass = false;
		switch (tabs[position].type) {
			case "FAVORITES":  // favorites share the contacts sync setting
			case "CONTACTS":
				enabledSynchForCurrentDataClass = syncSettings.isSettingEnabled("contacts.sync");
				break;
			case "MESSAGES":
				enabledSynchForCurrentDataClass = syncSettings.isSettingEnabled("messages.sync");
				break;
			case "CALL_LOGS":
				enabledSynchForCurrentDataClass = syncSettings.isSettingEnabled("calllogs.sync");
				break;

		}
		if( !enabledSynchForCurrentDataClass) {
			syncStatusHandler.showCategoryScreen(tabs[position].type, mApiConfigManager.isAllDataClassesEnabled());
		}
		else {
			syncStatusHandler.updateScreenTitle(tabs[position].type, mApiConfigManager.isAllDataClassesEnabled());
		}
	}
}
