/*
 * Lets the user change which data classes are backed up from settings, and turns a changed
 * selection into a saved one. The host activity supplies the data through DataClassesInterfaces
 * and receives results through SettingsDataClassesListener, both reached by casting getActivity().
 * Closing, through the optional save button or a call to prepareToClose, saves at once unless
 * contacts sync is selected and a Google account dialog is due. In that case the two nested
 * listeners move the user between the account dialog and a follow-up dialog until an account is
 * chosen or contacts sync is dropped.
 */
package com.bridato.syncdrive.android.ui.nab.fragments;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.bridato.syncdrive.android.ui.gui.fragments.BaseFragment2;
import com.bridato.syncdrive.android.ui.nab.model.DataClass;
import com.bridato.syncdrive.android.ui.nab.model.DataClassesData;
import com.bridato.syncdrive.android.ui.nab.model.DataClassesInterfaces;
import com.bridato.syncdrive.android.ui.nab.model.DataClassesViewController;
import com.bridato.syncdrive.android.ui.nab.util.NabUiUtils;
import com.bridato.syncdrive.android.ui.util.AppLabelReplacer;
import com.minonia.pcloud.android.syncdrive.R;

import app.di5.UserPreferencesService;
import app.session.SettingsAnalytics;

public class SettingsDataClassesFragment extends BaseFragment2 implements View.OnClickListener {
    /**
     * Argument key for the save-button flag. A missing key reads as false, so the button then
     * keeps the visibility the layout gives it.
     */
    private static String PARAM_SHOW_SAVE_BUTTON = "SettingsDataClassesFragment.SaveButton";
    SettingsAnalytics analyticsSettings;
    NabUiUtils nabUiUtils;
    AppLabelReplacer placeholderHelper;
    UserPreferencesService userPreferencesService;

    /**
     * Handles the follow-up dialog shown after the user declines to pick a Google account.
     */
    static final class ContactsSyncDialogListener implements NabUiUtils.TwoButtonsDialogListener {
        private final SettingsDataClassesFragment fragment;

        ContactsSyncDialogListener(SettingsDataClassesFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public final void onClickPositive() {
            DataClassesData data = this.fragment.getDataClassesData();
            if (data != null) {
                // Accepting here means going on without an account, so contacts sync is given
                // false before the save. With no data, the save below does nothing.
                data.selectDataClass("contacts.sync", false);
            }
            this.fragment.saveDataClassesSelection(null);
        }

        @Override
        public final void onClickNegative() {
            // Declining sends the user back to the account picker, so the two dialogs alternate
            // until one path ends in a save.
            this.fragment.showGoogleAccountDialog();
        }
    }

    static final class GoogleAccountDialogListener implements NabUiUtils.GoogleTwoButtonDialogListener {
        private final SettingsDataClassesFragment fragment;

        GoogleAccountDialogListener(SettingsDataClassesFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public final void onClickPositive(String accountName) {
            // A null account name counts as declining and leads to the follow-up dialog instead of
            // a save.
            if (accountName != null) {
                this.fragment.saveDataClassesSelection(accountName);
            } else {
                onClickNegative();
            }
        }

        @Override
        public final void onClickNegative() {
            this.fragment.showJustSoYouKnow();
        }
    }

    public interface SettingsDataClassesListener {
        void onSettingsDataClassesNoChange();

        void onSettingsDataClassesUpdated(DataClass[] dataClassArr, String str);
    }

    /**
     * The flag goes into the fragment arguments rather than a field, so it is still there when the
     * system recreates the fragment.
     */
    public static SettingsDataClassesFragment newSettingsDataClassesFragment(boolean displaySaveButton) {
        SettingsDataClassesFragment fragment = new SettingsDataClassesFragment();
        Bundle bundle = new Bundle(1);
        bundle.putBoolean(PARAM_SHOW_SAVE_BUTTON, displaySaveButton);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    @SuppressLint("InflateParams")
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View viewContents = inflater.inflate(R.layout.setting_dataclasses, null);
        Bundle bundle = getArguments();
        if (bundle != null && bundle.getBoolean(PARAM_SHOW_SAVE_BUTTON)) {
            // The view with this id is shown and wired to onClick only when the flag is true.
            View view = viewContents.findViewById(16908313);
            view.setVisibility(View.VISIBLE);
            view.setOnClickListener(this);
        }
        return viewContents;
    }

