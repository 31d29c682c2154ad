/*
 * Orders NameValuePair entries by name in natural String order; a null name throws.
 */
package app.thumbnail.request;

import java.util.Comparator;

final class ByKeyComparator implements Comparator<NameValuePair> {
    public final int compare(NameValuePair first, NameValuePair second) {
        return first.getName().compareTo(second.getName());
    }
}
