package com.minonia.android.features.uxrefreshia.lorsavex;

public final class BottomBarAppFeatureFactory implements n50.d_2
{
    private final q50.a_2<app.producers.IntentFactory> intentFactoryProvider;

    public BottomBarAppFeatureFactory(q50.a_2<app.producers.IntentFactory> intentFactory)
    {
        this.intentFactoryProvider = intentFactory;
    }

    /**
     * Resolves the intent factory on every call, so each call builds a new BottomBarAppFeature.
     */
    @Override
    public final Object get()
    {
        app.producers.IntentFactory arg0 = this.intentFactoryProvider.get();
        return new BottomBarAppFeature(arg0);
    }
}
