package encryption

/**
 * Configuration of the keystore cipher.
 */
interface EncryptionConfig {
    /**
     * True when a key failure that can no longer be repaired by regenerating the key is ignored
     * (the cipher returns null); false when it is rethrown.
     */
    fun ignoreKeyFailures(): Boolean
}
