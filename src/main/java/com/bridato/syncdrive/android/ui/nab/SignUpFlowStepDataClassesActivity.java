/*
 * Hosts one sign-up step whose single fragment lets the user choose data classes, and serves that
 * fragment the lazily built data model, its view controller and permission callbacks. The sign-up
 * object comes from the intent extras, is passed to the fragment as an argument, and is saved and
 * restored under the same key. Permission results go to the permission manager first, then to the
 * listener the fragment registered. A crash flag in preferences is set true on start after
 * checkIfAppForceCloseOrCrashed runs, and set false on destroy, so that check sees whatever the
 * previous run left.
 */
package com.bridato.syncdrive.android.ui.nab;

import android.os.Bundle;
import android.text.SpannableString;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.bridato.syncdrive.android.model.nab.model.SignUpObject;
import com.bridato.syncdrive.android.ui.nab.fragments.SignUpFlowSelectDataClassesFragment;
import com.bridato.syncdrive.android.ui.nab.fragments.SignUpFlowSelectDataClassesListener;
import com.bridato.syncdrive.android.ui.nab.model.DataClassesData;
import com.bridato.syncdrive.android.ui.nab.model.DataClassesDataImplFactory;
import com.bridato.syncdrive.android.ui.nab.model.DataClassesInterfaces;
import com.bridato.syncdrive.android.ui.nab.model.DataClassesViewController;
import com.bridato.syncdrive.android.ui.nab.model.PermissionStatusNotifier;
import com.bridato.syncdrive.android.ui.util.AppLabelReplacer;
import com.minonia.pcloud.android.syncdrive.R;
import app.permission2.PermissionListener;
import permission.PermissionManager;

