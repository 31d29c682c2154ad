package adapterfactory;

/**
 * Type of StoriesGridFragment's adapterFactory field. The fragment builds its adapters through the
 * injected GridAdapterFactory, so no member of this type is used.
 */
public final class StoriesAdapterFactory {
}
