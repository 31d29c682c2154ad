/*
 * Reacts to ViewPager events on a GridListViewPagerFragment. It records the settled page index,
 * persists the last selected page, tags analytics for gallery-type adapters and fires tab-specific
 * events. State is shared through the fragment's pageIndex, skipNextTabEvent, preferenceStore and
 * fragmentParams fields. skipNextTabEvent suppresses the flashback-tab event for exactly one
 * selection, because every selection clears it at the end.
 */
package com.bridato.syncdrive.android.ui.gui.fragments;

import androidx.viewpager.widget.ViewPager;

import com.minonia.pcloud.android.syncdrive.R;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import app.gallery4.FragmentParams;

final class GridPageChangeListener implements ViewPager.OnPageChangeListener
{
    final GridListViewPagerFragment fragment;

    GridPageChangeListener(GridListViewPagerFragment gridListViewPagerFragment) {
        this.fragment = gridListViewPagerFragment;
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
        ((BaseFragment2)this.fragment).mLog.d("GridListViewPagerFragment", "onPageScrollStateChanged");
        // 0 is ViewPager.SCROLL_STATE_IDLE, so pageIndex is updated only once a drag or settle
        // finishes, not during the scroll.
        if (state == 0) {
            this.fragment.pageIndex = this.fragment.viewPager.getCurrentItem();
        }
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        ((BaseFragment2)this.fragment).mLog.d("GridListViewPagerFragment", "ViewPager.OnPageChangeListener.onPageScrolled, position: %d, positionOffset: %f, positionOffsetPixels: %d", position, positionOffset, positionOffsetPixels);
    }

    @Override
    public final void onPageSelected(int position) {
        ((BaseFragment2)this.fragment).mLog.d("GridListViewPagerFragment", "ViewPager.OnPageChangeListener.onPageSelected, position: %d", position);
        final boolean pageOfType = this.fragment.isFragmentParamEqualsAt(position, R.string.fragment_params_picture_flashbacks);
        final boolean pageOfType2 = this.fragment.isFragmentParamEqualsAt(position, R.string.fragment_params_picture_stories);
        final boolean pageOfType3 = this.fragment.isFragmentParamEqualsAt(position, R.string.fragment_params_all_gallery);
        this.fragment.preferenceStore.putInt("last_visited_fragment_position", position);
        // If there is no FragmentParams for the position, the item type falls back to 0. That page
        // then gets a screen tag only if the tab index map has a key of 0.
        final FragmentParams fragmentParams = this.fragment.fragmentParams.get(position);
        byte itemType;
        if (fragmentParams != null) {
            itemType = fragmentParams.getItemType();
        }
        else {
            itemType = 0;
        }
        final String pageType = fragment.adapterType;
        Objects.requireNonNull(fragment);
        // Screen tagging happens only for these five adapter types, and only when the item type is
        // a map key. For example, selecting the flashbacks page on a GALLERY adapter tracks a Page
        // event for the flashbacks screen and then passes the mapped int to tagScreen; an ordinary
        // page gets only tagScreen.
        if ("GALLERY".equals(pageType) || "MOVIE".equals(pageType) || "PICTURE".equals(pageType) || "GALLERY_FLASHBACKS".equals(pageType) || "GALLERY_STORIES".equals(pageType)) {
            final Map tabIndexMap = GridListViewPagerFragment.getTabIndexMap();
            // Boxing to Byte matters here: HashMap compares keys with equals, and a Byte never
            // equals an Integer, so an int key would miss entries keyed by Byte.
            final Byte key = itemType;
            if (((HashMap)tabIndexMap).containsKey(key)) {
                final GridListViewPagerFragment fragment2 = this.fragment;
                final Map tabIndexMap2 = GridListViewPagerFragment.getTabIndexMap();
                final Byte key2 = itemType;
                final int intValue = (Integer)((HashMap)tabIndexMap2).get(key2);
                Objects.requireNonNull(fragment2);
                if (pageOfType) {
                    final HashMap<String, String> map = new HashMap<String, String>();
                    map.put("Page", fragment2.getString(R.string.screen_source_gallery_flashbacks));
                    fragment2.analyticsService.track(R.string.event_media_gallery_open, map);
                    fragment2.analyticsService.tagScreen(intValue);
                }
                else if (pageOfType2) {
                    final HashMap<String, String> map2 = new HashMap<String, String>();
                    map2.put("Page", fragment2.getString(R.string.screen_source_gallery_stories));
                    fragment2.analyticsService.track(R.string.event_media_gallery_open, map2);
                    fragment2.analyticsService.tagScreen(intValue);
                }
                else {
                    fragment2.analyticsService.tagScreen(intValue);
                }
            }
        }
        final GridListViewPagerFragment fragment3;
        // While skipNextTabEvent is set, the flashback event is skipped and control falls through
        // to the stories and all-gallery checks.
        if (pageOfType && !(fragment3 = this.fragment).skipNextTabEvent) {
            fragment3.trackEvent(R.string.event_flashback_tab_opened);
        }
        else if (pageOfType2) {
            GridListViewPagerFragment.handleIncomingStories(this.fragment);
        }
        else if (pageOfType3) {
            this.fragment.trackEvent(R.string.event_bottom_nav_bar_clicked_albums);
        }
        // The flag is cleared only after the checks above have read it; updateBackupHeaderForPage
        // then runs for every selected position.
        this.fragment.skipNextTabEvent = false;
        this.fragment.updateBackupHeaderForPage(position);
    }
}
