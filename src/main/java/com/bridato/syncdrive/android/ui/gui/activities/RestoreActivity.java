/*
 * Runs the restore screen: after checking a certificate byte array from the intent, onCreate shows
 * one of three fragments through showRestoreFragment (0 scanner, 1 restore list, 2 auto-restore
 * action) and starts the restore scanner when no selection is known yet. Scan results come back
 * through the static applyRestoreSelection, which either updates the auto-restore fragment or
 * switches to the restore list. The "restore_type_auto_restore" intent extra steers much of the
 * path: portrait lock, titles, scan mode, blocked back key and a relaunch of the main activity on
 * finish. The "applicationCrashed" preference is true from onCreate until onDestroy, and a
 * preference listener waits for the initial sync to finish.
 */
package com.bridato.syncdrive.android.ui.gui.activities;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import javax.inject.Inject;

import app.autorestore.AutoRestoreService;
import app.analytics2.Analytics2;
import com.bridato.syncdrive.android.model.Constants;
import com.bridato.syncdrive.android.model.configuration.ApplicationState;
import com.bridato.syncdrive.android.model.util.SignatureVerifier;
import com.bridato.syncdrive.android.ui.gui.fragments.AutoRestoreActionFragment;
import com.bridato.syncdrive.android.ui.gui.fragments.RestoreFragment;
import com.bridato.syncdrive.android.ui.gui.fragments.RestoreScannerFragment;
import com.minonia.android.features.restore.RestoreScannerManager;
import com.minonia.pcloud.android.syncdrive.R;
import javax.inject.Provider;
import app.accessibility.factory.HapticFeedbackController;
import app.notification.NotificationFacade;
import permission.PermissionManager;
import preferences.PreferenceStore;
import app.restore.scan.RestoreRangeBuilder;
import app.restore.scan.ScanMarker;
import app.search.session.SearchSession;
import app.toast.ToastHelper;

