/*
 * Builds an AuthenticationStorage for dependency injection, taking a MineVanService from the
 * provider on each get call and handing it to the new instance's constructor.
 */
package app.rcs.state;

import app.cylavik.MineVanService;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class AuthenticationStorageFactory implements Factory {
    private final Provider<MineVanService> mMineVanServiceProvider;

    public AuthenticationStorageFactory(Provider<MineVanService> provider) {
        this.mMineVanServiceProvider = provider;
    }

    @Override
    public final Object get() {
        return new AuthenticationStorage(this.mMineVanServiceProvider.get());
    }
}
