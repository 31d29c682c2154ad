/*
 * A Dagger Factory that supplies SelectDataClassesAdapterFactory by handing it the same eight
 * providers it was built with. get and newInstance each construct a new
 * SelectDataClassesAdapterFactory on every call. Nothing is resolved here: the providers' values
 * are first read when SelectDataClassesAdapterFactory.create runs. The static create builds this
 * Factory from the providers.
 */
package com.bridato.syncdrive.android.ui.nab.adapters;

import com.bridato.syncdrive.android.model.util.DataConverter;
import com.bridato.syncdrive.android.ui.nab.model.DataClassHelper;
import com.bridato.syncdrive.android.ui.util.AppLabelReplacer;
import com.minonia.android.features.melvilin.BackupPathHelper;

import java.util.Map;

import dagger.internal.Factory;

import apiconfig.FeatureChecker;

import accessibility.AccessibilityAnnouncer;

import app.search.session.SearchSession;

import app.settings.DataClassSetting;

import javax.inject.Provider;

public final class SelectDataClassesAdapterFactory_Factory implements Factory<SelectDataClassesAdapterFactory> {
  private final Provider<AccessibilityAnnouncer> accessibilityFeatureManagerProvider;

  private final Provider<BackupPathHelper> backupPathHelperProvider;

  private final Provider<DataConverter> converterProvider;

  private final Provider<FeatureChecker> featureManagerProvider;

  private final Provider<DataClassHelper> dataClassHelperProvider;

  private final Provider<Map<String, DataClassSetting>> uiDataClassSettingLinksProvider;

  private final Provider<AppLabelReplacer> placeholderHelperProvider;

  private final Provider<SearchSession> reachabilityProvider;

  public SelectDataClassesAdapterFactory_Factory(Provider<SearchSession> reachabilityProvider,
      Provider<DataConverter> converterProvider,
      Provider<FeatureChecker> featureManagerProvider,
      Provider<Map<String, DataClassSetting>> uiDataClassSettingLinksProvider,
      Provider<AccessibilityAnnouncer> accessibilityFeatureManagerProvider,
      Provider<BackupPathHelper> backupPathHelperProvider,
      Provider<DataClassHelper> dataClassHelperProvider,
      Provider<AppLabelReplacer> placeholderHelperProvider) {
    // Stored without null checks. A null provider is rejected only when get passes it to the
    // SelectDataClassesAdapterFactory constructor, which throws NullPointerException with its
    // index.
    this.reachabilityProvider = reachabilityProvider;
    this.converterProvider = converterProvider;
    this.featureManagerProvider = featureManagerProvider;
    this.uiDataClassSettingLinksProvider = uiDataClassSettingLinksProvider;
    this.accessibilityFeatureManagerProvider = accessibilityFeatureManagerProvider;
    this.backupPathHelperProvider = backupPathHelperProvider;
    this.dataClassHelperProvider = dataClassHelperProvider;
    this.placeholderHelperProvider = placeholderHelperProvider;
  }

  @Override
  public SelectDataClassesAdapterFactory get() {
    // Nothing is cached: each call returns a new SelectDataClassesAdapterFactory, and every one of
    // them shares these provider instances.
    return newInstance(reachabilityProvider, converterProvider, featureManagerProvider, uiDataClassSettingLinksProvider, accessibilityFeatureManagerProvider, backupPathHelperProvider, dataClassHelperProvider, placeholderHelperProvider);
  }

  /**
   * A static alternative to the constructor, taking the arguments in the same order.
   */
  public static SelectDataClassesAdapterFactory_Factory create(
      Provider<SearchSession> reachabilityProvider,
      Provider<DataConverter> converterProvider,
      Provider<FeatureChecker> featureManagerProvider,
      Provider<Map<String, DataClassSetting>> uiDataClassSettingLinksProvider,
      Provider<AccessibilityAnnouncer> accessibilityFeatureManagerProvider,
      Provider<BackupPathHelper> backupPathHelperProvider,
      Provider<DataClassHelper> dataClassHelperProvider,
      Provider<AppLabelReplacer> placeholderHelperProvider) {
    return new SelectDataClassesAdapterFactory_Factory(reachabilityProvider, converterProvider, featureManagerProvider, uiDataClassSettingLinksProvider, accessibilityFeatureManagerProvider, backupPathHelperProvider, dataClassHelperProvider, placeholderHelperProvider);
  }

  /**
   * Builds the target directly from the given providers without a Factory instance. The argument
   * order matches the target constructor, from reachability first to the label replacer last.
   */
  public static SelectDataClassesAdapterFactory newInstance(Provider<SearchSession> reachabilityProvider,
      Provider<DataConverter> converterProvider,
      Provider<FeatureChecker> featureManagerProvider,
      Provider<Map<String, DataClassSetting>> uiDataClassSettingLinksProvider,
      Provider<AccessibilityAnnouncer> accessibilityFeatureManagerProvider,
      Provider<BackupPathHelper> backupPathHelperProvider,
      Provider<DataClassHelper> dataClassHelperProvider,
      Provider<AppLabelReplacer> placeholderHelperProvider) {
    return new SelectDataClassesAdapterFactory(reachabilityProvider, converterProvider, featureManagerProvider, uiDataClassSettingLinksProvider, accessibilityFeatureManagerProvider, backupPathHelperProvider, dataClassHelperProvider, placeholderHelperProvider);
  }
}
