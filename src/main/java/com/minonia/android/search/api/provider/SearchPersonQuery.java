package com.minonia.android.search.api.provider;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A search for the files of a person (type 2): the query is the person's id, the title the person's name,
 * and the person travels with the query.
 */
public class SearchPersonQuery extends SearchQuery {

    private final SearchPerson person;

    public SearchPersonQuery(final int providerId, final SearchPerson person) {
        super(providerId, 2, person.getId(), person.getName());
        this.person = person;
    }

    protected SearchPersonQuery(final Parcel in) {
        super(in);
        this.person = in.readParcelable(SearchPersonQuery.class.getClassLoader());
    }

    /** The person whose files are searched. */
    public SearchPerson getPerson() {
        return person;
    }

    /**
     * Writes the person after the query; the providers' persons are Parcelable.
     */
    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable((Parcelable) person, flags);
    }

    public static final Creator<SearchPersonQuery> CREATOR = new Creator<SearchPersonQuery>() {
        @Override
        public SearchPersonQuery createFromParcel(final Parcel in) {
            return new SearchPersonQuery(in);
        }

        @Override
        public SearchPersonQuery[] newArray(final int size) {
            return new SearchPersonQuery[size];
        }
    };
}
