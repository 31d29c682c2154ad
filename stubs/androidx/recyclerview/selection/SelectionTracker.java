/*
 * Stand-in for androidx.recyclerview.selection (recyclerview-selection is not served by the registry here):
 * the members the app calls, with the library's names.
 */
package androidx.recyclerview.selection;

/** Tracks the selected keys of a RecyclerView; implementations keep the selection and tell the observers. */
public abstract class SelectionTracker<K> {

    public abstract void addObserver(SelectionObserver<K> observer);

    public abstract boolean hasSelection();

    public abstract Selection<K> getSelection();

    public abstract boolean isSelected(K key);

    public abstract boolean clearSelection();

    public abstract boolean select(K key);

    public abstract boolean deselect(K key);

    /** Told of every change of the selection. */
    public abstract static class SelectionObserver<K> {
        public void onItemStateChanged(K key, boolean selected) {
        }
    }
}
