package com.minonia.mobilecomponents.android.dvtransfer.util;

import com.minonia.android.network.NetworkManager;

public final class ErrorBodyParserProvider implements n50.d_2 {

    private final q50.a_2<NetworkManager> networkClientProvider;

    public ErrorBodyParserProvider( final q50.a_2<NetworkManager> networkClientProvider1) {
        this.networkClientProvider = networkClientProvider1;
    }

    /**
     * Instantiates an object.<br/>
     *
     * @return The object<br/>
     */
    @Override
    public Object get() {
        // Each call resolves the network manager again and returns a new parser; nothing is
        // cached.
        final NetworkManager networkClientParameter = networkClientProvider.get();
        return new ErrorBodyParser( networkClientParameter );
    }
}
