/*
 * Hosts a ListFragment in the list container and forwards nearly every activity hook to it: key
 * events, view refreshes, auth responses, activity results, fragment replacement and action bar
 * setup. The fragment is looked up in the fragment manager on each call instead of being stored,
 * and each forward is skipped while none is attached. The state check accepts get-content pickers
 * in any application state and otherwise only the running and exiting states.
 */
package com.bridato.syncdrive.android.ui.gui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.bridato.syncdrive.android.model.Constants;
import com.bridato.syncdrive.android.model.configuration.ApplicationState;
import com.bridato.syncdrive.android.ui.gui.fragments.ListFragment;
import com.minonia.pcloud.android.syncdrive.R;

public class ListActivity extends AbstractLauncherActivity {

    /**
     * Returns null when the container is empty or holds another fragment type, which every caller
     * treats as nothing to do.
     */
    private ListFragment findListFragment() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fragment_container_list);
        if (fragment instanceof ListFragment) {
            return (ListFragment) fragment;
        }
        return null;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        ListFragment listFragment = findListFragment();
        if (listFragment != null) {
            // The fragment's answer is returned as is and super is not called. Without a fragment,
            // false is returned, so this activity dispatches no keys on its own.
            return listFragment.handleKeyEvent(event);
        }
        return false;
    }

    /**
     * Before its ListFragment is made (the first check runs in onCreate, before the layout), the
     * activity's own intent is checked.
     */
    @Override
    protected boolean isApplicationStateValidForActivity(ApplicationState state) {
        ListFragment listFragment = findListFragment();
        boolean isValid = false;

        // Once the fragment exists, its launch intent decides the picker case in place of the
        // activity's own intent.
        Intent intent = listFragment != null ? listFragment.createLaunchIntent() : getIntent();
        if (intent.getBooleanExtra("is_picker_for_get_content", false)) {
            isValid = true;
            FragmentActivity activity = listFragment != null ? listFragment.getActivity() : this;
            if (activity instanceof RootActivity) {
                // A get-content picker is valid in any state; the app state is reset to running for it
                ((RootActivity) activity).setResetAppStateToRunning(true);
            }
        } else {
            // Example: a non-picker launch in any state other than RUNNING or EXITING yields
            // false.
            isValid = ApplicationState.RUNNING == state || ApplicationState.EXITING == state;
        }

        return isValid;
    }

    @Override
    protected void refreshViews(boolean handleIntent) {
        ListFragment listFragment = findListFragment();
        if (listFragment != null) {
            listFragment.reloadFragment(handleIntent);
        }
    }

    @Override
    protected void setUpViews(Constants.AuthResponseStage authResponse, boolean isAnyTokenRetrieved) {
        ListFragment listFragment = findListFragment();
        if (listFragment != null) {
            listFragment.onAuthResponse(authResponse, isAnyTokenRetrieved);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        ListFragment listFragment = findListFragment();
        if (listFragment != null) {
            listFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getExited()) {
            return;
        }

        // Set only after the exit check, so an exiting activity never inflates the list container.
        setContentView(R.layout.list_fragment_container);
    }

	@Override
	protected void onPause() {
		super.onPause();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}

    @Override
    public void replaceFragment(Bundle extras) {
        ListFragment listFragment = findListFragment();
        if (listFragment != null) {
            listFragment.replaceDataFragment(extras);
        }
    }

	/** The base activity's action bar setup, which the ListFragment asks for. */
	public void setupBaseActionBar() {
		super.setupActionBar();
	}

	/**
	 * The fragment builds the action bar itself and can reach the base version through
	 * setupBaseActionBar.
	 */
	@Override
	public void setupActionBar() {
        ListFragment listFragment = findListFragment();
        if (listFragment != null) {
		    listFragment.setupActionBar2();
        }
	}

}
