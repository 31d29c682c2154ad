package com.bridato.syncdrive.android.ui.gui.activities;

import androidx.viewpager.widget.ViewPager;

/**
 * Internal simple stub implementation to have a page change listener that
 * does nothing.
 */
final class PlayNowActivity$EmptyPageChangeListener implements ViewPager.OnPageChangeListener {
    PlayNowActivity$EmptyPageChangeListener() {
    }

    /**
     * All callbacks ignore their arguments; page changes are tracked by PlayNowPagerAdapter.l()
     * and onDestroy instead.
     */
    @Override
    public final void onPageScrollStateChanged(int i) {
    }

    @Override
    public final void onPageScrolled(int i, float f, int i2) {
    }

    @Override
    public final void onPageSelected(int i) {
    }
}
