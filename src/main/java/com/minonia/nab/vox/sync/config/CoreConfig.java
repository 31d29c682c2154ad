package com.minonia.nab.vox.sync.config;

/**
 * Configuration of the contacts sync core: which product the sync engine runs for. The product
 * gives the tag under which the engine logs ("NabCoreServices").
 */
public final class CoreConfig {

    /**
     * The products the sync core can run for.
     */
    public enum SyncProductName {
        NAB("NabCoreServices");

        private final String logTag;

        SyncProductName(final String logTag) {
            this.logTag = logTag;
        }

        /**
         * {@return the tag the sync core logs under for this product}
         */
        public String getLogTag() {
            return logTag;
        }
    }

    /** The product this app's sync core runs for. */
    public static final SyncProductName syncProductName = SyncProductName.NAB;

    /** Same as {@link #syncProductName}. */
    public static final SyncProductName productName = syncProductName;

    /** Same as {@link #syncProductName}. */
    public static final SyncProductName a = syncProductName;

    private CoreConfig() {
    }
}
