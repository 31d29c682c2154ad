package com.minonia.android.search.api.provider;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * A search to run on one provider: the provider's id, the kind of search, the text searched for, the title
 * shown for it, and for enhanced searches the categories it is limited to. It is passed to search screens in
 * intents and fragment arguments, so it is Parcelable.
 * <p>
 * Types used by the screens: 0 a tag search, 2 a search for the files of a person, 3 an enhanced search
 * limited to one category.
 */
public class SearchQuery implements Parcelable {

    private final int providerId;
    private final int type;
    private final String query;
    private final String displayName;
    private List<Long> categories;

    public SearchQuery(final int providerId, final int type, final String query, final String displayName) {
        this(providerId, type, query, displayName, null);
    }

    public SearchQuery(final int providerId, final int type, final String query, final String displayName,
                       final List<Long> categories) {
        this.providerId = providerId;
        this.type = type;
        this.query = query;
        this.displayName = displayName;
        this.categories = categories;
    }

    /**
     * Reads a query written by {@link #writeToParcel(Parcel, int)}; subclasses read their own fields after it.
     */
    protected SearchQuery(final Parcel in) {
        this.providerId = in.readInt();
        this.type = in.readInt();
        this.query = in.readString();
        this.displayName = in.readString();
        final int count = in.readInt();
        if (count < 0) {
            this.categories = null;
        } else {
            final List<Long> read = new ArrayList<>(count);
            for (int i = 0; i < count; i++) {
                read.add(in.readLong());
            }
            this.categories = read;
        }
    }

    /** The id of the search provider that runs this search. */
    public int getProviderId() {
        return providerId;
    }

    /** The kind of search (see the class comment). */
    public int getType() {
        return type;
    }

    /** The text, tag or id searched for. */
    public String getQuery() {
        return query;
    }

    /** The title shown for the search. */
    public String getDisplayName() {
        return displayName;
    }

    /** The categories the search is limited to; null or empty for all. */
    public List<Long> getCategories() {
        return categories;
    }

    public void setCategories(final List<Long> categories) {
        this.categories = categories;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeInt(providerId);
        dest.writeInt(type);
        dest.writeString(query);
        dest.writeString(displayName);
        if (categories == null) {
            dest.writeInt(-1);
        } else {
            dest.writeInt(categories.size());
            for (final Long category : categories) {
                dest.writeLong(category == null ? 0L : category);
            }
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        return "SearchQuery[provider=" + providerId + ",type=" + type + ",query=" + query + ",name=" + displayName
                + ",categories=" + categories + ']';
    }

    public static final Creator<SearchQuery> CREATOR = new Creator<SearchQuery>() {
        @Override
        public SearchQuery createFromParcel(final Parcel in) {
            return new SearchQuery(in);
        }

        @Override
        public SearchQuery[] newArray(final int size) {
            return new SearchQuery[size];
        }
    };
}
