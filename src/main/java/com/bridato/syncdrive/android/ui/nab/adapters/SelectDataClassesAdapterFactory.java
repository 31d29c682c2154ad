/*
 * Builds SelectDataClassesAdapter instances from injected providers plus two per-screen arguments,
 * a DataClassesInterfaces and a LayoutInflater. The constructor rejects any null provider. Each
 * create call resolves the providers again and rejects null results, except the FeatureChecker
 * provider, which it passes on whole so the adapter resolves it later.
 */
package com.bridato.syncdrive.android.ui.nab.adapters;

import android.view.LayoutInflater;

import com.bridato.syncdrive.android.model.util.DataConverter;
import com.bridato.syncdrive.android.ui.nab.model.DataClassHelper;
import com.bridato.syncdrive.android.ui.nab.model.DataClassesInterfaces;
import com.bridato.syncdrive.android.ui.util.AppLabelReplacer;
import com.minonia.android.features.melvilin.BackupPathHelper;

import java.util.Map;

import apiconfig.FeatureChecker;

import accessibility.AccessibilityAnnouncer;

import app.search.session.SearchSession;

import app.settings.DataClassSetting;

import javax.inject.Provider;

public class SelectDataClassesAdapterFactory {
  private final Provider<AccessibilityAnnouncer> accessibilityFeatureManagerProvider;

  private final Provider<BackupPathHelper> backupPathHelperProvider;

  private final Provider<DataConverter> converterProvider;

  private final Provider<FeatureChecker> featureManagerProviderProvider;

  private final Provider<DataClassHelper> dataClassHelperProvider;

  private final Provider<Map<String, DataClassSetting>> uiDataClassSettingLinksProvider;

  private final Provider<AppLabelReplacer> placeholderHelperProvider;

  private final Provider<SearchSession> reachabilityProvider;

  public SelectDataClassesAdapterFactory(
      Provider<SearchSession> reachabilityProvider,
      Provider<DataConverter> converterProvider,
      Provider<FeatureChecker> featureManagerProviderProvider,
      Provider<Map<String, DataClassSetting>> uiDataClassSettingLinksProvider,
      Provider<AccessibilityAnnouncer> accessibilityFeatureManagerProvider,
      Provider<BackupPathHelper> backupPathHelperProvider,
      Provider<DataClassHelper> dataClassHelperProvider,
      Provider<AppLabelReplacer> placeholderHelperProvider) {
    // The number is the constructor argument position, which checkNotNull reports in its
    // NullPointerException message.
    this.reachabilityProvider = checkNotNull(reachabilityProvider, 1);
    this.converterProvider = checkNotNull(converterProvider, 2);
    this.featureManagerProviderProvider = checkNotNull(featureManagerProviderProvider, 3);
    this.uiDataClassSettingLinksProvider = checkNotNull(uiDataClassSettingLinksProvider, 4);
    this.accessibilityFeatureManagerProvider = checkNotNull(accessibilityFeatureManagerProvider, 5);
    this.backupPathHelperProvider = checkNotNull(backupPathHelperProvider, 6);
    this.dataClassHelperProvider = checkNotNull(dataClassHelperProvider, 7);
    this.placeholderHelperProvider = checkNotNull(placeholderHelperProvider, 8);
  }

  public SelectDataClassesAdapter create(DataClassesInterfaces dataclassesInterfaces,
      LayoutInflater inflater) {
    // The providers are read on every call, so each adapter gets whatever they return at that
    // moment. Index 3 is not checked here because that provider is passed on unresolved, and the
    // inflater is passed on without a check.
    return new SelectDataClassesAdapter(checkNotNull(reachabilityProvider.get(), 1),checkNotNull(converterProvider.get(), 2),featureManagerProviderProvider,checkNotNull(uiDataClassSettingLinksProvider.get(), 4),checkNotNull(accessibilityFeatureManagerProvider.get(), 5),checkNotNull(backupPathHelperProvider.get(), 6),checkNotNull(dataClassHelperProvider.get(), 7),checkNotNull(placeholderHelperProvider.get(), 8),checkNotNull(dataclassesInterfaces, 9),inflater);
  }

  /**
   * Returns the reference unchanged so the check can sit inside assignments and argument lists. A
   * null throws NullPointerException naming the argument index.
   */
  private static <T> T checkNotNull(T reference, int argumentIndex) {
    if (reference == null) {
      throw new NullPointerException("@AutoFactory method argument is null but is not marked @Nullable. Argument index: " + argumentIndex);
    }
    return reference;
  }
}
