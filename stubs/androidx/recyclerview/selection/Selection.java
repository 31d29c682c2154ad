/*
 * Stand-in for androidx.recyclerview.selection (recyclerview-selection is not served by the registry here):
 * the members the app calls, with the library's names.
 */
package androidx.recyclerview.selection;

import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

/** The keys selected at one time, in the order they were selected. */
public class Selection<K> implements Iterable<K> {

    final Set<K> mSelection = new LinkedHashSet<>();

    public boolean contains(K key) {
        return mSelection.contains(key);
    }

    public int size() {
        return mSelection.size();
    }

    @Override
    public Iterator<K> iterator() {
        return mSelection.iterator();
    }
}
