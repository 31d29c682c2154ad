package app.rcs.state;

/**
 * Whether RCS (chat) messages are handled: whether the messaging service of the device offers them,
 * and whether the app's "rcsMessages" feature lets it back them up and restore them.
 * AuthenticationStorage implements it over the messaging service.
 */
public interface RcsFeatureFlags {

    /**
     * True when the device's messaging service offers RCS.
     */
    boolean isAvailable();

    /**
     * True when the "rcsMessages" feature is on.
     */
    boolean isRcsMessagesEnabled();

    /**
     * True when RCS messages are backed up and queried: the service offers them and the feature
     * is on.
     */
    default boolean isRcsEnabled() {
        return isAvailable() && isRcsMessagesEnabled();
    }
}
