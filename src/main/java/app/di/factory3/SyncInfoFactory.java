/*
 * Creates a new SubscriptionHelper on each get from a logger, a context and a sync preference
 * store, each fetched fresh from its provider. Its product is the same type that DeviceInfoFactory
 * takes through its SubscriptionHelper provider.
 */
package app.di.factory3;

import android.content.Context;

import com.bridato.syncdrive.android.model.util.SyncPreferenceStore;
import com.minonia.android.util.Logger;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class SyncInfoFactory implements Factory {

    private final Provider<Logger> utilProvider;
    private final Provider<Context> contextProvider;
    private final Provider<SyncPreferenceStore> modelUtilProvider;

    public SyncInfoFactory(Provider<Logger> utilProvider,
                           Provider<Context> contextProvider,
                           Provider<SyncPreferenceStore> modelUtilProvider) {
        this.utilProvider = utilProvider;
        this.contextProvider = contextProvider;
        this.modelUtilProvider = modelUtilProvider;
    }

    @Override
    public final Object get() {
        // No instance is reused between calls.
        return new SubscriptionHelper(utilProvider.get(), contextProvider.get(), modelUtilProvider.get());
    }
}
