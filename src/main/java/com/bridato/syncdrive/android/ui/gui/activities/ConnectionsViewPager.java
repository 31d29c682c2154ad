/*
 * Launcher activity that hosts `ConnectionsViewPagerFragment` in its container and hands work to
 * it. Resume, pause, destroy, permission results and auth responses are each passed to the
 * fragment's own method when the container holds one. `getConnectionsFragment` does the lookup and
 * type check for every caller.
 */
package com.bridato.syncdrive.android.ui.gui.activities;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.bridato.syncdrive.android.model.Constants;
import com.bridato.syncdrive.android.ui.gui.fragments.ConnectionsViewPagerFragment;
import com.minonia.pcloud.android.syncdrive.R;

public class ConnectionsViewPager extends AbstractLauncherActivity {

    @Override
    protected final void onCreate( Bundle savedInstanceState )
    {
        super.onCreate(savedInstanceState);

        if ( getExited() )
        {
            // When the base class decided to exit, pending fragment transactions are run before
            // returning without a layout.
            getSupportFragmentManager().executePendingTransactions();
            return;
        }
        setContentView(R.layout.connections_view_pager_fragment_container);

        setupActionBar();
    }

    /**
     * Returns null when the container is empty or holds a fragment of another type, and every
     * caller checks for that.
     */
    private ConnectionsViewPagerFragment getConnectionsFragment()
    {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fragment_container_connections_viewPager);
        if ( fragment instanceof ConnectionsViewPagerFragment )
        {
            return (ConnectionsViewPagerFragment) fragment;
        }
        return null;
    }

    @Override
    protected final void onResume()
    {
        super.onResume();
        ConnectionsViewPagerFragment fragment = getConnectionsFragment();
        if ( null != fragment )
        {
            // The fragment's `onResume` is called directly from the activity, in addition to
            // whatever the fragment manager dispatches.
            fragment.onResume();
        }
    }

    @Override
    protected final void onPause()
    {
        super.onPause();
        ConnectionsViewPagerFragment fragment = getConnectionsFragment();
        if ( null != fragment )
        {
            fragment.onPause();
        }
    }

    @Override
    public final void onRequestPermissionsResult( int requestCode, String[] permissions, int[] grantResults )
    {
        // `super` is not called here, so permission results go only to the fragment.
        ConnectionsViewPagerFragment fragment = getConnectionsFragment();
        if ( null != fragment )
        {
            fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public final void onDestroy() {
        // The fragment's teardown runs before the activity's own `onDestroy`.
        ConnectionsViewPagerFragment fragment = getConnectionsFragment();
        if ( null != fragment )
        {
            fragment.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    protected final void setUpViews( Constants.AuthResponseStage error, boolean webTokenSuccess )
    {
        // Auth results are handled by the fragment; with no fragment present they are dropped.
        ConnectionsViewPagerFragment fragment = getConnectionsFragment();
        if ( null != fragment )
        {
            fragment.handleAuthResponse(error, webTokenSuccess);
        }
    }

    @Override
    protected final void refreshViews( boolean webTokenSuccess )
    {
        getConnectionsFragment();
    }
}
