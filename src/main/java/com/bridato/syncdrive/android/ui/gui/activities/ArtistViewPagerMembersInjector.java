/*
 * Static helper that stores a PreferenceStore in an ArtistViewPager's viewStateStore field as a
 * plain assignment.
 */
package com.bridato.syncdrive.android.ui.gui.activities;

import dagger.MembersInjector;
import preferences.PreferenceStore;

public final class ArtistViewPagerMembersInjector {
  public static void injectViewStateStore(ArtistViewPager artistViewPager, PreferenceStore preferenceStore) {
    artistViewPager.viewStateStore = preferenceStore;
  }
}
