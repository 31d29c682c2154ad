/*
 * Permits a connection unless the settings report validation as on and the connectivity check does
 * not accept "WiFi".
 */
package com.minonia.mobilecomponents.android.minevan;

import app.search.session.SearchSession;
import app.cylavik.MineVanService;

public final class ConnectionPolicyImpl implements ConnectionPolicy {
    private final SearchSession connectivity;

    private final MineVanService settings;

    public ConnectionPolicyImpl(SearchSession connectivity, MineVanService service) {
        this.connectivity = connectivity;
        this.settings = service;
    }

    @Override
    public final boolean isConnectionAllowed() {

        // Example: isValidated() false gives true without calling accepts; isValidated() true with
        // accepts("WiFi") false gives false.
        return !this.settings.isValidated() || this.connectivity.accepts("WiFi");
    }
}
