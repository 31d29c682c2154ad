package pooling;

/**
 * Marker type for the items kept in a pool (see FoundationUtils.addToPool); it declares no members.
 */
public interface PooledItem {
}
