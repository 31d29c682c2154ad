/*
 * Sets the six WarningButtonsActivity dependencies, each method writing one field directly.
 */
package com.bridato.syncdrive.android.ui.gui.dialogs.factory;

import com.bridato.syncdrive.android.model.nab.utils.JsonStore;
import com.bridato.syncdrive.android.model.util.FileUtils;
import com.bridato.syncdrive.android.ui.nab.util.ActivityLauncher;

import app.analytics5.AnalyticsService;
import app.resources.LabelProvider;
import preferences.PreferenceStore;

public final class WarningButtonsActivityMembersInjector {
  public static void injectEventTracker(WarningButtonsActivity instance,
      AnalyticsService eventTracker) {
    instance.eventTracker = eventTracker;
  }

  public static void injectJsonStore(WarningButtonsActivity instance, JsonStore jsonStore) {
    instance.jsonStore = jsonStore;
  }

  public static void injectActivityLauncher(WarningButtonsActivity instance,
      ActivityLauncher activityLauncher) {
    instance.activityLauncher = activityLauncher;
  }

  /**
   * The PreferenceStore supplied here is where onDestroy writes the reminder timestamp.
   */
  public static void injectAnalytics(WarningButtonsActivity instance, PreferenceStore analytics) {
    instance.analytics = analytics;
  }

  /**
   * The LabelProvider supplied here gives the upgrade button its text when the user's quota is not
   * the highest.
   */
  public static void injectQuotaChecker(WarningButtonsActivity instance,
      LabelProvider quotaChecker) {
    instance.quotaChecker = quotaChecker;
  }

  /**
   * The FileUtils supplied here is called in onCreate, so this must run before onCreate.
   */
  public static void injectSettings(WarningButtonsActivity instance, FileUtils settings) {
    instance.settings = settings;
  }
}
