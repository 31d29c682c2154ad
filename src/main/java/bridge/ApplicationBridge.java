package bridge;

/**
 * What the application offers to model code that holds no reference to the Application class:
 * the application object itself implements it.
 */
public interface ApplicationBridge {

    /**
     * Told that the signed-in user's lcid differs from the stored one, so the application can
     * refresh what depends on the account.
     */
    void onLcidChanged();
}
