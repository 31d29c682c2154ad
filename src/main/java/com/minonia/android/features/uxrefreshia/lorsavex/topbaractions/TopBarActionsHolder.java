package com.minonia.android.features.uxrefreshia.lorsavex.topbaractions;

import java.util.Objects;

import q50.a_2;

public final class TopBarActionsHolder {
    private final a_2<com.minonia.android.features.uxrefreshia.lorsavex.topbaractions
            .TopBarActionClickHandler> topBarActionsCapability;

    /**
     * A null holder throws NullPointerException with index 1. get() is never called on it here.
     */
    public TopBarActionsHolder(a_2<TopBarActionClickHandler> topBarActionsCapability) {
        this.topBarActionsCapability = Objects.requireNonNull(topBarActionsCapability,
                "@AutoFactory method argument is null but is not marked @Nullable. Argument index: 1");
    }
}
