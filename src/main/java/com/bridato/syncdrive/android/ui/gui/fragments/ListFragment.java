/*
 * Shows a list screen by placing a DataViewFragment in fragment_container. It builds that
 * fragment's arguments from the launch intent's extras, or from replacement extras, and sets the
 * action bar title and screen tag. onViewCreated calls initialize only under a ListActivity, and
 * sessionActive keeps it to one successful run. replaceDataFragment later swaps in a new data
 * fragment with a fade. Activity results, back key releases, resume and auth responses are passed
 * to whichever data fragment is current, and several overridden callbacks return constants or do
 * nothing.
 */
package com.bridato.syncdrive.android.ui.gui.fragments;

import android.app.Activity;
import android.app.SearchManager;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.bridato.syncdrive.android.model.Constants;
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.query.QueryDto;
import com.bridato.syncdrive.android.ui.application.BaseApplication;
import com.bridato.syncdrive.android.ui.gui.activities.AbstractLauncherActivity;
import com.bridato.syncdrive.android.ui.gui.activities.BaseActivity;
import com.bridato.syncdrive.android.ui.gui.activities.ListActivity;
import com.bridato.syncdrive.android.ui.util.ImageEditLauncher;
import com.minonia.pcloud.android.syncdrive.R;

import java.util.Objects;

import app.feature.BundleFactory;
import host.ActivityHost;
import app.producers.IntentFactory;

public class ListFragment extends BaseFragment implements ActivityHost {

	/**
	 * The data fragment now in fragment_container. It is null until initialize or
	 * replaceDataFragment builds one, so each method that forwards to it checks it first.
	 */
	protected DataViewFragment dataFragment;
	/**
	 * Read from the launch intent or from replacement extras. It is copied into the data
	 * fragment's arguments and decides whether setTitleForAllFiles tags the screen.
	 */
	protected String adapterType;
	BundleFactory argumentsProvider;
	IntentFactory intentFactory;
	/**
	 * Receives the results of request code 15 only.
	 */
	ImageEditLauncher activityResultDispatcher;

	/** Set once the data fragment of this session has been added. */
	boolean sessionActive;

	/**
	 * Returns at once after a successful run. sessionActive is set only once the container is
	 * found and the transaction committed, so a call that finds no container can be retried later.
	 */
	public final void initialize() {
		if (sessionActive) {
			return;
		}

		final Intent intent = createLaunchIntent();
		String name = null;
		// A search launch carries name and adapter type in the SearchManager.APP_DATA bundle
		// rather than in the plain extras. The chosen bundle must be present, or getString is
		// called on null.
		if (Intent.ACTION_SEARCH.equals(createLaunchIntent().getAction())) {
			name = intent.getBundleExtra(SearchManager.APP_DATA).getString("name");
			adapterType = intent.getBundleExtra(SearchManager.APP_DATA).getString("adapter_type");
		} else {
			name = intent.getExtras().getString("name");
			adapterType = intent.getExtras().getString("adapter_type");
		}

		setTitleForAllFiles();
		// The title is the application's repository label for name, and it is applied only when
		// the host is a BaseActivity.
		BaseApplication application = (BaseApplication) getApplicationSafe();
		if (application != null) {
			String title = application.getRepositoryLabel(name);
			Activity activity = getActivity();
			if (activity instanceof BaseActivity) {
				((BaseActivity) activity).setActionBarTitle(title);
			}
		}

		setupActionBar2();

		if (findViewByIdSafe(R.id.fragment_container) != null) {
			// Arguments come from the intent's plain extras, even for a search launch.
			dataFragment = (DataViewFragment) createDataFragment(intent.getExtras());
			FragmentManager fragmentManager = getChildFragmentManager();
			FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
			// replace rather than add, so the container holds a single data fragment.
			fragmentTransaction.replace(R.id.fragment_container, dataFragment, null);
			fragmentTransaction.commit();
			sessionActive = true;
		}
	}

