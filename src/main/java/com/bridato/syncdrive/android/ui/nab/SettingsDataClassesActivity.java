/*
 * Hosts SettingsDataClassesFragment and serves as its host interface. It lazily builds and frees
 * the DataClassesData, relays permission results to one registered listener, and reports the
 * edited data classes and account name back to the caller through setResult. Back and home first
 * let the view controller and the fragment refuse the close. A result for permission request 8 is
 * also sent again on the next onResume.
 */
package com.bridato.syncdrive.android.ui.nab;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;

import com.bridato.syncdrive.android.model.nab.utils.VzNabUtil;
import com.bridato.syncdrive.android.ui.gui.activities.BaseActivity;
import com.bridato.syncdrive.android.ui.nab.fragments.SettingsDataClassesFragment;
import com.bridato.syncdrive.android.ui.nab.model.DataClass;
import com.bridato.syncdrive.android.ui.nab.model.DataClassesData;
import com.bridato.syncdrive.android.ui.nab.model.DataClassesDataImplFactory;
import com.bridato.syncdrive.android.ui.nab.model.DataClassesInterfaces;
import com.bridato.syncdrive.android.ui.nab.model.DataClassesViewController;
import com.bridato.syncdrive.android.ui.nab.model.PermissionStatusNotifier;
import com.minonia.pcloud.android.syncdrive.R;

import app.permission2.PermissionListener;

public class SettingsDataClassesActivity extends BaseActivity
        implements DataClassesInterfaces, PermissionStatusNotifier,
        SettingsDataClassesFragment.SettingsDataClassesListener {
    public static final String PARAM_DATA_CLASSES = "SettingsDataClassesActivity.DataClasses";

    public static final String PARAM_GED_ACCOUNT_NAME = "SettingsDataClassesActivity.gedAccountName";

    public static final String PARAM_TITLE = "SettingsDataClassesActivity.Title";

    PermissionListener permissionStatusListener;

    DataClassesData dataClassesData;

    DataClassesDataImplFactory dataclassesDataImplFactory;

    VzNabUtil vzNabUtil;

    boolean checkAllFilesAccessPermissionOnResume = false;

    @Override
    public DataClassesData getDataClassesData() {
        if (dataClassesData == null) {
            dataClassesData = dataclassesDataImplFactory.create(this, vzNabUtil.getSignUpObject(), false);
        }
        return dataClassesData;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        superOnCreate(savedInstanceState);
        setContentView(R.layout.activity_settings_dataclasses);
        Intent intent = getIntent();
        if (intent != null) {
            String title = intent.getStringExtra(PARAM_TITLE);
            // With no title extra the action bar keeps its default title.
            if (title != null) {
                setActionBarTitle(title);
            }
        }
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.commonux_asset_action_back);
            actionBar.setHomeActionContentDescription(null);
            actionBar.setSubtitle(null);
            setActionBarElevation(actionBar, 0);
        }
    }

    @Override
    public void onDestroy() {
        // Frees the data and drops the listener before the superclass teardown, so neither is kept
        // past destroy.
        releaseDataClasses();
        superOnDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Order matters: first the view controller may consume back, then the fragment may refuse
        // to close; only if neither does so does the default handling run.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            DataClassesViewController vc = getDataClassesViewController();
            if (vc != null && vc.onBack()) {
                return true;
            }
            SettingsDataClassesFragment settingsDataClassesFragment = getSettingsDataClassesFragment();
            if (settingsDataClassesFragment != null) {
                if (!settingsDataClassesFragment.prepareToClose(this)) {
                    return true;
                }
            }
        }
        return superOnKeyDown(keyCode, event);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        SettingsDataClassesFragment settingsDataClassesFragment = getSettingsDataClassesFragment();
        // Home is handled only while the fragment exists. It always consumes the event but
        // finishes only when prepareToClose agrees.
        if (settingsDataClassesFragment != null && id == android.R.id.home) {
            if (settingsDataClassesFragment.prepareToClose(this)) {
                finish();
            }
            return true;
        }
        return superOnOptionsItemSelected(item);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (permissionStatusListener != null) {
            permissionStatusListener.onPermissionResults(requestCode);
        }
        // Any other request code clears the flag. With results for 8 and then 5 before resuming,
        // nothing is sent again.
        checkAllFilesAccessPermissionOnResume = (requestCode == 8);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-deliver the result for request code 8 once the activity is visible again
        if (checkAllFilesAccessPermissionOnResume) {
            // Cleared before notifying, so each request-8 result is sent again at most once.
            checkAllFilesAccessPermissionOnResume = false;
            if (permissionStatusListener != null) {
                permissionStatusListener.onPermissionResults(8);

            }
        }
    }

    @Override
    public void onSettingsDataClassesUpdated(DataClass[] changeNameList, String gedAccountName) {
        Intent data = new Intent();
        if (changeNameList != null) {
            data.putExtra(PARAM_DATA_CLASSES, changeNameList);
        }
        if (gedAccountName != null) {
            data.putExtra(PARAM_GED_ACCOUNT_NAME, gedAccountName);
        }
        setResult(RESULT_OK, data);
        if (gedAccountName != null) {
            finish();
        }
    }

    @Override
    public void releaseDataClasses() {
        // Safe to call twice: free runs once, because the field is then null.
        if (dataClassesData != null) {
            dataClassesData.free();
            dataClassesData = null;
        }
        permissionStatusListener = null;
    }

    private SettingsDataClassesFragment getSettingsDataClassesFragment() {
        return (SettingsDataClassesFragment) getSupportFragmentManager()
                .findFragmentById(R.id.settings_data_classes_fragment);
    }

    @Override
    public DataClassesViewController getDataClassesViewController() {
        SettingsDataClassesFragment f = getSettingsDataClassesFragment();
        // Assumes the fragment is present in the layout; the returned controller itself may be
        // null.
        return f.getDataClassesViewController();
    }

    @Override
    public PermissionStatusNotifier getPermissionStatusNotifier() {
        // Listeners registered through this notifier land in permissionStatusListener.
        return this;
    }

    @Override
    public void onSettingsDataClassesNoChange() {
        // Only sets the result and does not finish; it replaces any earlier RESULT_OK.
        setResult(RESULT_CANCELED);
    }

    @Override
    public void registerPermissionStatusListener(PermissionListener listener) {
        // There is a single slot, so a new listener replaces the previous one.
        permissionStatusListener = listener;
    }

    protected void superOnCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public void superOnDestroy() {
        super.onDestroy();
    }

    boolean superOnKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }
}
