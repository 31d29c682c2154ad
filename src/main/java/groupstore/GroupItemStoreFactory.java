package groupstore;

/**
 * Type of StoriesGridFragment's groupItemStoreFactory field. The fragment builds its item store
 * through the injected ThumbnailTaskFactory, so no member of this type is used.
 */
public final class GroupItemStoreFactory {
}
