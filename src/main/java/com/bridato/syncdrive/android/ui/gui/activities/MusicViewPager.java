/*
 * Hosts a MusicViewPagerFragment in its own container and passes calls through to it: selection
 * mode, visibility, data refresh, auth responses and several picker flags. Each method finds the
 * fragment anew through the fragment manager, so nothing is held between calls. While no such
 * fragment is attached, each method does nothing or returns false. onCreate stops early for an
 * exiting activity, before inflating the container.
 */
package com.bridato.syncdrive.android.ui.gui.activities;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.bridato.syncdrive.android.model.Constants;
import com.bridato.syncdrive.android.ui.gui.fragments.MusicViewPagerFragment;
import com.minonia.pcloud.android.syncdrive.R;

public class MusicViewPager extends AbstractLauncherActivity {

    /**
     * Null when the container is empty or holds a different fragment type.
     */
    private MusicViewPagerFragment findMusicFragment() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fragment_container_music_viewPager);
        if (fragment instanceof MusicViewPagerFragment) {
            return (MusicViewPagerFragment) fragment;
        }
        return null;
    }

    /**
     * Turns the selection mode of the music pager fragment on or off; does nothing while the
     * fragment is not attached.
     */
    public void setSelectionMode(boolean selectionMode) {
        MusicViewPagerFragment fragment = findMusicFragment();
        if (fragment != null) {
            fragment.setSelectionMode(selectionMode);
        }
    }

    /**
     * Reports the fragment's picker-mode flag, or false without a fragment.
     */
    public boolean isNowPlayingShown() {
        MusicViewPagerFragment fragment = findMusicFragment();
        if (fragment != null) {
            return  fragment.isPickerMode();
        }
        return false;
    }

    /**
     * Reports the fragment's get-content picker flag, or false without a fragment.
     */
    public boolean isAlbumsShown() {
        MusicViewPagerFragment fragment = findMusicFragment();
        if (fragment != null) {
            return  fragment.isPickerForGetContent();
        }
        return false;
    }

    /**
     * Reports the fragment's sharing-picker flag, or false without a fragment.
     */
    public boolean isSongsShown() {
        MusicViewPagerFragment fragment = findMusicFragment();
        if (fragment != null) {
            return  fragment.isPickerForSharingMode();
        }
        return false;
    }

    public void setFragmentVisible(boolean visible) {
        MusicViewPagerFragment fragment = findMusicFragment();
        if (fragment != null) {
            // Passes visibility through the fragment's user-visible hint.
            fragment.setUserVisibleHint(visible);
        }
    }

    @Override
    protected void refreshViews(boolean isFromIntent) {
        MusicViewPagerFragment fragment = findMusicFragment();
        if (fragment != null) {
            fragment.refreshData(isFromIntent);
        }
    }

    @Override
    protected void setUpViews(Constants.AuthResponseStage authResponse, boolean isTokenRetrived) {
        MusicViewPagerFragment fragment = findMusicFragment();
        if (fragment != null) {
            fragment.onAuthResponse(authResponse, isTokenRetrived);
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getExited()) {
            return;
        }
        setContentView(R.layout.music_view_pager_fragment_container);
        setupActionBar();
    }
}
