/*
 * Supplies NabUiUtils objects through Dagger's Factory interface. It keeps eleven providers, one
 * for each constructor argument. Each get() call draws one value from every provider and passes
 * them to newInstance, which calls the NabUiUtils constructor. create is a static route to the
 * same constructor. newInstance also builds the object directly from values the caller already
 * holds, without any providers.
 */
package com.bridato.syncdrive.android.ui.nab.util;

import android.content.Context;

import com.bridato.syncdrive.android.model.nab.utils.NabUtil;
import com.bridato.syncdrive.android.ui.util.AppLabelReplacer;
import com.bridato.syncdrive.android.ui.util.PrimaryUserChecker;
import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.common.ux.gui.dialogs.factory.DialogFactory;

import app.providers.FileFactory;

import app.service2.PreferenceStore;

import dagger.internal.Factory;

import account3.AndroidAccountHelper;
import apiconfig.SncConfigManager;
import app.ui.LinkTextHelper;
import javax.inject.Provider;

public final class NabUiUtils_Factory implements Factory<NabUiUtils> {
  /**
   * Only the providers are stored here, and none is resolved yet. Each dependency is fetched when
   * get() runs, so the factory can be built before any dependency exists.
   */
  private final Provider<Context> contextProvider;

  private final Provider<DialogFactory> dialogFactoryProvider;

  private final Provider<FileFactory> fileFactoryProvider;

  private final Provider<NabUtil> nabUtilProvider;

  private final Provider<AndroidAccountHelper> androidAccountHelperProvider;

  private final Provider<SncConfigManager> apiConfigManagerProvider;

  private final Provider<Logger> logProvider;

  private final Provider<PrimaryUserChecker> userManagerProvider;

  private final Provider<AppLabelReplacer> placeholderHelperProvider;

  private final Provider<LinkTextHelper> spanTokensHelperProvider;

  private final Provider<PreferenceStore> storyPreferencesProvider;

  /**
   * The providers are stored as given, with no null checks. A null provider only fails later, when
   * get() calls it. The parameter order matches create and newInstance, so any added dependency
   * must be inserted at the same position in all three.
   */
  public NabUiUtils_Factory(Provider<Context> contextProvider,
      Provider<DialogFactory> dialogFactoryProvider, Provider<FileFactory> fileFactoryProvider,
      Provider<NabUtil> nabUtilProvider, Provider<AndroidAccountHelper> androidAccountHelperProvider,
      Provider<SncConfigManager> apiConfigManagerProvider, Provider<Logger> logProvider,
      Provider<PrimaryUserChecker> userManagerProvider,
      Provider<AppLabelReplacer> placeholderHelperProvider,
      Provider<LinkTextHelper> spanTokensHelperProvider,
      Provider<PreferenceStore> storyPreferencesProvider) {
    this.contextProvider = contextProvider;
    this.dialogFactoryProvider = dialogFactoryProvider;
    this.fileFactoryProvider = fileFactoryProvider;
    this.nabUtilProvider = nabUtilProvider;
    this.androidAccountHelperProvider = androidAccountHelperProvider;
    this.apiConfigManagerProvider = apiConfigManagerProvider;
    this.logProvider = logProvider;
    this.userManagerProvider = userManagerProvider;
    this.placeholderHelperProvider = placeholderHelperProvider;
    this.spanTokensHelperProvider = spanTokensHelperProvider;
    this.storyPreferencesProvider = storyPreferencesProvider;
  }

  /**
   * Each call makes a new NabUiUtils. Whether its dependencies are shared with earlier instances
   * depends on what each provider returns.
   */
  @Override
  public NabUiUtils get() {
    // The providers are called left to right, from context through storyPreferences. If any of
    // them throws, the later ones are not called and no NabUiUtils is built.
    return newInstance(contextProvider.get(), dialogFactoryProvider.get(), fileFactoryProvider.get(), nabUtilProvider.get(), androidAccountHelperProvider.get(), apiConfigManagerProvider.get(), logProvider.get(), userManagerProvider.get(), placeholderHelperProvider.get(), spanTokensHelperProvider.get(), storyPreferencesProvider.get());
  }

  /**
   * Does the same as the public constructor, as a static entry point; the providers are stored,
   * not called.
   */
  public static NabUiUtils_Factory create(Provider<Context> contextProvider,
      Provider<DialogFactory> dialogFactoryProvider, Provider<FileFactory> fileFactoryProvider,
      Provider<NabUtil> nabUtilProvider, Provider<AndroidAccountHelper> androidAccountHelperProvider,
      Provider<SncConfigManager> apiConfigManagerProvider, Provider<Logger> logProvider,
      Provider<PrimaryUserChecker> userManagerProvider,
      Provider<AppLabelReplacer> placeholderHelperProvider,
      Provider<LinkTextHelper> spanTokensHelperProvider,
      Provider<PreferenceStore> storyPreferencesProvider) {
    return new NabUiUtils_Factory(contextProvider, dialogFactoryProvider, fileFactoryProvider, nabUtilProvider, androidAccountHelperProvider, apiConfigManagerProvider, logProvider, userManagerProvider, placeholderHelperProvider, spanTokensHelperProvider, storyPreferencesProvider);
  }

  /**
   * Builds the object straight from resolved values and bypasses the providers. get() also routes
   * through this method, so changes to construction only need to be made here.
   */
  public static NabUiUtils newInstance(Context context, DialogFactory dialogFactory,
      FileFactory fileFactory, NabUtil nabUtil, AndroidAccountHelper androidAccountHelper,
      SncConfigManager apiConfigManager, Logger log, PrimaryUserChecker userManager,
      AppLabelReplacer placeholderHelper, LinkTextHelper spanTokensHelper,
      PreferenceStore storyPreferences) {
    return new NabUiUtils(context, dialogFactory, fileFactory, nabUtil, androidAccountHelper, apiConfigManager, log, userManager, placeholderHelper, spanTokensHelper, storyPreferences);
  }
}
