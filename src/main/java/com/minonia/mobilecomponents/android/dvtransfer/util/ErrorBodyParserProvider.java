/*
 * Builds an ErrorBodyParser. Each get() call takes a NetworkManager from the stored provider and
 * wraps it in a new parser, so this factory keeps no parser between calls.
 */
package com.minonia.mobilecomponents.android.dvtransfer.util;

import com.minonia.android.network.NetworkManager;

public final class ErrorBodyParserProvider implements dagger.internal.Factory {

    private final javax.inject.Provider<NetworkManager> networkClientProvider;

    public ErrorBodyParserProvider( final javax.inject.Provider<NetworkManager> networkClientProvider1) {
        this.networkClientProvider = networkClientProvider1;
    }

    /**
     * Instantiates an object.<br/>
     *
     * @return The object<br/>
     */
    @Override
    public Object get() {
        final NetworkManager networkClientParameter = networkClientProvider.get();
        return new ErrorBodyParser( networkClientParameter );
    }
}
