/*
 * Dagger factory that wraps the provided SyncListener in a new WeakReference on each get call, so
 * the reference alone does not keep the listener reachable. A null module throws after the
 * listener has been fetched.
 */
package app.contacts.sync2;

import java.lang.ref.WeakReference;
import java.util.Objects;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class WeakSyncProvider implements Factory<WeakReference<SyncListener>> {
    private final Provider<SyncListener> listener;
    private final SyncModule module;
    public WeakSyncProvider(SyncModule module, Provider<SyncListener> listener) {
        this.module = module;
        this.listener = listener;
    }
    public final WeakReference<SyncListener> get() {
        final SyncModule syncModule = this.module;
        final SyncListener syncListener = this.listener.get();
        Objects.requireNonNull(syncModule);
        return new WeakReference<>(syncListener);
    }
}
