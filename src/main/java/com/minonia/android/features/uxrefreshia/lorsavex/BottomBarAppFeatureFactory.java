/*
 * Builds a new BottomBarAppFeature on each get() call, first taking an IntentFactory from the
 * injected provider. Whether features share one IntentFactory depends on how that provider is
 * scoped.
 */
package com.minonia.android.features.uxrefreshia.lorsavex;

public final class BottomBarAppFeatureFactory implements dagger.internal.Factory
{
    private final javax.inject.Provider<app.producers.IntentFactory> intentFactoryProvider;

    public BottomBarAppFeatureFactory(javax.inject.Provider<app.producers.IntentFactory> intentFactory)
    {
        this.intentFactoryProvider = intentFactory;
    }

    @Override
    public final Object get()
    {
        app.producers.IntentFactory arg0 = this.intentFactoryProvider.get();
        return new BottomBarAppFeature(arg0);
    }
}