    @Override
    public void onClick(View v) {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            prepareToClose(activity);
        }
    }

    /**
     * Returns false only when it has opened the Google account dialog, which means nothing is
     * saved yet; true means the screen may close. Example: changed data with contacts sync
     * selected, isDeviceGED true and checkGoogleDialogNeedToShow true opens the dialog and returns
     * false. If any one of those checks fails, it saves with no account and returns true. Missing
     * data counts as unchanged.
     */
    public boolean prepareToClose(FragmentActivity activity) {
        DataClassesData dataClassesData = getDataClassesData();
        if (dataClassesData == null || !dataClassesData.hasDataClassesChanged()) {
            SettingsDataClassesListener listener = getSettingsDataClassesListener();
            if (listener != null) {
                listener.onSettingsDataClassesNoChange();
            }
        } else {
            // Selecting contacts sync may first need a Google account to be chosen
            DataClass contactsDataClass = dataClassesData.getDataClass("contacts.sync");
            if (contactsDataClass == null || !contactsDataClass.selected || !this.nabUiUtils.isDeviceGED(activity) || !this.nabUiUtils.checkGoogleDialogNeedToShow(activity)) {
                saveDataClassesSelection(null);
            } else {
                showGoogleAccountDialog();
                return false;
            }
        }
        return true;
    }

    @Override
    public void onDetach() {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            ((DataClassesInterfaces) activity).releaseDataClasses();
        }
        super.onDetach();
    }

    void showJustSoYouKnow() {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            this.nabUiUtils.showJustSoYouKnow(activity, new ContactsSyncDialogListener(this));
        }
    }

    void showGoogleAccountDialog() {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            this.nabUiUtils.showGoogleAccountDialog(activity, new GoogleAccountDialogListener(this));
        }
    }

    private void saveDataClassesSelection(String googleAccount) {
        DataClassesData dataClassesData = getDataClassesData();
        if (dataClassesData != null) {
            dataClassesData.saveDataClassesSelection();
            DataClass[] dataClasses = dataClassesData.getDataClasses();
            tagChangedDataClasses(dataClasses);
            SettingsDataClassesListener listener = getSettingsDataClassesListener();
            if (listener != null) {
                listener.onSettingsDataClassesUpdated(dataClasses, googleAccount);
            }
            // The checker is fetched through its provider on every save, and user preferences are
            // fetched again only when it reports that feature on.
            if (this.featureManagerProvider.get().isUserPreferencesBackupEnabled()) {
                this.userPreferencesService.fetchUserPreferences(null);
            }
        }
    }

    SettingsDataClassesListener getSettingsDataClassesListener() {
        FragmentActivity activity = getActivity();
        // Throws ClassCastException if the host activity does not implement
        // SettingsDataClassesListener; returns null only when there is no activity.
        return activity != null ? (SettingsDataClassesListener) activity : null;
    }

    private DataClassesData getDataClassesData() {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            return ((DataClassesInterfaces) activity).getDataClassesData();
        }
        return null;
    }

    public DataClassesViewController getDataClassesViewController() {
        Fragment fragment = getChildFragmentManager().findFragmentById(R.id.select_data_classes_fragment);
        return (fragment == null || !(fragment instanceof DataClassesViewController)) ? null : (DataClassesViewController) fragment;
    }

    /**
     * Builds one analytics entry per data class, keyed "Back Up <name>", and reports every class's
     * toggle whether or not it changed. Example: selected true after previousSelectedState false
     * gives Yes, false after true gives No, and equal states give No Change. Two classes with the
     * same name share one key, and the later one wins.
     */
    private void tagChangedDataClasses(DataClass[] dataClasses) {
        String status;
        androidx.collection.ArrayMap<String, String> settings = new androidx.collection.ArrayMap<>();
        for (DataClass dataClass : dataClasses) {
            if (dataClass.selected != dataClass.previousSelectedState) {
                status = dataClass.selected ? "Yes" : "No";
            } else {
                status = "No Change";
            }
            settings.put(String.format("Back Up %s", new Object[]{this.analyticsSettings.toDataClassName(dataClass.type)}), status);
            this.analyticsSettings.reportToggle(dataClass.type, dataClass.selected);
        }
        this.analyticsSettings.reportSettings(settings);
    }
}
