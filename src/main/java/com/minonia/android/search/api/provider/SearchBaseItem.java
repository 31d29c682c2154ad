package com.minonia.android.search.api.provider;

/**
 * An item that a search shows in its results: a file (a face is a file too) or a person. The search
 * screens, models and adapters hold their items by this type; each kind declares its own id.
 */
public interface SearchBaseItem {

    /**
     * The MIME type of the item; "" when there is none (a person has none).
     */
    String getMimeType();
}
