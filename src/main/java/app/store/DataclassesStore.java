package app.store;

/**
 * Work run to bring the stored data classes up to date; a no-op implementation fills the slot
 * where nothing needs to be done.
 */
public interface DataclassesStore {
    void run();
}
