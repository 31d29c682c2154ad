/*
 * Supplies the two picker tabs to a view pager; each is a new ImagePickerFragment whose arguments
 * carry its tab number and starting sort type, and each is remembered so it can be reached by
 * position.
 */
package com.minonia.print.service.fuji.imagepicker;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
public final class PickerPagerAdapter extends FragmentPagerAdapter {
  /**
   * Fixed at two; it also sizes the fragments array.
   */
  private int pageCount = 2;
  /**
   * Filled by getItem; getFragment returns null for a position whose getItem has not run on this
   * adapter instance.
   */
  private Fragment[] fragments = new Fragment[pageCount];
  private int firstTabSortType;
  private int secondTabSortType;

  public PickerPagerAdapter(FragmentManager fm, int firstTabSortType, int secondTabSortType) {
    super(fm);
    this.firstTabSortType = firstTabSortType;
    this.secondTabSortType = secondTabSortType;
  }

  @Override
  public final Fragment getItem(int position) {
    switch (position) {
      case 0:

        Fragment timelineFragment = new ImagePickerFragment();
        Bundle timeLineArgs = new Bundle();
        timeLineArgs.putInt("tabNumber", 0);
        timeLineArgs.putInt("EXTRA_IMAGE_PICKER_SORT_TYPE", firstTabSortType);
        timelineFragment.setArguments(timeLineArgs);
        fragments[0] = timelineFragment;
        return timelineFragment;

      case 1:
        Fragment printFragment = new ImagePickerFragment();
        Bundle printAlbumArgs = new Bundle();
        printAlbumArgs.putInt("tabNumber", 1);
        printAlbumArgs.putInt("EXTRA_IMAGE_PICKER_SORT_TYPE", secondTabSortType);
        printFragment.setArguments(printAlbumArgs);
        fragments[1] = printFragment;
        return printFragment;
    }
    // Positions other than 0 and 1 get no fragment.
    return null;
  }

  @Override
  public final int getCount() {
    return pageCount;
  }

  public final Fragment getFragment(int position) {
    return fragments[position];
  }
}
