package com.elsadex.libs.spa.utils;

import java.io.Serializable;

/**
 * Metadata sent with a thumbnail request and handed back with its response: whether the image
 * belongs to a preserved cart. Serializable because it travels inside intents.
 */
final class ThumbnailRequestMetadata implements Serializable {
    private static final long serialVersionUID = 1L;

    private final boolean preservedCart;

    ThumbnailRequestMetadata(boolean preservedCart) {
        this.preservedCart = preservedCart;
    }

    final boolean isPreservedCart() {
        return this.preservedCart;
    }
}
