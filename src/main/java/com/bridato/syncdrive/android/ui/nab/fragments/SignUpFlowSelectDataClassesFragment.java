/*
 * Drives the sign-up step where the user picks which data classes to back up, using a Next item in
 * the options menu. The host activity serves as DataClassesInterfaces and supplies a shared
 * DataClassesData. The fragment registers as that data's listener while started, and each data or
 * selection update invalidates the menu. The menu is then rebuilt in onPrepareOptionsMenu, which
 * decides whether Next is enabled. Pressing Next starts account creation on the host activity and
 * then reports success to the injected listener. The selection list itself is a child
 * SelectDataClassesFragment placed into the layout in onCreateView.
 */
package com.bridato.syncdrive.android.ui.nab.fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.bridato.syncdrive.android.model.nab.utils.VzNabUtil;
import com.bridato.syncdrive.android.model.util.UserType;
import com.bridato.syncdrive.android.model.util.AuthenticationStorage;
import com.bridato.syncdrive.android.ui.gui.fragments.BaseFragment2;
import com.bridato.syncdrive.android.ui.nab.NabBaseActivity;
import com.bridato.syncdrive.android.ui.nab.SignUpFlowStepDataClassesActivity;
import com.bridato.syncdrive.android.ui.nab.model.DataClass;
import com.bridato.syncdrive.android.ui.nab.model.DataClassesData;
import com.bridato.syncdrive.android.ui.nab.model.DataClassesDataListener;
import com.bridato.syncdrive.android.ui.nab.model.DataClassesInterfaces;
import com.bridato.syncdrive.android.ui.nab.util.NabUiUtils;
import com.minonia.mobilecomponents.android.common.ux.gui.dialogs.factory.DialogDetails;
import com.minonia.mobilecomponents.android.common.ux.gui.dialogs.factory.DialogFactory;
import com.minonia.pcloud.android.syncdrive.R;

