/*
 * Holds a supplier of TopBarActionClickHandler and rejects a null supplier at construction with a
 * NullPointerException. The supplier is stored unresolved, so building the holder creates no
 * handler.
 */
package com.minonia.android.features.uxrefreshia.lorsavex.topbaractions;

import java.util.Objects;

import javax.inject.Provider;

public final class TopBarActionsHolder {
    private final Provider<com.minonia.android.features.uxrefreshia.lorsavex.topbaractions
            .TopBarActionClickHandler> topBarActionsCapability;

    public TopBarActionsHolder(Provider<TopBarActionClickHandler> topBarActionsCapability) {
        this.topBarActionsCapability = Objects.requireNonNull(topBarActionsCapability,
                "@AutoFactory method argument is null but is not marked @Nullable. Argument index: 1");
    }
}
