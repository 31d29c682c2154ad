/*
 * Hosts one `AppConfigurationFragment` at a time in `fragment_container`, passing it the intent
 * extras as arguments. The action bar title comes from the `screen_title_extra` extra, and the
 * same title is the fragment's tag. `replaceFragment` swaps in a new fragment built from a new
 * bundle and rewrites the intent extras to match. Back and Home both finish the activity, opening
 * settings first when this is the task's root. Resume and pause start and stop the analytics
 * session.
 */
package com.bridato.syncdrive.android.ui.gui.activities;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.bridato.syncdrive.android.ui.gui.fragments.AppConfigurationFragment;
import com.bridato.syncdrive.android.ui.gui.fragments.FragmentReplacer;
import com.bridato.syncdrive.android.ui.nab.util.NabUiUtils;
import com.minonia.pcloud.android.syncdrive.R;

public class AppConfigurationSetting extends BaseActivity implements FragmentReplacer {

    protected Fragment currentFragment;

    NabUiUtils nabUiUtils;

    @Override
    protected final void onCreate( Bundle savedInstanceState )
    {
        super.onCreate(savedInstanceState);

        // The base activity may already have decided to exit during `super.onCreate`, so no layout
        // or fragment is set up in that case.
        if ( getExited() )
        {
            return;
        }

        setContentView(R.layout.all_files_activity);
        String mn = getIntent().getStringExtra("screen_title_extra");
        // With no title extra, the title depends on whether the app sits in system space: the
        // disable title if so, the uninstall title otherwise.
        if (TextUtils.isEmpty(mn)) {
            mn = nabUiUtils.isAppInSystemSpace(getApplicationContext()) ? getString(R.string.how_to_disable_title)
                                                                        : getString(R.string.how_to_uninstall_title);
        }
        setActionBarTitle(mn);

        // Fragment setup only happens when the inflated layout actually has the container.
        if ( findViewById(R.id.fragment_container) != null )
        {
            // On first creation a fragment is built from the intent extras. On recreation the
            // framework restores the fragment itself, so it is looked up by the title tag instead
            // of being added twice.
            if ( null == savedInstanceState )
            {
                Bundle bundle = getIntent().getExtras();
                currentFragment = new AppConfigurationFragment();
                currentFragment.setArguments(bundle);
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.fragment_container, currentFragment, mn);
                transaction.commit();
            }
            else
            {
                // The lookup succeeds only if the title computed now equals the tag used when the
                // fragment was committed.
                currentFragment = getSupportFragmentManager().findFragmentByTag(mn);
            }
        }
    }

    @Override
    public final boolean onKeyDown(int id, KeyEvent event )
    {
        // Back finishes this screen and consumes the key. If nothing sits below it in the task,
        // settings is opened first, so the user stays inside the app.
        if ( KeyEvent.KEYCODE_BACK == id )
        {
            if ( isTaskRoot() )
            {
                mActivityLauncher.launchSettings(this);
            }
            finish();
            return true;
        }

        return super.onKeyDown(id, event);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item)
    {
        int id = item.getItemId();
        // The action bar's Home button mirrors the Back key handling above.
        if ( android.R.id.home == id )
        {
            if ( isTaskRoot() )
            {
                mActivityLauncher.launchSettings(this);
            }
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected final void onPause() {
        super.onPause();
        analyticsSessionStop();
    }

    @Override
    protected final void onResume() {
        super.onResume();
        analyticsSessionStart();
    }

    @Override
    public final void replaceFragment( Bundle bundle )
    {
        // Rewriting the intent extras keeps a later recreation's title, and therefore its tag
        // lookup in `onCreate`, in step with the newest fragment.
        getIntent().replaceExtras(bundle);
        String mn = nabUiUtils.isAppInSystemSpace(getApplicationContext()) ? getString(R.string.how_to_disable_title)
                                                                           : getString(R.string.how_to_uninstall_title);
        // The title and tag for the new fragment are taken from the bundle's `screen_title_extra`.
        mn = bundle.getString("screen_title_extra");
        setActionBarTitle(mn);
        Fragment fragment = new AppConfigurationFragment();
        fragment.setArguments(bundle);
        FragmentTransaction androidxFragmentManager = getSupportFragmentManager().beginTransaction();
        androidxFragmentManager.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out);
        androidxFragmentManager.replace(R.id.fragment_container, fragment, mn);
        // Reordering is allowed and the transaction goes on the back stack. It fades the old
        // content out and the new one in.
        androidxFragmentManager.setReorderingAllowed(true);
        androidxFragmentManager.addToBackStack(null);
        androidxFragmentManager.commit();
        // The previous fragment is removed in its own transaction. `currentFragment` is null only
        // if `onCreate` found no container or no tagged fragment.
        if ( null != currentFragment )
        {
            FragmentTransaction fragmentManager = getSupportFragmentManager().beginTransaction();
            fragmentManager.remove(currentFragment);
            fragmentManager.commit();
        }
        // Remembered so the next replacement knows which fragment to remove.
        currentFragment = fragment;
    }

}
