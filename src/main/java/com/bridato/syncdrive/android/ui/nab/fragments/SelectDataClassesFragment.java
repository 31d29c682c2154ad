/*
 * Shows the list of data classes a user can choose to back up, filled by a loader and rendered by
 * an adapter that is shared with the host's data object. The host context must supply the
 * data-class interfaces in onAttach. onCreateView then links the adapter into that data object and
 * starts loader 0, whose results arrive in onLoadFinished. Selecting certain classes raises
 * runtime permission checks, and onPermissionResults writes the real grant state back into the
 * matching item and re-binds its row. For new users, a scanning header is shown until the local
 * content scan finishes, then swapped out with a transition; permission outcomes and source-button
 * presses are gathered meanwhile and sent to analytics in onDestroy.
 */
package com.bridato.syncdrive.android.ui.nab.fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.loader.app.LoaderManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.transition.AutoTransition;
import androidx.transition.Transition;
import androidx.transition.TransitionManager;

import app.activity2.ActivityIntentHandler;
import app.permission2.PermissionListener;
import accessibility.AccessibilityAnnouncer;
import app.analytics5.AnalyticsService;
import com.bridato.syncdrive.android.model.util.DataConverter;
import com.bridato.syncdrive.android.ui.gui.fragments.BaseFragment2;
import com.bridato.syncdrive.android.ui.nab.NabBaseActivity;
import com.bridato.syncdrive.android.ui.nab.adapters.SelectDataClassesAdapter;
import com.bridato.syncdrive.android.ui.nab.adapters.SelectDataClassesAdapterFactory;
import com.bridato.syncdrive.android.ui.nab.model.DataClass;
import com.bridato.syncdrive.android.ui.nab.model.DataClassHelper;
import com.bridato.syncdrive.android.ui.nab.model.DataClassUtils;
import com.bridato.syncdrive.android.ui.nab.model.DataClassesData;
import com.bridato.syncdrive.android.ui.nab.model.DataClassesDataImpl;
import com.bridato.syncdrive.android.ui.nab.model.DataClassesDataListener;
import com.bridato.syncdrive.android.ui.nab.model.DataClassesInterfaces;
import com.bridato.syncdrive.android.ui.nab.model.DataClassesViewController;
import com.bridato.syncdrive.android.ui.nab.model.PermissionStatusNotifier;
import com.bridato.syncdrive.android.ui.nab.util.DataClassesLoader;
import com.bridato.syncdrive.android.ui.nab.util.NabContactsUtil;
import com.bridato.syncdrive.android.ui.nab.util.NabUiUtils;
import com.minonia.android.features.melvilin.BackupPathHelper;
import com.minonia.android.features.melvilin.view.SourcesSelectionActivity;
import com.minonia.mobilecomponents.android.common.ux.gui.dialogs.factory.DialogDetails;
import com.minonia.pcloud.android.syncdrive.R;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import permission.PermissionGroups;
import permission.PermissionManager;

import preferences.PreferenceStore;

import androidx.transition.Scene;

import app.settings.DataClassSetting;