	/**
	 * Copies a fixed set of keys from extras into the bundle. Optional strings are copied only
	 * when non-empty, and the options menu id only when non-zero. Example: "field" = "" with
	 * "direction" = "desc" yields args holding only "direction".
	 */
	protected final AbstractDataFragment<DescriptionItem> createDataFragment(Bundle extras) {
		Bundle args = com.google.android.gms.cast.b_2.a(argumentsProvider);

		args.putString("adapter_type", adapterType);
		// While auth is awaited, the data fragment does not load on create; loading comes later
		// through onResume or onAuthResponse.
		args.putBoolean("auto_init_data_on_create", !isAwaitingAuth());
		args.putString("item_type", extras.getString("item_type"));
		// A missing fragment_item_type becomes 0.
		args.putByte("fragment_item_type", extras.getByte("fragment_item_type", (byte) 0));
		args.putByte("adapter_view_mode", (byte) 0);
		args.putBoolean("show_header_view", false);

		// add main query
		String query = extras.getString("query");
		args.putString("query", query);

		String collectionName = extras.getString("collection_name");
		if (!TextUtils.isEmpty(collectionName)) {
			args.putString("collection_name", collectionName);
		}

		String orderField = extras.getString("field");
		if (!TextUtils.isEmpty(orderField)) {
			args.putString("field", orderField);
		}

		String orderType = extras.getString("direction");
		if (!TextUtils.isEmpty(orderType)) {
			args.putString("direction", orderType);
		}

		String nodePath = extras.getString("myfiles_path");
		if (!TextUtils.isEmpty(nodePath)) {
			args.putString("myfiles_path", nodePath);
		}

		String repository = extras.getString("repository");
		if (!TextUtils.isEmpty(repository)) {
			args.putString("repository", repository);
		}

		String displayName = extras.getString("displayName");
		if (!TextUtils.isEmpty(displayName)) {
			args.putString("displayName", displayName);
		}

		String deviceType = extras.getString("deviceType");
		if (!TextUtils.isEmpty(deviceType)) {
			args.putString("deviceType", deviceType);
		}

		int optionsMenuResId = extras.getInt("options_menu_res_id", 0);
		if (optionsMenuResId != 0) {
			args.putInt("options_menu_res_id", optionsMenuResId);
		}

		// Three fixed keys handed to the data fragment under data_change_type_key.
		String[] dataChangeTypeList = { "data_change_type_delete_timestamp",
				"data_change_type_favorite_timestamp",
				"data_change_type_upload_timestamp" };
		args.putStringArray("data_change_type_key", dataChangeTypeList);

		args.putBoolean("is_picker", extras.getBoolean("is_picker", false));
		args.putBoolean("is_picker_for_sharing",
				extras.getBoolean("is_picker_for_sharing", false));
		args.putBoolean("is_picker_for_get_content",
				extras.getBoolean("is_picker_for_get_content", false));

		DataViewFragment fragment = new DataViewFragment();
		// The data fragment reports back to this fragment as its listener.
		fragment.listener = this;
		fragment.setArguments(args);
		fragment.setMenuVisibility(true);
		return fragment;
	}

	/**
	 * Does nothing without a data fragment. Otherwise it refreshes and then clears a launcher
	 * host's waiting-for-auth flag.
	 */
	private void refreshFragment(AbstractDataFragment.FragmentRefreshRequest refreshRequest) {
		if (dataFragment != null) {
			dataFragment.refreshFragment(refreshRequest);
			Activity activity = this.getActivity();
			if (activity instanceof AbstractLauncherActivity) {
				((AbstractLauncherActivity) activity).setWaitingForAuth(false);
			}
		}
	}

	/**
	 * Always requests RELOAD_IF_REQUIRED through refreshFragment, so the auth wait flag is cleared
	 * as well.
	 */
	public final void reloadFragment(boolean forceRefresh) {
		refreshFragment(AbstractDataFragment.FragmentRefreshRequest.RELOAD_IF_REQUIRED);
	}

