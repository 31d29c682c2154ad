/*
 * Dagger factory that builds a new ContactService on each get call. It passes in the
 * ContactSyncService and the weak SyncListener reference that its two providers return at that
 * moment. Nothing is cached here, so whether the service is shared depends on the provider's own
 * binding.
 */
package app.contacts.sync2;

import java.lang.ref.WeakReference;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ContactSyncProvider implements Factory<ContactService> {
    private final Provider<ContactSyncService> syncService;
    private final Provider<WeakReference<SyncListener>> listenerReference;

    public ContactSyncProvider(Provider<ContactSyncService> provider, Provider<WeakReference<SyncListener>> listenerReferenceProvider) {
        syncService = provider;
        listenerReference = listenerReferenceProvider;
    }

    public final ContactService get() {
        Provider<ContactSyncService> serviceProvider = syncService;
        Provider<WeakReference<SyncListener>> listenerRefProvider = listenerReference;
        ContactService result = new ContactService(serviceProvider.get(), (WeakReference)listenerRefProvider.get());

        return result;
    }
}