public class RestoreActivity extends BaseMainActivity implements ScanMarker, RestoreFragment.RestoreListener,
		SharedPreferences.OnSharedPreferenceChangeListener
{

	/**
	 * Started in onCreate only when no selection is known yet; cancelled and detached in
	 * onDestroy.
	 */
	protected RestoreScannerManager restoreScanner;

	protected PreferenceStore appStateStore;

	/**
	 * Scan result being shown, or null until applyRestoreSelection delivers one or, in a fresh
	 * auto-restore start, until it is read from the auto-restore service; a null value at the end
	 * of onCreate starts a scan.
	 */
	protected RestoreRangeBuilder restoreSelection;

	/**
	 * Fragment currently in restore_fragment_container; permission results reach it only when it
	 * is a RestoreFragment.
	 */
	protected Fragment restoreFragment;

	@Inject
	Provider<HapticFeedbackController> restoreScanProvider;

	@Inject
	SignatureVerifier signatureValidator;

	@Inject
	NotificationFacade eventTracker;

	@Inject
	PermissionManager permissionHelper;

	@Inject
	ToastHelper toastFactory;

	@Inject
	AutoRestoreService restoreController;

	/**
	 * Set true when the user picks option 3 in onRestoreRequested; while true,
	 * applyRestoreSelection goes to the restore list even for an auto-restore intent.
	 */
	private boolean autoRestoreMode = false;

	@Inject
	Analytics2 restoreSessionManager;

	@Inject
	SearchSession roamingManager;

	/**
	 * Set for any onRestoreRequested choice other than 2 or 3, and suppresses the reminder toast
	 * in onDestroy.
	 */
	private boolean restoreCancelled;

	/**
	 * In auto-restore mode the builder is handed to the auto-restore service, and the action
	 * fragment is refreshed only on the first delivery; otherwise the restore list (screen 1) is
	 * shown with the new selection.
	 */
	public static void applyRestoreSelection(RestoreActivity activity, RestoreRangeBuilder builder) {
		activity.restoreSelection = builder;
		if (activity.isAutoRestore() && !activity.autoRestoreMode) {
			// The initial scan delivers again when its media scan ends after its counts: the screen
			// has decided on the first delivery (asked for a permission or started the restore).
			boolean delivered = activity.restoreController.isContentCheckCompleted();
			// The completion flag is read before this call, so the check reflects the state from
			// before this delivery, while the service still receives the latest builder every
			// time.
			activity.restoreController.setAutoRestoreInfo(builder);
			if (!delivered && activity.restoreFragment != null && activity.restoreFragment
					instanceof AutoRestoreActionFragment) {
				AutoRestoreActionFragment autoRestoreFragment =
						(AutoRestoreActionFragment) activity.restoreFragment;
				autoRestoreFragment.setRestoreData(builder);
				autoRestoreFragment.refreshViews();
			}
		} else {
			activity.setActionBarTitle(activity.getString(R.string.screen_title_content_restore));
			activity.showRestoreFragment(1);
		}
	}

	@Override
	protected final boolean isApplicationStateValidForActivity(ApplicationState applicationState) {
		// Every application state except CRASHED is accepted.
		return ApplicationState.CRASHED != applicationState;
	}

	@Override
	protected final void refreshViews(boolean switchedToForeground) {
	}

	@Override
	protected final void setUpViews(Constants.AuthResponseStage responseStage, boolean bundleExists) {
	}

	@Override
	@SuppressLint("SourceLockedOrientationActivity")
	protected final void onCreate(Bundle savedInstanceState) {
		initOnCreate(savedInstanceState, false);

		// Stays true for the activity's lifetime and is written false in onDestroy, so a true
		// value seen later means onDestroy did not run.
		appStateStore.putBoolean("applicationCrashed", true);

		byte[] cert = getIntent().getByteArrayExtra("cert_bytes");
		// A mismatched "cert_bytes" extra finishes at once; the return skips layout, scan and
		// listener setup, though the overridden finish may still relaunch the main activity.
		if (!signatureValidator.matchesSignature(cert)) {
			log.d("RestoreActivity", "not valid signature, finishing");
			finish();
			return;
		}

		if (isAutoRestore()) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}

		setContentView(R.layout.restore_activity);

		// On recreation the fragment manager has already put the fragment back, so it is looked up
		// instead of created and given its data again from the auto-restore service or the
		// scanner's last result.
		if (savedInstanceState != null) {
			restoreFragment = getSupportFragmentManager().findFragmentById(R.id.restore_fragment_container);
			if (restoreFragment instanceof AutoRestoreActionFragment) {
				setActionBarTitle(getString(R.string.auto_restore_title_text));
				configureActionBar();
				AutoRestoreActionFragment autoRestoreFragment = (AutoRestoreActionFragment) restoreFragment;
				autoRestoreFragment.setRestoreData(restoreController.getAutoRestoreInfo());
			} else if (restoreFragment instanceof RestoreFragment) {
				setActionBarTitle(getString(R.string.screen_title_content_restore));
				RestoreFragment restoreFragment2 = (RestoreFragment) restoreFragment;
				restoreFragment2.setRestoreData(restoreScanner.getScanResult());
			} else if (restoreFragment instanceof RestoreScannerFragment) {
				setActionBarTitle(getString(R.string.screen_title_content_restore));
			}
		} else {
			if (isAutoRestore()) {
				// If the service holds no info yet this stays null, and the scan below starts in
				// SCAN_INITIAL mode.
				restoreSelection = restoreController.getAutoRestoreInfo();
				setActionBarTitle(getString(R.string.auto_restore_title_text));
				configureActionBar();
				showRestoreFragment(2);
				onInitialSyncFinished();
			} else {
				setActionBarTitle(getString(R.string.screen_title_content_restore));
				showRestoreFragment(0);
			}
		}

		// Within this method only the fresh auto-restore path assigns restoreSelection, so a
		// normal start scans with SCAN_ALL.
		if (restoreSelection == null) {
			restoreScanner.start(this,
					isAutoRestore() ? RestoreScannerManager.MODE_SCAN.SCAN_INITIAL : RestoreScannerManager.MODE_SCAN.SCAN_ALL);
		}

		eventTracker.cancelNotification(6559520);

		// Done last, after a failed signature check has already returned; the matching unregister
		// is in onDestroy.
		registerInitialSyncPreferences();
	}

	/**
	 * The old fragment is removed in its own transaction before the new one is built; both commits
	 * allow state loss so they still run after the state is saved. Without the container in the
	 * layout nothing happens.
	 */
	protected final void showRestoreFragment(int restoreFragmentScreen) {
		boolean z = true;
		this.log.d("RestoreActivity", "displayRestoreFragment - restoreFragmentScreen:%d:", Integer.valueOf(restoreFragmentScreen));
		if (findViewById(R.id.restore_fragment_container) == null) {
			return;
		}
		FragmentTransaction transaction;
		if (!(this.restoreFragment == null || isFinishing() || isDestroyed())) {
			FragmentTransaction transaction2 = getSupportFragmentManager().beginTransaction();
			transaction2.remove(this.restoreFragment);
			transaction2.commitAllowingStateLoss();
		}
		if (restoreFragmentScreen == 0) {
			this.restoreFragment = new RestoreScannerFragment();
			// The provided controller runs while the scanner screen is shown and is stopped when
			// screen 1 replaces it.
			restoreScanProvider.get().start();
		} else if (1 == restoreFragmentScreen) {
			restoreScanProvider.get().stop();
			this.restoreFragment = new RestoreFragment();
			if (isAutoRestore() && this.restoreSelection != null) {
				RestoreRangeBuilder restoreRangeBuilder = this.restoreSelection;
				// Each flag is true when the service reports state 4 for that type: states 4 and 0
				// for types 1 and 2 give reset(true, false).
				boolean n = 4 == restoreController.getStateForType(1);
				if (4 != restoreController.getStateForType(2)) {
					z = false;
				}
				restoreRangeBuilder.reset(n, z);
			}
			((RestoreFragment) this.restoreFragment).setRestoreData(this.restoreSelection);
		} else if (2 == restoreFragmentScreen) {
			this.restoreFragment = new AutoRestoreActionFragment();
			((AutoRestoreActionFragment) this.restoreFragment).setRestoreData(this.restoreSelection);
		}
		// No fragment is committed while the activity is finishing or destroyed.
		if (!(this.restoreFragment == null || isFinishing() || isDestroyed())) {
			this.log.d("RestoreActivity", "displayRestoreFragment - Setting fragment");
			transaction = getSupportFragmentManager().beginTransaction();
			transaction.replace(R.id.restore_fragment_container, this.restoreFragment, null);
			transaction.commitAllowingStateLoss();
		}
	}

	/**
	 * Hides the up and home affordances, which, together with the blocked back key, keeps the user
	 * on the auto-restore screen.
	 */
	protected final void configureActionBar() {
		if (hasActionBar()) {
			getSupportActionBar().setDisplayHomeAsUpEnabled(false);
			getSupportActionBar().setDisplayShowHomeEnabled(false);
		}
	}

	/**
	 * Guarded because log may be null.
	 */
	final void logDebug(String debugMessage, Object... args) {
		if (this.log != null) {
			this.log.d("RestoreActivity", debugMessage, args);
		}
	}

	/**
	 * Choice 2 shows the restore list with the current selection; 3 returns to the scanner and
	 * sets autoRestoreMode so the next result lands on the list; any other value marks the flow
	 * cancelled and stops and resets the analytics session.
	 */
	@Override
	public final void onRestoreRequested(int cloudProvider) {
		if (2 == cloudProvider) {
			this.autoRestoreMode = false;
			setActionBarTitle(getString(R.string.screen_title_content_restore));
			showRestoreFragment(1);
		} else if (3 == cloudProvider) {
			this.autoRestoreMode = true;
			setActionBarTitle(getString(R.string.screen_title_content_restore));
			showRestoreFragment(0);
		} else {
			this.restoreCancelled = true;
			restoreSessionManager.stopSession();
			restoreSessionManager.resetSession();
		}
	}

	@Override
	public final void finish() {
		// Also runs for the finish after a failed signature check in onCreate.
		if (isAutoRestore() && roamingManager.accepts("Any")) {
			mActivityLauncher.launchMainActivity(this, getIntent());
		}
		super.finish();
	}

	@Override
	public final void onBackPressed() {
		// Back is ignored while auto-restore is enabled; onKeyDown swallows KEYCODE_BACK (4) under
		// the same condition.
		if (!restoreController.isAutoRestoreEnabled()) {
			super.onBackPressed();
		}
	}

	@Override
	public final void onResume() {
		super.onResume();
		analyticsSessionStart();
	}

	@Override
	protected final void onPause() {
		super.onPause();
		analyticsSessionStop();
	}

	@Override
	protected final void onDestroy() {
		restoreScanner.cancel();
		restoreScanner.detachView();
		appStateStore.putBoolean("applicationCrashed", false);
		// The reminder appears only for a non-auto-restore screen opened from a notification that
		// the user did not cancel through onRestoreRequested.
		if (!isAutoRestore() && getIntent().getBooleanExtra("called_from_notification", false) && !this.restoreCancelled) {
			toastFactory.makeToastFromText(getString(R.string.you_can_restore_anytime,
					getString(R.string.application_label)), 1).show();
		}

		unregisterInitialSyncPreferences();

		super.onDestroy();
	}

	@Override
	protected final void setAllowConnectivityWarnings(boolean status) {
		// A screen opened from a notification leaves the connectivity-warning setting unchanged.
		if (!getIntent().getBooleanExtra("called_from_notification", false)) {
			super.setAllowConnectivityWarnings(status);
		}
	}

	private boolean isAutoRestore() {
		// False when there is no intent or the extra is absent.
		return (getIntent() == null || !getIntent().getBooleanExtra("restore_type_auto_restore", false)) ? false : true;
	}

	@Override
	public final boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
		if (4 == keyCode && restoreController.isAutoRestoreEnabled()) {
			return true;
		}
		return super.onKeyDown(keyCode, keyEvent);
	}

	@Override
	public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		Fragment fragment;
		RestoreFragment restoreFragment;
		// The permission manager always sees the result first; the fragment is told only when it
		// is a RestoreFragment. For code 4 a denial disables restore and the list refreshes unless
		// another permission is still pending; for code 7 a denial hides the options and the list
		// always refreshes; other codes are ignored.
		permissionHelper.onRequestPermissionsResult(requestCode, grantResults, false);
		if (!(this.restoreFragment == null || !(this.restoreFragment instanceof RestoreFragment))) {
			fragment = this.restoreFragment;
			restoreFragment = (RestoreFragment) fragment;
			switch (requestCode) {
				case 4:
					if (!permissionHelper.allGranted(grantResults)) {
						restoreFragment.setRestoreEnabled(false);
					}
					if (!restoreFragment.checkPendingPermission()) {
						restoreFragment.onRestoreRefresh();
					}
					break;
				case 7:
					if (!permissionHelper.allGranted(grantResults)) {
						restoreFragment.hideRestoreOptions();
					}
					restoreFragment.onRestoreRefresh();
					break;
				default:
			}
		}
	}

	private void registerInitialSyncPreferences() {
		logDebug("registerInitialSyncPreferences");
		// Registers only while the initial sync is unfinished, so onSharedPreferenceChanged has
		// nothing to wait for otherwise.
		if (!preferenceManager.isInitialSyncFinished()) {
			preferenceManager.getGeneralPreferences().registerOnSharedPreferenceChangeListener(this);
			logDebug("Initial Sync preference registered");
		}
	}

	private void unregisterInitialSyncPreferences() {
		logDebug("registerInitialSyncPreferences");
		preferenceManager.getGeneralPreferences().unregisterOnSharedPreferenceChangeListener(this);
	}

	@Override
	public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
		logDebug("onSharedPreferenceChanged key=%s", key);
		// The key must match and the flag must read true; unregistering afterwards means this path
		// calls onInitialSyncFinished at most once.
		if ("initial_sync_finished".equals(key) && preferenceManager.isInitialSyncFinished()) {
			logDebug("onInitialSyncFinished -INITIAL_SYNC_FINISHED true");
			onInitialSyncFinished();
			unregisterInitialSyncPreferences();
		}
	}
}