public class SelectDataClassesFragment extends BaseFragment2
        implements LoaderManager.LoaderCallbacks<DataClass[]>, PermissionListener, DataClassesViewController,
                DataClassesDataImpl.DataClassesDataLoader, DataClassesDataListener {

    private static final String TAG = "SelectDataClassesFragment";

    /**
     * Set in onAttach by casting the host context, so it is null before attach.
     */
    DataClassesInterfaces dataClassesInterfaces;
    /**
     * Taken from dataClassesInterfaces in onCreateView and cast to DataClassesDataImpl there;
     * onStart, onStop and the loader callbacks depend on it being set first.
     */
    DataClassesData dataClassesData;

    private ViewGroup transitionsContainer;
    private RecyclerView list;

    /**
     * True while the new-user scanning header is on screen; onLoadFinished reads it to choose
     * between running the scan-completed transition and just showing the header.
     */
    boolean showScanner;

    /**
     * Last grant result per analytics label, filled in onPermissionResults; a repeated request for
     * the same permission overwrites the earlier value, so only the final outcome is tagged in
     * onDestroy.
     */
    private final Map<String, Boolean> permissionsMap = new HashMap<String, Boolean>();
    /**
     * Labels of source buttons pressed on this screen; as a set, pressing the same source twice is
     * tagged once.
     */
    private final Set<String> sourcesClicked = new HashSet<String>();

    /**
     * The fragment currently placed in dataClass_header_container, or null once removed.
     */
    Fragment headerFragment;
    AnalyticsService analyticsService;
    SelectDataClassesAdapterFactory selectDataClassesAdapterFactory;
    SelectDataClassesAdapter adapter;
    PermissionManager permissionManager;
    AccessibilityAnnouncer accessibilityFeatureManager;
    DataClassHelper dataClassHelper;
    DataConverter converter;
    NabContactsUtil nabContactsUtil;
    DataClassUtils dataClassUtils;
    NabUiUtils nabUiUtils;
    Map<String, DataClassSetting> uiDataClassesSettingsLinkMap;
    BackupPathHelper backupPathHelper;
    protected PreferenceStore mPreferencesEndPoint;
    ActivityIntentHandler freeCloudServiceFeature;
    app.producers.IntentFactory intentFactory;

    @SuppressLint("InflateParams")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // Inflated with a null parent, so layout params on the XML root are not applied; the
        // matching lint warning is suppressed above.
        View v = inflater.inflate(R.layout.fragment_select_dataclasses, null);
        transitionsContainer = v.findViewById(R.id.transitions_container);

        // dataClass list
        list = v.findViewById(R.id.dataClass_list);
        getActivity();
        // Orientation 1 is vertical, and false keeps the normal, non-reversed order.
        list.setLayoutManager(new LinearLayoutManager(getActivity(), 1, false));

        adapter = selectDataClassesAdapterFactory.create(dataClassesInterfaces, inflater);
        list.setAdapter(adapter);

        // The data object needs this adapter to push updates to the list, and it is also given
        // this fragment; onLoaderReset clears both again.
        dataClassesData = dataClassesInterfaces.getDataClassesData();
        ((DataClassesDataImpl) dataClassesData).setAdapter(adapter, this);

        // When classes are shown before login, the title and header area are hidden and the
        // scanning header is never started.
        if (dataClassHelper.isShowDataClassBeforeLogin()) {
            // Hide title and header
            v.findViewById(R.id.dataClass_title).setVisibility(View.GONE);
            v.findViewById(R.id.dataClass_header_container).setVisibility(View.GONE);
        } else {
            // A new user whose local scan is still running sees the scanning header; if the scan
            // has already finished, onLoadFinished shows the plain header instead.
            if (dataClassesData.isNewUser() && !dataClassesData.isLocalContentScanFinished()) {
                showNewUsersScanningView();
            }
        }

        // Id 0 is the only loader id used; reloadDataClasses restarts the same id, while
        // initLoader reuses an existing loader and delivers its last result again.
        getLoaderManager().initLoader(0, null, this);

        return v;
    }

    @Override
    public void removeHeader() {
        // The null check makes repeat calls do nothing once the header is gone.
        if (headerFragment != null) {
            FragmentTransaction transaction = getFragmentManager().beginTransaction();
            transaction.remove(headerFragment);
            // Lets the removal go through even after the activity has saved its state.
            transaction.commitAllowingStateLoss();
            headerFragment = null;
        }
    }

    void superOnStart() {
        super.onStart();
    }

    @Override
    public void onStart() {
        // Registration lasts only between start and stop; onStop unregisters before its super
        // call, mirroring this order.
        superOnStart();
        dataClassesData.register(this);
    }

    void superOnStop() {
        super.onStop();
    }

    @Override
    public void onStop() {
        dataClassesData.unregister(this);
        superOnStop();
    }

    @Override
    public void onDataClassSelectionUpdated(DataClass dataClass) {
        mLog.d(TAG, "onDataClassSelectionUpdated for %s", dataClass.type);
        FragmentActivity activity = getActivity();
        // Permission checks need an activity, so a detached fragment only logs and returns.
        if (activity == null) {
            mLog.e(TAG, "onDataClassSelectionUpdated return as activity is null");
            return;
        }
        // Prompts are raised only when not showing classes before login, and only when a class is
        // being selected, not cleared; the outcome returns through onPermissionResults.
        if (!dataClassHelper.isShowDataClassBeforeLogin()) {
            // Types are matched exactly here, while showSourcesSelectionSettings ignores case.
            if ("contacts.sync".equals(dataClass.type) && dataClass.selected) {
                permissionManager.checkContactsPermission(activity);
            } else if ("messages.sync".equals(dataClass.type) && dataClass.selected) {
                permissionManager.checkMessagesPermission(activity);
            } else if ("calllogs.sync".equals(dataClass.type) && dataClass.selected) {
                permissionManager.checkCallLogPermission(activity);
            } else if ("document.sync".equals(dataClass.type) && dataClass.selected) {
                permissionManager.checkAllFilesAccess(activity);
            } else if (shouldRequestMusicPermission(dataClass)) {
                permissionManager.checkMusicPermission(activity);
            }
        }
    }

    private boolean shouldRequestMusicPermission(DataClass dataClass) {
        // Music needs a check only when the feature manager reports that the audio-media
        // permission is required, and only on selection.
        return featureManagerProvider.get().isReadMediaAudioPermissionRequired()
                && "music.sync".equals(dataClass.type)
                && dataClass.selected;
    }

    @Override
    public void showSourcesSelectionSettings(String type) {
        // Only photos and videos open the sources screen and record a click label; any other type
        // does nothing.
        if ("photos.sync".equalsIgnoreCase(type)) {
            startSourcesSelectionActivity("photosSources",
                    getString(R.string.source_selection_photos_sources));
            sourcesClicked.add("Photos Sources");
        } else if ("videos.sync".equalsIgnoreCase(type)) {
            startSourcesSelectionActivity("videosSources",
                    getString(R.string.source_selection_videos_sources));
            sourcesClicked.add("Videos Sources");
        }
    }

    private void startSourcesSelectionActivity(String prefsKey, String name) {
        Activity activity = getActivity();
        // Without an attached activity the screen is simply not opened.
        if (activity != null) {
            Objects.requireNonNull(intentFactory);
            Intent intent = new Intent(activity, SourcesSelectionActivity.class);
            // These extras tell SourcesSelectionActivity which preference key to edit and what
            // title to show.
            intent.putExtra("sourceTypePrefsKey", prefsKey);
            intent.putExtra("sourceTypeScreenTitle", name);
            activity.startActivity(intent);
        }
    }

    @Override
    public void showDetails() {
        // A positive quota means it is already known; zero or less triggers a refresh under a
        // progress dialog, and details appear from the callback once the refresh completes.
        if (dataClassesData.getStorageQuota() > 0) {
            displayDetails();
        } else {
            showProgressDialog(R.string.loading);
            dataClassesData.refreshStorageQuota(new Runnable() {
                @Override
                public void run() {
                    showDetailsAfterRefreshedStorageQuota();
                }
            });
        }
    }

    /**
     * Called from the refresh callback; closes the progress dialog that showDetails opened before
     * revealing details.
     */
    void showDetailsAfterRefreshedStorageQuota() {
        dismissProgressDialog();
        displayDetails();
    }

    private void displayDetails() {
        adapter.showDetails(true);
    }

    @Override
    public void onDataClassesDataUpdated() {
        // Each data update checks for the all-files-access deep link, which is acted on once per
        // intent because the extra is removed when handled.
        deepLinkToAllFilesAccessPermission();
    }

    // PermissionListener

    @Override
    public void onPermissionResults(int requestCode) {
        // Request codes map to classes: 2 contacts, 4 messages, 7 call logs, 8 documents, 17
        // music; any other code leaves position at -1 so nothing is refreshed.
        DataClass dataClass = null;
        int position = -1;
        switch (requestCode) {
            case 2:
                dataClass = adapter.getDataClassByType("contacts.sync");
                position = adapter.getDataClassPosition("contacts.sync");
                if (dataClass != null) {
                    // The item's selection is set to the actual grant state, so denying the
                    // permission unticks the class that asked for it.
                    boolean granted = permissionManager
                            .checkSelfPermissions2(getActivity(), PermissionGroups.CONTACTS_AND_ACCOUNTS);
                    dataClass.selected = granted;
                    // Keys here are analytics labels, later tagged as Accepted or Denied.
                    permissionsMap.put("Permission Contacts", granted);
                }
                break;
            case 4:
                dataClass = adapter.getDataClassByType("messages.sync");
                position = adapter.getDataClassPosition("messages.sync");
                boolean granted = permissionManager
                        .checkSelfPermissions2(getActivity(), PermissionGroups.SMS);
                dataClass.selected = granted;
                permissionsMap.put("Permission Messages", granted);
                break;
            case 7:
                dataClass = adapter.getDataClassByType("calllogs.sync");
                position = adapter.getDataClassPosition("calllogs.sync");
                boolean granted1 = permissionManager
                        .checkSelfPermissions2(getActivity(), PermissionGroups.CALL_LOG);
                dataClass.selected = granted1;
                permissionsMap.put("Permission CallLogs", granted1);
                break;
            case 8:
                dataClass = adapter.getDataClassByType("document.sync");
                position = adapter.getDataClassPosition("document.sync");
                // Documents and music use dedicated checks instead of a permission group.
                boolean granted2 = permissionManager.hasAllFilesAccess();
                dataClass.selected = granted2;
                permissionsMap.put("Permission Documents", granted2);
                break;
            case 17:
                dataClass = adapter.getDataClassByType("music.sync");
                position = adapter.getDataClassPosition("music.sync");
                boolean granted3 = permissionManager.hasAudioPermission();
                dataClass.selected = granted3;
                permissionsMap.put("Permission Music", granted3);
                break;
            default:
        }
        // For a found row, e.g. contacts granted at position 0, row 0 is re-bound and the updated
        // item goes through the adapter's selection-change handling.
        if (position != -1) {
            adapter.notifyItemChanged(position);
            adapter.onDataClassSelectionChange(dataClass);
        }
    }

    @Override
    public void reloadDataClasses() {
        // Drops the current data and loads again through a new DataClassesLoader from
        // onCreateLoader.
        getLoaderManager().restartLoader(0, null, this);
    }

    // LoaderCallbacks<DataClass[]>

    @Override
    public androidx.loader.content.Loader<DataClass[]> onCreateLoader(int id, Bundle args) {
        return new DataClassesLoader(getActivity(), nabContactsUtil, dataClassUtils,
                permissionManager);
    }

    @Override
    public void onLoadFinished(androidx.loader.content.Loader<DataClass[]> loader, DataClass[] data) {
        FragmentActivity activity = getActivity();
        // Results that arrive after the fragment has detached are ignored.
        if (activity != null) {
            // The second argument allows editing only when the config does not lock data-class
            // selection.
            adapter.setDataClasses(data, !mApiConfigManager.isDataClassSelectionLocked());

            boolean newUser = dataClassesData.isNewUser();
            // Item counts are shown only to new users.
            adapter.showCount(newUser);

            // Once a new user's scan has finished, an on-screen scanner is replaced by the
            // completion transition; otherwise the header is shown directly.
            if (newUser  && dataClassesData.isLocalContentScanFinished()) {
                if (showScanner) {
                    launchNewUsersScanCompletedView(activity);
                } else {
                    showHeader();
                }
            }
        }
    }

    /**
     * Unlinks the adapter and this fragment from the data object when the loader's data is
     * invalidated.
     */
    @Override
    public void onLoaderReset(androidx.loader.content.Loader<DataClass[]> loader) {
        ((DataClassesDataImpl) dataClassesData).setAdapter(null, null);
    }

    // others

    void showNewUsersScanningView() {
        // Setting the flag makes the next finished load after the scan run the completion
        // transition; replace swaps out any header already in the container.
        showScanner = true;
        // A null transition makes TransitionManager use its default one for this layout change.
        TransitionManager.beginDelayedTransition(transitionsContainer, null);
        headerFragment = new SelectDataClassesScanningFragment();
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        transaction.replace(R.id.dataClass_header_container,
                headerFragment, null);
        transaction.commit();
    }

    void showNewUsersScanCompletedView() {
        // Cleared first so later loads show the header instead of rerunning this transition.
        showScanner = false;
        AutoTransition transition = new AutoTransition();
        // With details enabled the header appears only after the transition ends; otherwise
        // showHeader would do nothing, so no listener is added.
        if (dataClassesData.isShowDetailsEnabled()) {
            transition.addListener(new Transition.TransitionListener() {
                @Override
                public void onTransitionStart(Transition transition) {
                }

                @Override
                public void onTransitionCancel(Transition transition) {
                }

                @Override
                public void onTransitionEnd(Transition transition) {
                    showHeader();
                }

                @Override
                public void onTransitionPause(Transition transition) {
                }

                @Override
                public void onTransitionResume(Transition transition) {
                }

            });
        }
        // The transition is launched before the header fragment is removed, so the removal happens
        // inside it.
        launchTransition(transition);
        removeHeader();
    }

    void launchNewUsersScanCompletedView(Activity activity) {
        // Posts the swap to the activity's UI thread, where fragment transactions and transitions
        // must run.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showNewUsersScanCompletedView();
            }
        });
    }

    void launchTransition(AutoTransition transition) {
        // The scene is built from the container alone and carries no layout of its own.
        TransitionManager.go(new Scene(transitionsContainer), transition);
    }

    void showHeader() {
        // Does nothing unless details are enabled.
        if (dataClassesData.isShowDetailsEnabled()) {
            adapter.showHeader(true);
        }
    }

    void hideDetails() {
        adapter.showDetails(false);
    }

    protected void dismissProgressDialog() {
        FragmentActivity activity = getActivity();
        // Progress dialogs exist only on NabBaseActivity hosts; any other activity, or none, makes
        // this a no-op, and showProgressDialog follows the same rule.
        if (activity instanceof NabBaseActivity) {
            NabBaseActivity nabBaseActivity = (NabBaseActivity) activity;
            nabBaseActivity.dismissProgressDialog();
        }
    }

    protected void showProgressDialog(int messageId) {
        FragmentActivity activity = getActivity();
        // The message id is resolved through the activity's resources.
        if (activity instanceof NabBaseActivity) {
            NabBaseActivity nabBaseActivity = (NabBaseActivity) activity;
            nabBaseActivity.showProgressDialog(nabBaseActivity.getString(messageId));
        }
    }

    @Override
    public void onAttach(Context context) {
        superOnAttach(context);
        // The host context must implement DataClassesInterfaces, or this cast throws
        // ClassCastException.
        dataClassesInterfaces = (DataClassesInterfaces) context;
        PermissionStatusNotifier permissionStatusNotifier =
                dataClassesInterfaces.getPermissionStatusNotifier();
        // Without a notifier, no permission-status callbacks reach this fragment.
        if (permissionStatusNotifier != null) {
            permissionStatusNotifier.registerPermissionStatusListener(this);
        }
        // Checked on every attach, so the feature may launch again after re-attachment.
        if (freeCloudServiceFeature.isAvailable()) {
            freeCloudServiceFeature.launch(requireActivity());
        }
    }

    void superOnAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Tagged on each resume, so every return to the screen counts as a view.
        tagScreenEvent();
    }

    @Override
    public void onDestroy() {
        // Collected permission results and source clicks are sent only when the funnel flag is on,
        // once per fragment lifetime.
        if (featureManagerProvider.get().isLocalyticsFunnelEnabled()) {
            tagPermissionsEvents();
            tagDataSourcesClickEvents();
        }
        super.onDestroy();
    }

    private void tagScreenEvent() {
        analyticsService.tagScreen(R.string.screen_select_data_classes);
    }

    private void tagPermissionsEvents() {
        for (Map.Entry<String, Boolean> perm : permissionsMap.entrySet()) {
            // Example: the entry ("Permission Contacts", false) is tagged as Denied.
            String permissionValue = perm.getValue() ? "Accepted" : "Denied";
            analyticsService.tagPermissionEvent(perm.getKey(), permissionValue);
        }
    }

    private void tagDataSourcesClickEvents() {
        for (String source : sourcesClicked) {
            // One event per distinct source label, each with its own map.
            HashMap<String, String> evt = new HashMap<>();
            evt.put("Button Pressed", source);
            analyticsService.tagEvent("Select Data Class Source", evt);
        }
    }

    @Override
    public boolean onBack() {
        // Back first closes the details view if it is open; returning false leaves back handling
        // to the host.
        if (adapter != null && adapter.isDetailsDisplayed()) {
            hideDetails();
            // consume event.
            return true;
        }
        return false;
    }

    @Override
    public void showEstimatedCalculatedTimeDialog() {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            // 16 and 40 fill the message's format arguments, and the single OK button only
            // dismisses the dialog.
            nabUiUtils.showAlertDialog(activity, DialogDetails.MessageType.INFORMATION,
                    getString(R.string.dialog_backup_estimated_title),
                    getString(R.string.dialog_backup_estimated_message, 16, 40), null, null,
                    getString(R.string.ok),
                    new DismissDialogClickListener());
        }
    }

    @Override
    public void showSettings(DataClassSetting setting) {
        // Recorded before the fragment is created, so the label counts even when createFragment
        // returns null.
        sourcesClicked.add("Contacts Sources");
        // A non-null result must be a DialogFragment, or this cast throws.
        DialogFragment settingPanel = (DialogFragment) setting.createFragment();
        if (settingPanel != null) {
            settingPanel.show(getFragmentManager(), "settings");
        }
    }

    void deepLinkToAllFilesAccessPermission() {
        Activity activity = getActivity();
        if (activity != null) {
            Intent intent = activity.getIntent();
            // A missing extra defaults to false; removing it first keeps later data updates from
            // reopening the all-files prompt.
            if (intent != null && intent.getBooleanExtra("deepLinkWhatToBackupAllFilesAccess", false)) {
                intent.removeExtra("deepLinkWhatToBackupAllFilesAccess");
                permissionManager.checkAllFilesAccess(activity);
            }
        }
    }
}
