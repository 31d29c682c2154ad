package com.bridato.syncdrive.android.ui.gui.fragments;

import android.content.Intent;

import androidx.viewpager.widget.PagerAdapter;

/**
 * Tab pager screen that builds its pager once: pagerInitialized tells a later call that the pages
 * are already set up.
 */
public abstract class AbstractPagerFragment extends TabPagerFragment {

    protected boolean pagerInitialized;

    /**
     * Set once the screen has seen its authentication synchronised.
     */
    protected boolean authSynced;

    /**
     * Subtitle shown under the screen title, or null for none.
     */
    public abstract String getSubtitle();

    /**
     * Whether the pages may be changed by swiping.
     */
    public abstract boolean isTabSwipeEnabled();

    /**
     * Rebuilds the tabs after the data classes they show changed.
     */
    public abstract void refreshTabs();

    public abstract void onSyncStarted();

    public abstract void onSyncProgressChanged(boolean isSyncBackup);

    /**
     * Runs the fragment's own resume steps, for a subclass whose onResume does its own work
     * first.
     */
    protected void resumeFragment() {
        super.onResume();
    }

    /**
     * The intent the hosting activity was started with; its extras choose the first page.
     */
    protected Intent getHostIntent() {
        return requireActivity().getIntent();
    }

    /**
     * Finds the pager of the layout and follows its page changes.
     */
    protected void prepareViewPager() {
        initViewPager();
    }

    /**
     * Links the tab strip with the pager showing the adapter's pages.
     */
    protected void setupTabs(PagerAdapter adapter) {
        attachAdapter(adapter);
    }
}