public class SignUpFlowSelectDataClassesFragment extends BaseFragment2 implements
        DataClassesDataListener {

    private static final String TAG = "SignUpFlowSelectDataClassesFragment";

    /**
     * Set by the injector and called by handleNextButton right after account creation is started,
     * so it must be non-null before Next can be pressed.
     */
    SignUpFlowSelectDataClassesListener selectDataClassesListener;

    DialogFactory dialogFactory;

    VzNabUtil mNabUtil;

    MenuItem menuItem;

    /**
     * The host activity as cast in onAttach. It supplies the data, the view controller used by
     * onBack, and the release call made in onDestroy.
     */
    DataClassesInterfaces dataClassesInterfaces;

    /**
     * Can be null if the host supplies none. Every is* check below then returns false, and
     * register and unregister are skipped.
     */
    DataClassesData dataClassesData;

    AuthenticationStorage mAuthenticationStorage;

    NabUiUtils mNabUiUtils;

    /**
     * Inflates with a null root, hence the lint suppression. It then puts a new
     * SelectDataClassesFragment into the select_data_classes_fragment container using the manager
     * from getFragmentManager(). commit() only schedules the replace. mAuthenticationStorage and
     * mNabUtil must already be injected when this runs.
     */
    @SuppressLint("InflateParams")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.step_select_dataclasses_weight, null);

        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        transaction.replace(R.id.select_data_classes_fragment,
                new SelectDataClassesFragment(), null);

        transaction.commit();

        // A deactivated account gets the disable dialog each time the view is created, but the
        // view is still built and returned.
        if (mAuthenticationStorage.isDvAccountDeactivated()) {
            mNabUiUtils.showDvAccountDisableDialog(getFragmentActivity());
        }
        if (UserType.isOTTUser(mNabUtil)) {
           mNabUtil.saveDeviceMdn();
        }
        return view;
    }

    /**
     * Does nothing when the host is not a NabBaseActivity, and the caller gets no sign of that.
     * dismissProgressDialog below follows the same rule.
     */
    protected void showProgressDialog(int resourceId) {
        FragmentActivity fragmentActivity = getFragmentActivity();
        if (fragmentActivity instanceof NabBaseActivity) {
            NabBaseActivity nabBaseActivity = (NabBaseActivity) fragmentActivity;
            nabBaseActivity.showProgressDialog(nabBaseActivity.getString(resourceId));
        }
    }

    protected void dismissProgressDialog() {
        FragmentActivity fragmentActivity = getFragmentActivity();
        if (fragmentActivity instanceof NabBaseActivity) {
            NabBaseActivity nabBaseActivity = (NabBaseActivity) fragmentActivity;
            nabBaseActivity.dismissProgressDialog();
        }
    }

    FragmentActivity getFragmentActivity() {
        return this.getActivity();
    }

    /**
     * The cast throws ClassCastException if the host is any other activity type. Only
     * handleNextButton calls this.
     */
    SignUpFlowStepDataClassesActivity getSignUpFlowStepDataClassesActivity() {
        return ((SignUpFlowStepDataClassesActivity) getFragmentActivity());
    }

    void superOnAttach(Activity activity) {
        super.onAttach(activity);
    }

    /**
     * The cast throws ClassCastException unless the host implements DataClassesInterfaces.
     * onCreate reads this field, and the lifecycle runs onAttach before onCreate.
     */
    @Override
    public void onAttach(Activity activity) {
        superOnAttach(activity);

        this.dataClassesInterfaces = (DataClassesInterfaces) activity;
    }

    void superOnCreateSignUpFlow(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        superOnCreateSignUpFlow(savedInstanceState);

        // Without this call, onCreateOptionsMenu and onPrepareOptionsMenu are not invoked for this
        // fragment, and no Next item appears.
        setHasOptionsMenu(true);

        dataClassesData = dataClassesInterfaces.getDataClassesData();
    }

    @Override
    public void onDestroy() {
        // The host releases its data classes before the base class teardown runs.
        dataClassesInterfaces.releaseDataClasses();
        super.onDestroy();
    }

    @Override
    public void onStart() {
        signUpFlowSelectDataClassesFragmentSuperOnStart();

        mLog.d(TAG, "in onStart, save default whenToBackup value");
        // Writes the default backup interval each time the fragment starts, not only on first
        // start.
        mNabUtil.updateSettingsIntervalWithDefault();

        // Registered in onStart and removed in onStop, so update callbacks arrive only while the
        // fragment is started. The two calls must stay paired.
        if(dataClassesData != null) {
            dataClassesData.register(this);
        }

    }

    void signUpFlowSelectDataClassesFragmentSuperOnStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        if(dataClassesData != null) {
            dataClassesData.unregister(this);
        }

        super.onStop();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.next_menu, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        // Home first asks the view controller to step back. If it declines, the activity finishes
        // and the method still returns false.
        if (android.R.id.home == id) {
            if(onBack()){
                return true;
            }else{
                getFragmentActivity().finish();
            }
        } else if (id == R.id.menu_next) {
            handleNextButton();
            return true;
        }
        return false;
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {

        menuItem = menu.findItem(R.id.menu_next);

        // Next is gated only for new users or users eligible for the upsell promotion. For them it
        // is enabled only once the local scan has finished and at least one class is selected.
        // Example: a new user with the scan done and zero classes selected gets Next disabled.
        // While the scan is running, Next is disabled whatever is selected. An existing,
        // non-eligible user always gets Next enabled.
        if (isNewUser() || mNabUtil.isUserEligibleForUpSellPromotion()) {

            if (isLocalContentScanFinished()) {

                if (isDataclassCriteriaSatisfied()) {
                    mLog.d(TAG, "enabling next button");
                    menuItem.setEnabled(true);
                } else {
                    mLog.d(TAG, "disabling next button");
                    menuItem.setEnabled(false);
                }

            } else {
                mLog.d(TAG, "disabling next button");
                menuItem.setEnabled(false);
            }
        } else {
            menuItem.setEnabled(true);
        }
        super.onPrepareOptionsMenu(menu);
    }

    public boolean onBack() {
        return dataClassesInterfaces.getDataClassesViewController().onBack();
    }

    @Override
    public void onDataClassesDataUpdated() {
        toggleNextButton();
    }

    /**
     * Invalidating the menu makes the framework call onPrepareOptionsMenu again, which recomputes
     * the Next state from the current data.
     */
    void toggleNextButton() {
         getFragmentActivity().invalidateOptionsMenu();
    }

    @Override
    public void onDataClassSelectionUpdated(DataClass dc) {
        // Same user gate as onPrepareOptionsMenu. Other users get neither the menu refresh nor the
        // warning dialog.
        if (!isNewUser() && !mNabUtil.isUserEligibleForUpSellPromotion()) {
            return;
        }

        // Acts only when contacts-only account creation is enabled. With null data this check
        // returns false, so nothing happens.
        if (!isSignUpFlowContactsOnlyAccountCreationEnabled()) {
            return;
        }

        mLog.d(TAG, "onDataClassSelectionUpdated toggling next button");
        toggleNextButton();

        // With an empty selection, the refresh above disables Next, and the dialog tells the user
        // why.
        if (!isDataclassCriteriaSatisfied()) {
            showNoDataclassSelectedDialog();
            return;
        }
    }

    protected boolean isSignUpFlowContactsOnlyAccountCreationEnabled() {
        if(dataClassesData == null) {
            return false;
        }

        return dataClassesData.isSignUpFlowContactsOnlyAccountCreationEnabled();
    }

    boolean isDataclassCriteriaSatisfied() {
        if(dataClassesData == null) {
            return false;
        }

        // Returns true for one or more selected classes and false for an empty array.
        DataClass[] selectedDataClasses = dataClassesData.getSelectedDataClasses();

        if (selectedDataClasses.length > 0) {
            return true;
        } else {
            return false;
        }
    }

    protected boolean isNewUser() {
        if(dataClassesData == null) {
            return false;
        }

        return dataClassesData.isNewUser();
    }

    protected boolean isLocalContentScanFinished() {
        if(dataClassesData == null) {
            return false;
        }

        return dataClassesData.isLocalContentScanFinished();
    }

    /**
     * The flag passed here is false. The listener is notified as soon as the
     * createAccountWithGedAndQuotaCheck call returns.
     */
    public void handleNextButton() {
        getSignUpFlowStepDataClassesActivity().createAccountWithGedAndQuotaCheck(dataClassesInterfaces, false);

        selectDataClassesListener.onScreenFinishedSuccess(this.getFragmentActivity());
    }


    /**
     * The dialog cannot be cancelled by back or an outside touch, so its OK button, which
     * dismisses it, is the only way to close it. Its owner is set to the host activity.
     */
    void showNoDataclassSelectedDialog() {

		DialogDetails details = new DialogDetails(
			getFragmentActivity(),
			DialogDetails.MessageType.INFORMATION,
			getString(R.string.no_dataclasses_selected_dialog_title),
			getString(R.string.no_dataclasses_selected_dialog_description),
			getString(R.string.ok),
			(dialog, which) -> dialog.dismiss());
		Dialog dialog1 = dialogFactory.buildAlertDialog(details);
		dialog1.setCancelable(false);
		dialog1.setOwnerActivity(getFragmentActivity());
		dialog1.show();
    }
}
