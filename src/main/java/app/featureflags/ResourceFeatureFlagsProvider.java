/*
 * Supplies ResourceFeatureFlags through Dagger's Factory interface: get builds a new instance on
 * each call, pulling config, Resources and Context from their providers at that moment.
 */
package app.featureflags;

import android.content.Context;
import android.content.res.Resources;

import dagger.internal.Factory;

import javax.inject.Provider;

import apiconfig.ConfigProperties;

public final class ResourceFeatureFlagsProvider implements Factory {
   private final Provider<ConfigProperties> configProvider;
   private final Provider<Resources> resourcesProvider;
   private final Provider<Context> contextProvider;

   public ResourceFeatureFlagsProvider(Provider<ConfigProperties> config, Provider<Resources> resources, Provider<Context> context) {
      this.configProvider = config;
      this.resourcesProvider = resources;
      this.contextProvider = context;
   }

   @Override
   public final Object get() {
      // Returns Object because the raw Factory type is implemented; there is no caching, so each
      // call constructs a separate ResourceFeatureFlags.
      return new ResourceFeatureFlags(this.configProvider.get(), this.resourcesProvider.get(), this.contextProvider.get());
   }
}
