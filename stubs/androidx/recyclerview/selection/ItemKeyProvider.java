/*
 * Stand-in for androidx.recyclerview.selection (recyclerview-selection is not served by the registry here):
 * the members the app calls, with the library's names.
 */
package androidx.recyclerview.selection;

/** Maps adapter positions to selection keys and back. */
public abstract class ItemKeyProvider<K> {

    /** Keys of every item, loaded or not, can be mapped. */
    public static final int SCOPE_MAPPED = 0;

    protected ItemKeyProvider(int scope) {
    }

    public abstract K getKey(int position);

    public abstract int getPosition(K key);
}
