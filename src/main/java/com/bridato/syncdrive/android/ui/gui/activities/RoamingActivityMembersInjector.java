package com.bridato.syncdrive.android.ui.gui.activities;

import injection.MembersInjector;
import roaming.RoamingManager;

/**
 * Only roamingManager is set, stored as passed.
 */
public final class RoamingActivityMembersInjector {

  public static void injectRoamingManager(RoamingActivity roamingActivity, RoamingManager roamingManager) {
    roamingActivity.roamingManager = roamingManager;
  }
}