	/**
	 * Asks the data fragment to scroll before handing it the result, and drops the result if there
	 * is no data fragment.
	 */
	protected final void forwardActivityResult(int requestCode, int resultCode, Intent intent) {

		mLog.d("ListFragment", "callFragmentOnActivityResult, resultCode: %d, intent: %s", resultCode, intent);
		if (dataFragment != null) {
			dataFragment.setScrollRequested();
			dataFragment.onActivityResult(requestCode, resultCode, intent);
		}
	}

	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		// For request 2, result codes 11, RESULT_CANCELED, 30 and 10 are forwarded and any other
		// code is ignored. Code 10 is also set as the host activity's result.
		if (2 == requestCode) {
			switch (resultCode) {
			case 11:
			case Activity.RESULT_CANCELED:
			case 30:
				forwardActivityResult(2, resultCode, intent);
				break;
			case 10:
				forwardActivityResult(2, resultCode, intent);
				Activity activity = getActivity();
				if (activity != null) {
					activity.setResult(10);
				}
				break;
			default:
				break;
			}
		} else if (4 == requestCode
				|| 5 == requestCode
				|| 26 == requestCode) {
			// These request codes are forwarded unchanged whatever the result code.
			forwardActivityResult(requestCode, resultCode, intent);
		} else if (21 == requestCode) {
			forwardActivityResult(requestCode, resultCode, intent);
		} else if (15 == requestCode) {
			// For request 15, a missing result intent is replaced by an empty Intent before
			// dispatch. Nothing is dispatched while the fragment is detached.
			if (intent == null) {
				Objects.requireNonNull(intentFactory);
				intent = new Intent();
			}
			FragmentActivity activity = getActivity();
			if (activity != null) {
				activityResultDispatcher.handleActivityResult(activity, requestCode, resultCode, intent);
			}
		}
	}

	/**
	 * A back key release goes to the data fragment first. Anything it does not consume, including
	 * a null event, falls back to BaseActivity's dispatcher, and the method returns false when
	 * neither handles it.
	 */
	public final boolean handleKeyEvent(KeyEvent event) {

		boolean dispatched = false;

		if (event != null && KeyEvent.ACTION_UP == event.getAction() && KeyEvent.KEYCODE_BACK == event.getKeyCode()) {

			if (dataFragment != null && dataFragment.onBackPressed2()) {
				dispatched = true;
			}
		}

		if (!dispatched) {
			Activity activity = getActivity();
			if (activity instanceof BaseActivity) {
				dispatched = ((BaseActivity)activity).baseDispatchKeyEvent(event);
			}
		}

		return dispatched;
	}

	@Override
	public final void onPause() {
		super.onPause();
		// Pairs with startAnalyticsSession in onResume.
		stopAnalyticsSession();
	}

	@Override
	public final void onResume() {
		super.onResume();
		startAnalyticsSession();

		setTitleForAllFiles();

		// Reloads only when auth is not awaited; otherwise the dialog is shown in place of a
		// reload.
		if (dataFragment != null && !isAwaitingAuth()) {
			dataFragment.refreshFragment(AbstractDataFragment.FragmentRefreshRequest.RELOAD_IF_REQUIRED);
		}
		if(isAwaitingAuth()){
			showDialog();
		}
		invalidateOptionsMenu();
	}

	@Override
	public final void onViewCreated(View view, Bundle savedInstanceState) {

		// Under any other host no data fragment is added here.
		if (getActivity() instanceof ListActivity) {
			initialize();
		}
	}

	/**
	 * Overwrites the launch intent's extras, so later reads of that intent, such as in
	 * setupActionBar2, see the new values. sessionActive is not changed.
	 */
	public final void replaceDataFragment(Bundle extras) {

		adapterType = extras.getString("adapter_type");
		Intent intent = createLaunchIntent();
		intent.replaceExtras(extras);

		dataFragment = (DataViewFragment) createDataFragment(extras);

		String name = extras.getString("name");
		// Null or empty becomes "", so endsWith is safe, and one trailing slash is dropped:
		// "docs/" gives "docs".
		if (TextUtils.isEmpty(name)) {
			name = "";
		}
		if (name.endsWith("/")) {
			name = name.substring(0, name.length() - 1);
		}

		BaseApplication application = (BaseApplication) getApplicationSafe();
		if (application != null) {
			String title = application.getRepositoryLabel(name);
			Activity activity = getActivity();
			if (activity instanceof BaseActivity) {
				((BaseActivity) activity).setActionBarTitle(title);
			}
		}

		FragmentManager fragmentManager = getChildFragmentManager();
		FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

		fragmentTransaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out);
		fragmentTransaction.replace(R.id.fragment_container, dataFragment, null);
		fragmentTransaction.setReorderingAllowed(true);
		// commitAllowingStateLoss lets the swap run even after state is saved, at the cost that it
		// may be lost on restore.
		fragmentTransaction.commitAllowingStateLoss();
	}

	/**
	 * Once the session is active, ALL_PASS refreshes the existing data. Otherwise a forced refresh
	 * reloads once, because recreated is set before refreshing.
	 */
	public final void onAuthResponse(Constants.AuthResponseStage authResponse, boolean forceRefresh) {
		if (sessionActive && Constants.AuthResponseStage.ALL_PASS == authResponse) {
			refreshFragment(AbstractDataFragment.FragmentRefreshRequest.REFRESH_EXISTING);
		} else if (forceRefresh && !recreated) {
			recreated = true;
			refreshFragment(AbstractDataFragment.FragmentRefreshRequest.RELOAD_IF_REQUIRED);
		}
	}
    
    public final void setupActionBar2() {

        // A get-content picker launch leaves the action bar as it is.
        boolean isPickerForGetContent = createLaunchIntent().getBooleanExtra("is_picker_for_get_content", false);

        if (!isPickerForGetContent) {
			Activity activity = getActivity();
			// A ListActivity hands its setupActionBar to this method, so its base setup is asked for.
			if (activity instanceof ListActivity) {
				((ListActivity) activity).setupBaseActionBar();
			} else if (activity instanceof BaseActivity) {
				((BaseActivity) activity).setupActionBar();
			}
        }

    }

	/**
	 * Tags the screen only for adapter type "ALL" or "REPOSITORY"; a null adapterType tags
	 * nothing.
	 */
	final void setTitleForAllFiles() {
		if ("ALL".equals(adapterType)
				|| "REPOSITORY".equals(adapterType)) {
			presenter.tagScreen(R.string.screen_all_files);
		}
	}

	@Override
	public final boolean isSearchable() {
		return true;
	}

	/**
	 * No query is supplied here, and getContentTitle and getContentType likewise return null.
	 */
	@Override
	public final QueryDto getQuery() {
		return null;
	}

	@Override
	public final void onDataChanged() {
	}

	@Override
	public final void onDataReset() {
	}

	@Override
	public final String getContentTitle() {
		return null;
	}

	@Override
	public final String getContentType() {
		return null;
	}

	@Override
	public final void setEmptyState(boolean isInboxEmpty) {
		// nothing to do 
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// initialize looks for fragment_container in this layout before adding the data fragment.
		return inflater.inflate(R.layout.all_files_activity, container, false);
	}
}
