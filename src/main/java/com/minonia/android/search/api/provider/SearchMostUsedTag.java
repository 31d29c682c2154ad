package com.minonia.android.search.api.provider;

/**
 * A tag that a provider reports among the most used: its name and how many files carry it.
 */
public class SearchMostUsedTag {

    private final String name;
    private final int occurences;

    public SearchMostUsedTag(final String name, final int occurences) {
        this.name = name;
        this.occurences = occurences;
    }

    /** The tag as shown to the user. */
    public String getName() {
        return name;
    }

    /** How many files carry the tag. */
    public int getOccurences() {
        return occurences;
    }

    @Override
    public String toString() {
        return "SearchMostUsedTag[" + name + ',' + occurences + ']';
    }
}
