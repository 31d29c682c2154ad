package auth2;

/**
 * Starts a refresh of the short-lived token with the stored refresh token. The result reaches the
 * registered auth SDK observers through onSuccess or onError.
 */
public interface Refresher {

    void refresh();
}
