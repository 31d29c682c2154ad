package com.minonia.android.search.api.provider;

import android.os.Parcelable;

/**
 * A file found by a search provider. It travels between screens in intents, so it is Parcelable.
 */
public interface SearchFile extends SearchBaseItem, Parcelable {

    /**
     * The id of the file on its provider (for the tagging service, the file checksum); never null.
     */
    String getId();

    /**
     * The token that fetches the file's content and thumbnails; "" when the provider has none.
     */
    String getContentToken();

    /**
     * The file's creation (timeline) date as the provider writes it; "" when unknown.
     */
    String getCreatedDate();

    /**
     * The MIME type of the file; "" when the provider does not say.
     */
    String getMimeType();
}
