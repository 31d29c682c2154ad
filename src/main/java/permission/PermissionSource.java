package permission;

/**
 * Provides a permission request.
 */
public interface PermissionSource {
    void clear();

    /**
     * Returns the permission request supplied by this source.
     */
    PermissionRequest getRequest();
}
