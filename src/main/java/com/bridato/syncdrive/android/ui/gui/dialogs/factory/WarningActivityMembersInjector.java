/*
 * Sets six WarningActivity dependencies, each method writing one field directly. The method names
 * do not match what they set; for example, injectSettings sets authController and injectStorage
 * sets appPreferences, so the parameter type is the reliable guide. All of them must run before
 * the activity uses those fields.
 */
package com.bridato.syncdrive.android.ui.gui.dialogs.factory;

import com.bridato.syncdrive.android.model.util.AppPreferences;
import com.bridato.syncdrive.android.ui.util.StringProvider;
import com.minonia.mobilecomponents.android.common.ux.gui.dialogs.factory.DialogFactory;

import app.activity2.ActivityIntentHandler;
import apiconfig.SncConfigManager;
import offlinemode.auth.AuthController;

public final class WarningActivityMembersInjector {
  public static void injectStateHolder(WarningActivity instance, SncConfigManager configManager) {
    instance.configManager = configManager;
  }

  public static void injectCommonConfig(WarningActivity instance,
      ActivityIntentHandler activityIntentHandler) {
    instance.activityIntentHandler = activityIntentHandler;
  }

  public static void injectDialogFactory(WarningActivity instance, DialogFactory dialogFactory) {
    instance.dialogFactory = dialogFactory;
  }

  public static void injectSettings(WarningActivity instance, AuthController authController) {
    instance.authController = authController;
  }

  public static void injectPreferences(WarningActivity instance, StringProvider stringProvider) {
    instance.stringProvider = stringProvider;
  }

  public static void injectStorage(WarningActivity instance, AppPreferences appPreferences) {
    instance.appPreferences = appPreferences;
  }
}
