package app.feature;

/**
 * Stands for the environment (the device's storage directories) in the storage helpers; it holds
 * no state and defines no methods of its own, so only its type carries meaning.
 */
public final class DefaultHelper {
    public DefaultHelper() {
    }
}
