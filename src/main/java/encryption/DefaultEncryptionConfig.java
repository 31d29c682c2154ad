package encryption;

/**
 * The keystore cipher's configuration, fixed when the component builds it.
 */
public final class DefaultEncryptionConfig implements EncryptionConfig {
    private final boolean ignoreKeyFailures;

    public DefaultEncryptionConfig(final boolean ignoreKeyFailures) {
        this.ignoreKeyFailures = ignoreKeyFailures;
    }

    /**
     * True: a key failure that regenerating the key cannot repair makes the cipher return null
     * (the stored value is treated as absent) instead of failing the caller.
     */
    @Override
    public boolean ignoreKeyFailures() {
        return ignoreKeyFailures;
    }
}
