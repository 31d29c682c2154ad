/*
 * Dagger factory that builds a fresh ConnectionPolicyImpl on each get(). It resolves the
 * connectivity and settings providers at that moment rather than at construction, so each new
 * instance gets whatever those providers currently return.
 */
package com.minonia.mobilecomponents.android.minevan;

import dagger.internal.Factory;
import javax.inject.Provider;
import app.search.session.SearchSession;
import app.cylavik.MineVanService;

public final class ConnectionPolicyFactory implements Factory {
    private final Provider<SearchSession> connectivity;
    private final Provider<MineVanService> settings;

    public ConnectionPolicyFactory(Provider<SearchSession> connectivity, Provider<MineVanService> settings) {
        super();
        this.connectivity = connectivity;
        this.settings = settings;
    }

    @Override
    public final Object get() {
        return new ConnectionPolicyImpl(this.connectivity.get(), this.settings.get());
    }
}
