/*
 * Configuration values for the event store, read through five abstract getters. DEFAULT is built
 * once, when the class initializes.
 */
package datatransport.persistence;

import com.google.auto.value.AutoValue;

@AutoValue
abstract class EventStoreConfig {
    static final AutoValue_EventStoreConfig DEFAULT;

    static {
        // DEFAULT is built from a builder whose five setters are called with no arguments, so the
        // default values live inside the generated builder.
        AutoValue_EventStoreConfig.Builder builder = new AutoValue_EventStoreConfig.Builder();
        builder.setMaxBlobSize();
        builder.setMaxAgeMillis();
        builder.setLoadBatchSize();
        builder.setMaxItemsPerPage();
        builder.setWindowMillis();
        DEFAULT = (AutoValue_EventStoreConfig) builder.build();
    }

    abstract int getLoadBatchSize();

    abstract long getMaxItemsPerPage();

    abstract int getMaxAgeMillis();

    abstract int getWindowMillis();

    abstract long getMaxBlobSize();

    @AutoValue.Builder
    abstract static class Builder {
    }
}
