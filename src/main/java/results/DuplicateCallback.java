package results;

/**
 * Marks a result callback of the duplicate and space checks that run before an upload.
 */
public interface DuplicateCallback {
}