public class SignUpFlowStepDataClassesActivity extends NabBaseActivity implements DataClassesInterfaces,
																				  PermissionStatusNotifier {

	public static final String DISPLAY_OPTION_NO_HOME_AS_UP = "no_home_as_up";
	public static final String TAG = SignUpFlowStepDataClassesActivity.class.getSimpleName();

	/**
	 * Built on first request by getDataClassesData and freed and nulled by releaseDataClasses.
	 */
	DataClassesData dataClassesData;

	DataClassesDataImplFactory dataclassesDataImplFactory;

	/**
	 * The selection fragment in android.R.id.content, offered back and up presses first; stays
	 * null if another fragment type occupies the container.
	 */
	SignUpFlowSelectDataClassesFragment fragment;

	SignUpFlowSelectDataClassesListener selectDataClassesListener;

	AppLabelReplacer placeholderHelper;
	/**
	 * Set by the fragment through registerPermissionStatusListener and cleared in
	 * releaseDataClasses, after which permission results reach only the manager.
	 */
	PermissionListener mPermissionStatusListener;
	PermissionManager mPermissionManager;
	/**
	 * Set only by a result for request code 8 and reset by any other result; while true, every
	 * onResume resends code 8 to the listener.
	 */
	boolean checkAllFilesAccessPermissionOnResume = false;

	@Override
	public DataClassesData getDataClassesData() {
		// Creates at most once until the next release, with the current signUpObject; returns null
		// when no factory is set.
		if (this.dataClassesData == null && this.dataclassesDataImplFactory != null) {
			dataClassesData = dataclassesDataImplFactory.create(this, signUpObject, true);
		}
		return dataClassesData;
	}

	@Override
	public DataClassesViewController getDataClassesViewController() {
		DataClassesViewController dataClassesViewController = null;
		// Looks up the layout id rather than the content container; returns null unless that
		// fragment implements the controller interface.
		Fragment fragment = this.getSupportFragmentManager().findFragmentById(R.id.select_data_classes_fragment);
		if (fragment != null && fragment instanceof DataClassesViewController) {
			dataClassesViewController = (DataClassesViewController) fragment;
		}
		return dataClassesViewController;
	}

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        superOnCreateSignUpFlowStepDataClassesActivity(savedInstanceState);
        setUpActionBar();
        // Must run before setUpViewFragment, which copies signUpObject into the new fragment's
        // arguments.
        setUpSignUpObject();
		setUpViewFragment();
	}

	@Override
	protected void onDestroy() {
		// Data is freed before the superclass teardown, and the crash flag is cleared last to mark
		// a normal exit.
		releaseDataClasses();
		superOnDestroySignUpFlow();
		mPreferencesEndPoint.putBoolean("applicationCrashed", false);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (KeyEvent.KEYCODE_BACK == keyCode) {
			// The fragment may consume back; otherwise setResultData(0,1) is recorded before the
			// default key handling runs.
			if(fragment != null && fragment.onBack()){
			    return true;
			}
			setResultData(0,1);
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (android.R.id.home == item.getItemId()) {
            // Up follows the same path as the back key, but the activity is finished here
            // directly.
            if (fragment != null && fragment.onBack()) {
                return true;
            }
			setResultData(0,1);
			this.finish();
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onPause() {
		super.onPause();
		this.analyticsSessionStop();
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions,
										   int[] grantResults) {
		// The manager handles the grant results before the fragment's listener receives the
		// request code.
		mPermissionManager.onRequestPermissionsResult(requestCode, grantResults, true);

		if (mPermissionStatusListener != null) {
			mPermissionStatusListener.onPermissionResults(requestCode);
		}

		// request code 8 asks for all-files access, whose result is checked again on resume
		checkAllFilesAccessPermissionOnResume = (requestCode == 8);
	}

	@Override
	protected void onResume() {
		super.onResume();
		this.analytics.tagScreen(R.string.screen_select_data_classes);

		this.analyticsSessionStart();

		// Replays the code-8 result on each resume while the flag holds, so the listener can
		// re-read the permission after returning.
		if (checkAllFilesAccessPermissionOnResume && mPermissionStatusListener != null) {
			mPermissionStatusListener.onPermissionResults(8);
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Same key as the intent extra and the fragment argument, so onRestoreInstanceState reads
		// it back.
		outState.putParcelable("sign_up_object_13_5", signUpObject);
	}

	@Override
	protected void onStart() {
		superOnStartSignupFlow();
		checkIfAppForceCloseOrCrashed();
		mPreferencesEndPoint.putBoolean("applicationCrashed", true);
	}

	@Override
	public void releaseDataClasses() {
		// A second call skips free because the field is already null.
		if (dataClassesData != null) {
			dataClassesData.free();
			dataClassesData = null;
		}
		mPermissionStatusListener = null;
	}

    protected void setUpActionBar() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            this.setSupportProgressBarIndeterminateVisibility(false);
            actionBar.setSubtitle(null);
            // With the no_home_as_up extra true, the up arrow is left out; by default home, up and
            // the custom view are all shown.
            actionBar.setDisplayOptions(getIntent().getBooleanExtra(DISPLAY_OPTION_NO_HOME_AS_UP, false) ?
					ActionBar.DISPLAY_SHOW_HOME | ActionBar.DISPLAY_SHOW_CUSTOM
					: ActionBar.DISPLAY_SHOW_HOME
							| ActionBar.DISPLAY_HOME_AS_UP
							| ActionBar.DISPLAY_SHOW_CUSTOM);
            actionBar.setCustomView(R.layout.action_bar_custom_layout);
            // The title is set only when the custom layout's root is a TextView; placeholderHelper
            // must be non-null here.
            if (actionBar.getCustomView() instanceof TextView) {
                SpannableString spannableString = new SpannableString(placeholderHelper.getStringWithLabel(R.string.cloud_setup));
                ((TextView) actionBar.getCustomView()).setText(spannableString);
            }
			actionBar.setHomeAsUpIndicator(R.drawable.commonux_asset_action_back);
        }
	}

    protected void setUpSignUpObject() {
		Bundle extras = getIntent().getExtras();
        // signUpObject is left unchanged when the extra is missing.
        if (extras != null && extras.containsKey("sign_up_object_13_5")) {
            signUpObject = (SignUpObject) extras.getParcelable("sign_up_object_13_5");
		}
    }

	protected void setUpViewFragment() {
		FragmentManager fragmentManager = this.getSupportFragmentManager();
		// Searches the content container, not the layout id used by getDataClassesViewController.
		Fragment fragment = fragmentManager.findFragmentById(android.R.id.content);
		// The fragment is added only when the container is empty, so recreation does not add a
		// second one. In that case the existing fragment is kept so back and up still reach it.
		if (fragment instanceof SignUpFlowSelectDataClassesFragment) {
			this.fragment = (SignUpFlowSelectDataClassesFragment) fragment;
		}
		if (fragment == null) {
			// The new fragment gets signUpObject as an argument under the shared key.
			this.fragment = new SignUpFlowSelectDataClassesFragment();
			fragment = this.fragment;
			Bundle args = new Bundle();
			args.putParcelable("sign_up_object_13_5", signUpObject);
			fragment.setArguments(args);

			FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
			// commit is asynchronous, so findFragmentById may not see this fragment until the
			// transaction runs.
			fragmentTransaction.replace(android.R.id.content, fragment, null);
			fragmentTransaction.commit();
		}
	}

    public String getActivityName() {
		return TAG;
	}

	@Override
	public PermissionStatusNotifier getPermissionStatusNotifier() {
		return this;
	}

	@Override
	public void initView() {
	}

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // The framework calls this only with a saved state, so the bundle is non-null; the key
        // matches onSaveInstanceState.
        signUpObject = (SignUpObject) savedInstanceState.getParcelable("sign_up_object_13_5");
    }

	@Override
	public void registerPermissionStatusListener(PermissionListener listener) {
		// Only one listener is kept; a later registration replaces the earlier one.
		this.mPermissionStatusListener = listener;
	}

	/**
	 * These wrappers route the super calls of onCreate, onDestroy and onStart through methods a
	 * subclass can override.
	 */
	void superOnCreateSignUpFlowStepDataClassesActivity(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	void superOnDestroySignUpFlow() {
		super.onDestroy();
	}

	void superOnStartSignupFlow() {
		super.onStart();
	}
}
