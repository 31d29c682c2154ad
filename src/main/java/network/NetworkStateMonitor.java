package network;

/**
 * Receives error codes to show the user, such as {@code err_backup_on_mobile} or
 * {@code err_permissions_pending}. Activities implement it to show the error themselves; where the
 * context is no such activity, callers fall back to an injected instance.
 */
public interface NetworkStateMonitor {

    void onError(String errorCode);
}
