/*
 * Static helper that stores a SearchSession in a RoamingActivity's roamingManager field as a plain
 * assignment.
 */
package com.bridato.syncdrive.android.ui.gui.activities;

import dagger.MembersInjector;
import app.search.session.SearchSession;

public final class RoamingActivityMembersInjector {

  public static void injectRoamingManager(RoamingActivity roamingActivity, SearchSession roamingManager) {
    roamingActivity.roamingManager = roamingManager;
  }
}
