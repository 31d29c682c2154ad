/*
 * Dagger factory that yields DataClassesDataImplFactory objects. It keeps the seven providers as
 * given and passes the providers themselves, not their values, to each new factory. The
 * dependencies are therefore resolved only when that factory's create method runs. create wraps
 * the providers in this class, and newInstance builds a DataClassesDataImplFactory directly from
 * them. The provider order must match DataClassesDataImplFactory's constructor.
 */
package com.bridato.syncdrive.android.ui.nab.model;

import com.bridato.syncdrive.android.model.nab.utils.JsonStore;
import com.bridato.syncdrive.android.model.nab.utils.VzNabUtil;
import com.bridato.syncdrive.android.model.util.DataConverter;
import com.minonia.android.model.usage.UsageHelper;
import preferences.PreferenceStore;
import app.featureflags.FeatureFlags;
import clock.TextComparator;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DataClassesDataImplFactory_Factory implements Factory<DataClassesDataImplFactory> {
  private final Provider<UsageHelper> usageHelperProvider;

  private final Provider<PreferenceStore> preferencesEndPointProvider;

  private final Provider<FeatureFlags> featureFlagProvider;

  private final Provider<JsonStore> jsonStoreProvider;

  private final Provider<VzNabUtil> nabUtilProvider;

  private final Provider<TextComparator> textUtilsProvider;

  private final Provider<DataConverter> converterProvider;

  public DataClassesDataImplFactory_Factory(Provider<UsageHelper> usageHelperProvider,
      Provider<PreferenceStore> preferencesEndPointProvider,
      Provider<FeatureFlags> featureFlagProvider, Provider<JsonStore> jsonStoreProvider,
      Provider<VzNabUtil> nabUtilProvider, Provider<TextComparator> textUtilsProvider,
      Provider<DataConverter> converterProvider) {
    // No null checks are done here; DataClassesDataImplFactory's constructor checks each provider.
    this.usageHelperProvider = usageHelperProvider;
    this.preferencesEndPointProvider = preferencesEndPointProvider;
    this.featureFlagProvider = featureFlagProvider;
    this.jsonStoreProvider = jsonStoreProvider;
    this.nabUtilProvider = nabUtilProvider;
    this.textUtilsProvider = textUtilsProvider;
    this.converterProvider = converterProvider;
  }

  @Override
  public DataClassesDataImplFactory get() {
    // Each call returns a distinct factory that shares these same providers.
    return newInstance(usageHelperProvider, preferencesEndPointProvider, featureFlagProvider, jsonStoreProvider, nabUtilProvider, textUtilsProvider, converterProvider);
  }

  public static DataClassesDataImplFactory_Factory create(Provider<UsageHelper> usageHelperProvider,
      Provider<PreferenceStore> preferencesEndPointProvider,
      Provider<FeatureFlags> featureFlagProvider, Provider<JsonStore> jsonStoreProvider,
      Provider<VzNabUtil> nabUtilProvider, Provider<TextComparator> textUtilsProvider,
      Provider<DataConverter> converterProvider) {
    return new DataClassesDataImplFactory_Factory(usageHelperProvider, preferencesEndPointProvider, featureFlagProvider, jsonStoreProvider, nabUtilProvider, textUtilsProvider, converterProvider);
  }

  public static DataClassesDataImplFactory newInstance(Provider<UsageHelper> usageHelperProvider,
      Provider<PreferenceStore> preferencesEndPointProvider,
      Provider<FeatureFlags> featureFlagProvider, Provider<JsonStore> jsonStoreProvider,
      Provider<VzNabUtil> nabUtilProvider, Provider<TextComparator> textUtilsProvider,
      Provider<DataConverter> converterProvider) {
    return new DataClassesDataImplFactory(usageHelperProvider, preferencesEndPointProvider, featureFlagProvider, jsonStoreProvider, nabUtilProvider, textUtilsProvider, converterProvider);
  }
}
